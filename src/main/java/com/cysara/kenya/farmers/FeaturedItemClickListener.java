/*
 * Click listener that hands every click, whatever view it came from, to openCamera on the
 * AddNewFeaturedItem it was built with.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class FeaturedItemClickListener implements View.OnClickListener {
    final AddNewFeaturedItem featuredItem;

    FeaturedItemClickListener(AddNewFeaturedItem featuredItem) {
        this.featuredItem = featuredItem;
    }

    @Override
    public void onClick(View v) {
        featuredItem.openCamera();
    }
}
