/*
 * Click handler that opens EditProfile, using the UserAccount activity both as the intent's
 * context and as the activity that starts it.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;

class EditProfileClickListener2 implements View.OnClickListener {
	final UserAccount account;

	EditProfileClickListener2(UserAccount account) {
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		Intent edit = new Intent(account, EditProfile.class);
		account.startActivity(edit);		
	
	}

}
