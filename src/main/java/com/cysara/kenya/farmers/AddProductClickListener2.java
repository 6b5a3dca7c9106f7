/*
 * Click handler for the floating add button in ProductsFragment. A user the fragment's
 * SessionManager reports as logged in goes to AddNewProduct; anyone else gets a "Please Login"
 * toast and is sent to the Login screen.
 */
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
            Intent intent = new Intent(fragment.getActivity(), AddNewProduct.class);
            fragment.startActivity(intent);
        } else {
            // getActivity() returns null once the fragment is detached, so this path needs the
            // fragment attached when the click arrives.
            Toast.makeText(fragment.getActivity().getApplicationContext(), "Please Login",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(fragment.getActivity(), Login.class);
            fragment.startActivity(intent);
        }
    }
}
