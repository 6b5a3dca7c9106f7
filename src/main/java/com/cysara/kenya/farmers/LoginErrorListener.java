package com.cysara.kenya.farmers;

import android.widget.Toast;

class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    final Login login;

    LoginErrorListener(Login login) {
        this.login = login;
    }

    /**
     * A wrong email or password comes back as an error status, so every failure lands here.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        login.progressDialog.dismiss();
        Toast.makeText(login.getBaseContext(), "Login failed. Check your email, password and data connection and try again.", Toast.LENGTH_LONG).show();
    }
}
