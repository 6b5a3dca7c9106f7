/*
 * Volley JSON object request that passes its method, URL, body and listeners straight to
 * JsonObjectRequest and also keeps a ProductListFragment host.
 */
package com.cysara.kenya.farmers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

class JsonRequestWithHeaders extends JsonObjectRequest {
    final ProductListFragment host;

    JsonRequestWithHeaders(ProductListFragment host, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.host = host;
    }

    /**
     * Builds a new, empty raw HashMap on every call, so each caller gets a separate map with no
     * entries.
     */
    @Override
    protected Map getParams() {
        HashMap headers = new HashMap();
        return headers;
    }

}
