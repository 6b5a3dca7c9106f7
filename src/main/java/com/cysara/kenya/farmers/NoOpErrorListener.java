package com.cysara.kenya.farmers;

class NoOpErrorListener implements com.android.volley.w {
    final ProductsFragment fragment;

    NoOpErrorListener(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.android.volley.ac error) {
//intentionally does nothing
    }
}
