/*
 * When the dialog's positive button is pressed, opens MpesaPaymentApproval from PaymentOptions,
 * passing the listing's title, description, price, category name and subcategory name as extras.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;

class PaymentApprovalDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
	final PaymentOptions options;

	PaymentApprovalDialogCallback(PaymentOptions options) {
		this.options = options;
	}

	@Override
	public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
		super.onPositive(dialog);

		Intent pay = new Intent(options, MpesaPaymentApproval.class);
		pay.putExtra("title", options.titleValue);
		pay.putExtra("description", options.descriptionValue);
		pay.putExtra("price", options.priceValue);
		pay.putExtra("catname", options.categoryValue);
		pay.putExtra("subcatname", options.subCategoryValue);

		options.startActivity(pay);
	
	}

}
