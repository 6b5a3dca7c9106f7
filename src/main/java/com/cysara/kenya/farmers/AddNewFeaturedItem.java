/*
 * Lets a signed-in user fill in a title, description, price, hours and location, attach a photo,
 * and post it as a featured product. onCreate loads the user's details from SessionManager, binds
 * the views and attaches listener objects that each hold this activity. onActivityResult stores
 * the chosen image as Base64 text and a file name. uploadProduct copies the typed text into
 * fields, parses the two numbers and then calls sendProductRequest, which queues a
 * FeaturedItemRequest built around this activity. An image result has to arrive before submitting,
 * or base64Image and imageName are still null.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AddNewFeaturedItem extends AppCompatActivity {

    /**
     * Asset paths passed to Typeface.createFromAsset in onCreate; each file must exist under
     * assets, or creating the typeface fails. Only the bold one is applied to any view.
     */
    private String fontTechno = "fonts/techno.ttf";
    private String fontLavande = "fonts/lavande.otf";
    private String fontBold = "fonts/robotobold.ttf";

    /**
     * These are kept as fields because different callbacks fill them at different times: onCreate
     * sets the user details, uploadProduct sets the form text, and onActivityResult sets the
     * image. Each value has to outlive the callback that set it.
     */
    String title,description,priceText,location,time,firstName,lastName,email,phone,base64Image,imageName;
    /**
     * Set only when both strings parse, so after a failed parse they keep their earlier values, 0
     * at first.
     */
    private int timeValue,priceValue;
    /**
     * The UUID from the last openCamera call. The camera branch of onActivityResult copies it into
     * imageName.
     */
    private String photoId;
    private Endpoints endpoints;
    private Button proceedButton;

    /**
     * The framework id of the toolbar's up arrow, which onOptionsItemSelected compares against.
     */
    private int homeId = android.R.id.home;
    /**
     * Set in onCreate from endpoints.viewProductUrl. sendProductRequest logs this value and posts
     * to it.
     */
    private String url;
    private Map params;

    /**
     * All data entry elements
     */
    private ImageButton cameraButton,galleryButton;
    private ImageView imageView;
    EditText titleInput,descriptionInput,priceInput,timeInput,locationInput;
    private TextView titleLabel,descriptionLabel,priceLabel,timeLabel,currencyLabel,currencyView,attachLabel,locationLabel;
    com.afollestad.materialdialogs.MaterialDialog progressDialog;
    private SessionManager userSession;

    // Reads the form fields and submits the featured product
    final void uploadProduct() {
        // getText().toString() gives "" for an empty box, never null, so these fields are always
        // set before parsing.
        description = descriptionInput.getText().toString();
        title = titleInput.getText().toString();
        priceText = priceInput.getText().toString();
        time = timeInput.getText().toString();
        location = locationInput.getText().toString();

        // Price and time must be whole numbers within int range. Empty, decimal or too-large text
        // makes parseInt throw NumberFormatException: a toast says so and nothing is queued.
        try {
            priceValue = Integer.parseInt(priceText);
            timeValue = Integer.parseInt(time);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter the price and hours as whole numbers", Toast.LENGTH_LONG).show();
            return;
        }

        // The request is queued before the dialog is built. progress(true, 0) makes the dialog an
        // indeterminate spinner rather than a percentage bar.
        sendProductRequest();
        progressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title("Uploading product")
                .titleColor(getResources().getColor(R.color.Black))
                .content("Please wait ...")
                .progress(true,0).show();
    }

    /** Launches the camera to capture a product photo */
    public void openCamera()
    {
        // Generate a unique id to name the file.
        photoId = UUID.randomUUID().toString();

        // The camera app returns its result through onActivityResult.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoId);

        // 1888 is the request code the camera branch of onActivityResult matches, so the two
        // numbers must stay equal.
        startActivityForResult(takePictureIntent, 1888);
    }

    /** Submit product to REST API **/
    public void sendProductRequest(){

        // This is the application-wide queue from AppController, so it is not tied to this
        // activity's lifetime.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        Log.d("URL", url);

        // The request and both listeners receive this activity, so they can reach its fields.
        FeaturedItemRequest postRequest = new FeaturedItemRequest(
                this,
                Request.Method.POST,
                url,
                new FeaturedItemResponseListener(this),
                new AddFeaturedErrorListener(this));

        requestQueue.add(postRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This branch handles a content Uri result and reads the file
        // path from the MediaStore DATA column.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {

            // The result carries a content Uri. Its file path is looked up through the MediaStore
            // DATA column below.
            Uri currImageURI = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Query the file path of the picked image
            Cursor cursor = getContentResolver().query(currImageURI, filePathColumn, null, null, null);

            // Move to the first
            cursor.moveToFirst();

            // Get the index
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // The path comes from the first row of the cursor.
            String imagePath = cursor.getString(columnIndex);
            cursor.close();

            final String[] split = imagePath.split("/");
            // The name is the last path segment. For example, "/sdcard/Pictures/maize.jpg" splits
            // into ["", "sdcard", "Pictures", "maize.jpg"], so imageName becomes "maize.jpg".
            imageName = split[split.length - 1];

            Bitmap thumbnail = BitmapFactory.decodeFile(imagePath);

            imageView.setImageBitmap(thumbnail);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // Re-encodes as JPEG at quality 50 (on a 0–100 scale) to shrink the upload. The full
            // decoded bitmap is used, not a scaled copy.
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, stream);

            byte[] byteArray = stream.toByteArray();

            // Base64.DEFAULT wraps lines with newlines. Every 3 bytes become 4 characters, so a
            // 30,000-byte JPEG becomes 40,000 characters plus line breaks.
            base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);
        }

        if (requestCode == 1888 && resultCode == RESULT_OK && data != null) {
            // Takes the bitmap the camera app puts in the "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            imageView.setImageBitmap(bitmap);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            assert bitmap != null;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

            byte[] byteArray = stream.toByteArray();

            base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);

            // A camera shot has no file name, so the UUID from openCamera stands in for it, with
            // no extension.
            imageName = photoId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_featured_item);

        endpoints = new Endpoints();

        // Every upload from this screen goes to this one URL.
        url = endpoints.viewProductUrl;

        userSession = new SessionManager(getApplicationContext());

        params = new HashMap();

        // Values are read by key, and a key missing from the map gives null.
        HashMap<String,String> user = userSession.getUserDetails();

        firstName = user.get("firstname");
        email = user.get("email");
        lastName = user.get("lastname");
        phone = user.get("phone");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // Android does not run Java assert statements by default. If there is no action bar, the
        // null access throws, the empty catch swallows it, and the toolbar keeps its defaults.
        try {
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Cysara");
            actionBar.setSubtitle("New featured product");
        }catch (Exception e){

        }

        AssetManager assetManager = getAssets();

        Typeface techno = Typeface.createFromAsset(assetManager, fontTechno);
        Typeface lavande = Typeface.createFromAsset(assetManager, fontLavande);
        Typeface boldTypeface = Typeface.createFromAsset(assetManager, fontBold);

        titleInput = (EditText)findViewById(R.id.title);
        descriptionInput = (EditText)findViewById(R.id.description);
        priceInput = (EditText)findViewById(R.id.price);
        timeInput = (EditText)findViewById(R.id.time);

        titleLabel = (TextView)findViewById(R.id.titletv);
        titleLabel.setTypeface(boldTypeface);

        descriptionLabel = (TextView)findViewById(R.id.descriptiontv);
        descriptionLabel.setTypeface(boldTypeface);

        priceLabel = (TextView)findViewById(R.id.pricetv);
        priceLabel.setTypeface(boldTypeface);

        timeLabel = (TextView)findViewById(R.id.timetv);
        timeLabel.setTypeface(boldTypeface);

        currencyLabel = (TextView)findViewById(R.id.currencytv);
        currencyLabel.setTypeface(boldTypeface);

        currencyView = (TextView)findViewById(R.id.currency);
        currencyView.setTypeface(boldTypeface);

        locationLabel = (TextView)findViewById(R.id.locationtv);
        locationLabel.setTypeface(boldTypeface);

        locationInput = (EditText)findViewById(R.id.location);
        locationInput.setTypeface(boldTypeface);

        attachLabel = (TextView)findViewById(R.id.attimagetv);
        attachLabel.setTypeface(boldTypeface);

        imageView = (ImageView)findViewById(R.id.image);

        proceedButton = (Button)findViewById(R.id.proceed);
        proceedButton.setTypeface(boldTypeface);

        cameraButton = (ImageButton)findViewById(R.id.camera);
        // Each click listener is given this activity, so it can call back into it.
        cameraButton.setOnClickListener(new FeaturedItemClickListener(this));

        galleryButton = (ImageButton)findViewById(R.id.gallery);
        galleryButton.setOnClickListener(new AddFeaturedGalleryClickListener(this));

        proceedButton.setOnClickListener(new AddFeaturedItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_attachments_to_new_product, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }
        // The up arrow behaves like the back key.
        if(id == homeId){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
