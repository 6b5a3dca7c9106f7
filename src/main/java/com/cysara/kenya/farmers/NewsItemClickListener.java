/*
 * Opens NewsItemDetails for the tapped news cell. It copies the item's fields into the fragment's
 * selected fields, then passes them as string extras under the keys id, title, date, description,
 * source, website and image.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final TrendingFragment fragment;

	NewsItemClickListener(TrendingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// get item data according to position
		ListingItem item = (ListingItem) parent.getItemAtPosition(position);

		// get item details
		 fragment.selectedId = String.valueOf(item.getViews());
		 // Fields are remapped: id comes from views (the JSON id parseNews stored there), date
		 // from phone (the JSON time), description from price, source from date, website from
		 // username and image from description.
		 fragment.selectedDate = item.getPhone();
		 fragment.selectedTitle = item.getTitle();
		 fragment.selectedDescription = item.getPrice();
		 fragment.selectedSource = item.getDate();
		 fragment.selectedWebsite = item.getUsername();
		 fragment.selectedImage = item.getDescription();
		

		// open single news item details page activity
		Intent i = new Intent(fragment.getActivity().getApplicationContext(), NewsItemDetails.class);
		// send news details to newsdetail activity

		i.putExtra("id", fragment.selectedId);

		i.putExtra("title", fragment.selectedTitle);
		i.putExtra("date", fragment.selectedDate);
		i.putExtra("description", fragment.selectedDescription);
		i.putExtra("source", fragment.selectedSource);
		i.putExtra("website", fragment.selectedWebsite);
		i.putExtra("image", fragment.selectedImage);

		fragment.startActivity(i);

	}
}
