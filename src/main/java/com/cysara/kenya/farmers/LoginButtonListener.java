/*
 * Click handler that forwards every login-button tap to Login.validateAndLogin.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final Login login;

    LoginButtonListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.validateAndLogin();
    }
}
