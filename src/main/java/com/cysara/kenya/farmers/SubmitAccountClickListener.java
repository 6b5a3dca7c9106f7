/*
 * Starts validation and registration on the owner when clicked.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class SubmitAccountClickListener implements View.OnClickListener {
    final CreateAccount owner;

    SubmitAccountClickListener(CreateAccount owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // All checks and the request itself happen inside validateAndRegister.
        this.owner.validateAndRegister();
    }
}
