/*
 * Checks the donation form and then starts the payment. It copies the three inputs into the
 * owner's fields, tests them in a fixed order, and starts the PayPal service with the owner's
 * shared configuration before calling donate().
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;

import com.paypal.android.sdk.payments.PayPalService;

class DonateClickListener implements View.OnClickListener {
    final Donate owner;

    DonateClickListener(Donate owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // The raw, untrimmed text is stored, so donate() gets exactly what was typed.
        this.owner.amount = this.owner.amountInput.getText().toString();
        this.owner.donorEmail = this.owner.emailInput.getText().toString();
        this.owner.donorName = this.owner.nameInput.getText().toString();
        // Trimming makes input of only spaces count as empty. Only the first empty field, in the
        // order amount, email, name, gets an error and focus, and nothing is sent.
        if(this.owner.amount.trim().equals("")) {
            this.owner.amountInput.setError("Field is required");
            this.owner.amountInput.setHint("$ 1.0 ");
            this.owner.amountInput.requestFocus();
        } else if(this.owner.donorEmail.trim().equals("")) {
            this.owner.emailInput.setError("Field is required");
            this.owner.emailInput.requestFocus();
        } else if(this.owner.donorName.trim().equals("")) {
            this.owner.nameInput.setError("Field is required");
            this.owner.nameInput.requestFocus();
        } else {
            // The service is started with the configuration extra before donate() runs, so the
            // payment flow has its configuration.
            Intent intent = new Intent(this.owner.getActivity().getApplicationContext(), PayPalService.class);
            intent.putExtra("com.paypal.android.sdk.paypalConfiguration", Donate.payPalConfig);
            this.owner.getActivity().startService(intent);
            this.owner.donate();
        }

    }
}
