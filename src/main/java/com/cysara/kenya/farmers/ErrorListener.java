package com.cysara.kenya.farmers;

class ErrorListener implements com.android.volley.w {
    final ProductListFragment owner;

    ErrorListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.android.volley.ac error) {
        com.android.volley.ad.b("", "Error: " + error.getMessage());
        // 0 is View.VISIBLE; this only shows the error text and never hides it again.
        this.owner.errorText.setVisibility(0);
    }
}
