/*
 * Screen with a toolbar, a ViewPager and a SlidingTabLayout. HomePagerAdapter gets the two tab
 * titles and the tab count, and the tab strip is tied to the pager last.
 */
package com.cysara.kenya.farmers;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * "Help improve this app": the Donate and Feedback tabs.
 */
public class HelpImprove extends AppCompatActivity {

    CharSequence tabTitles[] = {"Donate", "Feedback"};
    /**
     * Must match the length of tabTitles, which is 2.
     */
    int tabCount = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_improve);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle("Help improve this app");
        setSupportActionBar(toolbar);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is set before the tab strip is attached, so the strip can read titles from
        // it.
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), tabTitles, tabCount));

        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new HelpImproveColorProvider(this));
        // Called after the even spacing and the colorizer are set, so the tabs are built with
        // those options.
        tabs.setViewPager(viewPager);
    }
}
