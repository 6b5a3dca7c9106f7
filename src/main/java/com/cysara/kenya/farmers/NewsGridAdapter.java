/*
 * Backs the trending news grid with a list of ListingItem objects, inflating newsitem for each
 * cell and loading each cell's image from a URL with Picasso. ListingItem fields are reused under
 * other names: price holds the description, date the source, username the website and description
 * the image URL, matching how TrendingFragment.parseNews fills them.
 */
package com.cysara.kenya.farmers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class NewsGridAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Shared with TrendingFragment, which adds and clears entries and then calls
	 * notifyDataSetChanged.
	 */
	private List items;
	com.android.volley.toolbox.ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * Reassigned on every getView call, so these hold the views of the cell bound most recently,
	 * not one set per cell.
	 */
	private TextView titleView, descriptionView, websiteView, sourceView, dateView, dateLabel, sourceLabel, websiteLabel;
	private ImageView imageView;
	private Typeface lightTypeface;
	private Typeface boldTypeface;
	String technoFontPath = "fonts/techno.ttf";
	String lightFontPath = "fonts/robotolight.ttf";
	String boldFontPath = "fonts/robotobold.ttf";

	public NewsGridAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int location) {
		return items.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is looked up on the first getView call and then reused.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Recycled cells are reused as they are, and only new cells are inflated.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.newsitem, null);

		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();

		boldTypeface = Typeface.createFromAsset(activity.getAssets(), boldFontPath);
		lightTypeface = Typeface.createFromAsset(activity.getAssets(), lightFontPath);

		// ListingItem data from gridview
		titleView = (TextView) convertView.findViewById(R.id.title);
		descriptionView = (TextView) convertView.findViewById(R.id.description);
		sourceView = (TextView) convertView.findViewById(R.id.source);
		websiteView = (TextView) convertView.findViewById(R.id.website);

		dateView = (TextView) convertView.findViewById(R.id.date);
		dateLabel = (TextView) convertView.findViewById(R.id.datetv);
		sourceLabel = (TextView) convertView.findViewById(R.id.sourcetv);
		websiteLabel = (TextView) convertView.findViewById(R.id.websitetv);

		imageView = (ImageView) convertView.findViewById(R.id.image);
		// Each entry is cast to ListingItem, so the list must hold only ListingItem objects or a
		// ClassCastException is thrown.
		ListingItem item = (ListingItem) items.get(position);

		titleView.setText(item.getTitle());
		descriptionView.setText(item.getPrice());
		sourceView.setText(item.getDate());
		websiteView.setText(item.getUsername());

		// load the news image
		com.squareup.picasso.Picasso.with(activity.getApplicationContext()).load(item.getDescription())
				.into(imageView);

		return convertView;
	}

}
