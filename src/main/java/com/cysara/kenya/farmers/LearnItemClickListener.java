/*
 * Item-tap handler for the Learn grid. It looks up the tapped position in LearnFragment's kept
 * "learn" JSON array and copies its fields as string extras into a LearningItemDetail intent.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

class LearnItemClickListener implements AdapterView.OnItemClickListener {
	final LearnFragment fragment;

	LearnItemClickListener(LearnFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Opens LearningItemDetail with the tapped item's extras, read from the kept "learn" array.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps map by position, so this relies on the grid rows being added in array order.
		JSONObject item = fragment.learnItems.optJSONObject(position);
		Intent i = new Intent(fragment.getActivity(), LearningItemDetail.class);
		// optInt gives 0 when "id" is missing, so the extra would then be "0".
		i.putExtra("id", String.valueOf(item.optInt("id")));
		// The JSON key "time" is sent under the extra name "date". Each optString gives "" when
		// its key is missing.
		i.putExtra("date", item.optString("time"));
		i.putExtra("source", item.optString("source"));
		i.putExtra("website", item.optString("website"));
		i.putExtra("title", item.optString("title"));
		i.putExtra("subtitle", item.optString("subtitle"));
		i.putExtra("description", item.optString("description"));
		i.putExtra("image", item.optString("image"));
		fragment.startActivity(i);
	}
}
