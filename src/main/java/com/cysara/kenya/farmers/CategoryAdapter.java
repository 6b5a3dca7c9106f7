/*
 * Grid adapter that shows each CategoryItem as a name and an image. getView reuses the row view
 * when one is passed in, sets the text from getName and lets Picasso load getUrl into the image.
 * The constructor stores the caller's list itself, so the caller's later changes appear once
 * notifyDataSetChanged is called.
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

 public class CategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
    /**
     * Volley image loader taken from AppController; getView fetches it from AppController again if
     * it is still null.
     */
    com.android.volley.toolbox.ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    String techoFontPath = "fonts/techno.ttf";
    String lavandeFontPath = "fonts/lavande.otf";
    String robotoLightFontPath = "fonts/robotolight.ttf";
	private Activity activity;
    /**
     * This is a raw list, and every element must be a CategoryItem or getView throws
     * ClassCastException for that row.
     */
    private List categories;

	public CategoryAdapter(Activity activity, List categories) {
		this.activity = activity;
		this.categories = categories;
        
}
	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int location) {
		return categories.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when items before it are added or
		// removed.
		return position;
        
}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.single_category, null);

		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		Typeface.createFromAsset(activity
				.getAssets(), techoFontPath);
		Typeface.createFromAsset(activity
				.getAssets(), lavandeFontPath);
		Typeface.createFromAsset(activity
				.getAssets(), robotoLightFontPath);
		TextView categoryName = (TextView) convertView
				.findViewById(R.id.categoryname);
		ImageView categoryImage = (ImageView) convertView
				.findViewById(R.id.categoryimage);
		// getting category data for the row
		CategoryItem item = (CategoryItem) categories.get(position);
		String name = item.getName();
		categoryName.setText(name);
		com.squareup.picasso.Picasso.with(activity.getApplicationContext())
				.load(item.getUrl()).into(categoryImage);
		return convertView;
	}

}
