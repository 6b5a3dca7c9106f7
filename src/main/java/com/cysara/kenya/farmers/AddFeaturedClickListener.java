/*
 * Handles the add-featured button: a logged-in user goes to the screen for adding a featured item,
 * anyone else sees a toast and is sent to Login.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class AddFeaturedClickListener implements View.OnClickListener {
    final HomeFragment owner;

    AddFeaturedClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // The session is checked on each click, so logging in or out between clicks changes where
        // the button leads.
        if (this.owner.session.isLoggedIn()) {
            Intent intent = new Intent(this.owner.getActivity(), AddNewFeaturedItem.class);
            this.owner.startActivity(intent);
        } else {
            Toast.makeText(this.owner.getActivity().getApplicationContext(), "Please Login", Toast.LENGTH_LONG).show();
            Intent loginIntent = new Intent(this.owner.getActivity(), Login.class);
            this.owner.startActivity(loginIntent);
        }

    }
}
