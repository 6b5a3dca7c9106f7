/*
 * Feeds a RecyclerView with one header followed by one row per title. Position 0 is the header,
 * which shows the profile photo loaded by Picasso plus the name and email. Every later position i
 * shows titles[i - 1] and icons[i - 1]. onCreateViewHolder and onBindViewHolder hand off to
 * createHolder and bindRow, and bindRow branches on the viewType each FarmerViewHolder records.
 */
package com.cysara.kenya.farmers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FarmerListAdapter extends
		android.support.v7.widget.RecyclerView.Adapter<FarmerViewHolder> {

	Context context;
	private String[] titles;
	private int[] icons;
	private String name;
	private String email;
	private final String photoUrl;
	static final int TYPE_HEADER = 0;
	static final int TYPE_ROW = 1;
	private SessionManager session;
	private String profileId;


	FarmerListAdapter(String titles[], int[] icons, String name, String email,
			String photo, Context context) {
		this.titles = titles;
		this.icons = icons;
		this.name = name;
		this.email = email;
		this.photoUrl = photo;
		this.context = context;

	}

	private boolean isHeaderPosition(int rowIndex) {
		return rowIndex == 0;
	}

	@Override
	public int getItemCount() {
		// One extra item for the header, so three titles give a count of four.
		return titles.length + 1;
	}

	@Override
	public int getItemViewType(int rowIndex) {
		return isHeaderPosition(rowIndex) ? TYPE_HEADER : TYPE_ROW;
	}

	@Override
	public FarmerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		return createHolder(viewGroup, i);

	}
	
	@Override
	public void onBindViewHolder(FarmerViewHolder holder, int i) {

		bindRow(holder, i);

	}

	public void bindRow(FarmerViewHolder farmerViewHolder, int i) {

		if (farmerViewHolder.viewType == TYPE_ROW) {
			// Rows start at position 1 because the header takes 0, so position 1 shows titles[0];
			// icons needs at least as many entries as titles.
			farmerViewHolder.titleView.setText(titles[i - 1]);
			
			// A new SessionManager is built on each row bind, and profileId is updated only while
			// logged in; otherwise it keeps the value from an earlier bind.
			session = new SessionManager(context);

			if (session.isLoggedIn()) {
				 profileId = ((String) session.getUserDetails().get("profile"));

			}
			farmerViewHolder.iconView.setImageResource(icons[i - 1]);
		} else {
			// load the profile photo into the header
			com.squareup.picasso.Picasso.with(context).load(photoUrl).placeholder(R.drawable.placeholder).into(farmerViewHolder.circleView);
			farmerViewHolder.nameView.setText(name);
			farmerViewHolder.emailView.setText(email);
		}
	}

	public FarmerViewHolder createHolder(ViewGroup parent, int viewtype) {

		// Any view type other than TYPE_ROW or TYPE_HEADER yields null.
		if (viewtype == TYPE_ROW) {
			View row = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_row, parent, false);
			return new FarmerViewHolder(row, viewtype, context);
		} else if (viewtype == TYPE_HEADER) {
			View header = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.header, parent, false);
			return new FarmerViewHolder(header, viewtype, context);
		} else
			return null;
	}

}
