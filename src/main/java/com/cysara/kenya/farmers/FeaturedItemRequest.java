/*
 * Form POST for a featured listing from AddNewFeaturedItem. getParams copies eleven of the
 * activity's fields into request fields when Volley builds the body at send time, not when the
 * request is created.
 */
package com.cysara.kenya.farmers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

 class FeaturedItemRequest extends StringRequest {
    final AddNewFeaturedItem activity;
    FeaturedItemRequest(AddNewFeaturedItem activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=activity;
    }
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("image", activity.base64Image);
        params.put("filename", activity.imageName);
        params.put("title", activity.title);
        params.put("description", activity.description);
        // Some server keys differ from the field names: price comes from priceText and hour from
        // time.
        params.put("price", activity.priceText);
        params.put("firstname", activity.firstName);
        params.put("lastname", activity.lastName);
        params.put("phone", activity.phone);
        params.put("email", activity.email);
        params.put("hour", activity.time);
        params.put("location", activity.location);
        return params;
    }
}
