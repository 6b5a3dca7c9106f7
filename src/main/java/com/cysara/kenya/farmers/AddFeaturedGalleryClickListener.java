/*
 * Click handler that opens the system gallery picker for an AddNewFeaturedItem screen. The chosen
 * image does not come back here; it arrives in that activity's onActivityResult.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class AddFeaturedGalleryClickListener implements View.OnClickListener {
    /**
     * This activity launches the picker, so it is also the one that receives the result.
     */
    final AddNewFeaturedItem featuredItem;

    AddFeaturedGalleryClickListener(AddNewFeaturedItem featuredItem) {
        this.featuredItem = featuredItem;
    }

    /**
     * Picks an image from the gallery; onActivityResult matches request code 1.
     */
    @Override
    public void onClick(View v) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        featuredItem.startActivityForResult(pick, 1);
    }
}
