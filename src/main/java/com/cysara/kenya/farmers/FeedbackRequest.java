/*
 * Posts the feedback as form parameters. The values come from the owner's fields at the moment
 * getParams() runs, not when the request is built.
 */
package com.cysara.kenya.farmers;

import java.util.HashMap;
import java.util.Map;

class FeedbackRequest extends com.android.volley.toolbox.StringRequest {
    final Feedback owner;

    FeedbackRequest(Feedback owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected Map getParams() {
        HashMap params = new HashMap();
        // Each key maps to a field filled by FeedbackClickListener; the "feedback" key carries the
        // owner's message field.
        params.put("email", this.owner.email);
        params.put("subject", this.owner.subject);
        params.put("name", this.owner.name);
        params.put("feedback", this.owner.message);
        return params;
    }
}
