/*
 * Item-tap handler for HomeFragment's featured list. It reads the tapped FeaturedItem from the
 * adapter and starts ProductDetails, passing that item's product and seller fields as string
 * extras.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    ProductItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens ProductDetails with the tapped featured item and its seller.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires an adapter that returns FeaturedItem objects from getItem.
        FeaturedItem item = (FeaturedItem) parent.getItemAtPosition(position);
        Intent intent = new Intent(fragment.getActivity(), ProductDetails.class);
        // Extras for the product itself.
        intent.putExtra("title", item.getTitle());
        intent.putExtra("description", item.getDescription());
        intent.putExtra("price", item.getPrice());
        intent.putExtra("image", item.getImageUrl());
        // Extras for the seller, including the phone and email that ProductDetails can use to
        // contact them.
        intent.putExtra("phone", item.getPhone());
        intent.putExtra("email", item.getEmail());
        intent.putExtra("username", item.getUsername());
        intent.putExtra("lastname", item.getLastName());
        intent.putExtra("location", item.getLocation());
        fragment.startActivity(intent);
    }
}
