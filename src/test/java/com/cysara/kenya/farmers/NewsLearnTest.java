/*
 * Robolectric tests for the main screen's News and Learn tabs and the detail screens they open.
 * Each test selects a tab by clicking its tab-strip child. It then reads the grid through
 * MarketTest's helpers and checks the extras of the intent that a tap starts. Finally it builds
 * the detail activity from that same intent and compares the detail view's text fields and image
 * with the tapped item. The news test also refreshes by pulling, first with the server running and
 * then with it stopped.
 */
package com.cysara.kenya.farmers;

import static com.cysara.kenya.farmers.MarketTest.awaitImage;
import static com.cysara.kenya.farmers.MarketTest.column;
import static com.cysara.kenya.farmers.MarketTest.extras;
import static com.cysara.kenya.farmers.MarketTest.fragment;
import static com.cysara.kenya.farmers.MarketTest.row;
import static com.cysara.kenya.farmers.MarketTest.tap;
import static com.cysara.kenya.farmers.MarketTest.text;
import static com.cysara.kenya.farmers.MarketTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** News and Learn tabs of the main screen and their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class NewsLearnTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * The tab index follows the tab order Market, Featured, News, Learn, so 2 opens News and 3
     * opens Learn.
     */
    private static MainActivity mainOnTab(int tab) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((SlidingTabLayout) main.findViewById(R.id.tabs)).tabStrip.getChildAt(tab).performClick();
        return main;
    }

    @Test
    public void newsTabListsRefreshesAndOpensDetails() {
        MainActivity main = mainOnTab(2);
        // The fragment helper idles the main looper first, so the tab's fragment is attached
        // before the grid is looked up.
        TrendingFragment news = fragment(main, TrendingFragment.class);
        GridView grid = main.findViewById(R.id.trending);
        Backend.waitFor(() -> grid.getCount() == 2);
        assertEquals("[Milk prices rise at collection centres, Rains expected in the highlands]", column(grid, R.id.title));
        assertEquals("Collection centres raised the price paid per litre this month.|Farm News|https://news.example/milk-prices",
                texts(row(grid, 0), R.id.description, R.id.source, R.id.website));
        awaitImage(row(grid, 0), R.id.image);

        View container = news.getView().findViewById(R.id.container);
        // A 200 px pull passes the refresh threshold, and the grid must come back with the same
        // two items.
        MarketTest.pull(container, 200);
        Backend.waitFor(() -> grid.getCount() == 2);
        assertEquals("Rains expected in the highlands", text(row(grid, 1), R.id.title));

        tap(grid, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsItemDetails.class.getName(), next.getComponent().getClassName());
        // All extras, including "id", are read as strings, and the image extra is an absolute URL
        // on the rule's server.
        assertEquals("2|Rains expected in the highlands|2024-05-18|Weather Desk|" + backend.server.baseUrl() + "/images/news.png",
                extras(next, "id", "title", "date", "source", "image"));
        // The detail activity receives the exact intent the tap produced, so these checks cover
        // the hand-off as well as the layout.
        NewsItemDetails details = Robolectric.buildActivity(NewsItemDetails.class, next).setup().get();
        View d = details.getWindow().getDecorView();
        assertEquals("Rains expected in the highlands", details.getSupportActionBar().getTitle().toString());
        assertEquals("Farmers are advised to prepare land ahead of the long rains.|2024-05-18|Weather Desk|https://news.example/long-rains",
                texts(d, R.id.description, R.id.date, R.id.source, R.id.website));
        awaitImage(d, R.id.image);

        // After the server stops, a refresh must empty the grid and show the tab's error view.
        backend.server.stop();
        MarketTest.pull(container, 200);
        Backend.waitFor(() -> news.errorView.getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getCount());
    }

    @Test
    public void learnTabListsItemsAndOpensDetail() {
        MainActivity main = mainOnTab(3);
        // The result is not used. The call only asserts that a LearnFragment is attached and idles
        // the looper.
        fragment(main, LearnFragment.class);
        GridView grid = main.findViewById(R.id.learn);
        Backend.waitFor(() -> grid.getCount() == 2);
        assertEquals("[Feeding dairy cows, Raising layers]", column(grid, R.id.title));
        assertEquals("How to mix fodder, concentrates and minerals for more milk.|Extension Service|https://learn.example/feeding-dairy-cows",
                texts(row(grid, 0), R.id.description, R.id.source, R.id.website));

        tap(grid, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LearningItemDetail.class.getName(), next.getComponent().getClassName());
        // Learning items carry a subtitle, which the detail screen shows as the action bar
        // subtitle.
        assertEquals("2|2024-03-28|Poultry Club|https://learn.example/raising-layers|Raising layers|From chick to point of lay|"
                + "Brooding, vaccination and feeding of layer chicks.|" + backend.server.baseUrl() + "/images/learn.png",
                extras(next, "id", "date", "source", "website", "title", "subtitle", "description", "image"));
        LearningItemDetail detail = Robolectric.buildActivity(LearningItemDetail.class, next).setup().get();
        View d = detail.getWindow().getDecorView();
        assertEquals("Raising layers", detail.getSupportActionBar().getTitle().toString());
        assertEquals("From chick to point of lay", detail.getSupportActionBar().getSubtitle().toString());
        assertEquals("Brooding, vaccination and feeding of layer chicks.|2024-03-28|Poultry Club|https://learn.example/raising-layers",
                texts(d, R.id.description, R.id.date, R.id.source, R.id.website));
        awaitImage(d, R.id.imagei);
    }
}
