/*
 * Gives tab indicator colors by cycling through a settable color array by position.
 */
package com.cysara.kenya.farmers;

class DefaultColorPalette implements ColorProvider {


	private int[] colors;

	@Override
	public final int getIndicatorColor(int position) {
		// Position 4 with three colors reads index 1; an empty array makes the modulo throw
		// ArithmeticException.
		return colors[position % colors.length];
	}


	void setColors(int... colors) {
		this.colors = colors;
	}
}
