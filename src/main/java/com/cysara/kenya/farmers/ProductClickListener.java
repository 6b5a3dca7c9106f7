/*
 * Handles a tap on a product tile by building a ProductDetails intent from the tapped LandItem
 * without starting it. The intent is parked in fragment.pendingIntent, the item's id goes into
 * requestParams, and postProductView sends the view-count POST. UpdateResponseListener starts the
 * intent only once the server reports the update.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProductClickListener implements AdapterView.OnItemClickListener {
    final ProductsFragment fragment;

    ProductClickListener(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        LandItem item = (LandItem) parent.getItemAtPosition(position);

        fragment.pendingIntent = new Intent(fragment.getActivity(), ProductDetails.class);

        fragment.pendingIntent.putExtra
                ("title", item.getTitle());

        fragment.pendingIntent.putExtra
                ("description", item.getDescription());

        fragment.pendingIntent.putExtra
                ("dateposted", item.getDate());

        fragment.pendingIntent.putExtra
                ("image", item.getImageUrl());

        fragment.pendingIntent.putExtra
                ("price", item.getPrice());

        fragment.pendingIntent.putExtra
                ("username", item.getUsername());

        fragment.pendingIntent.putExtra
                ("lastname", item.getLastName());

        fragment.pendingIntent.putExtra
                ("email", item.getEmail());

        fragment.pendingIntent.putExtra
                ("phone", item.getPhone());

        fragment.pendingIntent.putExtra
                ("location", item.getLocation());

        // The "id" extra and the posted id both come from getViews, which parseProducts fills from
        // the JSON "id" field.
        fragment.pendingIntent.putExtra
                ("id", item.getViews());

        // The id is converted to a String before it goes into the shared params map. That map
        // still holds catname and subcatname from onCreateView, so those are posted as well.
        fragment.requestParams.put("id", String.valueOf(item.getViews()));
        fragment.postProductView();

    }
}
