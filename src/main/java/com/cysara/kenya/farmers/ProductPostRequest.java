/*
 * Form POST of a new product from AddNewProduct. getParams copies twelve activity fields when
 * Volley builds the body at send time, so edits made before sending are included.
 */
package com.cysara.kenya.farmers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

 class ProductPostRequest extends StringRequest {
    final AddNewProduct activity;
    ProductPostRequest(AddNewProduct activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=activity;
    }
    @Override
    protected Map<String, String> getParams() {
        // The map is a HashMap, so the order of fields in the body is not fixed.
        Map<String, String> params = new HashMap<String, String>();
        // The category names are the space-stripped ones from the spinner listeners, and title
        // comes from productName, set by SubmitClickListener.
        params.put("subcatname", activity.subCategoryName);
        params.put("catname", activity.categoryName);
        params.put("image", activity.base64Image);
        params.put("filename", activity.imageName);
        params.put("title", activity.productName);
        params.put("description", activity.description);
        params.put("price", activity.price);
        params.put("firstname", activity.firstName);
        params.put("lastname", activity.lastName);
        params.put("phone", activity.phone);
        params.put("email", activity.email);
        params.put("location", activity.location);
        return params;
    }
}
