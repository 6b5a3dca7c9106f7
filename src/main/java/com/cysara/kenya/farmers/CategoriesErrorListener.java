package com.cysara.kenya.farmers;

import android.view.View;

class CategoriesErrorListener implements com.android.volley.w {
    final CategoriesFragment fragment;

    CategoriesErrorListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.android.volley.ac error) {
        com.android.volley.ad.b("", "Error: " + error.getMessage());
        fragment.errorText.setVisibility(View.VISIBLE);
    }
}
