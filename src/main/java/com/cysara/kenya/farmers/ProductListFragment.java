/*
 * Shows the products of one category and subcategory in a grid. onCreateView reads both keys from
 * the hosting SingleSubCategory and stores them in a params map. fetchProducts posts that map as
 * JSON, and parseProducts turns a reply into LandItems appended to productList. A pull gesture
 * reloads through PullRefreshListener, and a tap goes through ProductClickListener2, which adds an
 * id to the same map and calls postViewUpdate.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListFragment extends Fragment {
    /**
     * Backs the grid's adapter. parseProducts only appends and PullRefreshListener clears it, so
     * items build up across fetches unless cleared.
     */
    public List productList;
    SessionManager session;
    private GridView grid;
    SubcategoryAdapter adapter;
    private String subcategoryDataUrl;
    private String catName, subcatName;
    /**
     * Request body shared by fetchProducts and postViewUpdate; it starts with catname and
     * subcatname, and ProductClickListener2 adds or replaces id.
     */
    Map params;
    private SingleSubCategory activity;
    private RequestQueue requestQueue;
    private Endpoints endpoints;
    PullRefreshContainerView pullRefreshContainer;
    TextView refreshHeader;
    TextView errorText;
    private Typeface boldFont, lightFont;
    private String updateViewsUrl;
    /**
     * Rebuilt by ProductClickListener2 on every tap, replacing the previous one; it is null until
     * the first tap.
     */
    Intent productIntent;
   private long timeout = 5000;
    String lightFontPath = "fonts/robotolight.ttf";
    String boldFontPath = "fonts/robotobold.ttf";

    /**
     * Uses AppController's queue, fetched on the first post. The body is the shared params map,
     * so it carries catname, subcatname and the id set by ProductClickListener2.
     */
    final void postViewUpdate() {
        if(requestQueue==null){
            requestQueue = AppController.getInstance().getRequestQueue();
        }
        // new JSONObject(params) copies the map at this moment, so later changes to params do not
        // alter a request already queued.
        JsonRequestWithHeaders updateRequest = new JsonRequestWithHeaders(this, Request.Method.POST, updateViewsUrl, new JSONObject(params),
                viewUpdateSuccessListener(), viewUpdateErrorListener());
        // Adding request to request queue
        requestQueue.add(updateRequest);
    }

    private Response.Listener<JSONObject> viewUpdateSuccessListener() {
        return new StatusResponseListener(this);
    }

    private Response.ErrorListener viewUpdateErrorListener() {
        return new ErrorResponseListener(this);
    }

    /**
     * Posts params as JSON to subcategoryDataUrl through AppController; because the map is shared,
     * after any tap the body also carries that product's id.
     */
    final void fetchProducts() {
        JsonObjectRequest productsRequest = new JsonObjectRequest(Request.Method.POST, subcategoryDataUrl, new JSONObject(params),
                new JsonResponseListener(this), new ErrorListener(this));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(productsRequest);
    }
    /**
     * Reads the "data" array of a reply. A missing array or missing field throws JSONException,
     * which is printed; items added before it stay in the list, but the adapter is not notified.
     */
    void parseProducts(JSONObject res){
        try {
            // Parsing json object response
            // response will be a json object
            JSONArray productsJsonArray = res.getJSONArray("data");
            // An empty "data" array adds nothing and leaves errorText as it was; errorText is
            // hidden only when at least one product arrives.
            for (int i = 0; i < productsJsonArray.length(); i++) {
                JSONObject productsObj = (JSONObject) productsJsonArray.get(i);
                LandItem landItem = new LandItem();
                errorText.setVisibility(View.INVISIBLE);
                landItem.setTitle(productsObj.getString("name"));
                landItem.setDescription(productsObj.getString("description"));
                landItem.setPrice(productsObj.getString("price"));
                landItem.setImageUrl(productsObj.getString("image"));
                landItem.setUsername(productsObj.getString("username"));
                landItem.setLocation(productsObj.getString("location"));
                // The product's numeric id goes into the views slot, which ProductClickListener2
                // reads back with getViews; getInt also accepts a numeric string such as "12".
                landItem.setViews(productsObj.getInt("id"));
                landItem.setEmail(productsObj.getString("email"));
                landItem.setPhone(productsObj.getString("phone"));
                landItem.setLastName(productsObj.getString("lastname"));
                landItem.setDate(productsObj.getString("date"));
                productList.add(landItem);
            }

            // notifying list adapter about data changes
            // so that it renders the list view with updated data
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmentfinalmarket, container, false);
        boldFont = Typeface.createFromAsset(getActivity()
                .getAssets(), boldFontPath);
        lightFont = Typeface.createFromAsset(getActivity()
                .getAssets(), lightFontPath);
        // getActivity() must return a SingleSubCategory, or this cast throws.
        activity = (SingleSubCategory) getActivity();
        catName = activity.getCategoryKey();
        subcatName = activity.getSubcategoryKey();
        refreshHeader = new TextView(getActivity().getApplicationContext());
        session = new SessionManager(getActivity().getApplicationContext());
        // Constructing Endpoints is what fills its static URL fields; without it both URLs read
        // below would be null.
        endpoints = new Endpoints();
        subcategoryDataUrl = Endpoints.subcategoryDataUrl;
        updateViewsUrl = Endpoints.updateViewsUrl;
        params = new HashMap();
        params.put("catname", catName);
        params.put("subcatname", subcatName);
        grid = (GridView) rootView.findViewById(R.id.categoriesgrid);
        errorText = (TextView) rootView.findViewById(R.id.errortv);
        // The list must exist and be wired to the adapter before fetchProducts, because
        // parseProducts appends to it and notifies this adapter.
        productList = new ArrayList();
        adapter = new SubcategoryAdapter(getActivity(), productList);
        grid.setAdapter(adapter);
        // The request is only queued here and Volley delivers replies on the main thread, so the
        // setup below finishes before any reply is parsed.
        fetchProducts();
        refreshHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setTextColor(getActivity().getResources().getColor(R.color.Black));
        refreshHeader.setText("... Pull to refresh ...");
        // The container gets the header and the grid, and PullRefreshListener reacts to its state
        // changes by updating the header text and refetching.
        pullRefreshContainer = (PullRefreshContainerView) rootView.findViewById(R.id.container);
        pullRefreshContainer.setRefreshHeader(refreshHeader);
        pullRefreshContainer.setList(grid);
        pullRefreshContainer.setOnChangeStateListener(new PullRefreshListener(this));
        grid.setOnItemClickListener(new ProductClickListener2(this));
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setShadow(true);
        // show(false) makes the button visible without animation, and attachToListView lets the
        // grid's scrolling show and hide it.
        fab.show(false);
        fab.attachToListView(grid);
        fab.setOnClickListener(new AddProductClickListener(this));
        return  rootView;
    }
}
