/*
 * Screen for reporting an Mpesa payment. onCreate first reads the listing details passed in as
 * extras, then takes the payment URL from Endpoints and styles the form. It also gives the verify
 * button a PaymentVerifyClickListener built around this activity. submitPayment reads the three
 * fields and posts them as JSON through the application-wide Volley queue, and
 * PaymentResponseListener or PaymentErrorListener receives the outcome. errorText and dialog are
 * package-visible, so those classes in the same package can reach them through the activity.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MpesaPaymentApproval extends android.support.v7.app.AppCompatActivity {

    private String submitUrl;
    private Endpoints urlConfig;
    /**
     * This raw map is kept for the life of the activity. Each submit overwrites the same three
     * keys, so a resubmission carries only the latest values.
     */
    private Map requestParams;
    String lightFontPath = "fonts/robotolight.ttf";
    String boldFontPath = "fonts/robotobold.ttf";
    private Button verifyButton;
    private EditText mobileNumberInput, transactionIdInput, amountInput;
    private String mobileNumberValue,transactionIdValue,amountValue;
    private RequestQueue requestQueue;
    private TextView mobileNumberLabel, transactionIdLabel,amountLabel, titleText, instructionText;
    TextView errorText;
    private int homeMenuId = android.R.id.home;
    private String titleValue, descriptionValue, priceValue, categoryValue, subCategoryValue;
    MaterialDialog dialog;
    private AddNewFeaturedItem featuredItem;

    /**
     * Copies the listing under the keys title, description, price, catname and subcatname, the
     * same keys PaymentOptions reads. Without extras every field stays null, and a single missing
     * key also gives null.
     */
    private void readIntentExtras(){
        Intent intent = getIntent();

        if (intent.getExtras() != null){
            titleValue = intent.getExtras().getString("title");
            descriptionValue = intent.getExtras().getString("description");
            priceValue = intent.getExtras().getString("price");
            categoryValue = intent.getExtras().getString("catname");
            subCategoryValue = intent.getExtras().getString("subcatname");
        }
    }

    /**
     * The field contents are not checked here: empty or non-numeric text is sent as typed. For
     * example, an empty amount field becomes "amountpaid":"" in the body.
     */
    final void submitPayment(){

        mobileNumberValue = mobileNumberInput.getText().toString();
        transactionIdValue = transactionIdInput.getText().toString();
        amountValue = amountInput.getText().toString();

        requestParams.put("mobilenumber", mobileNumberValue);
        requestParams.put("transactionid", transactionIdValue);
        requestParams.put("amountpaid", amountValue);

        // AppController's queue is fetched lazily on the first submit and reused after that. It
        // belongs to the application.
        if (requestQueue == null) {
            // The queue comes from AppController the first time and is reused for every later
            // submit; it belongs to the application, not to this screen.
            requestQueue = AppController.getInstance().getRequestQueue();
        }

        // new JSONObject(requestParams) copies the three entries, and each submit gets new success
        // and error listeners built around this activity.
        PaymentRequest paymentRequest = new PaymentRequest(MpesaPaymentApproval.this,
                Request.Method.POST, submitUrl, new JSONObject(requestParams),
                createSuccessListener(), createErrorListener());

        requestQueue.add(paymentRequest);
    }

    private com.android.volley.Response.Listener createSuccessListener() {
        return new PaymentResponseListener(MpesaPaymentApproval.this);
    }

    private com.android.volley.Response.ErrorListener createErrorListener() {
        return new PaymentErrorListener(MpesaPaymentApproval.this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpesa_payment_approval);

        // Reading the extras needs no views, so it runs before the layout is used.
        readIntentExtras();

        urlConfig = new Endpoints();
        submitUrl = urlConfig.mpesaPaymentUrl;
        featuredItem = new AddNewFeaturedItem();

        Typeface.createFromAsset(getAssets(),lightFontPath);
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), boldFontPath);

        // The map is created before the verify button gets its listener, so a tap never finds
        // requestParams null.
        requestParams = new HashMap<>();
        transactionIdLabel = (TextView)findViewById(R.id.transactionidtv);
        mobileNumberLabel = (TextView)findViewById(R.id.mobilenumbertv);
        titleText = (TextView)findViewById(R.id.title);
        amountLabel= (TextView)findViewById(R.id.amounttv);
        errorText = (TextView)findViewById(R.id.error); // error text
        instructionText = (TextView)findViewById(R.id.toinstruction);
        verifyButton = (Button)findViewById(R.id.verify);
        mobileNumberInput = (EditText)findViewById(R.id.mobilenumber);
        transactionIdInput = (EditText)findViewById(R.id.transactionid);
        amountInput = (EditText)findViewById(R.id.amountpaid);

        transactionIdLabel.setTypeface(boldTypeface);
        errorText.setTypeface(boldTypeface);
        titleText.setTypeface(boldTypeface);
        instructionText.setTypeface(boldTypeface);
        mobileNumberLabel.setTypeface(boldTypeface);
        amountLabel.setTypeface(boldTypeface);
        verifyButton.setTypeface(boldTypeface);
        mobileNumberInput.setTypeface(boldTypeface);
        transactionIdInput.setTypeface(boldTypeface);
        amountInput.setTypeface(boldTypeface);

        verifyButton.setOnClickListener(new PaymentVerifyClickListener(MpesaPaymentApproval.this));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        // Any exception while configuring the bar is caught and ignored, so the form stays usable
        // either way.
        try {
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Cysara");
            actionBar.setSubtitle("Mpesa payment verification");
        }catch (Exception e){

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mpesa_payment_approval, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }else if(id == homeMenuId){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
