/*
 * Shows one learning item whose data arrives as string extras on the launching Intent. onCreate
 * inflates the layout, applies the bold and light fonts from assets, looks up every view and
 * installs the toolbar as the action bar. Only then does it call populateFromIntent, which copies
 * the extras into the text views, the action bar title and subtitle, and loads the picture with
 * Picasso. The toolbar's home arrow leaves through onBackPressed, the same as the back key.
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

public class LearningItemDetail extends android.support.v7.app.AppCompatActivity {

    String techFontPath = "fonts/techno.ttf";
    String lightFontPath = "fonts/robotolight.ttf";
    /**
     * The paths are relative to the assets folder, as Typeface.createFromAsset expects.
     */
    String boldFontPath = "fonts/robotobold.ttf";

    private Typeface boldTypeface,lightTypeface;
    private TextView descriptionTextView,websiteLabel, websiteTextView, sourceLabel,
            sourceTextView, dateLabel, dateTextView;
    private ImageView imageView;
    private String itemId, dateValue, sourceValue, websiteValue, titleValue, subtitleValue, descriptionValue, imageUrl;
    private int homeMenuId = android.R.id.home;
    android.support.v7.app.ActionBar actionBar;

    /**
     * Needs the views and actionBar that onCreate sets up, so it must stay the last step there.
     * With no extras at all nothing is touched, and the views keep their layout text. A single
     * missing key gives null, which setText shows as empty.
     */
    private void populateFromIntent(){

        Intent receivingIntent = getIntent();

      if (receivingIntent.getExtras() != null){
          itemId = receivingIntent.getExtras().getString("id");
          dateValue = receivingIntent.getExtras().getString("date");
          sourceValue = receivingIntent.getExtras().getString("source");
          websiteValue = receivingIntent.getExtras().getString("website");
          titleValue = receivingIntent.getExtras().getString("title");
          subtitleValue = receivingIntent.getExtras().getString("subtitle");
          descriptionValue = receivingIntent.getExtras().getString("description");
          imageUrl = receivingIntent.getExtras().getString("image");

          dateTextView.setText(dateValue);
          sourceTextView.setText(sourceValue);
          websiteTextView.setText(websiteValue);
          descriptionTextView.setText(descriptionValue);
          actionBar.setTitle(titleValue);
          actionBar.setSubtitle(subtitleValue);

          // Picasso loads and decodes the image off the main thread and sets it on imageView when
          // it is ready, so the text appears before the picture.
          com.squareup.picasso.Picasso.with(getApplicationContext()).load(imageUrl).into(imageView);
      }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_item_detail);

        boldTypeface = Typeface.createFromAsset(getAssets(), boldFontPath);
        lightTypeface = Typeface.createFromAsset(getAssets(), lightFontPath);

        descriptionTextView = (TextView)findViewById(R.id.description);
        descriptionTextView.setTypeface(lightTypeface);

        websiteLabel = (TextView)findViewById(R.id.websitetv);
        websiteLabel.setTypeface(boldTypeface);
        websiteTextView = (TextView)findViewById(R.id.website);
        websiteTextView. setTypeface(boldTypeface);

        sourceLabel = (TextView)findViewById(R.id.sourcetv);
        sourceLabel.setTypeface(boldTypeface);
        sourceTextView = (TextView)findViewById(R.id.source);
        sourceTextView.setTypeface(boldTypeface);

        dateLabel = (TextView)findViewById(R.id.datetv);
        dateLabel.setTypeface(boldTypeface);
        dateTextView = (TextView)findViewById(R.id.date);
        dateTextView.setTypeface(boldTypeface);

        imageView = (ImageView)findViewById(R.id.imagei);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();

        // Any exception thrown while configuring the bar is caught and dropped, so onCreate still
        // goes on to populateFromIntent.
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
            // Returning true consumes action_settings, so the framework does not pass it on;
            // nothing else happens.
            return true;
        }else if(id == homeMenuId){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
