/*
 * Handles a tap on a product in ProductListFragment's grid. It copies the tapped item's fields
 * into an Intent for ProductDetails kept on the fragment, puts the item's id into the fragment's
 * shared params and posts the view-count update.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

 class ProductClickListener2 implements AdapterView.OnItemClickListener {
    final ProductListFragment fragment;
    ProductClickListener2(ProductListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Access the row position here to get the correct data item
        LandItem listItem = (LandItem) parent.getItemAtPosition(position);
        fragment.productIntent = new Intent(fragment.getActivity(), ProductDetails.class);
        fragment.productIntent.putExtra("title", listItem.getTitle());
        fragment.productIntent.putExtra("description", listItem.getDescription());
        fragment.productIntent.putExtra("dateposted", listItem.getDate());
        fragment.productIntent.putExtra("image", listItem.getImageUrl());
        fragment.productIntent.putExtra("price", listItem.getPrice());
        fragment.productIntent.putExtra("username", listItem.getUsername());
        fragment.productIntent.putExtra("lastname", listItem.getLastName());
        fragment.productIntent.putExtra("email", listItem.getEmail());
        fragment.productIntent.putExtra("phone", listItem.getPhone());
        fragment.productIntent.putExtra("location", listItem.getLocation());
        // getViews holds the product's "id" field as filled by parseProducts, so the extra and the
        // posted value are both that product id.
        fragment.productIntent.putExtra("id", listItem.getViews());
        fragment.params.put("id", String.valueOf(listItem.getViews()));
        fragment.postViewUpdate();
    }
}
