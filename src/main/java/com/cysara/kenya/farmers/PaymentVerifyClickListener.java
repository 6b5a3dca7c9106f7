package com.cysara.kenya.farmers;

import android.view.View;

class PaymentVerifyClickListener implements View.OnClickListener {
    final MpesaPaymentApproval activity;

    PaymentVerifyClickListener(MpesaPaymentApproval activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Blanks the previous error message. The dialog must exist before submitPayment, because
        // both payment listeners dismiss it.
        activity.errorText.setText(" ");
        activity.dialog = new com.afollestad.materialdialogs.k(activity).a("Verifying Mpesa transaction")
                .a(activity.getResources().getColor(R.color.DarkGreen))
                .b("Waiting for server response ...")
                .a(true, 0).a(false).f();
        activity.submitPayment();
    }
}
