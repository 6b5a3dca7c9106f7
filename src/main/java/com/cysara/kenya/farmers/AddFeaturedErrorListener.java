/*
 * Handles a failed network request for AddNewFeaturedItem by dismissing that activity's progress
 * dialog and showing a long toast that asks the user to check the required fields and their data
 * connection.
 */
package com.cysara.kenya.farmers;

import android.widget.Toast;

class AddFeaturedErrorListener implements com.android.volley.Response.ErrorListener {
	final AddNewFeaturedItem activity;

	AddFeaturedErrorListener(AddNewFeaturedItem activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		activity.progressDialog.dismiss();

		Toast.makeText(
				activity.getBaseContext(),
				"An error occoured. Please ensure you have filled all required field sand an active data connection and try again.",
				Toast.LENGTH_LONG).show();

	}

}
