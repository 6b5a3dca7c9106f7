/*
 * Click handler that passes each tap straight to AddNewFeaturedItem.uploadProduct and keeps no
 * state of its own.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class AddFeaturedItemClickListener implements View.OnClickListener {
    final AddNewFeaturedItem featuredItem;

    AddFeaturedItemClickListener(AddNewFeaturedItem featuredItem) {
        this.featuredItem = featuredItem;
    }

    @Override
    public void onClick(View v) {
        featuredItem.uploadProduct();
    }
}
