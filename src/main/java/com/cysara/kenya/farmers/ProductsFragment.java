/*
 * Shows the products of one category and sub-category in a grid. onCreateView reads both keys from
 * the hosting SingleSubCategory, puts them in requestParams and calls loadProducts; the reply goes
 * through ProductsResponseListener2 into parseProducts and the shared products list. Tapping a
 * tile makes ProductClickListener fill pendingIntent and add the product id to the same
 * requestParams, and postProductView then posts a view-count update whose listener opens the
 * details. Pull-to-refresh is handled by ProductsRefreshListener and the floating button by
 * AddProductClickListener2.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsFragment extends Fragment {

    /**
     * Backing list of productAdapter; parseProducts appends LandItem objects to it and
     * ProductsRefreshListener empties it.
     */
    public List products;
    SubcategoryAdapter productAdapter;
    /**
     * Shared JSON body for both POSTs: catname and subcatname from onCreateView, plus the id of
     * the last tapped product.
     */
    Map requestParams;
    TextView refreshHeader;
    PullRefreshContainerView refreshContainer;
    /**
     * Session check the add button uses to choose between AddNewProduct and Login.
     */
    SessionManager loginChecker;
    TextView errorText;
    /**
     * Details intent for the last tapped product; only UpdateResponseListener starts it, after a
     * successful view update.
     */
    Intent pendingIntent;
    private GridView productGrid;
    private String productsUrl;
    private String categoryName;
    private String subCategoryName;
    private com.android.volley.RequestQueue requestQueue;
    private SingleSubCategory activity;
    private Endpoints serverConfig;
    private long timeoutMs = 5000;
    /**
     * Asset-relative paths passed to Typeface.createFromAsset in onCreateView.
     */
    String lightFontPath = "fonts/robotolight.ttf";
    String boldFontPath = "fonts/robotobold.ttf";
    private String postUrl;
    private Typeface boldFont;
    private Typeface lightFont;

    /**
     * Post the selected product's id
     * to the view update url
     */
    final void postProductView() {
        // AppController's queue is fetched on the first view post and reused for later taps.
        if (requestQueue == null) {
            requestQueue = AppController.getInstance().getRequestQueue();
        }

        // The body is built from requestParams at send time, so it carries the latest id along
        // with catname and subcatname.
        JSONObject requestObj = new JSONObject(requestParams);

        // Posts to postUrl, which onCreateView sets to the view-update endpoint. The request goes
        // through the fragment's own stored queue reference rather than
        // AppController.addToRequestQueue.
        ProductsRequest jsonRequest = new ProductsRequest(ProductsFragment.this, com.android.volley.Request.Method.POST,
                postUrl, requestObj, createViewUpdateListener(), createNoOpErrorListener());
        requestQueue.add(jsonRequest);
    }

    /**
     * Return a response listener to handle update response
     */
    private com.android.volley.Response.Listener createViewUpdateListener() {
        return new UpdateResponseListener(this);
    }

    /**
     * Return an error listener that does nothing
     * no assumptions are made here
     */
    private com.android.volley.Response.ErrorListener createNoOpErrorListener() {
        return new NoOpErrorListener(this);
    }

    /**
     * Loads the products from the server
     * and update list and the view
     */
    final void loadProducts() {
        com.android.volley.toolbox.JsonObjectRequest request;
        // Sent as a POST carrying the catname and subcatname set in onCreateView. There
        // is no cache lookup, unlike the categories grid.
        request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST, productsUrl,
                new JSONObject(requestParams),
                new ProductsResponseListener2(this), new ProductsErrorListener2(this));
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Update products array with the
     * received products
     *
     * @param response the response received from the server
     */
    void parseProducts(JSONObject response) {
        try {
            // Parsing json array response
            // loop through each json object
            JSONArray feedArray = response.getJSONArray("data");

            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject land = (JSONObject) feedArray.get(i);
                LandItem item = new LandItem();
                // Hidden for each parsed entry, so an empty array leaves the error text unchanged.
                errorText.setVisibility(View.INVISIBLE);
                item.setTitle(land.getString("name"));
                item.setDescription(land.getString("description"));
                item.setPrice(land.getString("price"));
                item.setImageUrl(land.getString("image"));
                item.setUsername(land.getString("username"));
                item.setDate(land.getString("date"));
                // The integer "id" is stored through setViews, and ProductClickListener reads it
                // back with getViews.
                item.setViews(land.getInt("id"));
                item.setEmail(land.getString("email"));
                item.setPhone(land.getString("phone"));
                item.setLastName(land.getString("lastname"));
                item.setLocation(land.getString("location"));


                // add item to land array
                products.add(item);

            }
            // One adapter notification after the loop covers all appended entries.
            productAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragmentfinalmarket,
                container, false);
        // The cast requires getActivity() to return a SingleSubCategory. The category and sub-category keys
        // come from it.
        activity = (SingleSubCategory) getActivity();
        categoryName = activity.getCategoryKey();
        subCategoryName = activity.getSubcategoryKey();
        loginChecker = new SessionManager(getActivity()
                .getApplicationContext());

        serverConfig = new Endpoints();
        // Products come from the most-viewed endpoint; view updates go to postUrl.
        productsUrl = Endpoints.mostViewedUrl;
        postUrl = Endpoints.updateViewsUrl;

        boldFont = Typeface.createFromAsset(getActivity().getAssets(),
                boldFontPath);

        lightFont = Typeface.createFromAsset(getActivity().getAssets(),
                lightFontPath);
        refreshHeader = new TextView(getActivity().getApplicationContext());
        requestParams = new HashMap();
        // Both keys must be set before loadProducts runs, because it serialises this map into the
        // POST body.
        requestParams.put("catname", categoryName);
        requestParams.put("subcatname", subCategoryName);

        productGrid = (GridView) rootView.findViewById(R.id.categoriesgrid);
        errorText = (TextView) rootView.findViewById(R.id.errortv);
        productGrid.setOnItemClickListener(new ProductClickListener(this));

        products = new ArrayList();
        productAdapter = new SubcategoryAdapter(getActivity(), products);
        productGrid.setAdapter(productAdapter);

        // The request is queued before the refresh header and container are wired, but the grid
        // and adapter are already in place to receive the reply.
        loadProducts();

        refreshHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setTextColor(getActivity().getResources().getColor(R.color.Black));
        refreshHeader.setTypeface(boldFont);
        refreshHeader.setText("... Pull to refresh ...");

        refreshContainer = (PullRefreshContainerView) rootView.findViewById(R.id.container);
        refreshContainer.setRefreshHeader(refreshHeader);
        refreshContainer.setList(productGrid);

        refreshContainer.setOnChangeStateListener(new ProductsRefreshListener(this));

        // attachToListView ties the button's hiding and showing to the grid's scrolling, and
        // show(false) shows it without animation.
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setShadow(true);
        fab.show(false);
        fab.attachToListView(productGrid);

        fab.setOnClickListener(new AddProductClickListener2(this));

        return rootView;

    }
}
