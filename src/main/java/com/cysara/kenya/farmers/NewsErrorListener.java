/*
 * On a failed news request, makes the TrendingFragment's error text view visible; parseNews hides
 * it again once items are parsed.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class NewsErrorListener implements com.android.volley.Response.ErrorListener {
	final TrendingFragment fragment;

	NewsErrorListener(TrendingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		fragment.errorView.setVisibility(View.VISIBLE);

	}

}
