/*
 * Robolectric tests for the Market tab's category grid and subcategory dialog, SingleSubCategory's
 * two product tabs, product details and pull-to-refresh, all run against the Backend rule's
 * server. The static helpers read TextView values out of GridView items and tap items through
 * performItemClick. They also pass conditions to Backend.waitFor for loaded images and started
 * intents, and drive a pull gesture with synthetic touch events. NewsLearnTest reuses these
 * helpers, so their signatures and output formats are shared between the two classes.
 */
package com.cysara.kenya.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Market tab, SingleSubCategory's product tabs, product details and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * The view behind the id is cast to TextView, so a missing id or a view of another type makes
     * the test throw rather than compare.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The values are joined with "|" so that one assertEquals can check several fields at once.
     * For example, values "a" and "b" give "a|b".
     */
    static String texts(View v, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(text(v, id));
        return String.join("|", out);
    }

    /**
     * getChildAt counts from the first visible position. With first visible 3, item 5 is child 2.
     * When an item is off screen, the adapter builds a fresh view for it with no convertView, so
     * its text still reflects the data at position i.
     */
    static View row(GridView grid, int i) {
        View v = grid.getChildAt(i - grid.getFirstVisiblePosition());
        return v != null ? v : grid.getAdapter().getView(i, null, grid);
    }

    /**
     * The result is List.toString, in the form "[a, b, c]", which is the shape the assertions
     * compare against.
     */
    static String column(GridView grid, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) out.add(text(row(grid, i), id));
        return out.toString();
    }

    static void tap(GridView grid, int i) {
        // The position is passed as both the position and the id argument of the click.
        grid.performItemClick(row(grid, i), i, i);
    }

    static void awaitImage(View root, int id) {
        // The condition turns true once the ImageView has any drawable, meaning the image has been
        // delivered.
        Backend.waitFor(() -> ((ImageView) root.findViewById(id)).getDrawable() != null);
    }

    /**
     * getStringExtra gives null for a missing key or a non-String extra, which shows up as "null"
     * inside the joined string.
     */
    static String extras(Intent intent, String... keys) {
        List<String> out = new ArrayList<>();
        for (String k : keys) out.add(intent.getStringExtra(k));
        return String.join("|", out);
    }

    /**
     * The one-element array lets the lambda keep the intent it found. getNextStartedActivity
     * removes the intent from the queue, so the check and the capture must happen in the same
     * call.
     */
    static Intent started(Activity a) {
        Intent[] got = new Intent[1];
        Backend.waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    /** Drags the list inside the container down by dy pixels in steps and lets go. */
    static void pull(View container, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 30, 0));
        // The list is moved to offsets 20, 40 and then dy below the start, with event times 20 ms
        // apart (t += 20 advances the time inside the call). For example, dy = 200 ends at y =
        // 230.
        for (int d : new int[] {20, 40, dy}) {
            container.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, 20, 30 + d, 0));
        }
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20, 30 + dy, 0));
        // After the UP event, the main looper is idled so that the work posted by the release
        // (state changes, reload requests) runs before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Idling first lets pending fragment transactions commit. The method returns the first
        // fragment of the type and throws AssertionError when there is none.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static SingleSubCategory open(String subcategory) {
        // The two extras are what the screen shows as toolbar title and subtitle, as the
        // subcategory test asserts.
        Intent intent = new Intent().putExtra("category_name", "Dairy Farming").putExtra("subcategory_name", subcategory);
        return Robolectric.buildActivity(SingleSubCategory.class, intent).setup().get();
    }

    @Test
    public void marketTabListsCategoriesAndOpensTheChosenSubcategory() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        CategoriesFragment market = fragment(main, CategoriesFragment.class);
        GridView grid = main.findViewById(R.id.categoriesgrid);
        Backend.waitFor(() -> grid.getCount() == 3);
        assertEquals("[Dairy Farming, Crops, Poultry]", column(grid, R.id.categoryname));
        // Only the children currently laid out are checked for images, not every adapter position.
        for (int i = 0; i < grid.getChildCount(); i++) awaitImage(grid.getChildAt(i), R.id.categoryimage);

        // Tapping the third category (Poultry) brings up a dialog that lists its subcategories.
        tap(grid, 2);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("[Layers, Broilers]", ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().toString());
        tap(grid, 0);
        // The request parameter holds the category name without its space, not the name as shown
        // in the grid.
        assertEquals("DairyFarming", market.requestParams.get("catname"));
        Backend.waitFor(() -> "Dairy Farming".equals(
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("[Dairy Cows, Dairy Goats, Milking Equipment]", dialog.getItems().toString());
        // Selecting the first item and confirming starts SingleSubCategory, carrying both the
        // category name and the chosen subcategory name.
        dialog.setSelectedIndex(0);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SingleSubCategory.class.getName(), next.getComponent().getClassName());
        assertEquals("Dairy Farming", next.getStringExtra("category_name"));
        assertEquals("Dairy Cows", next.getStringExtra("subcategory_name"));
    }

    @Test
    public void subcategoryTabsListNewestAndMostViewed() {
        SingleSubCategory screen = open("Dairy Cows");
        Toolbar bar = screen.findViewById(R.id.tool_bar);
        assertEquals("Dairy Farming|Dairy Cows", bar.getTitle() + "|" + bar.getSubtitle());
        ViewGroup tabs = ((SlidingTabLayout) screen.findViewById(R.id.tabs)).tabStrip;
        assertEquals("Kenya|Most Viewed", ((TextView) tabs.getChildAt(0)).getText() + "|" + ((TextView) tabs.getChildAt(1)).getText());
        GridView kenya = fragment(screen, ProductListFragment.class).getView().findViewById(R.id.categoriesgrid);
        GridView most = fragment(screen, ProductsFragment.class).getView().findViewById(R.id.categoriesgrid);
        Backend.waitFor(() -> kenya.getCount() == 3 && most.getCount() == 3);
        assertEquals("[Jersey cow, Ayrshire cow, Friesian heifer]", column(kenya, R.id.title));
        // The Most Viewed tab shows the same three products as the Kenya tab but in a different
        // order.
        assertEquals("[Friesian heifer, Jersey cow, Ayrshire cow]", column(most, R.id.title));
        assertEquals("Calm Jersey cow, rich milk, in calf.", text(row(kenya, 0), R.id.description));
        assertEquals("[95000, 120000, 85000]", column(kenya, R.id.price));
        assertEquals("[2024-03-02, 2024-05-20, 2024-04-15]", column(most, R.id.date));
        awaitImage(row(kenya, 0), R.id.image);
    }

    @Test
    public void productTapsOpenDetailsAndReorderMostViewed() {
        SingleSubCategory screen = open("Dairy Goats");
        ProductListFragment kenyaTab = fragment(screen, ProductListFragment.class);
        ProductsFragment mostTab = fragment(screen, ProductsFragment.class);
        GridView kenya = kenyaTab.getView().findViewById(R.id.categoriesgrid), most = mostTab.getView().findViewById(R.id.categoriesgrid);
        Backend.waitFor(() -> kenya.getCount() == 2 && most.getCount() == 2);
        // This is the Most Viewed order before any product is tapped.
        assertEquals("[Toggenburg doe, Saanen buck]", column(most, R.id.title));

        tap(kenya, 0);
        // started waits for the intent the Kenya tap produced, and that intent is fed straight
        // into ProductDetails.
        ProductDetails details = Robolectric.buildActivity(ProductDetails.class, started(screen)).setup().get();
        assertEquals("Saanen buck", details.getSupportActionBar().getTitle().toString());
        View d = details.getWindow().getDecorView();
        assertEquals("Pure Saanen buck for breeding.|20000|Kiprono Langat|0733000222|kiprono@example.com|Eldoret",
                texts(d, R.id.description, R.id.price, R.id.uname, R.id.uphone, R.id.uemail, R.id.ulocation));
        awaitImage(d, R.id.backdrop);

        // Each of the four taps on the second Most Viewed item queues its own intent. Only the
        // first is inspected here, and the loop below drains the other three so later checks see
        // only new intents.
        for (int n = 0; n < 4; n++) tap(most, 1);
        Intent fromMost = started(screen);
        assertEquals(5, fromMost.getIntExtra("id", 0));
        assertEquals("Saanen buck|0733000222|kiprono@example.com|Kiprono|Eldoret|" + backend.server.baseUrl() + "/images/goat.png",
                extras(fromMost, "title", "phone", "email", "username", "location", "image"));
        for (int n = 1; n < 4; n++) started(screen);
        // After the refresh, the tapped item has moved ahead of the other in the Most Viewed
        // order.
        pull(mostTab.getView().findViewById(R.id.container), 200);
        Backend.waitFor(() -> most.getCount() == 2);
        assertEquals("[Saanen buck, Toggenburg doe]", column(most, R.id.title));

        // An id the server does not know ("not updated"): details open from the Kenya tab only.
        ((LandItem) kenyaTab.productList.get(0)).setViews(99);
        ((LandItem) mostTab.products.get(0)).setViews(99);
        tap(most, 0);
        tap(kenya, 0);
        // Only the Kenya tap yields an intent. The test waits 500 ms of wall-clock time and then
        // expects no further intent from the Most Viewed tap.
        assertEquals("Saanen buck", started(screen).getStringExtra("title"));
        long until = System.currentTimeMillis() + 500;
        Backend.waitFor(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void failedLoadsShowTheErrorText() {
        // The server is stopped before any screen loads, so every first request fails.
        backend.server.stop();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        CategoriesFragment market = fragment(main, CategoriesFragment.class);
        Backend.waitFor(() -> market.errorText.getVisibility() == View.VISIBLE);
        SingleSubCategory screen = open("Dairy Cows");
        ProductListFragment kenya = fragment(screen, ProductListFragment.class);
        ProductsFragment most = fragment(screen, ProductsFragment.class);
        // Both product tabs must show their own error text, not just the Market tab.
        Backend.waitFor(() -> kenya.errorText.getVisibility() == View.VISIBLE && most.errorText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void pullToRefreshReloadsTheList() {
        SingleSubCategory screen = open("Dairy Cows");
        ProductListFragment kenyaTab = fragment(screen, ProductListFragment.class);
        GridView kenya = kenyaTab.getView().findViewById(R.id.categoriesgrid);
        Backend.waitFor(() -> kenya.getCount() == 3);
        PullRefreshContainerView container = kenyaTab.getView().findViewById(R.id.container);
        List<Integer> states = new ArrayList<>();
        PullRefreshListener real = new PullRefreshListener(kenyaTab);
        // The wrapper records each state it receives and still forwards it to a real
        // PullRefreshListener, so the refresh behaves as it normally would.
        container.setOnChangeStateListener((v, s) -> {
            states.add(s);
            real.onStateChanged(v, s);
        });
        // A 50 px pull only reaches state 1 and returns to 0, with no reload. A 200 px pull passes
        // through states 1, 2 and 3 before returning to 0.
        pull(container, 50);
        assertEquals("[1, 0]", states.toString());
        assertEquals(3, kenya.getCount());
        states.clear();
        pull(container, 200);
        assertEquals("[1, 2, 3, 0]", states.toString());
        // Once the refresh has finished, the container's first child (its header) is collapsed
        // back to zero height.
        assertEquals(0, container.getChildAt(0).getLayoutParams().height);
        Backend.waitFor(() -> kenya.getCount() == 3);
        assertEquals("[Jersey cow, Ayrshire cow, Friesian heifer]", column(kenya, R.id.title));

        // The Market tab's refresh drops the cached categories and asks the server again.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        CategoriesFragment market = fragment(main, CategoriesFragment.class);
        GridView categories = main.findViewById(R.id.categoriesgrid);
        Backend.waitFor(() -> categories.getCount() == 3);
        View marketContainer = market.getView().findViewById(R.id.container);
        pull(marketContainer, 200);
        Backend.waitFor(() -> categories.getCount() == 3);
        // With the server stopped, the next refresh drops the categories and shows the error text
        // instead of keeping the old grid.
        backend.server.stop();
        pull(marketContainer, 200);
        Backend.waitFor(() -> market.errorText.getVisibility() == View.VISIBLE);
        assertEquals(0, categories.getCount());
    }
}
