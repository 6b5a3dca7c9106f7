/*
 * On a failed profile update, shows a long toast asking the user to check the required fields and
 * the data connection.
 */
package com.cysara.kenya.farmers;

import android.widget.Toast;

class ProfileUpdateErrorListener implements com.android.volley.Response.ErrorListener {
    final EditProfile owner;

    ProfileUpdateErrorListener(EditProfile owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The error object is not read, so every failure shows this same message.
        Toast.makeText(this.owner.getBaseContext(), "An error occoured. Please ensure you have filled all required field sand an active data connection and try again.", Toast.LENGTH_LONG).show();
    }
}
