/*
 * Shows one news item whose data arrives as string extras on the launching Intent. onCreate
 * inflates the layout, applies the light font to the description and the bold font to the source,
 * website and date rows, and installs the toolbar as the action bar. It then calls
 * populateFromIntent, which fills those views, sets only the action bar title and loads the image
 * with Picasso. The home arrow leaves through onBackPressed.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

public class NewsItemDetails extends android.support.v7.app.AppCompatActivity {

    String techFontPath = "fonts/techno.ttf";
    String lightFontPath = "fonts/robotolight.ttf";
    String boldFontPath = "fonts/robotobold.ttf";

    private Typeface boldTypeface,lightTypeface;
    private TextView descriptionTextView,sourceTextView, websiteLabel, websiteTextView,
            sourceLabel, dateLabel, dateTextView;
    private ImageView imageView;
    private String itemId, titleValue, descriptionValue, sourceValue, websiteValue, dateValue, imageUrl;
    private int homeMenuId = android.R.id.home;
    android.support.v7.app.ActionBar actionBar;

    /**
     * Depends on the views and actionBar that onCreate has already set up, so it must stay the
     * last call there. With no extras nothing changes, and a missing key gives null, which setText
     * shows as empty text. No subtitle is set here.
     */
    private void populateFromIntent(){

        Intent receivingIntent = getIntent();

        if (receivingIntent.getExtras() != null){
            itemId = receivingIntent.getExtras().getString("id");
            titleValue = receivingIntent.getExtras().getString("title");
            descriptionValue = receivingIntent.getExtras().getString("description");
            sourceValue = receivingIntent.getExtras().getString("source");
            websiteValue = receivingIntent.getExtras().getString("website");
            imageUrl = receivingIntent.getExtras().getString("image");
            dateValue = receivingIntent.getExtras().getString("date");

            descriptionTextView.setText(descriptionValue);
            sourceTextView.setText(sourceValue);
            dateTextView.setText(dateValue);
            websiteTextView.setText(websiteValue);
            actionBar.setTitle(titleValue);
            // Picasso fetches the image off the main thread and fills imageView when it arrives,
            // so the text is shown first.
            com.squareup.picasso.Picasso.with(getApplicationContext()).load(imageUrl).into(imageView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_item_details);

        // The fonts are loaded once and shared by every view set up below.
        boldTypeface = Typeface.createFromAsset(getAssets(), boldFontPath);
        lightTypeface = Typeface.createFromAsset(getAssets(), lightFontPath);

        descriptionTextView = (TextView)findViewById(R.id.description);
        descriptionTextView.setTypeface(lightTypeface);

        sourceTextView = (TextView)findViewById(R.id.source);
        sourceTextView.setTypeface(boldTypeface);
        sourceLabel = (TextView)findViewById(R.id.sourcetv);
        sourceLabel.setTypeface(boldTypeface);

        websiteTextView = (TextView)findViewById(R.id.website);
        websiteTextView. setTypeface(boldTypeface);
        websiteLabel = (TextView)findViewById(R.id.websitetv);
        websiteLabel.setTypeface(boldTypeface);

        dateLabel = (TextView)findViewById(R.id.datetv);
        dateLabel.setTypeface(boldTypeface);
        dateTextView = (TextView)findViewById(R.id.date);
        dateTextView.setTypeface(boldTypeface);

        imageView = (ImageView)findViewById(R.id.image);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();

        // Any exception from configuring the bar is caught and dropped, and populateFromIntent
        // still runs afterwards.
        try {
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }catch (Exception e){

        }

        populateFromIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_news_item_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true consumes action_settings without doing anything else.
            return true;
        }else if(id == homeMenuId){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
