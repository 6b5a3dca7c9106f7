package com.cysara.kenya.farmers;

import android.view.View;

class SubCategoriesErrorListener implements com.android.volley.w {
    final CategoriesFragment fragment;

    SubCategoriesErrorListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.android.volley.ac error) {
        fragment.errorText.setVisibility(View.VISIBLE);
    }
}
