/*
 * Pages two fixed fragments, ProductListFragment at position 0 and ProductsFragment at position 1,
 * with page titles and count supplied through the constructor.
 */
package com.cysara.kenya.farmers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class TwoTabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	CharSequence titles[];
	int count;

	public TwoTabPagerAdapter(FragmentManager fm, CharSequence titles[],
			int count) {
		super(fm);

		this.titles = titles;
		this.count = count;
	}

	@Override
	public Fragment getItem(int position) {

		switch (position) {

		case 0:
			return new ProductListFragment();
		case 1:
			return new ProductsFragment();

		}

		// Positions other than 0 and 1 return null.
		return null;
	}

	@Override
	public int getCount() {

		return count;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return titles[position];
	}

}
