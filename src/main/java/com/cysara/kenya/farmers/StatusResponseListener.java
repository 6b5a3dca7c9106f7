package com.cysara.kenya.farmers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class StatusResponseListener implements Response.Listener {
    final ProductListFragment host;

    StatusResponseListener(ProductListFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object response) {
        parseStatus((JSONObject) response);
    }

    /**
     * Calls host.startActivity(productIntent) once per entry of the "status" array, whatever its status text
     * is. An empty array calls it zero times. A missing key or non-object entry throws
     * JSONException, which is only printed.
     */
    public void parseStatus(JSONObject jsonObject) {

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("status");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                if (obj.getString("status").equals("updated")) {
                    host.startActivity(host.productIntent);
                } else {
                    host.startActivity(host.productIntent);
                }

            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }
}
