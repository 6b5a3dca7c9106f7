/*
 * Robolectric tests of the Featured tab, which is the HomeFragment inside MainActivity: its grid,
 * its FAB, the AddNewFeaturedItem form and pull-to-refresh, all run against the per-test stub
 * server. featuredTab finds the fragment after idling the main looper. grid then waits until the
 * adapter holds an exact item count and rows are laid out. takePhoto and photoAndProceed fill the
 * form the way a user would. An item added through the form or by a direct POST stays on the
 * server for the rest of the test and is expected first in the grid, ahead of the three seeded
 * items.
 */
package com.cysara.kenya.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The Featured tab, its FAB and featuring an item. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Idling first applies the fragment transactions MainActivity committed, so getFragments()
     * already contains the tab.
     */
    static HomeFragment featuredTab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // The first HomeFragment found is returned. If there is none, the test fails with an
        // AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no Featured tab");
    }

    /**
     * Both conditions are needed. The count pins the exact number of items, and getChildAt only
     * works once rows are laid out. A wrong count times out after 15 seconds.
     */
    static GridView grid(MainActivity main, int count) {
        GridView grid = featuredTab(main).getView().findViewById(R.id.featured);
        Backend.waitFor(() -> grid.getCount() == count && grid.getChildCount() > 0);
        return grid;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * pairs alternates key and value, and each key doubles as the assertion message. An odd length
     * throws at the last key.
     */
    static void assertExtras(Bundle x, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(pairs[i], pairs[i + 1], x.getString(pairs[i]));
        }
    }

    /** Clicks the gallery button: an image pick with request code 1, whose intent it returns. */
    static Intent checkGallery(Activity form) {
        form.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        // The gallery uses request code 1 and the camera uses 1888, so the form can tell the two
        // results apart.
        assertEquals(1, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        return gallery.intent;
    }

    /** Clicks the camera button and answers request 1888 with a Bitmap; the form shows it. */
    static void takePhoto(Activity form) {
        form.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(1888, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 16x16 Bitmap under "data" stands in for the camera's thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        // A non-null drawable shows the result reached the form's image view.
        assertTrue(((ImageView) form.findViewById(R.id.image)).getDrawable() != null);
    }

    /**
     * fields fill title, description, price, hours and location in that order. Fewer values leave
     * the later fields as they are, and more than five throws.
     */
    static void photoAndProceed(Activity form, String... fields) {
        takePhoto(form);
        int[] ids = {R.id.title, R.id.description, R.id.price, R.id.time, R.id.location};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) form.findViewById(ids[i])).setText(fields[i]);
        }
        // The photo is taken before the click, so the form always has an image when it proceeds.
        form.findViewById(R.id.proceed).performClick();
    }

    @Test
    public void featuredTabListsItemsAndATapOpensTheirDetails() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The stub server starts with three items.
        GridView grid = grid(main, 3);
        View first = grid.getChildAt(0);
        assertEquals("Chaff cutter", text(first, R.id.title));
        // The hours value shows as "N hours". For example, the 3 typed into the form below appears
        // as "3 hours".
        assertEquals("2 hours", text(first, R.id.date));
        assertEquals("Electric chaff cutter, little used.", text(first, R.id.description));
        assertEquals("45000", text(first, R.id.price));
        assertEquals("Greenhouse kit", text(grid.getChildAt(1), R.id.title));
        assertEquals("Hay bales", text(grid.getChildAt(2), R.id.title));
        // The item image loads asynchronously, so the test waits for it.
        Backend.waitFor(() -> ((ImageView) first.findViewById(R.id.networkimage)).getDrawable() != null);

        grid.performItemClick(first, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), next.getComponent().getClassName());
        Bundle x = next.getExtras();
        // The image extra is an absolute URL on the stub server.
        assertEquals(backend.server.baseUrl() + "/images/featured.png", x.getString("image"));
        assertExtras(x, "title", "Chaff cutter", "description", "Electric chaff cutter, little used.",
                "price", "45000", "phone", "0733000222", "email", "kiprono@example.com",
                "username", "Kiprono", "lastname", "Langat", "location", "Eldoret");
        ProductDetails details = Robolectric.buildActivity(ProductDetails.class, next).setup().get();
        assertEquals("Chaff cutter", details.getSupportActionBar().getTitle().toString());
        // The decor view covers the whole window, toolbar layout included.
        View d = details.getWindow().getDecorView();
        assertEquals("45000", text(d, R.id.price));
        assertEquals("Electric chaff cutter, little used.", text(d, R.id.description));
        // The seller's first and last names are joined with one space.
        assertEquals("Kiprono Langat", text(d, R.id.uname));
        assertEquals("0733000222", text(d, R.id.uphone));
        assertEquals("kiprono@example.com", text(d, R.id.uemail));
        assertEquals("Eldoret", text(d, R.id.ulocation));
        Backend.waitFor(() -> ((ImageView) d.findViewById(R.id.backdrop)).getDrawable() != null);
    }

    @Test
    public void fabSendsGuestsToLoginAndSignedInUsersToTheForm() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The same FAB is clicked before and after signing in, so it must check the session at
        // click time.
        View fab = featuredTab(main).getView().findViewById(R.id.fab);
        fab.performClick();
        assertEquals("Please Login", ShadowToast.getTextOfLatestToast());
        assertEquals("Login", MainScreenTest.nextActivity(main));
        MainScreenTest.signIn();
        fab.performClick();
        assertEquals("AddNewFeaturedItem", MainScreenTest.nextActivity(main));
    }

    @Test
    public void featuringAnItemStoresItWithTheSellerAndListsItFirst() {
        MainScreenTest.signIn();
        AddNewFeaturedItem form = Robolectric.setupActivity(AddNewFeaturedItem.class);
        // The gallery pick is only checked and never answered. The photo comes from the camera.
        checkGallery(form);
        photoAndProceed(form, "Milk cooler", "500 litre steel milk cooler", "70000", "3", "Nyeri");
        // The latest dialog is the progress dialog that the proceed click opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // By the time the success toast appears, the dialog must already be closed.
        Backend.waitFor(() -> "Your product Successfully featured".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Four items: the three seeded plus the new one, which is listed first.
        GridView grid = grid(main, 4);
        View first = grid.getChildAt(0);
        assertEquals("Milk cooler", text(first, R.id.title));
        assertEquals("3 hours", text(first, R.id.date));
        assertEquals("500 litre steel milk cooler", text(first, R.id.description));
        assertEquals("70000", text(first, R.id.price));
        assertEquals("Chaff cutter", text(grid.getChildAt(1), R.id.title));
        grid.performItemClick(first, 0, 0);
        Bundle x = shadowOf(main).getNextStartedActivity().getExtras();
        // The uploaded file's name is not fixed, so only the URL prefix is checked.
        assertTrue(x.getString("image").startsWith(backend.server.baseUrl() + "/images/uploads/"));
        // Phone, email and names come from the signed-in account. Location comes from the form.
        assertExtras(x, "phone", "0712345678", "email", "wanjiku@example.com",
                "username", "Wanjiku", "lastname", "Kamau", "location", "Nyeri");
    }

    @Test
    public void proceedWithNoHoursAsksForWholeNumbersAndSendsNothing() {
        MainScreenTest.signIn();
        AddNewFeaturedItem form = Robolectric.setupActivity(AddNewFeaturedItem.class);
        // The hours field is left empty.
        photoAndProceed(form, "Milk cooler", "Steel cooler", "70000", "", "Nyeri");
        assertEquals("Enter the price and hours as whole numbers", ShadowToast.getTextOfLatestToast());
        // No progress dialog means nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedUploadClosesTheProgressDialogAndSaysSo() {
        MainScreenTest.signIn();
        AddNewFeaturedItem form = Robolectric.setupActivity(AddNewFeaturedItem.class);
        // Stopping the server before proceeding makes the upload fail.
        backend.server.stop();
        photoAndProceed(form, "Milk cooler", "Steel cooler", "70000", "3", "Nyeri");
        Dialog progress = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> !progress.isShowing());
        // Only the start of the message is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An error occoured."));
    }

    @Test
    public void pullToRefreshReloadsFromTheServer() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        HomeFragment tab = featuredTab(main);
        // Waiting for the first load of three makes sure the new item can only appear through the
        // refresh.
        grid(main, 3);
        // Posting straight to the stub, without going through the app, means only a reload from
        // the server can show the item.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.server.baseUrl() + "/market/v.php").openConnection();
        post.setDoOutput(true);
        // Form-encoded, so "+" is a space and the title arrives as "Water tank".
        post.getOutputStream().write("title=Water+tank&price=9000&firstname=Otieno&hour=1"
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());

        View container = tab.getView().findViewById(R.id.container);
        long t = SystemClock.uptimeMillis();
        // The pointer goes down at y=20 and is dragged to 120 and then 420, a pull of 400 pixels.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 120, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, 420, 0));
        // State 2's text shows the pull went far enough to release.
        assertEquals("... Release to refresh ...", tab.refreshHeader.getText().toString());
        // Lifting the finger brings state 3, which clears the cache and reloads.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 420, 0));
        // Because the cache was cleared, the reload returns four items, not the cached three.
        GridView grid = grid(main, 4);
        assertEquals("Water tank", text(grid.getChildAt(0), R.id.title));
        assertEquals("Chaff cutter", text(grid.getChildAt(1), R.id.title));
    }
}
