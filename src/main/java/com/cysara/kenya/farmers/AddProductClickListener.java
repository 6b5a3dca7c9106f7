package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class AddProductClickListener implements View.OnClickListener {
    final ProductListFragment host;

    AddProductClickListener(ProductListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Logged-in users get an AddNewProduct intent. Everyone else sees a toast and gets a Login
        // intent. Both intents are passed to host.startActivity.
        if (host.session.isLoggedIn()) {
            Intent intent = new Intent(host.getActivity(), AddNewProduct.class);
            host.startActivity(intent);
        } else {
            Toast.makeText(host.getActivity().getApplicationContext(), "Please Login", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(host.getActivity(), Login.class);
            host.startActivity(intent);

        }

    }
}
