package com.cysara.kenya.farmers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request used for the payment verification. n is overridden to return a new, empty map on every
 * call.
 */
class PaymentRequest extends com.android.volley.toolbox.w {
    final MpesaPaymentApproval activity;

    PaymentRequest(MpesaPaymentApproval activity, int method, String url, JSONObject jsonRequest,
                   com.android.volley.x listener, com.android.volley.w errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map n() {
        return new HashMap();
    }
}
