package com.cysara.kenya.farmers;

import android.view.View;

class ErrorListener implements com.android.volley.Response.ErrorListener {
    final ProductListFragment owner;

    ErrorListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d("", "Error: " + error.getMessage());
        // This only shows the error text and never hides it again.
        this.owner.errorText.setVisibility(View.VISIBLE);
    }
}
