package com.cysara.kenya.farmers;

import org.json.JSONObject;

class CategoriesResponseListener implements com.android.volley.x {
    final CategoriesFragment fragment;

    CategoriesResponseListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        // The cast assumes a JSONObject response. The body is passed unchanged to parseCategories.
        onCategoriesResponse((JSONObject) o);
    }

    public void onCategoriesResponse(JSONObject response) {
        com.android.volley.ad.b("", "Response: " + response.toString());
        fragment.parseCategories(response);
    }
}
