/*
 * Robolectric tests of HelpImprove's Donate and Feedback tabs, the ApplicationUse tour, the
 * screens opened from the drawer, and Search, with the Backend rule running the stub server. page
 * builds a new HelpImprove and returns the view of the fragment of the requested type. field,
 * error and shown read form state and visible text. Both form tests click submit once per required
 * field in order. Each click must flag that field and none after it, and then the field is filled.
 * Feedback is read back from the stub server through backend.server.feedback().
 */
package com.cysara.kenya.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Help improve (Donate, Feedback), the Help tour and the drawer's other screens. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    /**
     * FEEDBACK_IDS and FEEDBACK are paired by index, in the order the form checks them.
     */
    private static final int[] FEEDBACK_IDS = {R.id.name, R.id.email, R.id.subject, R.id.feedback};
    private static final String[] FEEDBACK = {"Amina", "amina@example.com", "Prices", "Show prices per kg."};
    @Rule
    public final Backend backend = new Backend();

    /**
     * Each call builds a new HelpImprove. Idling attaches the pager's fragments before the search,
     * and the first fragment of the type wins.
     */
    private static View page(Class<? extends Fragment> type) {
        HelpImprove help = Robolectric.setupActivity(HelpImprove.class);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : help.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static EditText field(View page, int id) {
        return (EditText) page.findViewById(id);
    }

    /**
     * Returns null when the field has no error, so assertNull can check it.
     */
    private static String error(View page, int id) {
        CharSequence error = field(page, id).getError();
        return error == null ? null : error.toString();
    }

    /** The views on the screen whose text contains the given text. */
    private static List<View> shown(Activity screen, String text) {
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case.
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    private static void waitForToast() {
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void donateChecksAmountEmailNameThenAsksPayPalForTheDonation() throws Exception {
        View donate = page(Donate.class);
        // The page's context is the HelpImprove that hosts it.
        HelpImprove help = (HelpImprove) donate.getContext();
        // The order of tabStrip's children is the order of the tabs.
        SlidingTabLayout tabs = (SlidingTabLayout) help.findViewById(R.id.tabs);
        assertEquals("Donate", ((TextView) tabs.tabStrip.getChildAt(0)).getText().toString());
        assertEquals("Feedback", ((TextView) tabs.tabStrip.getChildAt(1)).getText().toString());
        int[] ids = {R.id.amount, R.id.email, R.id.name};
        String[] values = {"5", "amina@example.com", "Amina"};
        // After the three rounds, amount, email and name are all filled.
        for (int i = 0; i < ids.length; i++) {
            donate.findViewById(R.id.donate).performClick();
            assertEquals("Field is required", error(donate, ids[i]));
            for (int j = i + 1; j < ids.length; j++) {
                assertNull(error(donate, ids[j]));
            }
            field(donate, ids[i]).setText(values[i]);
        }
        // The hint stays the same once a value has been typed.
        assertEquals("$ 1.0 ", field(donate, R.id.amount).getHint().toString());
        // No service is started while the form is incomplete.
        assertNull(shadowOf(help).getNextStartedService());
        donate.findViewById(R.id.donate).performClick();
        Intent service = shadowOf(help).getNextStartedService();
        assertEquals(PayPalService.class.getName(), service.getComponent().getClassName());
        // assertSame requires the very same configuration object, not an equal one.
        assertSame(Donate.payPalConfig, service.getParcelableExtra("com.paypal.android.sdk.paypalConfiguration"));
        Intent pay = shadowOf(help).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject payment = ((PayPalPayment) pay.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT)).toJSONObject();
        // The typed "5" is sent as the amount, in USD.
        assertEquals("5", payment.getString("amount"));
        assertEquals("USD", payment.getString("currency_code"));
        // The service is created and its binder registered, so PaymentActivity can bind to it.
        PayPalService paypal = Robolectric.buildService(PayPalService.class, service).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                service.getComponent(), paypal.onBind(service));
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen stays open and shows the device check text, so it accepted the payment
        // intent.
        assertFalse(screen.isFinishing());
        assertFalse(shown(screen, "Checking this device").isEmpty());
    }

    @Test
    public void feedbackFlagsTheFirstEmptyFieldThenIsStored() {
        View feedback = page(Feedback.class);
        for (int i = 0; i < FEEDBACK_IDS.length; i++) {
            feedback.findViewById(R.id.send).performClick();
            assertEquals("Field is required", error(feedback, FEEDBACK_IDS[i]));
            for (int j = i + 1; j < FEEDBACK_IDS.length; j++) {
                assertNull(error(feedback, FEEDBACK_IDS[j]));
            }
            field(feedback, FEEDBACK_IDS[i]).setText(FEEDBACK[i]);
        }
        // Nothing is stored before the complete form is sent.
        assertTrue(backend.server.feedback().isEmpty());
        feedback.findViewById(R.id.send).performClick();
        waitForToast();
        assertEquals("Feedback received,  Thank you.", ShadowToast.getTextOfLatestToast());
        // Exactly one entry is stored, with the four fields as typed.
        assertEquals(List.of(Map.of("name", FEEDBACK[0], "email", FEEDBACK[1], "subject", FEEDBACK[2],
                "feedback", FEEDBACK[3])), backend.server.feedback());
    }

    @Test
    public void feedbackFailureShowsTheErrorToast() {
        View feedback = page(Feedback.class);
        for (int i = 0; i < FEEDBACK_IDS.length; i++) {
            field(feedback, FEEDBACK_IDS[i]).setText(FEEDBACK[i]);
        }
        // With the server stopped, the send fails.
        backend.server.stop();
        feedback.findViewById(R.id.send).performClick();
        waitForToast();
        assertEquals("An error occoured. Please ensure you have filled all required field sand an active "
                + "data connection and try again.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Exactly one dot, the one at index page, must be white. Each dot is compared by the resource
     * id its drawable was created from.
     */
    private static void assertWhiteDot(ApplicationUse tour, int page) {
        int[] dots = {R.id.btn1, R.id.btn2, R.id.btn3};
        for (int i = 0; i < dots.length; i++) {
            ImageButton dot = (ImageButton) tour.findViewById(dots[i]);
            assertEquals("dot " + i, i == page ? R.drawable.ic_brightness_1_white_18dp
                    : R.drawable.ic_brightness_1_black_18dp, shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void helpTourMovesTheWhiteDotAndTheLastPageHandsOverToMain() {
        ApplicationUse tour = Robolectric.setupActivity(ApplicationUse.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) tour.findViewById(R.id.viewPager);
        // The tour has three pages.
        assertEquals(3, pager.getAdapter().getCount());
        assertWhiteDot(tour, 0);
        pager.setCurrentItem(1);
        assertWhiteDot(tour, 1);
        // Three seconds on a middle page start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(tour).getNextStartedActivity());
        pager.setCurrentItem(2);
        assertWhiteDot(tour, 2);
        // Three seconds on the last page start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(),
                shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerScreensShowTheirToolbarAndUpGoesBack() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // rows, titles and screens are paired by index. Titles are compared exactly, trailing
        // spaces included.
        int[] rows = {3, 4, 8, 9};
        String[] titles = {"Settings ", "Contact", "Privacy policy", "Terms of service "};
        List<Class<? extends Activity>> screens = List.of(Settings.class, Contact.class, PrivacyPolicy.class,
                TermOfService.class);
        for (int i = 0; i < rows.length; i++) {
            MainScreenTest.tapRow(main, rows[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens.get(i), intent).setup().get();
            assertEquals(titles[i], ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
            assertFalse(screen.isFinishing());
            // clickMenuItem returns true when the screen handles Up, and the screen must then be
            // finishing.
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            assertTrue(titles[i], screen.isFinishing());
        }
    }

    @Test
    public void searchOpensForTheSearchAction() {
        Context app = RuntimeEnvironment.getApplication();
        // Limiting the query to the app's own package leaves only its activities that handle the
        // search action.
        Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(search, 0);
        assertEquals(1, found.size());
        assertEquals(Search.class.getName(), found.get(0).activityInfo.name);
        Search screen = Robolectric.buildActivity(Search.class, search).setup().get();
        assertFalse(screen.isFinishing());
        // The search prompt appears exactly once on the screen.
        assertEquals(1, shown(screen, app.getString(R.string.search_prompt)).size());
    }
}
