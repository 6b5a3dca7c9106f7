/*
 * Learn tab. onCreateView builds an empty list and adapter, then queues a GET to
 * Endpoints.learnUrl. LearnResponseListener passes the reply to parseLearn, which keeps the raw
 * array and fills the grid. Taps are resolved against that same kept array by grid position, so
 * the array order and the items order must match.
 */
package com.cysara.kenya.farmers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Learn tab: learning items in a grid, shown with the news rows. A tap opens
 * LearningItemDetail.
 */
public class LearnFragment extends Fragment {

	/**
	 * The same list object is given to the adapter, so adding to it and notifying the adapter
	 * updates the grid.
	 */
	List items;
	NewsGridAdapter adapter;
	/**
	 * Starts empty until the response arrives. After that, it is the "learn" array that
	 * LearnItemClickListener indexes.
	 */
	JSONArray learnItems = new JSONArray();

	/**
	 * Keeps the "learn" array for the item taps and adds one ListingItem per entry, with the
	 * mapping of TrendingFragment.parseNews.
	 */
	void parseLearn(JSONObject object) {
		try {
			// Replaces the kept array, but items is appended to, not cleared.
			learnItems = object.getJSONArray("learn");
			for (int i = 0; i < learnItems.length(); i++) {
				JSONObject learnObject = learnItems.getJSONObject(i);
				ListingItem item = new ListingItem();
				item.setTitle(learnObject.getString("title"));
				item.setPrice(learnObject.getString("description"));
				item.setUsername(learnObject.getString("website"));
				item.setDate(learnObject.getString("source"));
				item.setDescription(learnObject.getString("image"));
				items.add(item);
			}
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			// A missing key stops the loop. Rows already added stay in items, but
			// notifyDataSetChanged is skipped for them.
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_learn, container, false);
		// The list and adapter exist before the request is queued, so the response always has
		// somewhere to put rows.
		items = new ArrayList();
		adapter = new NewsGridAdapter(getActivity(), items);
		new Endpoints();
		GridView gridView = (GridView) view.findViewById(R.id.learn);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new LearnItemClickListener(this));
		// The error listener is null, so a failed load just leaves the grid empty.
		AppController.getInstance().addToRequestQueue(new com.android.volley.toolbox.JsonObjectRequest(
				com.android.volley.Request.Method.GET, Endpoints.learnUrl, null, new LearnResponseListener(this), null));
		return view;
	}
}
