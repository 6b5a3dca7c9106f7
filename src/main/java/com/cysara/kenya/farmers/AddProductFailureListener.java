/*
 * Error callback for the AddNewProduct upload. It closes the progress dialog first, so the screen
 * is usable again, and then shows one long toast.
 */
package com.cysara.kenya.farmers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

 class AddProductFailureListener implements Response.ErrorListener {
    final AddNewProduct activity;
    AddProductFailureListener(AddNewProduct activity){
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismiss the progress dialog
        activity.progressDialog.dismiss();
        // The VolleyError is not inspected, so a network failure and a server failure show the
        // same text.
        Toast.makeText(activity.getBaseContext(), "An error occoured. Please ensure you have filled " +
                "all required field sand an active data connection and try again.", Toast.LENGTH_LONG).show();
    }
}
