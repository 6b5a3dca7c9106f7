/*
 * Lets the user pick a payment method for a listing whose details arrive as extras. onCreate reads
 * those extras, inflates the layout and applies the bold font to the text views. It then gives
 * each method icon a click listener built around this activity: the Mpesa icon gets
 * PaymentButtonClickListener and the PayPal icon gets EmptyClickListener. showPaymentDialog
 * displays the Mpesa instructions with a single Confirm Payment button, whose press goes to
 * PaymentApprovalDialogCallback.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

public class PaymentOptions extends android.support.v7.app.AppCompatActivity {

    String lightFontPath = "fonts/robotolight.ttf";
    String boldFontPath = "fonts/robotobold.ttf";
    private TextView titleText, mpesaText, paypalText, detailsText,
            futureAdText, availableMethodsText;
    private ImageView mpesaIcon, paypalIcon;
    /**
     * These are package-visible, so classes in this package that hold the activity can read them.
     * They are read under the same keys that MpesaPaymentApproval uses.
     */
    String titleValue, descriptionValue, priceValue, categoryValue, subCategoryValue;
    private MaterialDialog paymentDialog;

    private void populateFromIntent(){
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
     * Only a positive button is configured, so the dialog offers no cancel button of its own. The
     * built dialog is kept in paymentDialog.
     */
    final void showPaymentDialog(){
        paymentDialog = new MaterialDialog.Builder(this).title("Pay using Mpesa")
                .backgroundColor(getResources().getColor(R.color.White))
                .positiveText("Confirm Payment")
                .positiveColor(getResources().getColor(R.color.DarkGreen))
                .content("To pay using Mpesa, Go to Safaricom application , Select Mpesa, Go to Paybill, Enter paybill number XXXXXX , Enter amount 100 and Click Enter your transaction ID below")
                .contentColor(getResources().getColor(R.color.Black))
                .callback(new PaymentApprovalDialogCallback(PaymentOptions.this)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading extras needs no views, so it can safely run before setContentView.
        populateFromIntent();

        setContentView(R.layout.activity_payment_options);

        Typeface.createFromAsset(getAssets(),lightFontPath);
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), boldFontPath);
        titleText = (TextView)findViewById(R.id.title);
        mpesaText = (TextView)findViewById(R.id.mpesa);
        availableMethodsText= (TextView)findViewById(R.id.availablemethods);
        paypalText = (TextView)findViewById(R.id.paypal);
        detailsText = (TextView)findViewById(R.id.details);
        futureAdText = (TextView)findViewById(R.id.futuread);
        mpesaIcon = (ImageView)findViewById(R.id.mpesaicon);
        paypalIcon = (ImageView)findViewById(R.id.paypalicon);
        titleText.setTypeface(boldTypeface);
        availableMethodsText.setTypeface(boldTypeface);
        mpesaText.setTypeface(boldTypeface);
        paypalText.setTypeface(boldTypeface);
        detailsText.setTypeface(boldTypeface);
        futureAdText.setTypeface(boldTypeface);
        // Both listeners get this activity, and the icons rather than the text labels are the
        // touch targets.
        mpesaIcon.setOnClickListener(new PaymentButtonClickListener(PaymentOptions.this));
        paypalIcon.setOnClickListener(new EmptyClickListener(PaymentOptions.this));

    }
}
