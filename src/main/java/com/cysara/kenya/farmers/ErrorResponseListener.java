/*
 * Volley error callback bound to a ProductListFragment kept in host; onErrorResponse returns
 * without reading the error or touching the host.
 */
package com.cysara.kenya.farmers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {
    final ProductListFragment host;

    ErrorResponseListener(ProductListFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
