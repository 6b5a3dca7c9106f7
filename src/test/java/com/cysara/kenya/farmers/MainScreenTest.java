/*
 * Robolectric tests for the main screen: the splash handing over to MainActivity, the drawer's
 * RecyclerView header and rows, and the toolbar menu, each checked signed out and signed in.
 * signIn writes a user through SessionManager before the activity is built, so the activity starts
 * with that session. tapRow sends a synthetic tap to a drawer row. nextActivity takes the next
 * started intent and reduces it to a short class name or an action, so the tests compare plain
 * strings.
 */
package com.cysara.kenya.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The start, the drawer's rows and the toolbar menu of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit makes a new test-class instance for every test method, so each test gets its own
     * Backend rule.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * This must run before the activity is set up so that MainActivity finds the session when it
     * is created. It uses the Robolectric application context, so it writes to the same store the
     * activity reads.
     */
    static void signIn() {
        Context app = RuntimeEnvironment.getApplication();
        new SessionManager(app).saveUser("wanjiku@example.com", "0712345678", "Wanjiku", "Kamau",
                null, "Nakuru");
    }

    /**
     * Rows that are not laid out have no view, so findViewByPosition returns null. The method then
     * scrolls the list and idles the main looper so that layout runs, and looks the row up again.
     * If the row is still missing, row.getLeft throws a NullPointerException.
     */
    static void tapRow(MainActivity main, int position) {
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.RecyclerView);
        View row = rows.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            rows.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            row = rows.getLayoutManager().findViewByPosition(position);
        }
        // The touch point is 5 px inside the row's left edge and halfway down the row. For
        // example, a row with top 100 and height 60 gives y = 130.
        float x = row.getLeft() + 5, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, go through the list's own touch
        // handling as a tap, so the row's real click path runs.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue, so each call returns the
     * following one, or null when none is left. An explicit intent for ".Settings" becomes
     * "Settings". An implicit intent has no component, so its action (chooser, view) is returned
     * instead.
     */
    static String nextActivity(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction()
                : intent.getComponent().getShortClassName().replace(".", "");
    }

    @Test
    public void splashHandsOverToMainWithFourTabsAndGuestHeader() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // The main looper is paused in Robolectric. Advancing it by three seconds of fake time
        // runs the splash's delayed work, which starts MainActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The main activity is built with the intent the splash started, so it receives the same
        // launch intent the app would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        SlidingTabLayout tabs = (SlidingTabLayout) main.findViewById(R.id.tabs);
        String[] titles = {"Market", "Featured", "News", "Learn"};
        for (int i = 0; i < titles.length; i++) {
            // The tab strip's children are TextViews in tab order, so index i must carry the i-th
            // title.
            assertEquals(titles[i], ((TextView) tabs.tabStrip.getChildAt(i)).getText().toString());
        }
        // This idle lets the RecyclerView lay out its header at position 0. Without it,
        // findViewByPosition(0) would be null.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = (TextView) ((RecyclerView) main.findViewById(R.id.RecyclerView))
                .getLayoutManager().findViewByPosition(0).findViewById(R.id.name);
        // No session was saved, so the header falls back to the guest text.
        assertEquals("Guest user", name.getText().toString());
    }

    @Test
    public void headerShowsTheSignedInUser() {
        signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View header = ((RecyclerView) main.findViewById(R.id.RecyclerView)).getLayoutManager()
                .findViewByPosition(0);
        assertEquals("Wanjiku Kamau", ((TextView) header.findViewById(R.id.name)).getText().toString());
        assertEquals("wanjiku@example.com", ((TextView) header.findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void drawerRowsSignedOut() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // While signed out, row 1 starts nothing and only raises a toast.
        tapRow(main, 1);
        assertNull(nextActivity(main));
        assertEquals("You are not logged in", ShadowToast.getTextOfLatestToast());
        // The array is indexed by row position. Entries 0 and 1 stand for the header and row 1,
        // and the loop does not check them. Rows 6 and 7 start implicit intents, so their actions
        // are expected. Rows 10 and 11 both lead to Login while no one is signed in.
        String[] targets = {null, null, "ApplicationUse", "Settings", "Contact", "HelpImprove",
                Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, "PrivacyPolicy", "TermOfService", "Login", "Login"};
        for (int row = 2; row <= 11; row++) {
            tapRow(main, row);
            assertEquals("row " + row, targets[row], nextActivity(main));
        }
        // The toast text changed from the row-1 message, so at least one tap inside the loop
        // raised this toast as well as starting Login.
        assertEquals("Please Login", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerRowsSignedInAndLogoutDialogClearsTheSession() {
        signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // With a session, row 1 opens the account screen and row 10 opens product adding, while
        // row 11 starts no activity and shows a dialog titled with the user's full name.
        tapRow(main, 1);
        assertEquals("UserAccount", nextActivity(main));
        tapRow(main, 10);
        assertEquals("AddNewProduct", nextActivity(main));
        tapRow(main, 11);
        assertNull(nextActivity(main));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Wanjiku Kamau", dialog.getTitleView().getText().toString());
        // Confirming the dialog must both end the session and dismiss the dialog.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(main.sessionManager.isLoggedIn());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toolbarMenuFollowsTheSession() {
        signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu();
        // Signed in, the item that logoutMenuItem holds reads "Log out".
        assertEquals("Log out", main.logoutMenuItem.getTitle().toString());
        menu.performIdentifierAction(R.id.profile, 0);
        assertEquals("UserAccount", nextActivity(main));
        // The same menu id toggles: the first press ends the session and retitles the item
        // "Login", and the second press opens the Login screen.
        menu.performIdentifierAction(R.id.logout, 0);
        assertFalse(main.sessionManager.isLoggedIn());
        assertEquals("Login", main.logoutMenuItem.getTitle().toString());
        menu.performIdentifierAction(R.id.logout, 0);
        assertEquals("Login", nextActivity(main));
        // With the session gone, the profile item only shows a toast.
        menu.performIdentifierAction(R.id.profile, 0);
        assertEquals("You are not logged in", ShadowToast.getTextOfLatestToast());
    }
}
