/*
 * Click handler tied to PaymentOptions whose onClick body is empty, so clicks on its view have no
 * effect.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final PaymentOptions options;

	EmptyClickListener(PaymentOptions options) {
		this.options = options;
	}

	@Override
	public void onClick(View v) {

	}

}
