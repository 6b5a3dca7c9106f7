package com.cysara.kenya.farmers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request used for the sub-category POST. n is overridden to return a new, empty map on every
 * call.
 */
class CategoriesRequest extends com.android.volley.toolbox.w {
    final CategoriesFragment fragment;

    CategoriesRequest(CategoriesFragment fragment, int method, String url, JSONObject jsonRequest,
                      com.android.volley.x listener, com.android.volley.w errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map n() {
        return new HashMap();
    }
}
