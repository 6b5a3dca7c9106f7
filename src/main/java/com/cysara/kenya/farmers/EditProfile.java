/*
 * Profile editing screen. It pre-fills email, phone and town from SessionManager and leaves the
 * three password boxes blank. When updateProfile runs, it posts an EditProfileRequest to
 * Endpoints.updateUserUrl on AppController's shared queue, and ProfileUpdatedListener and
 * ProfileUpdateErrorListener handle the replies. Endpoints must be constructed in onCreate before
 * that URL is read.
 */
package com.cysara.kenya.farmers;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.android.volley.Request;

import java.util.HashMap;

/**
 * Edits the signed-in user's phone, town and password. The form starts with the stored email,
 * phone and town; EditProfileClickListener checks it before updateProfile runs.
 */
public class EditProfile extends AppCompatActivity {

    String email, phone, town, password, newPassword, confirmPassword;
    EditText emailInput, phoneInput, townInput, passwordInput, newPasswordInput, confirmNewPasswordInput;

    /**
     * Queues the request and returns at once; success and failure are handled only by the two
     * listeners.
     */
    final void updateProfile() {
        EditProfileRequest request = new EditProfileRequest(this, Request.Method.POST,
                Endpoints.updateUserUrl, new ProfileUpdatedListener(this), new ProfileUpdateErrorListener(this));
        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // Constructing Endpoints fills its static URLs, so updateUserUrl has a value before
        // updateProfile can run.
        new Endpoints();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Cysara");
        actionBar.setSubtitle("Edit profile");

        emailInput = (EditText) findViewById(R.id.email);
        phoneInput = (EditText) findViewById(R.id.phone);
        townInput = (EditText) findViewById(R.id.town);
        passwordInput = (EditText) findViewById(R.id.password);
        newPasswordInput = (EditText) findViewById(R.id.newpassword);
        confirmNewPasswordInput = (EditText) findViewById(R.id.confirmpassword);

        // The stored session supplies the starting values. The password fields are not pre-filled.
        HashMap<String, String> user = new SessionManager(getApplicationContext()).getUserDetails();
        emailInput.setText(user.get("email"));
        phoneInput.setText(user.get("phone"));
        townInput.setText(user.get("town"));

        // The save button goes through EditProfileClickListener rather than calling updateProfile
        // directly.
        findViewById(R.id.save).setOnClickListener(new EditProfileClickListener(this));
    }
}
