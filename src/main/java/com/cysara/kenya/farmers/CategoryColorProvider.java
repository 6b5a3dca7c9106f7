/*
 * Supplies tab indicator colors for SingleSubCategory, returning the White color resource for
 * every position.
 */
package com.cysara.kenya.farmers;

class CategoryColorProvider implements ColorProvider {
	final SingleSubCategory category;

	CategoryColorProvider(SingleSubCategory category) {
		this.category = category;
	}

	@Override
	public int getIndicatorColor(int position) {

		return category.getResources().getColor(R.color.White);
	}

}
