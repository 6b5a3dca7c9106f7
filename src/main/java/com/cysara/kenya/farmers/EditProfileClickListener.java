/*
 * Checks the edit-profile form and then triggers the update. All six inputs are copied into the
 * owner's fields first, which is where EditProfileRequest reads them when it builds its
 * parameters.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class EditProfileClickListener implements View.OnClickListener {
    final EditProfile owner;

    EditProfileClickListener(EditProfile owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.email = this.owner.emailInput.getText().toString();
        this.owner.phone = this.owner.phoneInput.getText().toString();
        this.owner.password = this.owner.passwordInput.getText().toString();
        this.owner.town = this.owner.townInput.getText().toString();
        this.owner.newPassword = this.owner.newPasswordInput.getText().toString();
        this.owner.confirmPassword = this.owner.confirmNewPasswordInput.getText().toString();
        // The checks run in the order email, phone, town, current password, new password,
        // confirmation. Only the first empty field is flagged and focused, and nothing is
        // submitted.
        if(this.owner.email.trim().equals("")) {
            this.owner.emailInput.setError("Field is required");
            this.owner.emailInput.requestFocus();
        } else if(this.owner.phone.trim().equals("")) {
            this.owner.phoneInput.setError("Field is required");
            this.owner.phoneInput.requestFocus();
        } else if(this.owner.town.trim().equals("")) {
            this.owner.townInput.setError("Field is required");
            this.owner.townInput.requestFocus();
        } else if(this.owner.password.trim().equals("")) {
            this.owner.passwordInput.setError("Field is required");
            this.owner.passwordInput.requestFocus();
        } else if(this.owner.newPassword.trim().equals("")) {
            this.owner.newPasswordInput.setError("Field is required");
            this.owner.newPasswordInput.requestFocus();
        } else if(this.owner.confirmPassword.trim().equals("")) {
            this.owner.confirmNewPasswordInput.setError("Field is required");
            this.owner.confirmNewPasswordInput.requestFocus();
        } else if(!this.owner.confirmPassword.equals(this.owner.newPassword)) {
            this.owner.confirmNewPasswordInput.setError("Password does not match");
            this.owner.confirmNewPasswordInput.setText("");
            this.owner.newPasswordInput.setError("Password does not match");
            this.owner.newPasswordInput.setText("");
        } else {
            // Reached only when all six fields are non-blank and the two new passwords are equal.
            this.owner.updateProfile();
        }

    }
}
