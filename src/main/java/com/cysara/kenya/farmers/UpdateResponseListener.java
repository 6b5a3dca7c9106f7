package com.cysara.kenya.farmers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateResponseListener implements com.android.volley.Response.Listener {
    final ProductsFragment fragment;

    UpdateResponseListener(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        onUpdateResponse((JSONObject) o);
    }

    public void onUpdateResponse(JSONObject response) {
        try {
            // Expects "status" to be an array. pendingIntent is passed to fragment.startActivity once per
            // entry whose status is "updated", so two such entries pass it twice.
            JSONArray feedArray = response.getJSONArray("status");

            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject item = (JSONObject) feedArray.get(i);
                String status = item.getString("status");
                if (status.equals("updated")) {
                    fragment.startActivity(fragment.pendingIntent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
