package com.cysara.kenya.farmers;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PaymentResponseListener implements com.android.volley.Response.Listener {
    final MpesaPaymentApproval activity;

    PaymentResponseListener(MpesaPaymentApproval activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        onTransactionResponse((JSONObject) o);
    }

    public void onTransactionResponse(JSONObject response) {
        // Dismissed first, so the progress dialog closes even when the body fails to parse.
        activity.dialog.dismiss();
        try {
            // Parsing json array response
            // loop through each json object
            JSONArray feedArray = response.getJSONArray("transaction");

            // Each "transaction" entry shows its name in a toast and opens MainActivity. An empty
            // array does none of this and leaves the current screen open.
            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject transaction = (JSONObject) feedArray.get(i);
                String name = transaction.getString("name");
                String concatName = name.concat(" your payment was successfully verified. Thank you. ");
                Toast.makeText(activity.getApplicationContext(),
                        concatName,
                        Toast.LENGTH_SHORT).show();

                Intent i2 = new Intent(activity,
                        MainActivity.class);
                activity.startActivity(i2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without a readable "transaction" array is shown as not verified.
            new PaymentErrorListener(activity).onErrorResponse(new com.android.volley.ParseError(e));
        }
    }
}
