/*
 * Volley error callback for HomeFragment's product load. It logs the message and makes the
 * fragment's errorView visible.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class ProductsErrorListener implements com.android.volley.Response.ErrorListener {
    final HomeFragment fragment;

    ProductsErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Logged through VolleyLog, which writes debug output only when Volley logging is on.
        com.android.volley.VolleyLog.d("", "Error: " + error.getMessage());
        fragment.errorView.setVisibility(View.VISIBLE);
    }
}
