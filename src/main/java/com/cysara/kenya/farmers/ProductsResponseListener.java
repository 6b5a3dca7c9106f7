/*
 * Volley success callback that casts the reply to a JSONObject and hands it to
 * HomeFragment.parseFeatured.
 */
package com.cysara.kenya.farmers;

import org.json.JSONObject;

class ProductsResponseListener implements com.android.volley.Response.Listener {
    final HomeFragment fragment;

    ProductsResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on the main thread, so parseFeatured can update views directly.
     */
    @Override
    public void onResponse(Object o) {
        // The featured items go to parseFeatured unchanged.
        fragment.parseFeatured((JSONObject) o);
    }
}
