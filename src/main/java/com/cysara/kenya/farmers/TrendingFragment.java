/*
 * Shows a grid of news items fetched as JSON, with pull-to-refresh. onCreateView builds the list,
 * the adapter and a reference to the Volley cache, then calls loadNews. loadNews parses a cached
 * reply at once, or queues a request whose listeners call parseNews or reveal the error view.
 * parseNews appends one ListingItem per entry of the "news" array and notifies the adapter. Other
 * classes read and write the package-private fields: the click listener fills the selected fields,
 * and the refresh handler clears the cache and items and reloads.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingFragment extends Fragment {

	private Endpoints api;
	private GridView gridView;
	private String url;
	List items;
    NewsGridAdapter adapter;
    TextView errorView;
    String selectedId;
	String selectedTitle;
	String selectedImage;
	String selectedDescription;
	String selectedDate;
	String selectedSource;
    String selectedWebsite;
	com.android.volley.Cache cache;
	PullRefreshContainerView refreshContainer;
	TextView refreshHeader;

 
   
	public TrendingFragment() {
		// Required empty public constructor
	}

	
	void loadNews() {
		// use the cached response if there is one, else request the news
		com.android.volley.Cache.Entry entry = cache.get(url);
		if (entry != null) {
			String response;
			
			try {
				
				// Cached bytes are decoded as UTF-8 and parsed on the calling thread; a decode or
				// JSON error is only printed, leaving the grid and error view unchanged.
				response = new String(entry.data, "UTF-8");
				try {
					JSONObject jObj = new JSONObject(response);
					parseNews(jObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			// With no cached entry, the result arrives later through NewsResponseListener or
			// NewsErrorListener.
			com.android.volley.toolbox.JsonObjectRequest jsObjRequest = new com.android.volley.toolbox.JsonObjectRequest(
					com.android.volley.Request.Method.GET, url, null, new NewsResponseListener(
							TrendingFragment.this), new NewsErrorListener(
							TrendingFragment.this));
		    AppController.getInstance().addToRequestQueue(jsObjRequest);
		}
	}

	void parseNews(JSONObject object) {
		JSONArray news;
		JSONObject newsObject;
		ListingItem news_item;
		try {
			// A missing "news" key or a bad entry ends parsing early; items already added stay in
			// the list, but notifyDataSetChanged is skipped.
			news = object.getJSONArray("news");

			for (int i = 0; i < news.length(); i++) {

				newsObject = (JSONObject) news.get(i);
				news_item = new ListingItem();

				// Runs only when at least one entry is parsed, so an empty array leaves an earlier
				// error message showing.
				errorView.setVisibility(View.INVISIBLE);
				
			    // JSON values go into other ListingItem names: id into views, description into
			    // price, website into username, source into date, views into rating, image into
			    // description and time into phone.
			    news_item.setViews(newsObject.getInt("id"));
				news_item.setTitle(newsObject.getString("title"));
				news_item.setPrice(newsObject.getString("description"));
			    news_item.setUsername(newsObject.getString("website"));
				news_item.setDate(newsObject.getString("source"));
				news_item.setRating(newsObject.getInt("views"));
				news_item.setDescription(newsObject.getString("image"));
				news_item.setPhone(newsObject.getString("time"));

				items.add(news_item);

			}

			adapter.notifyDataSetChanged();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_trending, container,
				false);
		//set error message view
		errorView = (TextView) view.findViewById(R.id.errortv);
		//Prepare the grid view
		items = new ArrayList();
		adapter = new NewsGridAdapter(getActivity(), items);
		// News url
		api = new Endpoints();
		// loadNews reads url and cache, so both are set before the call to it below.
		url = Endpoints.newsUrl;

		// Cache of the request queue
		cache = AppController.getInstance().getRequestQueue().getCache();

		gridView = (GridView) view.findViewById(R.id.trending);
        gridView.setAdapter(adapter);
        loadNews();
		/**
		 * On Click event for Single Gridview Item
		 * */
		gridView.setOnItemClickListener(new NewsItemClickListener(TrendingFragment.this));
		
		refreshHeader = new TextView(getActivity().getApplicationContext());
		refreshHeader.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT));
		refreshHeader.setGravity(Gravity.CENTER);
		refreshHeader.setTextColor(getActivity().getResources().getColor(R.color.Black));
		refreshHeader.setText("... Pull to refresh ...");

	
		refreshContainer = (PullRefreshContainerView) view
				.findViewById(R.id.container);
		refreshContainer.setRefreshHeader(refreshHeader);

		refreshContainer.setList(gridView);
		
		refreshContainer
				.setOnChangeStateListener(new PullRefreshStateHandler(TrendingFragment.this));

		return view;

	}

}
