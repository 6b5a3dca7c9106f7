/*
 * Lets a signed-in user list a product for sale in a category and subcategory. onCreate queues a
 * GET for the category list, binds the inputs and spinners, and attaches listener objects that
 * each hold this activity. loadCategories turns a JSON response into the category spinner's
 * entries, and fetchSubCategories posts the params map to get the subcategories for a chosen
 * category. onActivityResult stores the attached image as Base64 text and a file name.
 * validateFields checks the string fields in a fixed order and calls sendProductRequest only when
 * all of them are non-blank. validateFields does not read the inputs itself, so productName,
 * description, price and location must be set before it runs, or trim() throws
 * NullPointerException.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewProduct extends AppCompatActivity {

    private Endpoints config;
    /**
     * This holds the categories URL. sendProductRequest only logs it; the product itself is posted
     * to uploadUrl.
     */
    private String productUrl;
    private String uploadUrl;

    /**
     * @ ui elements
     */
    private Button proceedButton;
    private ImageButton cameraButton,galleryButton;

    /**
     * Fonts
     */

    String fontLight = "fonts/robotolight.ttf";
    /**
     * The only typeface applied in onCreate; every label and the button use it.
     */
    String fontBold = "fonts/robotobold.ttf";

    MaterialEditText titleInput,descriptionInput,priceInput,locationInput;
    private TextView titleLabel,descriptionLabel,priceLabel,categoryLabel,subCategoryLabel,locationLabel,attachLabel,currencyView;
    Spinner categorySpinner,subCategorySpinner;
    com.afollestad.materialdialogs.MaterialDialog progressDialog;
    /**
     * Becomes the JSON body of the subcategory POST. new JSONObject(params) copies whatever
     * entries it holds when fetchSubCategories runs.
     */
    Map params;
    /**
     * Filled lazily from AppController's queue by whichever of fetchSubCategories or
     * sendProductRequest runs first. Both then share it.
     */
    private RequestQueue requestQueue;
    private ImageView imageView;

    /**
     * The image fields start as "" rather than null. A product submitted without an attachment
     * therefore carries empty strings.
     */
    String firstName,phone,email,lastName,base64Image = "",imageName = "";
    /**
     * categories backs the category spinner's adapter. onCreate queues the categories request
     * before creating this list, but Volley delivers responses on the main thread only after
     * onCreate has returned, so the list exists by then.
     */
    ArrayList categories,subCategories;
    /**
     * categoryName and subCategoryName start as "", so validateFields reports them as missing
     * until a spinner selection sets them.
     */
    String price,categoryName = "",subCategoryName = "",description,productName,logTag = "XXX",selectedCategory,location,selectedSubCategory;
    private String photoId;

    private SessionManager userSession;
    private int homeId = android.R.id.home;

    /**
     * populate the spinner
     */
    void loadCategories(JSONObject response) {
        // Expects a response like {"categories":[{"name":"Dairy"},{"name":"Poultry"}]}, which adds
        // "Dairy" and "Poultry" to the list. An empty array adds nothing and sets no adapter.
        try {
            JSONArray jsonArray = response.getJSONArray("categories");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                // The list is never cleared, so a second response adds its names again after the
                // first set.
                categories.add(jsonObject.getString("name"));

                // The adapter is rebuilt on every pass, so the one left on the spinner holds every
                // name added so far.
                final ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, categories);

                categorySpinner.setAdapter(stringArrayAdapter);
            }

        } catch (JSONException e) {
            // A missing key or a non-string name stops the loop. Any names added before that stay
            // in the spinner.
            e.printStackTrace();
        }
    }

    private com.android.volley.Response.Listener createSuccessListener() {
        // Hands the subcategory request a listener that holds this activity.
        return new CategoriesLoadListener(this);
    }

    private com.android.volley.Response.ErrorListener createErrorListener() {
        return new NoOpErrorListener2(this);
    }

    /**
     * Posts the params map, with the chosen "catname", to fetch that category's subcategories
     */
    final void fetchSubCategories() {

        // initialize the request queue, the queue instance will handle the request for to fetch our Json Object
        if(requestQueue == null){
            // AppController's queue belongs to the application, so it does not hold on to this
            // activity.
            // sendProductRequest reuses the same queue.
            requestQueue = AppController.getInstance().getRequestQueue();
        }

        // initialize the request
        EmptyParamsJsonRequest jsonObjectRequest = new EmptyParamsJsonRequest(
                this,
                Request.Method.POST,
                Endpoints.subcategoriesUrl,
                new JSONObject(params),
                createSuccessListener(),
                createErrorListener()
        );

        // add the request to the RequestQueue
        requestQueue.add(jsonObjectRequest);
    }

    /** Get categories from server */
    private void fetchCategories() {

        // Goes through the app-wide queue in AppController, so the request carries its shared tag.
        // The GET sends no body.
        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(
                Request.Method.GET,
                Endpoints.tabCategoriesUrl,
                null,
                new ProductPostResponseListener(this),
                new AddProductErrorListener(this));

        // Queue the request through the AppController instance
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Checks the required fields, then submits the product
     */
    final void validateFields() {

        // Only the first blank field is reported. For example, with the title and price both
        // empty, only the title shows an error. Text made only of spaces counts as blank because
        // of trim().
        if (productName.trim().equals("")) {
            titleInput.setError("Field is required");
            // The hint is replaced as well, suggesting what to type.
            titleInput.setHint("My product name");
        } else if (description.trim().equals("")) {
            descriptionInput.setError("Field is required");
            descriptionInput.requestFocus();
        } else if (price.trim().equals("")) {
            priceInput.setError("Field is required");
            priceInput.requestFocus();
        } else if (categoryName.trim().equals("")) {
            // A spinner shows no error, so a toast names the missing choice.
            Toast.makeText(this, "Select a category", Toast.LENGTH_LONG).show();
        } else if (subCategoryName.trim().equals("")) {
            Toast.makeText(this, "Select a subcategory", Toast.LENGTH_LONG).show();
        } else if (location.trim().equals("")) {
            locationInput.requestFocus();
            locationInput.setError("Field is required");
        } else {
            // The request is queued before the indeterminate progress dialog is shown.
            sendProductRequest();
            progressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                    .title("Featuring product")
                    .titleColor(getResources().getColor(R.color.Black))
                    .content("Please wait ...")
                    .progress(true,0).show();
        }
    }

    /** Submit product to REST API **/
    public void sendProductRequest(){

        // This reuses the queue that fetchSubCategories may already have fetched.
        if(requestQueue == null){
            requestQueue = AppController.getInstance().getRequestQueue();
        }

        Log.d("URL", productUrl);

        // This posts to uploadUrl, not to the productUrl logged just above. The request receives
        // this activity, so it can reach the form fields.
        ProductPostRequest postRequest = new ProductPostRequest(
                this,
                Request.Method.POST,
                uploadUrl,
                 new AddProductSuccessListener(this),
                 new AddProductFailureListener(this));

        requestQueue.add(postRequest);
    }

    /** Launches the camera to capture a product photo */
    public void openCamera()
    {
        // Generate a unique id to name the file.
        photoId = UUID.randomUUID().toString();

        // The photo gets a new UUID on every launch, so repeated shots get distinct names.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoId);

        // 1888 must match the camera branch of onActivityResult.
        startActivityForResult(takePictureIntent, 1888);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The image path is read from the MediaStore DATA column of the
        // returned Uri.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {

            // The result holds a content Uri, and its file path is read from the MediaStore DATA
            // column.
            Uri currImageURI = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Query the file path of the picked image
            Cursor cursor = getContentResolver().query(currImageURI, filePathColumn, null, null, null);

            // Move to the first
            cursor.moveToFirst();

            // Get the index
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String imagePath = cursor.getString(columnIndex);
            cursor.close();

            final String[] split = imagePath.split("/");
            // The file name is the part after the last "/", so "/sdcard/Pictures/goat.jpg" gives
            // "goat.jpg".
            imageName = split[split.length - 1];

            Bitmap thumbnail = BitmapFactory.decodeFile(imagePath);

            imageView.setImageBitmap(thumbnail);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // JPEG quality 50 on the 0–100 scale makes the upload smaller.
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, stream);

            byte[] byteArray = stream.toByteArray();

            // DEFAULT encoding inserts line breaks, and every 3 bytes become 4 characters.
            base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);
        }

        if (requestCode == 1888 && resultCode == RESULT_OK && data != null) {
            // Reads the bitmap the camera app returns in the "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            imageView.setImageBitmap(bitmap);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

            byte[] byteArray = stream.toByteArray();

            base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);
            // A camera shot has no file name, so the UUID from openCamera is used instead.
            imageName = photoId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_product);

        config = new Endpoints();

        // productUrl is used only for logging. The upload goes to uploadUrl.
        productUrl = Endpoints.categoriesJsonUrl;

        uploadUrl = Endpoints.uploadPostUrl;

        userSession = new SessionManager(getApplicationContext());

        params = new HashMap();

        HashMap<String, String> user = userSession.getUserDetails();

        firstName = user.get("firstname");
        email = user.get("email");
        lastName = user.get("lastname");
        phone = user.get("phone");


        AssetManager am = getAssets();
        Typeface myFont = Typeface.createFromAsset(am, fontBold);

        // The GET is queued before the spinners are found. Its response is handled later on the
        // main thread, once those fields are set.
        fetchCategories();

        categorySpinner = (Spinner)findViewById(R.id.my_spinner);
        subCategorySpinner = (Spinner)findViewById(R.id.myspinner);
        proceedButton = (Button)findViewById(R.id.proceed);
        proceedButton.setTypeface(myFont);

        titleInput = (MaterialEditText)findViewById(R.id.title);
        priceInput = (MaterialEditText)findViewById(R.id.price);
        descriptionInput = (MaterialEditText)findViewById(R.id.description);
        locationInput = (MaterialEditText)findViewById(R.id.location);

        currencyView = (TextView)findViewById(R.id.currency);
        currencyView.setTypeface(myFont);

        categoryLabel = (TextView)findViewById(R.id.cattv);
        categoryLabel.setTypeface(myFont);

        subCategoryLabel = (TextView)findViewById(R.id.subcattv);
        subCategoryLabel.setTypeface(myFont);

        locationLabel = (TextView)findViewById(R.id.locationtv);
        locationLabel.setTypeface(myFont);

        titleLabel = (TextView)findViewById(R.id.titletv);
        titleLabel.setTypeface(myFont);

        descriptionLabel = (TextView)findViewById(R.id.descriptiontv);
        descriptionLabel.setTypeface(myFont);

        priceLabel = (TextView)findViewById(R.id.pricetv);
        priceLabel.setTypeface(myFont);

        attachLabel = (TextView)findViewById(R.id.attimagetv);
        attachLabel.setTypeface(myFont);

        imageView = (ImageView)findViewById(R.id.image);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        try{
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Cysara");
            actionBar.setSubtitle("Sell new product");
        }catch (Exception e){

        }

        // This replaces the map made above; nothing was put in it in between. The category list
        // has to exist before any response handler adds names to it.
        params = new HashMap();
        categories = new ArrayList();
        subCategories = new ArrayList();

        // Each selection and click listener receives this activity, so it can call back into it.
        categorySpinner.setOnItemSelectedListener(new CategorySelectedListener(this));

        subCategorySpinner.setOnItemSelectedListener(new SubcategorySelectedListener(this));

        proceedButton.setOnClickListener(new SubmitClickListener(this));

        /**
         * Camera and gallery click listeners
         */
        cameraButton = (ImageButton)findViewById(R.id.camera);
        cameraButton.setOnClickListener(new ProductButtonClickListener(this));
        galleryButton = (ImageButton)findViewById(R.id.gallery);
        galleryButton.setOnClickListener(new ProductGalleryClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_new_product, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without doing anything.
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
