package com.cysara.kenya.farmers;

import android.view.View;

class ProductsErrorListener2 implements com.android.volley.w {
    final ProductsFragment fragment;

    ProductsErrorListener2(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.android.volley.ac error) {
        com.android.volley.ad.b("", "Error: " + error.getMessage());
        fragment.errorText.setVisibility(View.VISIBLE);

    }
}
