package com.cysara.kenya.farmers;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the owner's account fields as request parameters. They are read from the owner each time
 * getParams() builds the map, not at construction.
 */
class CreateAccountRequest extends com.android.volley.toolbox.StringRequest {
    final CreateAccount owner;

    CreateAccountRequest(CreateAccount owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected Map getParams() {
        HashMap params = new HashMap();
        params.put("firstname", this.owner.firstName);
        params.put("lastname", this.owner.lastName);
        params.put("phone", this.owner.phone);
        params.put("email", this.owner.email);
        params.put("password", this.owner.password);
        params.put("town", this.owner.town);
        // The image is sent in the parameters together with its file name.
        params.put("image", this.owner.imageBase64);
        params.put("filename", this.owner.imageName);
        return params;
    }
}
