/*
 * On a successful profile update, shows a long toast and opens the UserAccount screen.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.widget.Toast;

class ProfileUpdatedListener implements com.android.volley.Response.Listener {
    final EditProfile owner;

    ProfileUpdatedListener(EditProfile owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The body arrives as a String from a StringRequest and is passed on but not read.
        this.onProfileUpdated((String)response);
    }

    public void onProfileUpdated(String response) {
        Toast.makeText(this.owner.getBaseContext(), "Your have updated your profile successfully. Login to your account using updated account information", Toast.LENGTH_LONG).show();
        // The intent names UserAccount directly and carries no extras.
        Intent intent = new Intent(this.owner, UserAccount.class);
        this.owner.startActivity(intent);
    }
}
