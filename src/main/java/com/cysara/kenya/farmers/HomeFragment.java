/*
 * Shows the featured listings in a grid with a pull-to-refresh header and an add button.
 * loadFeatured() takes the JSON from the Volley cache when an entry exists, and otherwise queues a
 * GET whose listeners are given this fragment. parseFeatured() turns the "featureditems" array
 * into FeaturedItem objects, adds them to the shared list, and notifies the adapter that renders
 * that list. onCreateView must create the list and adapter before calling loadFeatured(), because
 * a cache hit parses right away.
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

import com.melnykov.fab.FloatingActionButton;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    private GridView featuredGrid;
    /**
     * This list is shared with the adapter: parseFeatured appends to it and the grid displays it.
     */
    List featuredItems;
    LandForSaleAdapter adapter;
    com.android.volley.Cache cache;
    String emptyText = "";
    TextView errorView;
    private String featuredUrl;
    PullRefreshContainerView refreshContainer;
    SessionManager session;
    TextView refreshHeader;
    private Endpoints urlHolder;


    /**
     * On a cache hit the result comes back on the calling thread; on a miss it comes back later
     * through the queued request's listeners.
     */
    final void loadFeatured() {
        this.cache = AppController.getInstance().getRequestQueue().getCache();
        // Use the cached response if there is one, otherwise fetch it from the network
        com.android.volley.Cache.Entry entry = this.cache.get(this.featuredUrl);
        if (entry != null) {
            try {
                // The cached bytes are decoded as UTF-8 before the JSON is parsed. A decode or
                // parse failure is only printed, which leaves the grid as it was.
                String json = new String(entry.data, "UTF-8");

                try {
                    this.parseFeatured(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // The null body makes this a plain GET. Success and failure go to listeners that hold
            // this fragment.
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, this.featuredUrl, null, new ProductsResponseListener(this), new ProductsErrorListener(this));
            AppController.getInstance().addToRequestQueue(request);
        }

    }

    /**
     * Appends one FeaturedItem for each element of "featureditems" and does not clear earlier
     * items first. Every key read with getString is required: a missing key throws, which ends the
     * loop and skips notifyDataSetChanged, though items added before it stay in the list.
     */
    void parseFeatured(JSONObject response) {
        try {
            // If the array is empty, the loop never runs and the error view keeps its visibility.
            JSONArray featured = response.getJSONArray("featureditems");

            for (int i = 0; i < featured.length(); ++i) {
                JSONObject itemJson = (JSONObject) featured.get(i);
                FeaturedItem item = new FeaturedItem();
                // The error text is hidden only when at least one item is present.
                errorView.setVisibility(View.INVISIBLE);
                item.setTitle(itemJson.getString("title"));
                item.setPrice(itemJson.getString("price"));
                item.setDescription(itemJson.getString("description"));
                item.setImageUrl(itemJson.getString("image"));
                item.setTime(itemJson.getString("time"));
                item.setUsername(itemJson.getString("username"));
                item.setLastName(itemJson.getString("lastname"));
                item.setEmail(itemJson.getString("email"));
                item.setPhone(itemJson.getString("phone"));
                item.setLocation(itemJson.getString("location"));
                this.featuredItems.add(item);
            }

            // Called once after the loop, so the grid redraws one time for the whole batch.
            this.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        this.errorView = (TextView) view.findViewById(R.id.errortv);
        this.cache = AppController.getInstance().getRequestQueue().getCache();
        this.urlHolder = new Endpoints();
        this.featuredUrl = Endpoints.featuredUrl;
        this.session = new SessionManager(this.getActivity().getApplicationContext());
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        this.featuredGrid = (GridView) view.findViewById(R.id.featured);
        fab.setShadow(true);
        // show(false) displays the button with no animation, and attaching it to the grid lets it
        // react to the grid's scrolling.
        fab.show(false);
        fab.attachToListView(this.featuredGrid);
        fab.setOnClickListener(new AddFeaturedClickListener(this));
        this.featuredGrid.setOnItemClickListener(new ProductItemClickListener(this));
        this.refreshHeader = new TextView(this.getActivity().getApplicationContext());
        this.refreshHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        this.refreshHeader.setGravity(Gravity.CENTER);
        this.refreshHeader.setTextColor(this.getActivity().getResources().getColor(R.color.Black));
        this.refreshHeader.setText("... Pull to refresh...");
        this.refreshContainer = (PullRefreshContainerView) view.findViewById(R.id.container);
        // The header text view is created in code and handed to the container along with the grid
        // it wraps.
        this.refreshContainer.setRefreshHeader(this.refreshHeader);
        this.refreshContainer.setList(this.featuredGrid);
        this.refreshContainer.setOnChangeStateListener(new PullRefreshStateListener(this));
        // Created before loadFeatured(), because a cache hit calls parseFeatured at once and needs
        // both the list and the adapter.
        this.featuredItems = new ArrayList();
        this.adapter = new LandForSaleAdapter(this.getActivity(), this.featuredItems);
        this.featuredGrid.setAdapter(this.adapter);
        this.loadFeatured();
        return view;
    }
}
