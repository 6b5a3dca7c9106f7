/*
 * Shows a short success toast and opens the Login screen once the account-creation request
 * succeeds.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.widget.Toast;

class AccountCreatedListener implements com.android.volley.Response.Listener {
    final CreateAccount owner;

    AccountCreatedListener(CreateAccount owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because a Volley StringRequest delivers its body as a String.
        this.onAccountCreated((String)response);
    }

    /**
     * The response text is not read; any successful reply counts as a created account.
     */
    public void onAccountCreated(String response) {
        Toast.makeText(this.owner.getBaseContext(), "You have successfully created an account. Go to login page.", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.owner, Login.class);
        this.owner.startActivity(intent);
    }
}
