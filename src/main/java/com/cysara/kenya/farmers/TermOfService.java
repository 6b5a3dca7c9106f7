/*
 * Terms-of-service screen: inflates the static layout, looks up four of its paragraph TextViews,
 * and sets up a toolbar action bar titled "Terms of service" with an up button. Pressing home goes
 * back, the settings menu item is consumed, and other items go to the superclass.
 */
package com.cysara.kenya.farmers;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class TermOfService extends android.support.v7.app.AppCompatActivity {

    private TextView paragraphOneView,paragraphThreeView,paragraphFiveView,paragraphTwoView;
    private int homeMenuId=android.R.id.home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_of_service);

        paragraphOneView = (TextView) findViewById(R.id.tv1);
        paragraphTwoView = (TextView) findViewById(R.id.tv2);
        paragraphThreeView = (TextView) findViewById(R.id.tv3);
        paragraphFiveView = (TextView) findViewById(R.id.tv5);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // Exceptions from the action bar setup, such as a null bar, are caught and dropped, so the
        // page still shows.
        try {
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Terms of service ");
        }catch(Exception e){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_term_of_service, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true, so home and settings are reported as handled; only the else branch
        // replaces it.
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
