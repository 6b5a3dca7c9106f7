package com.cysara.kenya.farmers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request used for the payment verification. getParams is overridden to return a new, empty map on every
 * call.
 */
class PaymentRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final MpesaPaymentApproval activity;

    PaymentRequest(MpesaPaymentApproval activity, int method, String url, JSONObject jsonRequest,
                   com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        return new HashMap();
    }
}
