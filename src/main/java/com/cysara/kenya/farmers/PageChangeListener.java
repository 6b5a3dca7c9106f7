/*
 * Forwards ViewPager page selections to ApplicationUse.highlightDot with the newly selected index;
 * scroll progress and scroll-state changes are ignored.
 */
package com.cysara.kenya.farmers;

 class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ApplicationUse activity;
    PageChangeListener(ApplicationUse activity){
        this.activity=activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.highlightDot(position);
    }

}
