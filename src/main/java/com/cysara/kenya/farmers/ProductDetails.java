/*
 * Activity showing one product and its seller, filled from the extras of the Intent that opened
 * it. onCreate first calls readExtras to copy the extras into fields, then binds views, applies
 * bold typefaces to labels and light ones to values, fills the text, and wires the floating
 * button, SMS icon and email icon to listeners that get this activity. Picasso loads the image URL
 * into the backdrop, and the toolbar shows the product title under the app name. Pressing home
 * goes back, and the settings item is consumed with no action.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

public class ProductDetails extends android.support.v7.app.AppCompatActivity {
    private TextView priceView,userLocationView, emailLabel, sellerLabel, locationLabel,phoneLabel,descriptionLabel, priceLabel, userNameView, userEmailView, userPhoneView, descriptionView;
    private FloatingActionButton floatingButton;
    private ImageView backdrop, smsIcon, callIcon, emailIcon;
    /**
     * Filled only by readExtras; when the intent has no extras they all stay null.
     */
    String productDescription, productPrice, imageUrl, firstName, lastName, location, productId;
    String title, phoneNumber, email;
    String lightFontPath = "fonts/robotolight.ttf";
    String boldFontPath = "fonts/robotobold.ttf";
    private int homeMenuId = android.R.id.home;
    /**
     * Copies each string extra into its field; a key missing from a non-null extras bundle leaves
     * that field null.
     */
    private void readExtras() {
        Intent intent=getIntent();
        if (intent.getExtras() != null) {
            title = intent.getExtras().getString("title");
            productDescription = intent.getExtras().getString("description");
            productPrice = intent.getExtras().getString("price");
            imageUrl = intent.getExtras().getString("image");
            phoneNumber = intent.getExtras().getString("phone");
            email = intent.getExtras().getString("email");
            firstName = intent.getExtras().getString("username");
            lastName = intent.getExtras().getString("lastname");
            location = intent.getExtras().getString("location");
            // getInt returns 0 when "id" is missing, so productId becomes "0"; an id of 42 becomes
            // "42".
            productId = String.valueOf(intent.getExtras().getInt("id"));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // Must run before the text is set below, since every setText and the name join read the
        // fields it fills.
        readExtras();
        Typeface lightTypeface = Typeface.createFromAsset(getAssets(),lightFontPath);
        Typeface boldTypeface=Typeface.createFromAsset(getAssets(),boldFontPath);
        priceView = (TextView) findViewById(R.id.price);
        descriptionView = (TextView) findViewById(R.id.description);
        userNameView = (TextView) findViewById(R.id.uname);
        userEmailView = (TextView) findViewById(R.id.uemail);
        userLocationView = (TextView) findViewById(R.id.ulocation);
        userPhoneView = (TextView) findViewById(R.id.uphone);
        floatingButton = (FloatingActionButton) findViewById(R.id.fab);
        descriptionLabel = (TextView) findViewById(R.id.descriptiontv);
        priceLabel = (TextView) findViewById(R.id.pricetv);
        emailLabel = (TextView) findViewById(R.id.emailtv);
        sellerLabel = (TextView) findViewById(R.id.sellertv);
        locationLabel = (TextView) findViewById(R.id.locationtv);
        phoneLabel = (TextView) findViewById(R.id.phonetv);
        descriptionLabel.setTypeface(boldTypeface);
        priceLabel.setTypeface(boldTypeface);
        emailLabel.setTypeface(boldTypeface);
        sellerLabel.setTypeface(boldTypeface);
        locationLabel.setTypeface(boldTypeface);
        phoneLabel.setTypeface(boldTypeface);
        userLocationView.setTypeface(lightTypeface);
        priceView.setTypeface(lightTypeface);
        descriptionView.setTypeface(lightTypeface);
        userEmailView.setTypeface(lightTypeface);
        userPhoneView.setTypeface(lightTypeface);
        userNameView.setTypeface(lightTypeface);

        // Joins first and last name with one space, e.g. "Ann" and "Otieno" give "Ann Otieno";
        // both extras must be present, as a null firstName or lastName throws here.
        String name = firstName.concat(" ").concat(lastName);
        descriptionView.setText(productDescription);
        priceView.setText(productPrice);
        userNameView.setText(name);
        userPhoneView.setText(phoneNumber);
        userEmailView.setText(email);
        userLocationView.setText(location);
        floatingButton.setOnClickListener(new ProductFabClickListener(this));
        backdrop = (ImageView)findViewById(R.id.backdrop);
        callIcon=(ImageView)findViewById(R.id.callicon);
        emailIcon=(ImageView)findViewById(R.id.emailicon);
        smsIcon=(ImageView)findViewById(R.id.smsicon);
        smsIcon.setOnClickListener(new SmsSellerClickListener(this,name));
        emailIcon.setOnClickListener(new EmailSellerClickListener(this));
        // Picasso loads imageUrl asynchronously and sets the backdrop when the image arrives.
        com.squareup.picasso.Picasso.with(getApplicationContext()).load(imageUrl).into(backdrop);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // Any exception from the action bar setup, including a null bar when assertions are off,
        // is caught and ignored, so the screen opens without the title.
        try {
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setSubtitle(getString(R.string.app_name));
        actionBar.setTitle(title);
        actionBar.setHomeButtonEnabled(true);
        }catch(Exception ex){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the settings item and the home button count as handled; only other items
        // take the superclass result.
        boolean handled = true;
        int id=item.getItemId();
        if (id==R.id.action_settings){
        }else if(id==homeMenuId){
            onBackPressed();
        }else {
            handled=super.onOptionsItemSelected(item);
        }
        return handled;
    }

}
