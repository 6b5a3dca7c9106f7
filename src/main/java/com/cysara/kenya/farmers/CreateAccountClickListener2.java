/*
 * Click handler on the Login screen that starts CreateAccount on top of it. Login is not finished
 * here, so Back returns to it.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;

class CreateAccountClickListener2 implements View.OnClickListener {
    final Login login;

    CreateAccountClickListener2(Login login) {
        this.login = login;
    }

    /**
     * The "sign up" text opens CreateAccount.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(login, CreateAccount.class);
        login.startActivity(intent);
    }
}
