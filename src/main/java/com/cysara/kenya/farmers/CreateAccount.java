/*
 * Sign-up screen with six text fields and an optional camera photo. When none of the fields is
 * blank, it posts a CreateAccountRequest to Endpoints.registerUrl through AppController's shared
 * Volley queue, and AccountCreatedListener and AccountCreateErrorListener handle the replies.
 * openCamera must run before a camera result is handled, because it sets the photoId that
 * onActivityResult copies into imageName.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * Sign-up form. The optional profile photo is kept as a Base64 JPEG in imageBase64 and its file
 * name in imageName; both stay empty without one, since a request parameter may not be null.
 */
public class CreateAccount extends AppCompatActivity {

    String firstName, lastName, phone, email, password, town;
    String imageBase64 = "", imageName = "";
    /**
     * Set on each camera launch, but it reaches imageName only when a photo actually comes back.
     */
    private String photoId;
    TextView errorTv;
    private EditText firstNameInput, lastNameInput, phoneInput, emailInput, passwordInput, townInput;
    private ImageView imageView;

    /** Launches the camera to take a profile photo */
    public void openCamera() {
        // Each launch makes a fresh random id, so a retaken photo gets a new name. A cancelled
        // capture leaves imageBase64 and imageName as they were.
        photoId = UUID.randomUUID().toString();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, 1888);
    }

    /**
     * Fields are checked in form order and only the first empty one is flagged and focused.
     */
    final void validateAndRegister() {
        // All six fields are copied before the blank check, so they are updated even when the
        // check below stops on an empty input.
        firstName = firstNameInput.getText().toString();
        lastName = lastNameInput.getText().toString();
        phone = phoneInput.getText().toString();
        email = emailInput.getText().toString();
        password = passwordInput.getText().toString();
        town = townInput.getText().toString();
        EditText[] inputs = {firstNameInput, lastNameInput, phoneInput, emailInput, passwordInput, townInput};
        for (EditText input : inputs) {
            // Trimming makes a whitespace-only entry such as "   " count as empty.
            if (input.getText().toString().trim().equals("")) {
                input.setError("Field is required");
                input.requestFocus();
                // Returning at the first blank input means later blank inputs get no error mark
                // until this one is filled.
                return;
            }
        }
        // Clears any earlier error message before a new attempt is sent.
        errorTv.setText("");
        CreateAccountRequest request = new CreateAccountRequest(this, Request.Method.POST,
                Endpoints.registerUrl, new AccountCreatedListener(this), new AccountCreateErrorListener(this));
        // The request is only queued here; the outcome reaches the two listeners later, on the
        // main thread.
        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera returns the picture in the "data" extra.
        if (requestCode == 1888 && resultCode == RESULT_OK && data != null) {
            // With no output URI given, the camera returns only a small thumbnail Bitmap in the
            // "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            imageView.setImageBitmap(bitmap);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG quality 50 of 100 keeps the encoded string smaller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            // Base64.DEFAULT wraps its output with line breaks.
            imageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            // The name is set only together with the image data, so the two stay in step.
            imageName = photoId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        // The static URLs are set by constructing Endpoints.
        new Endpoints();

        // The toolbar must be set as the support action bar before getSupportActionBar returns it
        // for the title calls below.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Cysara");
        actionBar.setSubtitle("Create account");

        firstNameInput = (EditText) findViewById(R.id.firstname);
        lastNameInput = (EditText) findViewById(R.id.lastname);
        phoneInput = (EditText) findViewById(R.id.phone);
        emailInput = (EditText) findViewById(R.id.email);
        passwordInput = (EditText) findViewById(R.id.password);
        townInput = (EditText) findViewById(R.id.town);
        imageView = (ImageView) findViewById(R.id.image);
        errorTv = (TextView) findViewById(R.id.errortv);

        ((ImageButton) findViewById(R.id.camera)).setOnClickListener(new CreateAccountClickListener(this));
        ((Button) findViewById(R.id.register)).setOnClickListener(new SubmitAccountClickListener(this));
        // Each of the three click listeners is given this activity so it can call back into it.
        findViewById(R.id.haveacct).setOnClickListener(new OpenLoginClickListener(this));
    }
}
