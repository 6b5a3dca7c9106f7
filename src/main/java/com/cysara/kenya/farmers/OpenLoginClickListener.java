/*
 * Opens the Login screen from the account-creation screen when clicked.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;

class OpenLoginClickListener implements View.OnClickListener {
    final CreateAccount owner;

    OpenLoginClickListener(CreateAccount owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // The intent names the Login activity directly and carries no extras.
        Intent intent = new Intent(this.owner, Login.class);
        this.owner.startActivity(intent);
    }
}
