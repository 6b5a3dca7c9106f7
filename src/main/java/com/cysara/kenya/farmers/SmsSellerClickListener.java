/*
 * Opens an SMS composer from ProductDetails, addressed to the product's phone number, with a
 * message prefilled with the seller's name and the product title.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsSellerClickListener implements View.OnClickListener {
	final ProductDetails details;
	final String sellerName;

	SmsSellerClickListener(ProductDetails details, String sellerName) {
		this.details = details;
		this.sellerName = sellerName;
	}

	@Override
	public void onClick(View v) {
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.setType("vnd.android-dir/mms-sms");
		sendIntent.putExtra("address", details.phoneNumber);
		// String.concat throws NullPointerException if sellerName or details.title is null.
		sendIntent.putExtra(
				"sms_body",
				"Hi ".concat(sellerName)
						.concat(", i am intrested in ")
						.concat(details.title)
						.concat(" listed in Cysara "));
		// Intent.setData clears the type set earlier, so the intent is left with only the smsto:
		// data and no type.
		sendIntent.setData(Uri.parse("smsto:".concat(details.phoneNumber)));
		details.startActivity(sendIntent);

	}

}
