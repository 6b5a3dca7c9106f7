/*
 * Error callback for payment verification. It closes the activity's progress dialog and replaces
 * the error text with a not-verified message; PaymentResponseListener also calls it when a reply
 * can't be parsed.
 */
package com.cysara.kenya.farmers;

class PaymentErrorListener implements com.android.volley.Response.ErrorListener {
    final MpesaPaymentApproval activity;

    PaymentErrorListener(MpesaPaymentApproval activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.dialog.dismiss();
        activity.errorText.setText("We are sorry the payment information you provided could not be verified. Incase you need help please call 0700000000 .");
    }
}
