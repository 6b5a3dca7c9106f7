/*
 * Click handler for tab views that finds the clicked view's index among the strip's children and
 * moves the pager to that page. Views not in the strip are ignored.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final SlidingTabLayout layout;

	TabClickListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		
		for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
			if (v == layout.tabStrip.getChildAt(i)) {
				layout.viewPager.setCurrentItem(i);
				return;
			}
		}
		
	}

}
