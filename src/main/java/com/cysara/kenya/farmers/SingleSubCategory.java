/*
 * Activity showing one subcategory as two swipeable tabs, "Kenya" and "Most Viewed". onCreate
 * reads the category and subcategory names from intent extras and puts them in the toolbar as
 * title and subtitle. It then builds a TwoTabPagerAdapter for the ViewPager and links a
 * SlidingTabLayout to it, with equal-width tabs coloured by a CategoryColorProvider.
 * getCategoryKey and getSubcategoryKey expose space-free forms of the names.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

public class SingleSubCategory extends android.support.v7.app.AppCompatActivity {

    private String subcategoryName,categoryName;
    Toolbar toolbar;
    private SlidingTabLayout tabs;
    private int homeMenuId=android.R.id.home;
    /**
     * Leaves both names null when the intent has no extras.
     */
    private void readExtras() {
        Intent intent=getIntent();
        if (intent.getExtras() != null) {
            categoryName = intent.getExtras().getString("category_name");
            subcategoryName = intent.getExtras().getString("subcategory_name");
        }
    }
    /**
     * Strips every space, e.g. "Dairy Farming" becomes "DairyFarming"; needs readExtras to have
     * set categoryName, since a null name throws here.
     */
    public String getCategoryKey() {
        return categoryName.replace(" ","");
    }
    public String getSubcategoryKey(){
        return subcategoryName.replace(" ","");
    }
    //    Assigning the Titles and Number of Tabs to Display
    CharSequence tabTitles[]={"Kenya","Most Viewed"};          //Declaring Those Tabs
    /**
     * Handed to TwoTabPagerAdapter with tabTitles; it equals the count of the two titles declared
     * above.
     */
    int tabCount=2;                        //Number of Tabs
    ViewPager viewPager;
    TwoTabPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();       //read Bundle extras
        setContentView(R.layout.activity_single_sub_category);
        toolbar=(Toolbar)findViewById(R.id.tool_bar);//tool bar
        toolbar.setTitle(categoryName);
        toolbar.setSubtitle(subcategoryName);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter=new TwoTabPagerAdapter(getSupportFragmentManager(),tabTitles,tabCount);     //Initializing the pager adapter
        viewPager=(ViewPager)findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);                                     //adding adapter to viewpager
        tabs=(SlidingTabLayout)findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);                                    //To make Tabs Equal Width
        tabs.setCustomTabColorizer(new CategoryColorProvider(this));
        // Must come last: setViewPager builds the tab views at once from the adapter's page titles
        // and reads distributeEvenly at that moment, so the adapter and the flag have to be set
        // first.
        tabs.setViewPager(viewPager);            //Linking the ViewPager to the tabs
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_sub_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
