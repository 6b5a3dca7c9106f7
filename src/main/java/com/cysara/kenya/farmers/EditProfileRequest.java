/*
 * Sends the profile update as form parameters. The values are read from the owner's fields each
 * time getParams() runs, so the click listener must have filled them before the request is queued.
 */
package com.cysara.kenya.farmers;

import java.util.HashMap;
import java.util.Map;

class EditProfileRequest extends com.android.volley.toolbox.StringRequest {
    final EditProfile owner;

    EditProfileRequest(EditProfile owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected Map getParams() {
        HashMap params = new HashMap();
        // The keys phone, email, password, town and newpassword are the parameter names the server
        // receives.
        params.put("phone", this.owner.phone);
        params.put("email", this.owner.email);
        // The confirmation value is never sent.
        params.put("password", this.owner.password);
        params.put("town", this.owner.town);
        params.put("newpassword", this.owner.newPassword);
        return params;
    }
}
