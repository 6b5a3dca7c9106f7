/*
 * Error callback for the products POST from loadProducts. It logs the Volley error message at
 * debug level and reveals the fragment's error text, leaving any products already shown in place.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class ProductsErrorListener2 implements com.android.volley.Response.ErrorListener {
    final ProductsFragment fragment;

    ProductsErrorListener2(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d("", "Error: " + error.getMessage());
        fragment.errorText.setVisibility(View.VISIBLE);

    }
}
