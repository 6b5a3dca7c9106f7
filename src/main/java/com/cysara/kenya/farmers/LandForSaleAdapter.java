/*
 * Turns a list of FeaturedItem objects into grid cells. Each call to getView inflates the
 * landforsale layout or reuses the given view, fills the title, date, description and price text,
 * and loads the image URL with Picasso. The list is held by reference, so items the caller adds
 * appear after it calls notifyDataSetChanged.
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

public class LandForSaleAdapter extends BaseAdapter {
    private Activity activity;
    private Typeface boldTypeface;
    /**
     * These view fields are overwritten on every getView call and describe only the most recently
     * bound cell.
     */
    private TextView dateView;
    private TextView descriptionView;
    private LayoutInflater inflater;
    private Typeface lightTypeface;
    private Typeface mediumTypeface;
    private TextView priceView;
    private TextView titleView;
    ImageView image;
    private List items;
    com.android.volley.toolbox.ImageLoader imageLoader;
    String technoFontPath, robotoMediumFontPath, robotoLightFontPath, robotoBoldFontPath;

    /**
     * The list is stored, not copied; HomeFragment appends to this same list.
     */
    public LandForSaleAdapter(Activity activity, List items) {
        this.imageLoader = AppController.getInstance().getImageLoader();
        this.technoFontPath = "fonts/techno.ttf";
        this.robotoMediumFontPath = "fonts/robotomedium.ttf";
        this.robotoLightFontPath = "fonts/robotolight.ttf";
        this.robotoBoldFontPath = "fonts/robotobold.ttf";
        this.activity = activity;
        this.items = items;
    }

    /**
     * The count tracks the shared list's size at the moment it is called.
     */
    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable across changes to the list.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is looked up on first use and kept for later calls.
        if (this.inflater == null) {
            this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A recycled view is reused as it is, and each text and the image are set again below, so
        // no value from an earlier item remains.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.landforsale, null);
        }

        if (this.imageLoader == null) {
            this.imageLoader = AppController.getInstance().getImageLoader();
        }

        // All three typefaces are loaded from assets again on every call.
        this.boldTypeface = Typeface.createFromAsset(this.activity.getAssets(), this.robotoBoldFontPath);
        this.lightTypeface = Typeface.createFromAsset(this.activity.getAssets(), this.robotoLightFontPath);
        this.mediumTypeface = Typeface.createFromAsset(this.activity.getAssets(), this.robotoMediumFontPath);
        this.titleView = (TextView) convertView.findViewById(R.id.title);
        this.dateView = (TextView) convertView.findViewById(R.id.date);
        this.descriptionView = (TextView) convertView.findViewById(R.id.description);
        this.priceView = (TextView) convertView.findViewById(R.id.price);
        this.image = (ImageView) convertView.findViewById(R.id.networkimage);
        // The cast means every element of the list must be a FeaturedItem.
        FeaturedItem item = (FeaturedItem) this.items.get(position);
        this.titleView.setText(item.getTitle());
        this.dateView.setText(item.getTime());
        this.descriptionView.setText(item.getDescription());
        this.priceView.setText(item.getPrice());
        // Picasso fetches the URL into the image view; a recycled view gets the new item's
        // request.
        com.squareup.picasso.Picasso.with(this.activity.getApplicationContext()).load(item.getImageUrl()).into(this.image);
        return convertView;
    }
}
