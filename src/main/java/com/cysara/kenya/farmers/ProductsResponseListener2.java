/*
 * Success callback for the products POST. The Object that Volley delivers is cast to JSONObject,
 * logged at debug level and handed to ProductsFragment.parseProducts, which appends the entries to
 * the grid.
 */
package com.cysara.kenya.farmers;

import org.json.JSONObject;

class ProductsResponseListener2 implements com.android.volley.Response.Listener {
    final ProductsFragment fragment;

    ProductsResponseListener2(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        onProductsResponse((JSONObject) o);
    }

    public void onProductsResponse(JSONObject response) {
        com.android.volley.VolleyLog.d("", "Response: " + response.toString());
        fragment.parseProducts(response);
    }
}
