/*
 * Shows the contact screen: it binds the phone, email, address and availability views and sets up
 * the toolbar with the title "Contact" and an up arrow. In the options menu, the settings item is
 * consumed with no action and the up arrow behaves like the back key.
 */
package com.cysara.kenya.farmers;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class Contact extends AppCompatActivity {

    TextView phoneLabel,phoneValue,emailLabel,emailValue,availableView,availableView2,addressLabel,addressValue;

    String fontLight = "fonts/robotolight.ttf";
    String fontLavande = "fonts/lavande.otf";
    String fontBold = "fonts/robotobold.ttf";

    private int homeId = android.R.id.home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        AssetManager am = getAssets();
        Typeface myFontLav = Typeface.createFromAsset(am, fontLavande);

        phoneLabel = (TextView)findViewById(R.id.phonetv);

        phoneValue = (TextView)findViewById(R.id.phone);

        emailLabel = (TextView)findViewById(R.id.emailtv);

        emailValue = (TextView)findViewById(R.id.email);

        addressLabel = (TextView)findViewById(R.id.addresstv);

        addressValue = (TextView)findViewById(R.id.address);

        availableView = (TextView)findViewById(R.id.available);
        availableView2 = (TextView)findViewById(R.id.available1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // Android does not run Java assert statements by default. If the action bar is missing,
        // the null access throws, the empty catch swallows it, and the toolbar keeps its defaults.
        try{
                assert actionBar != null;
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setTitle("Contact");
        }catch (Exception e){

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contact, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        // homeId is the framework's up-arrow id. Handling it here returns to the previous screen
        // even without a declared parent activity.
        if(id == homeId){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
