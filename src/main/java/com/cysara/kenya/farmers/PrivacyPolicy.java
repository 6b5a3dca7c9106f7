/*
 * Shows the privacy policy text from its layout under a toolbar titled "Privacy policy". onCreate
 * looks up the five paragraph views and turns on the up arrow. onOptionsItemSelected sends that
 * arrow to onBackPressed and consumes action_settings without further action.
 */
package com.cysara.kenya.farmers;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class PrivacyPolicy extends android.support.v7.app.AppCompatActivity {

    private TextView paragraphOne, paragraphTwo, paragraphThree, paragraphFour, paragraphFive;
    private int homeMenuId = android.R.id.home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        paragraphOne = (TextView)findViewById(R.id.tv1);
        paragraphTwo = (TextView)findViewById(R.id.tv2);
        paragraphThree = (TextView)findViewById(R.id.tv3);
        paragraphFour = (TextView)findViewById(R.id.tv4);
        paragraphFive = (TextView)findViewById(R.id.tv5);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        // Any exception from configuring the bar is caught and ignored, so the policy text still
        // shows.
        try {
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Privacy policy");
        }catch (Exception e){

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_privacy_policy, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true consumes the settings item; nothing else happens.
            return true;
        }else if(id == homeMenuId){
            // Home behaves like the back key, returning to the screen that opened the policy.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
