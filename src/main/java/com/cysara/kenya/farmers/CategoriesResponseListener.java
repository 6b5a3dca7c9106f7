/*
 * Success callback for the categories GET. Volley hands over the reply as an Object, which is cast
 * to JSONObject, logged at debug level and passed to CategoriesFragment.parseCategories.
 */
package com.cysara.kenya.farmers;

import org.json.JSONObject;

class CategoriesResponseListener implements com.android.volley.Response.Listener {
    final CategoriesFragment fragment;

    CategoriesResponseListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        onCategoriesResponse((JSONObject) o);
    }

    public void onCategoriesResponse(JSONObject response) {
        com.android.volley.VolleyLog.d("", "Response: " + response.toString());
        fragment.parseCategories(response);
    }
}
