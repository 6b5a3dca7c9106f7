/*
 * Starts payment verification when clicked. It blanks any earlier error text, shows a
 * non-cancelable indeterminate progress dialog and calls submitPayment; the dialog is stored on
 * the activity so the payment listeners can dismiss it.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class PaymentVerifyClickListener implements View.OnClickListener {
    final MpesaPaymentApproval activity;

    PaymentVerifyClickListener(MpesaPaymentApproval activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorText.setText(" ");
        activity.dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(activity).title("Verifying Mpesa transaction")
                .titleColor(activity.getResources().getColor(R.color.DarkGreen))
                .content("Waiting for server response ...")
                .progress(true, 0).cancelable(false).show();
        activity.submitPayment();
    }
}
