/*
 * Volley success callback that casts the reply to a JSONObject and hands it to
 * LearnFragment.parseLearn.
 */
package com.cysara.kenya.farmers;

import org.json.JSONObject;

class LearnResponseListener implements com.android.volley.Response.Listener {
	final LearnFragment fragment;

	LearnResponseListener(LearnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		fragment.parseLearn((JSONObject) response);
	}
}
