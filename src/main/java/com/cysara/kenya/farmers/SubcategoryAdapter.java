/*
 * Turns a list of LandItem objects into single_subcategory rows. Each row gets a bold title, a
 * light description, and a medium price and date, and its image is loaded through Volley's
 * NetworkImageView with the app-wide ImageLoader.
 */
package com.cysara.kenya.farmers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class SubcategoryAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The list is stored, not copied, so the caller's changes show up once it calls
     * notifyDataSetChanged.
     */
    private List items;
    com.android.volley.toolbox.ImageLoader imageLoader;
    String technoFontPath, robotoMediumFontPath, robotoLightFontPath, robotoBoldFontPath;

    public SubcategoryAdapter(Activity activity, List items) {
        this.imageLoader = AppController.getInstance().getImageLoader();
        this.technoFontPath = "fonts/techno.ttf";
        this.robotoMediumFontPath = "fonts/robotomedium.ttf";
        this.robotoLightFontPath = "fonts/robotolight.ttf";
        this.robotoBoldFontPath = "fonts/robotobold.ttf";
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * getView reuses convertView when one is given and sets every text, typeface and image URL
     * again, so a recycled row shows the new item's values.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if(this.inflater == null) {
            this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.single_subcategory, null);
        }

        // If the loader was null at construction, it is fetched again here before setImageUrl
        // needs it.
        if(this.imageLoader == null) {
            this.imageLoader = AppController.getInstance().getImageLoader();
        }

        // All four typefaces are loaded from assets on each call.
        Typeface.createFromAsset(this.activity.getAssets(), this.technoFontPath);
        Typeface mediumTypeface = Typeface.createFromAsset(this.activity.getAssets(), this.robotoMediumFontPath);
        Typeface boldTypeface = Typeface.createFromAsset(this.activity.getAssets(), this.robotoBoldFontPath);
        Typeface lightTypeface = Typeface.createFromAsset(this.activity.getAssets(), this.robotoLightFontPath);
        TextView titleView = (TextView)convertView.findViewById(R.id.title);
        titleView.setTypeface(boldTypeface);
        TextView descriptionView = (TextView)convertView.findViewById(R.id.description);
        descriptionView.setTypeface(lightTypeface);
        TextView priceView = (TextView)convertView.findViewById(R.id.price);
        priceView.setTypeface(mediumTypeface);
        TextView dateView = (TextView)convertView.findViewById(R.id.date);
        dateView.setTypeface(mediumTypeface);
        NetworkImageView imageView = (NetworkImageView)convertView.findViewById(R.id.image);
        // The cast means every element of the list must be a LandItem.
        LandItem item = (LandItem)this.items.get(position);
        titleView.setText(item.getTitle());
        descriptionView.setText(item.getDescription());
        // NetworkImageView takes over a recycled row's image when given the new URL.
        imageView.setImageUrl(item.getImageUrl(), this.imageLoader);
        priceView.setText(item.getPrice());
        dateView.setText(item.getDate());
        return convertView;
    }
}
