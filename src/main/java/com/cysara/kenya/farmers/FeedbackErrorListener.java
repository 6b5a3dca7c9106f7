/*
 * Handles a failed feedback request by closing the progress dialog and showing a long error toast.
 */
package com.cysara.kenya.farmers;

import android.widget.Toast;

class FeedbackErrorListener implements com.android.volley.Response.ErrorListener {
    final Feedback owner;

    FeedbackErrorListener(Feedback owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The dialog is dismissed first so the failure does not leave the progress indicator on
        // screen.
        this.owner.progressDialog.dismiss();
        Toast.makeText(this.owner.getActivity().getApplicationContext(), "An error occoured. Please ensure you have filled all required field sand an active data connection and try again.", Toast.LENGTH_LONG).show();
    }
}
