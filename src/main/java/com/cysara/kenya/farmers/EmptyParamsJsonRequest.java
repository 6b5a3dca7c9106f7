/*
 * JSON object request tied to an AddNewProduct that sends the jsonRequest passed in as its body;
 * getParams returns a new, empty map on every call, so no form fields are supplied.
 */
package com.cysara.kenya.farmers;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

 class EmptyParamsJsonRequest extends JsonObjectRequest {

    final AddNewProduct activity;
    EmptyParamsJsonRequest(AddNewProduct activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity=activity;
    }
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        return params;
    }
}
