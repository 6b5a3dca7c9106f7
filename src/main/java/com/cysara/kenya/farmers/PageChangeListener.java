package com.cysara.kenya.farmers;

 class PageChangeListener implements android.support.v4.view.dq {
    final ApplicationUse activity;
    PageChangeListener(ApplicationUse activity){
        this.activity=activity;
    }
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {

    }

    /**
     * Only this single-int callback acts, passing position to highlightDot; the other two are
     * empty.
     */
    @Override
    public void a(int position) {
        activity.highlightDot(position);
    }

}
