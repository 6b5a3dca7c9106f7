/*
 * Success callback for the product upload that closes the progress dialog, confirms with a toast
 * and opens SingleSubCategory for the category just posted to.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

 class AddProductSuccessListener implements Response.Listener<String> {
    final AddNewProduct activity;
    AddProductSuccessListener(AddNewProduct activity){
        this.activity=activity;
    }
    @Override
    public void onResponse(String response) {
        // Dismiss the progress dialog
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getBaseContext(), "Your product have been listed for sale", Toast.LENGTH_LONG).show();
        Intent sharedProductIntent = new Intent(activity, SingleSubCategory.class);
        // The response text is never read. The extras are the space-stripped names set by the
        // spinner listeners, so "Dairy Cows" is sent as "DairyCows".
        sharedProductIntent.putExtra("subcategory_name", activity.subCategoryName);
        sharedProductIntent.putExtra("category_name", activity.categoryName);
        activity.startActivity(sharedProductIntent);
    }
}
