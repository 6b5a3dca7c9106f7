/*
 * Error callback for an AddNewProduct request that discards every error: nothing is logged, shown
 * or dismissed.
 */
package com.cysara.kenya.farmers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

  class NoOpErrorListener2 implements Response.ErrorListener {
    final AddNewProduct activity;
    NoOpErrorListener2(AddNewProduct activity){
         this.activity=activity;
     }
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
