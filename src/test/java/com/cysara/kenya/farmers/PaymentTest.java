/*
 * Robolectric tests for contacting a seller and paying by Mpesa. details builds ProductDetails
 * from string extras, as a product tap would pass them. Its sms, email and fab icons must start
 * intents aimed at the seller or at PaymentOptions, whose Mpesa dialog forwards the product to
 * MpesaPaymentApproval. verify fills in the approval form and submits it. The outcome then depends
 * on whether the transaction was registered with backend.server.markPaid before the submit.
 */
package com.cysara.kenya.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Contacting a seller and paying by M-Pesa. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * The price is passed as a String extra, and the image points at the rule's server.
     */
    private ProductDetails details() {
        Intent intent = new Intent().putExtra("title", "Friesian heifer")
                .putExtra("description", "Two year old Friesian heifer.").putExtra("price", "85000")
                .putExtra("image", backend.server.baseUrl() + "/images/cow.png").putExtra("phone", "0722000111")
                .putExtra("email", "otieno@example.com").putExtra("username", "Otieno")
                .putExtra("lastname", "Ochieng").putExtra("location", "Kisumu");
        return Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
    }

    /**
     * Each call removes one intent from the activity's started queue, or returns null when none
     * was started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private MpesaPaymentApproval verify(String transactionId) {
        Intent intent = new Intent().putExtra("title", "Friesian heifer").putExtra("price", "85000");
        MpesaPaymentApproval approval = Robolectric.buildActivity(MpesaPaymentApproval.class, intent)
                .setup().get();
        ((EditText) approval.findViewById(R.id.mobilenumber)).setText("0712345678");
        ((EditText) approval.findViewById(R.id.transactionid)).setText(transactionId);
        ((EditText) approval.findViewById(R.id.amountpaid)).setText("100");
        approval.findViewById(R.id.verify).performClick();
        // The dialog must already be showing when the click returns. The tests then wait for it to
        // close as the sign that the check has finished.
        assertTrue(approval.dialog.isShowing());
        return approval;
    }

    @Test
    public void smsAndEmailIconsAddressTheSeller() {
        ProductDetails details = details();
        details.findViewById(R.id.smsicon).performClick();
        Intent sms = next(details);
        // The sms intent carries the seller's number both in its smsto URI and in the address
        // extra.
        assertEquals("smsto:0722000111", sms.getDataString());
        assertEquals("0722000111", sms.getStringExtra("address"));
        assertTrue(sms.getStringExtra("sms_body").contains("Friesian heifer"));
        details.findViewById(R.id.emailicon).performClick();
        Intent email = next(details);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:otieno@example.com", email.getDataString());
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains("Friesian heifer"));
    }

    @Test
    public void fabOpensPaymentOptionsWhoseMpesaDialogOpensApproval() {
        ProductDetails details = details();
        details.findViewById(R.id.fab).performClick();
        Intent pay = next(details);
        assertEquals(PaymentOptions.class.getName(), pay.getComponent().getClassName());
        PaymentOptions options = Robolectric.buildActivity(PaymentOptions.class, pay).setup().get();
        options.findViewById(R.id.paypalicon).performClick();
        // Tapping the PayPal icon starts no activity.
        assertNull(next(options));
        options.findViewById(R.id.mpesaicon).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pay using Mpesa", dialog.getTitleView().getText().toString());
        assertEquals("Confirm Payment", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        // Confirming the Mpesa dialog starts the approval screen with the title, description and
        // price taken from the intent PaymentOptions received.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent approval = next(options);
        assertEquals(MpesaPaymentApproval.class.getName(), approval.getComponent().getClassName());
        assertEquals("Friesian heifer", approval.getStringExtra("title"));
        assertEquals("Two year old Friesian heifer.", approval.getStringExtra("description"));
        assertEquals("85000", approval.getStringExtra("price"));
    }

    @Test
    public void unpaidTransactionIsRefusedWithTheErrorText() {
        // An id never passed to markPaid is refused: the dialog closes, an error message fills
        // errorText, and no activity starts.
        MpesaPaymentApproval approval = verify("QX12345");
        Backend.waitFor(() -> !approval.dialog.isShowing());
        assertTrue(approval.errorText.getText().toString()
                .startsWith("We are sorry the payment information you provided could not be verified"));
        assertNull(next(approval));
    }

    @Test
    public void paidTransactionIsVerifiedAndOpensMain() {
        // markPaid registers the id together with a name, and the success toast starts with that
        // name.
        backend.server.markPaid("QX777", "Wanjiku");
        MpesaPaymentApproval approval = verify("QX777");
        Backend.waitFor(() -> !approval.dialog.isShowing());
        // Idling runs the posted work that shows the toast and starts MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wanjiku your payment was successfully verified. Thank you. ",
                ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next(approval).getComponent().getClassName());
        // On success, the error view is reset to a single space.
        assertEquals(" ", ((TextView) approval.findViewById(R.id.error)).getText().toString());
    }
}
