/*
 * Receives the product-list JSON, logs it, and passes it to the owner's parseProducts.
 */
package com.cysara.kenya.farmers;

import org.json.JSONObject;

class JsonResponseListener implements com.android.volley.Response.Listener {
    final ProductListFragment owner;

    JsonResponseListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds when this listener is attached to a request that delivers a JSONObject.
        this.handleResponse((JSONObject)response);
    }

    public void handleResponse(JSONObject response) {
        // Goes through VolleyLog.d, which writes only when Volley debug logging is turned on.
        com.android.volley.VolleyLog.d("", "Response: " + response.toString());
        this.owner.parseProducts(response);
    }
}
