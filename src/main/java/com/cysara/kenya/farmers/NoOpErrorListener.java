/*
 * Error callback for the view-count POST from ProductsFragment; it drops failures, so in that case
 * the product details screen is not opened.
 */
package com.cysara.kenya.farmers;

class NoOpErrorListener implements com.android.volley.Response.ErrorListener {
    final ProductsFragment fragment;

    NoOpErrorListener(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
//intentionally does nothing
    }
}
