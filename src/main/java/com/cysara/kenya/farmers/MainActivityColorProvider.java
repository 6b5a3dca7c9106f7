package com.cysara.kenya.farmers;

class MainActivityColorProvider implements ColorProvider {
    final MainActivity activity;

    MainActivityColorProvider(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every tab gets the White indicator; the position is ignored.
     */
    @Override
    public int getIndicatorColor(int position) {
        return activity.getResources().getColor(R.color.White);
    }
}
