/*
 * Click handler that asks PaymentOptions to show its payment dialog.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class PaymentButtonClickListener implements View.OnClickListener {
	final PaymentOptions options;

	PaymentButtonClickListener(PaymentOptions options) {
		this.options = options;
	}

	@Override
	public void onClick(View v) {
		options.showPaymentDialog();

	}

}
