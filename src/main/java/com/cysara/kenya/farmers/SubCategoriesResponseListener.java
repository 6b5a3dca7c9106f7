/*
 * Parses the sub-category reply into the fragment's name list and array, then opens the
 * sub-category dialog after both a full parse and a JSON error.
 */
package com.cysara.kenya.farmers;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubCategoriesResponseListener implements com.android.volley.Response.Listener {
    final CategoriesFragment fragment;

    SubCategoriesResponseListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        parseSubCategories((JSONObject) o);
    }

    public void parseSubCategories(JSONObject response) {
        try {
            // Parsing json array response
            // loop through each json object
            JSONArray feedArray = response.getJSONArray("feed");

            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject subCategory = (JSONObject) feedArray.get(i);
                fragment.errorText.setVisibility(View.INVISIBLE);
                fragment.subCategoryList.add(subCategory.getString("name"));
                // The array is rebuilt after every entry so it always matches subCategoryList;
                // with three names it is rebuilt three times and ends with length 3.
                fragment.subCategoryNames = new String[fragment.subCategoryList.size()];
                fragment.subCategoryNames = (String[]) fragment.subCategoryList.toArray(fragment.subCategoryNames);
                // add item to sub category array

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so it runs whether or not a JSONException was caught.
        fragment.showSubCategoryDialog();
    }
}
