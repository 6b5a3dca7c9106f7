/*
 * Fills AddNewProduct's subcategory spinner from a JSON reply: each object in the "feed" array
 * adds its "name" to activity.subCategories, and the spinner gets an ArrayAdapter over that list.
 */
package com.cysara.kenya.farmers;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 class CategoriesLoadListener implements Response.Listener<JSONObject> {
    final AddNewProduct activity;
    CategoriesLoadListener(AddNewProduct activity){
        this.activity=activity;
    }
    @Override
    public void onResponse(JSONObject response) {
        try {
            // Parsing json object response
            // response will be a json object
            JSONArray feedArray = response.getJSONArray("feed");

            // Names are only appended here, and the category listener empties the list beforehand.
            // A missing "name" throws and ends the loop, which keeps the names added before it.
            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);
                activity.subCategories.add(feedObj.getString("name"));
                activity.subCategorySpinner.setAdapter(new ArrayAdapter(activity,

                        android.R.layout.simple_spinner_dropdown_item,
                        activity.subCategories));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
