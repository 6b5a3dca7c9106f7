package com.cysara.kenya.farmers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request used for the view-count POST. getParams is overridden to return a new, empty map on every call.
 */
class ProductsRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final ProductsFragment fragment;

    ProductsRequest(ProductsFragment fragment, int method, String url, JSONObject jsonRequest,
                    com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map getParams() {
        return new HashMap();
    }
}
