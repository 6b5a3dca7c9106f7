/*
 * Shows the market's category grid and, after a category tap, a dialog of that category's
 * sub-categories. onCreateView builds the grid, adapter and pull-to-refresh header, then
 * loadCategories either reads the categories reply from the Volley cache or fetches it, and
 * parseCategories appends each entry to the shared categories list. A tap runs
 * CategoryClickListener, which stores the chosen name and key and calls fetchSubCategories; that
 * reply fills subCategoryList and subCategoryNames before showSubCategoryDialog displays them. The
 * helper listener classes reach back into the package-visible fields, so onCreateView must set
 * those fields before any callback runs.
 */
package com.cysara.kenya.farmers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesFragment extends Fragment {
    /**
     * Display name of the tapped category, used as the dialog title and passed on as the
     * category_name extra.
     */
    String selectedCategory;
    /**
     * selectedCategory with every space removed, sent to the server as catname; for example "Dairy
     * Farming" becomes "DairyFarming".
     */
    String selectedCategoryKey;
    CategoryAdapter categoryAdapter;
    /**
     * Backing list of the grid's CategoryAdapter; parseCategories appends CategoryItem objects and
     * the refresh listener clears it.
     */
    List categories;
    /**
     * Body of the sub-category POST, turned into a JSONObject at send time; it holds the catname
     * key.
     */
    Map requestParams;
    /**
     * Array copy of subCategoryList, rebuilt as each entry is parsed; a reply with no entries
     * leaves the previous array in place.
     */
    String[] subCategoryNames;
    TextView refreshHeader;
    PullRefreshContainerView refreshContainer;
    /**
     * Sub-category names from the latest reply; cleared before each fetch so names from one
     * category don't mix with the next.
     */
    ArrayList subCategoryList;
    /**
     * Cache of the app-wide request queue; loadCategories looks it up by URL and the refresh
     * listener clears it.
     */
    com.android.volley.Cache responseCache;
    /**
     * Made visible when a request fails and hidden again as soon as any category or sub-category
     * entry is parsed.
     */
    TextView errorText;
    private Endpoints serverConfig;

    private String categoriesUrl;
    private GridView categoryGrid;
    private com.android.volley.RequestQueue requestQueue;

    /**
     * The dialog currently shown, kept so SubCategorySelectListener can dismiss it after a pick.
     */
    com.afollestad.materialdialogs.MaterialDialog subCategoryDialog;

    /**
     * Load list of sub-categories
     * from the server
     */
    final void fetchSubCategories() {
        subCategoryList.clear();
        // AppController's queue is fetched only once, on the first fetch, and kept for later taps.
        if (requestQueue == null) {
            requestQueue = AppController.getInstance().getRequestQueue();
        }

        // requestParams is read here at send time, so the catname that CategoryClickListener puts
        // must already be in it.
        JSONObject requestObj = new JSONObject(requestParams);

        // Sent as a POST with a JSON body. SubCategoriesResponseListener handles the reply and
        // ends by opening the dialog; SubCategoriesErrorListener shows the error text.
        CategoriesRequest jsonRequest = new CategoriesRequest(CategoriesFragment.this, com.android.volley.Request.Method.POST,
                Endpoints.subcategoriesUrl, requestObj, createSubCategoriesSuccessListener(),
                createSubCategoriesErrorListener());
        requestQueue.add(jsonRequest);
    }

    /**
     * Return a response listener to handle
     * list of sub-categories
     */
    private com.android.volley.Response.Listener
    createSubCategoriesSuccessListener() {
        return new SubCategoriesResponseListener(this);
    }

    /**
     * Return an error listener for handling error for sub-categories
     */
    private com.android.volley.Response.ErrorListener
    createSubCategoriesErrorListener() {
        return new SubCategoriesErrorListener(this);
    }

    /**
     * Show the dialog with the list of subcategories
     */
    final void showSubCategoryDialog() {
        // Relies on the response parser having set subCategoryNames. The list is single-choice
        // with index 2 preselected, and picking an item runs SubCategorySelectListener.
        subCategoryDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title(selectedCategory)
                .titleColor(getResources().
                        getColor(R.color.Red))
                .items(subCategoryNames)
                .itemsColor(getResources().getColor(R.color.Black))
                .backgroundColor(getResources().getColor(R.color.transparent))
                .itemsCallbackSingleChoice(2, new SubCategorySelectListener(this))
                .positiveText(R.string.go)
                .positiveColor(getResources().getColor(R.color.Red))
                .negativeText(R.string.back)
                .negativeColor(getResources().getColor(R.color.Gray)).show();

    }

    /**
     * Load category names from the cache or the server
     * and update list and the view
     */
    final void loadCategories() {
        // On a cache hit the stored body is parsed at once and no network request is made; the
        // refresh listener clears the cache to force the GET path.
        com.android.volley.Cache.Entry cacheEntry = responseCache.get(categoriesUrl);
        if (cacheEntry != null) {
            try {
                // Cache entries hold raw bytes, decoded here as UTF-8 before JSON parsing; a
                // failure in either step is only printed.
                String data = new String(cacheEntry.data, "UTF-8");

                try {
                    parseCategories(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            com.android.volley.toolbox.JsonObjectRequest request;
            // On a cache miss, a GET goes through AppController's queue.
            // CategoriesResponseListener passes the reply to parseCategories, and
            // CategoriesErrorListener shows errorText.
            request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, categoriesUrl, null,
                    new CategoriesResponseListener(this), new CategoriesErrorListener(this));
            AppController.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Update categories array to list categories names
     *
     * @param response the response received from the server
     */
    void parseCategories(JSONObject response) {
        try {
            // Parsing json array response
            // loop through each json object
            JSONArray feedArray = response.getJSONArray("categories");

            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject category = (JSONObject) feedArray.get(i);
                CategoryItem item = new CategoryItem();
                // Hidden for each parsed entry, so an empty array leaves the error text as it was.
                errorText.setVisibility(View.INVISIBLE);
                item.setName(category.getString("name"));
                item.setUrl(category.getString("image"));
                // add item to list view
                categories.add(item);
            }
            // Items are appended to whatever the list already holds, and the adapter is notified
            // once after the loop.
            categoryAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_market,
                container, false);
        errorText = (TextView) rootView.findViewById(R.id.errortv);
        // responseCache must be set before loadCategories runs below, because loadCategories reads
        // it.
        responseCache = AppController.getInstance().getRequestQueue().getCache();
        serverConfig = new Endpoints();
        categoriesUrl = Endpoints.tabCategoriesUrl;
        requestParams = new HashMap();
        subCategoryList = new ArrayList();
        categoryGrid = (GridView) rootView.findViewById(R.id.categoriesgrid);
        categories = new ArrayList();
        categoryAdapter = new CategoryAdapter(getActivity(),
                categories);
        categoryGrid.setAdapter(categoryAdapter);

        categoryGrid.setOnItemClickListener(new CategoryClickListener(this));

        // Loading starts before the refresh header is built; on a cache hit the grid fills
        // synchronously right here.
        loadCategories();

        refreshHeader = new TextView(getActivity().getApplicationContext());
        refreshHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setTextColor(getActivity().getResources().getColor(R.color.Black));
        refreshHeader.setText("... Pull to refresh ...");
        refreshContainer = (PullRefreshContainerView) rootView.findViewById(R.id.container);
        refreshContainer.setRefreshHeader(refreshHeader);
        refreshContainer.setList(categoryGrid);

        // State changes from the pull container go to CategoriesRefreshListener, which switches
        // the header text and reloads on state 3.
        refreshContainer.setOnChangeStateListener(new CategoriesRefreshListener(this));
        return rootView;

    }
}
