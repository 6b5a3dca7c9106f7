/*
 * Receives the news JSON from Volley and passes it to TrendingFragment.parseNews, ignoring a null
 * response.
 */
package com.cysara.kenya.farmers;

import org.json.JSONObject;

class NewsResponseListener implements com.android.volley.Response.Listener {
	final TrendingFragment fragment;

	NewsResponseListener(TrendingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		// The raw Listener type hands over an Object, so it is cast and forwarded to the
		// JSONObject overload.
		onResponse((JSONObject) response);
	}

	public void onResponse(JSONObject response) {
		if (response != null) {
			fragment.parseNews(response);
		}

	}

}
