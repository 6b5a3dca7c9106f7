/*
 * Click handler on ProductDetails that opens a mail app. It addresses the message to the seller
 * and puts the product title in the subject, reading both from that activity's fields.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailSellerClickListener implements View.OnClickListener {
	final ProductDetails details;

	EmailSellerClickListener(ProductDetails details) {
		this.details = details;
	}

	/**
	 * Opens an email to the seller's address about the product.
	 */
	@Override
	public void onClick(View v) {
		// ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + details.email));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Cysara: " + details.title);
		details.startActivity(emailIntent);
	}

}
