package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class AddProductClickListener2 implements View.OnClickListener {
    final ProductsFragment fragment;

    AddProductClickListener2(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.loginChecker.isLoggedIn()) {
            Intent intent = new Intent(fragment.b(), AddNewProduct.class);
            fragment.a(intent);
        } else {
            Toast.makeText(fragment.b().getApplicationContext(), "Please Login",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(fragment.b(), Login.class);
            fragment.a(intent);
        }
    }
}
