/*
 * Error callback for an AddNewProduct request that only logs through VolleyLog.d with the
 * activity's logTag, showing nothing and leaving the progress dialog untouched.
 */
package com.cysara.kenya.farmers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

 class AddProductErrorListener implements Response.ErrorListener {
    final AddNewProduct activity;
    AddProductErrorListener(AddNewProduct activity){
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.VolleyLog.d(activity.logTag, "Error: "
                + error.getMessage());
    }
}
