package com.cysara.kenya.farmers;

/**
 * Supplies the colors drawn for the tab indicator.
 */
public interface ColorProvider {

	/**
	 * @return return the color of the indicator used when {@code position} is
	 *         selected.
	 */
	int getIndicatorColor(int position);

}
