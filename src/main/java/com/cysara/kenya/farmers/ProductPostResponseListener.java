/*
 * JSON success callback for AddNewProduct that logs the reply and passes a non-null reply to
 * activity.loadCategories.
 */
package com.cysara.kenya.farmers;

import com.android.volley.Response;

import org.json.JSONObject;

 class ProductPostResponseListener implements Response.Listener<JSONObject> {
    final AddNewProduct activity;
    ProductPostResponseListener(AddNewProduct activity){
        this.activity=activity;
    }
    @Override
    public void onResponse(JSONObject response) {
        com.android.volley.VolleyLog.d(activity.logTag, "Response: " + response.toString());
        if (response != null) {
            activity.loadCategories(response);
        }
    }
}
