/*
 * Click handler on ProductDetails that opens PaymentOptions. It copies the title, description and
 * price from that activity's fields into the intent extras.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;

class ProductFabClickListener implements View.OnClickListener {
	final ProductDetails details;

	ProductFabClickListener(ProductDetails details) {
		this.details = details;
	}

	/**
	 * Opens PaymentOptions for this product.
	 */
	@Override
	public void onClick(View v) {
		Intent pay = new Intent(details, PaymentOptions.class);
		pay.putExtra("title", details.title);
		pay.putExtra("description", details.productDescription);
		pay.putExtra("price", details.productPrice);
		details.startActivity(pay);
	}

}
