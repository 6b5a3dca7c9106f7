/*
 * Keeps a SlidingTabLayout's strip in step with its ViewPager. Scroll updates move the indicator
 * and scroll the tab row, and a selection marks only the matching child as selected. Each callback
 * is then forwarded to the layout's pageChangeListener when one is set.
 */
package com.cysara.kenya.farmers;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final SlidingTabLayout layout;

	TabPageChangeListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	/**
	 * Starts at 0, which is ViewPager.SCROLL_STATE_IDLE, so a selection made before any scroll
	 * moves the indicator at once.
	 */
	private int scrollState;

	@Override
	public void onPageSelected(int position) {

		// only move the indicator here while the pager is idle
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			layout.tabStrip.setIndicatorPosition(position, 0);
			layout.scrollToTab(position, 0);
		}
        int tabStripChildCount = layout.tabStrip.getChildCount();
		for (int i = 0; i < tabStripChildCount; i++) {
			layout.tabStrip.getChildAt(i)
					.setSelected(position == i);
		}

		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {
		int tabStripChildCount = layout.tabStrip.getChildCount();
		// Skips callbacks that arrive before any tabs exist or that name a page with no tab, which
		// the strip could not index.
		if ((tabStripChildCount == 0) || (position < 0)
				|| (position >= tabStripChildCount)) {
			return;
		}

		layout.tabStrip.setIndicatorPosition(position, positionOffset);

		View selectedTitle = layout.tabStrip.getChildAt(position);
		// The scroll target advances by the swiped fraction of the current tab's width; offset 0.5
		// on a 200-pixel tab adds 100.
		int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle
				.getWidth()) : 0;
		layout.scrollToTab(position, extraOffset);

		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		// Stored for onPageSelected, which moves the indicator only while the pager is idle.
		scrollState = state;

		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

}
