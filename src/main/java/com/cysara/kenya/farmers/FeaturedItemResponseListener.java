/*
 * Success callback for the request made by AddNewFeaturedItem. It dismisses the activity's
 * progress dialog, shows a confirmation toast and starts MainActivity; the response text itself is
 * never inspected.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.widget.Toast;

class FeaturedItemResponseListener implements com.android.volley.Response.Listener {
    final AddNewFeaturedItem activity;

    FeaturedItemResponseListener(AddNewFeaturedItem activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        // The cast requires the request to deliver its body as a String.
        onFeatureSuccess((String) o);
    }

    public void onFeatureSuccess(String response) {
        // progress bar dialog
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getBaseContext(),
                "Your product Successfully featured",
                Toast.LENGTH_LONG).show();
        Intent i = new Intent(activity,
                MainActivity.class);
        activity.startActivity(i);

    }
}
