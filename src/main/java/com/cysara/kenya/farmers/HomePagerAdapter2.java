/*
 * Supplies three intro fragments to a pager, each built fresh through its class's newInstance with
 * the stored context, while the page count comes from the static tabCount.
 */
package com.cysara.kenya.farmers;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class HomePagerAdapter2 extends android.support.v4.app.FragmentStatePagerAdapter {

	private Context context;

	/**
	 * Public, static and mutable, so changing it changes getCount for every instance; values above
	 * 3 yield plain empty Fragments for the extra pages.
	 */
	public static int tabCount = 3;

	public HomePagerAdapter2(Context context, FragmentManager fm) {
		super(fm);

		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {

		// Serves as the default for unmatched positions, so getItem does not return null.
		Fragment fragment = new Fragment();
		switch (position) {
		case 0:
			fragment = IntroOneFragment.newInstance(context);
			break;

		case 1:
			fragment = IntroTwoFragment.newInstance(context);
			break;

		case 2:
			fragment = IntroThreeFragment.newInstance(context);
			break;

		}

		return fragment;
	}

	@Override
	public int getCount() {
		return tabCount;
	}

}
