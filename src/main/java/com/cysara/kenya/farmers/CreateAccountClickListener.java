/*
 * Opens the owner's camera flow when its view is clicked.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class CreateAccountClickListener implements View.OnClickListener {
    final CreateAccount owner;

    CreateAccountClickListener(CreateAccount owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // All of the camera work happens inside the owner.
        this.owner.openCamera();
    }
}
