/*
 * Error callback for the sub-category POST; it only reveals the fragment's error text, with no
 * logging and no dialog.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class SubCategoriesErrorListener implements com.android.volley.Response.ErrorListener {
    final CategoriesFragment fragment;

    SubCategoriesErrorListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.errorText.setVisibility(View.VISIBLE);
    }
}
