/*
 * Holds the views of one FarmerListAdapter item, either a row (title text and icon) or the header
 * (name, email and circular photo), and registers itself as the click listener of the whole item
 * view.
 */
package com.cysara.kenya.farmers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FarmerViewHolder extends
		android.support.v7.widget.RecyclerView.ViewHolder implements
		View.OnClickListener {

	/**
	 * Only the fields of the layout chosen in the constructor are looked up; the other layout's
	 * fields stay null.
	 */
	TextView titleView;
	ImageView iconView;
	ImageView circleView;
	TextView nameView;
	TextView emailView;
	/**
	 * Set to TYPE_ROW or TYPE_HEADER in the constructor; FarmerListAdapter.bindRow reads it to
	 * decide which fields to fill.
	 */
	int viewType;
	Context context;
	String technoFont = "fonts/techno.ttf";
	String lightFont = "fonts/robotolight.ttf";
	String boldFont = "fonts/robotobold.ttf";

	public FarmerViewHolder(View itemView, int viewType, Context context) {
		super(itemView);
		this.context = context;
		itemView.setClickable(true);
		itemView.setOnClickListener(this);

		// Every value other than TYPE_ROW is treated as the header.
		if (viewType == FarmerListAdapter.TYPE_ROW) {
			titleView = (TextView) itemView.findViewById(R.id.rowText);
		    iconView = (ImageView) itemView.findViewById(R.id.rowIcon);
			this.viewType = FarmerListAdapter.TYPE_ROW;
		} else {
			nameView = (TextView) itemView.findViewById(R.id.name);
			emailView = (TextView) itemView.findViewById(R.id.email);
			circleView = (ImageView) itemView.findViewById(R.id.circleView);
			this.viewType = FarmerListAdapter.TYPE_HEADER;
		}
	}

	@Override
	public void onClick(View view) {

	}

}
