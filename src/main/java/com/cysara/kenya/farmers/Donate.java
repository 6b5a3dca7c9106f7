/*
 * Donation tab that builds a PayPal sale from the entered amount and starts the PayPal SDK's
 * PaymentActivity. The client id is set on the shared static configuration each time the view is
 * created, so it is set before any donate call from that view. The result returns to this fragment
 * under request code 0.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.math.BigDecimal;

/**
 * Donation tab. PayPal's own PaymentActivity takes the payment; its client id is the placeholder
 * string resource paypal_client_id.
 */
public class Donate extends Fragment {

    /**
     * Static, so every Donate instance shares and updates this one configuration. The no-network
     * environment keeps the SDK from contacting PayPal's servers.
     */
    static PayPalConfiguration payPalConfig = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_NO_NETWORK);

    EditText amountInput, emailInput, nameInput;
    /**
     * donate reads amount but does not fill it, so it must hold decimal text first. new BigDecimal
     * throws NumberFormatException for text such as "" or "ten".
     */
    String amount, donorEmail, donorName;

    /** Asks PayPal for a payment of the entered amount in US dollars. */
    final void donate() {
        // For example, an amount of "5.50" becomes a sale of 5.50 USD.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(amount), "USD",
                "Donation to Cysara", PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        // Started from the fragment, so the result goes to this fragment's onActivityResult with
        // request code 0.
        startActivityForResult(intent, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donate, container, false);
        // Sets the client id on the shared configuration every time the view is created, before
        // the button can be tapped.
        payPalConfig.clientId(getString(R.string.paypal_client_id));
        amountInput = (EditText) view.findViewById(R.id.amount);
        emailInput = (EditText) view.findViewById(R.id.email);
        nameInput = (EditText) view.findViewById(R.id.name);
        view.findViewById(R.id.donate).setOnClickListener(new DonateClickListener(this));
        return view;
    }
}
