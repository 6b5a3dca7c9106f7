/*
 * Pages four fixed fragments: CategoriesFragment, HomeFragment, TrendingFragment and LearnFragment
 * for positions 0 to 3. The page titles and page count come from the constructor.
 */
package com.cysara.kenya.farmers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FourTabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	CharSequence titles[];
	int count;

	public FourTabPagerAdapter(FragmentManager fm, CharSequence titles[],
			int count) {
		super(fm);

		this.titles = titles;
		this.count = count;
	}

	@Override
	public Fragment getItem(int position) {

		switch (position) {

		case 0:
			return new CategoriesFragment();
		case 1:
			return new HomeFragment();
		case 2:
			return new TrendingFragment();
		case 3:
			return new LearnFragment();

		}

		// Positions outside 0 to 3 return null.
		return null;
	}

	@Override
	public int getCount() {

		return count;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		// titles needs at least count entries for every page to get a title.
		return titles[position];
	}

}
