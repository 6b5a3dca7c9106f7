package com.cysara.kenya.farmers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request used for the login POST; the email and password travel in the JSON body. getParams is
 * overridden to return a new, empty map on every call.
 */
class LoginRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final Login login;

    LoginRequest(Login login, int method, String url, JSONObject jsonRequest,
                 com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.login = login;
    }

    @Override
    protected Map getParams() {
        return new HashMap();
    }
}
