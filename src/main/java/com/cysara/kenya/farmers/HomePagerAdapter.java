/*
 * Supplies the pages of a view pager: Donate at position 0, Feedback at position 1, with titles
 * taken from the array passed in.
 */
package com.cysara.kenya.farmers;

import android.support.v4.app.Fragment;

public class HomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    int pageCount;
    CharSequence[] titles;

    /**
     * pageCount is given apart from titles, so titles needs at least pageCount entries or
     * getPageTitle goes past the end of the array.
     */
    public HomePagerAdapter(android.support.v4.app.FragmentManager fragmentManager, CharSequence[] titles, int pageCount) {
        super(fragmentManager);
        this.titles = titles;
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Only positions 0 and 1 produce a fragment; any other position gives null.
        switch (position) {
            case 0:
                fragment = new Donate();
                break;
            case 1:
                fragment = new Feedback();
                break;
            default:
                fragment = null;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
