package com.cysara.kenya.farmers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request used for the view-count POST. n is overridden to return a new, empty map on every call.
 */
class ProductsRequest extends com.android.volley.toolbox.w {
    final ProductsFragment fragment;

    ProductsRequest(ProductsFragment fragment, int method, String url, JSONObject jsonRequest,
                    com.android.volley.x listener, com.android.volley.w errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map n() {
        return new HashMap();
    }
}
