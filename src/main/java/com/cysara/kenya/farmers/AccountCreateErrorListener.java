package com.cysara.kenya.farmers;

import android.widget.Toast;

class AccountCreateErrorListener implements com.android.volley.Response.ErrorListener {
    final CreateAccount owner;

    AccountCreateErrorListener(CreateAccount owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The error is shown inline and as a long toast. The error
        // object's detail is never shown.
        this.owner.errorTv.setText("Error occoured ! Please try again. ");
        Toast.makeText(this.owner.getBaseContext(), "An error occoured. Please ensure you have filled all required field sand an active data connection and try again.", Toast.LENGTH_LONG).show();
    }
}
