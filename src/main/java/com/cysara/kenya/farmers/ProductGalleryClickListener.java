/*
 * Click handler that opens the system gallery picker for AddNewProduct, which receives the chosen
 * image.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks an image from the gallery; onActivityResult matches request code 1.
 */
class ProductGalleryClickListener implements View.OnClickListener {
    /**
     * The picker is started from this activity, so its onActivityResult gets the image.
     */
    final AddNewProduct activity;

    ProductGalleryClickListener(AddNewProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(pick, 1);
    }
}
