/*
 * Drives the AddNewProduct form end to end against the Backend rule. The static helpers work in
 * sequence: open the form once its subcategory spinner holds three entries, optionally attach a
 * photo, fill the fields, press proceed and follow the started SingleSubCategory intent to the
 * product grid, then tap the first cell to read the extras it passes on. The tests use these
 * helpers in that order, so the spinner load and any image result arrive before the post. Before
 * each test, setUp signs in through MainScreenTest.signIn.
 */
package com.cysara.kenya.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.OutputStream;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Selling a product with AddNewProduct. */
@RunWith(RobolectricTestRunner.class)
public class SellTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh Backend object;
     * the tests use its server for the base URL and, in the failure case, stop it.
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() {
        MainScreenTest.signIn();
    }

    static String items(Spinner spinner) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Joins positions 0 to count-1 with a comma before every entry but the first, so three
            // entries give "A,B,C" and an empty spinner gives ""; the tests compare these strings
            // to the expected lists.
            s.append(i == 0 ? "" : ",").append(spinner.getItemAtPosition(i));
        }
        return s.toString();
    }

    /** Opens the form and waits until both spinners are filled for the first category. */
    static AddNewProduct openForm() {
        AddNewProduct form = Robolectric.setupActivity(AddNewProduct.class);
        Spinner sub = form.findViewById(R.id.myspinner);
        // Three is the number of subcategories the tests expect for the first category; returning
        // earlier would let a test read or select in a spinner that is still empty.
        Backend.waitFor(() -> sub.getCount() == 3);
        return form;
    }

    static void fill(AddNewProduct form, String title, String description, String price, String location) {
        form.titleInput.setText(title);
        form.descriptionInput.setText(description);
        form.priceInput.setText(price);
        form.locationInput.setText(location);
    }

    /** Clicks the gallery button and answers with a content:// image from the media store. */
    static void pickFromGallery(AddNewProduct form) throws Exception {
        // checkGallery returns the pick intent the form started; the result below must answer that
        // same intent so that receiveResult routes it back to the form.
        Intent pick = FeaturedTest.checkGallery(form);
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "doe.png");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri picked = form.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        // Writes real PNG bytes behind the new Uri so the form has an image it can decode through
        // the content resolver.
        try (OutputStream out = form.getContentResolver().openOutputStream(picked)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the Uri as the answer to the pick intent, which reaches the
        // form's onActivityResult.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(((ImageView) form.findViewById(R.id.image)).getDrawable() != null);
    }

    /** Proceeds, waits for the listing and opens the Kenya tab of its subcategory (Dairy Farming). */
    static GridView proceedAndOpenListing(AddNewProduct form, String subCategory) {
        form.findViewById(R.id.proceed).performClick();
        // Right after the click, the latest dialog is the progress dialog; it must be showing
        // while the post runs and hidden once the success toast appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Backend.waitFor(() -> "Your product have been listed for sale".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(SingleSubCategory.class.getName(), next.getComponent().getClassName());
        // The category extra carries the name with its space removed, so the next screen gets
        // "DairyFarming".
        assertEquals("DairyFarming", next.getStringExtra("category_name"));
        assertEquals(subCategory, next.getStringExtra("subcategory_name"));

        // Robolectric records started activities but never launches them, so the listing is built
        // by hand from the same intent; idling the main looper then lets its fragments attach.
        SingleSubCategory list = Robolectric.buildActivity(SingleSubCategory.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProductListFragment kenya = null;
        // Keeps the last ProductListFragment among the attached fragments; fragments of other
        // types leave the choice unchanged.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            kenya = f instanceof ProductListFragment ? (ProductListFragment) f : kenya;
        }
        GridView grid = kenya.getView().findViewById(R.id.categoriesgrid);
        // Waits for at least two items and at least one laid-out child view, because callers read
        // getChildAt(0) and an adapter count alone does not mean views exist yet.
        Backend.waitFor(() -> grid.getCount() > 1 && grid.getChildCount() > 0);
        return grid;
    }

    /** Taps the grid's first product and returns the extras it opens ProductDetails with. */
    static Bundle tap(GridView grid) {
        Activity list = (Activity) grid.getContext();
        // getNextStartedActivity removes the intent it returns, so this empty loop drains intents
        // started earlier; the peek below can then only see the one the item click starts.
        while (shadowOf(list).getNextStartedActivity() != null) {
        }
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // peek leaves the intent queued, so the next line can still take it and return its extras.
        Backend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity().getExtras();
    }

    @Test
    public void sellingAProductListsItInItsSubcategory() throws Exception {
        AddNewProduct form = openForm();
        Spinner category = form.findViewById(R.id.my_spinner);
        Spinner sub = form.findViewById(R.id.myspinner);
        assertEquals("Dairy Farming,Crops,Poultry", items(category));
        assertEquals("Dairy Cows,Dairy Goats,Milking Equipment", items(sub));
        // Switching to the second category and back checks that the subcategory spinner reloads
        // each time; false skips the selection animation.
        category.setSelection(1, false);
        Backend.waitFor(() -> "Maize,Fruit Trees,Seeds".equals(items(sub)));
        category.setSelection(0, false);
        Backend.waitFor(() -> "Dairy Cows,Dairy Goats,Milking Equipment".equals(items(sub)));
        sub.setSelection(1, false);
        // The form keeps the chosen subcategory with its space removed, so position 1 gives
        // "DairyGoats", the same spelling the listing intent is later checked for.
        Backend.waitFor(() -> "DairyGoats".equals(form.subCategoryName));

        pickFromGallery(form);
        fill(form, "Alpine doe", "Alpine dairy goat, in kid", "18000", "Nyeri");
        GridView grid = proceedAndOpenListing(form, "DairyGoats");
        // The first cell must be the product just sold, with today's date, ahead of the earlier
        // listings.
        assertEquals(3, grid.getCount());
        View first = grid.getChildAt(0);
        assertEquals("Alpine doe", FeaturedTest.text(first, R.id.title));
        assertEquals("Alpine dairy goat, in kid", FeaturedTest.text(first, R.id.description));
        assertEquals("18000", FeaturedTest.text(first, R.id.price));
        assertEquals(LocalDate.now().toString(), FeaturedTest.text(first, R.id.date));
        Bundle x = tap(grid);
        // The uploaded photo is served under the backend's uploads path, with a name that starts
        // with the picked file's "doe" stem.
        assertTrue(x.getString("image").startsWith(backend.server.baseUrl() + "/images/uploads/doe-"));
        FeaturedTest.assertExtras(x, "username", "Wanjiku", "lastname", "Kamau", "phone", "0712345678",
                "email", "wanjiku@example.com", "location", "Nyeri");
    }

    @Test
    public void aProductSoldWithoutAPhotoIsListedWithThePlaceholder() {
        AddNewProduct form = openForm();
        fill(form, "Milk cans", "Two 50 litre cans", "6000", "Nyeri");
        // No subcategory is chosen, so the spinner's default first entry, DairyCows, is expected.
        GridView grid = proceedAndOpenListing(form, "DairyCows");
        assertEquals("Milk cans", FeaturedTest.text(grid.getChildAt(0), R.id.title));
        // Without a picked image, the product's image extra is the backend's placeholder URL.
        assertEquals(backend.server.baseUrl() + "/images/noimage.png", tap(grid).getString("image"));
    }

    @Test
    public void proceedFlagsTheFirstEmptyFieldAndSendsNothing() {
        AddNewProduct form = openForm();
        TextView[] fields = {form.titleInput, form.descriptionInput, form.priceInput, form.locationInput};
        // In round filled, the fields before index filled keep their text and the rest are blanked
        // with two spaces. For example, filled = 2 leaves title and description set and price and
        // location blank, so only price must show the error and location must show none.
        for (int filled = 0; filled < fields.length; filled++) {
            fill(form, "Alpine doe", "Dairy goat", "18000", "");
            for (int i = filled; i < fields.length; i++) {
                fields[i].setText("  ");
            }
            form.findViewById(R.id.proceed).performClick();
            // The error is expected even though the field holds two spaces, so whitespace alone
            // counts as empty.
            assertEquals("field " + filled, "Field is required", String.valueOf(fields[filled].getError()));
            for (int i = filled + 1; i < fields.length; i++) {
                assertNull("field " + i, fields[i].getError());
            }
        }
        // After all four rounds, idling the looper runs any pending work; then no dialog, toast or
        // started activity may exist, which shows nothing was posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aFailedPostClosesTheProgressDialogAndSaysSo() {
        AddNewProduct form = openForm();
        FeaturedTest.takePhoto(form);
        fill(form, "Alpine doe", "Dairy goat", "18000", "Nyeri");
        // Stopping the server before the click makes the post fail, and the failed post must still
        // dismiss the progress dialog and show the error toast.
        backend.server.stop();
        form.findViewById(R.id.proceed).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Backend.waitFor(() -> !progress.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An error occoured."));
    }
}
