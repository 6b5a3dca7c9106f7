package com.cysara.kenya.farmers;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal scroller holding a SlidingTabStrip, with one tab view per page of the attached
 * ViewPager's adapter.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private int tabLayoutResId;                                                     //Layout of a custom tab view, 0 for the default view
    private int tabTitleResId;                                                      //Id of the title TextView inside a custom tab view

    private SparseArray contentDescriptions = new SparseArray();                    //Content descriptions by tab position

    private boolean distributeEvenly;                                                // Whether the tabs share the width equally

    // View Pager which holds our views
    ViewPager viewPager;
    //Page Change listener
    android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener;                           //Listening when changing the Page

    private int tabPadding;                                                         //Offset kept left of the selected tab when scrolling

    final SlidingTabStrip tabStrip;                                                  //Container holding the tab views

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs are narrower, so the equal-width
        // weights have space to share.
        setFillViewport(true);
        DisplayMetrics metrics = getResources().getDisplayMetrics();                //Getting the Metrics of Device(Height and width)
        // 24dp in pixels. At density 2.0 this is 48.
        tabPadding = (int) (24.0F * metrics.density);                               //get the tab padding
        this.tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly){                                  //Method to distribute those tabs
        this.distributeEvenly=distributeEvenly;
    }

    protected TextView createTabView(Context context){
        TextView textView=new TextView(context);
        textView.setGravity(Gravity.CENTER);                                            //Centering the text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10.0F);                  //Setting the text size
        // LinearLayout params are required, because populateTabStrip casts to them when
        // distributing evenly.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));       //Using textview LayoutParams linearparams
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);  //To manage As per Theme
        textView.setBackgroundResource(outValue.resourceId);                               //Theme's selectable background
        textView.setAllCaps(true);                                                          //customizing in Allcaps

        // 16dp on every side. At density 3.0 this is 48px.
        int padding = (int) (16.0F * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    private void populateTabStrip(){                                                        //Populating tabs from the ViewPager's adapter
        android.support.v4.view.PagerAdapter adapter = this.viewPager.getAdapter();
        TabClickListener tabClickListener=new TabClickListener(this);

        for(int i=0;i<adapter.getCount();i++){
            View tabView=null;
            TextView textView=null;

            // A custom layout must contain tabTitleResId, or have a TextView at its root.
            // Otherwise textView stays null and setText throws.
            if(tabLayoutResId!=0){
                tabView=LayoutInflater.from(getContext()).inflate(tabLayoutResId,tabStrip,false);
                textView=(TextView) tabView.findViewById(tabTitleResId);
            }
            if (tabView == null)
                tabView = createTabView(getContext());
            if (textView == null && TextView.class.isInstance(tabView))
                textView = (TextView) tabView;
            if (distributeEvenly) {                                                        //Giving every tab the same width
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Width 0 with weight 1 gives every tab an equal share of the strip's width.
                lp.width = 0;
                lp.weight = 1;
            }


            textView.setText(adapter.getPageTitle(i));                                        //Tab title from the adapter
            tabView.setOnClickListener(tabClickListener);
            String desc = (String) contentDescriptions.get(i, null);                    // Position Describing the Tabs
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Marks only the tab matching the pager's page when the strip is built.
            if (i == viewPager.getCurrentItem()) {                                      //Setting current item ViewPager
                tabView.setSelected(true);
            }
           textView.setTextColor(getResources().getColor(R.color.White));
        }

    }

    public void setSelectedIndicatorColors(int... colors) {         //Setting the indicator colors of the tabs
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }


    /**
     * Clears old tabs first, so calling this again does not duplicate them. A null pager leaves
     * the strip empty. A non-null pager must already have its adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // Sets the pager's page listener to a TabPageChangeListener. pageChangeListener is
            // kept separately in this class.
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
            populateTabStrip();
        }
    }


    /**
     * Indexes outside the strip are ignored. For example, tab 2 with left 300, offset 0 and
     * padding 48 scrolls to 252.
     */
    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 ||tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);                            //Getting View of the SlindingStrip and its position
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // Only the first tab at rest scrolls flush left; every other position keeps tabPadding
            // of room.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= tabPadding;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restores the scroll to the pager's current tab once the view has a window.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    public void setCustomTabColorizer(ColorProvider customTabColorizer) {
        tabStrip.setCustomColorizer(customTabColorizer);
    }
}
