/*
 * Handles a successful feedback request by closing the progress dialog and showing a long
 * thank-you toast.
 */
package com.cysara.kenya.farmers;

import android.widget.Toast;

class FeedbackSentListener implements com.android.volley.Response.Listener {
    final Feedback owner;

    FeedbackSentListener(Feedback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // StringRequest delivers the body as a String, so this cast holds.
        this.onFeedbackSent((String)response);
    }

    public void onFeedbackSent(String response) {
        this.owner.progressDialog.dismiss();
        Toast.makeText(this.owner.getActivity().getApplicationContext(), "Feedback received,  Thank you.", Toast.LENGTH_LONG).show();
    }
}
