/*
 * Settings screen that inflates its layout, sets the bold Roboto typeface on the notification and
 * location headings, and installs a toolbar as the action bar titled "Settings" with an up button.
 * Pressing home goes back, the settings menu item is consumed with no action, and other items go
 * to the superclass.
 */
package com.cysara.kenya.farmers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class Settings extends android.support.v7.app.AppCompatActivity {

    private TextView notificationView, locationView;
    private Typeface boldTypeface;
    private Typeface lightTypeface;

    String lightFontPath = "fonts/robotolight.ttf";
    String lavandeFontPath = "fonts/lavande.otf";
    String boldFontPath = "fonts/robotobold.ttf";
    private int homeMenuId=android.R.id.home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Both typefaces are read from the app's assets folder; only the bold one is applied in
        // this class.
        boldTypeface = Typeface.createFromAsset(getAssets(), boldFontPath);
        lightTypeface = Typeface.createFromAsset(getAssets(), lightFontPath);

        notificationView = (TextView) findViewById(R.id.not);
        notificationView.setTypeface(boldTypeface);

        locationView = (TextView) findViewById(R.id.loc);
        locationView.setTypeface(boldTypeface);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // A null action bar or any other exception here is swallowed, leaving the screen without
        // title or up arrow.
        try {
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Settings ");
        }catch(Exception e){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True unless the item falls through to the superclass, whose result is returned instead.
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
