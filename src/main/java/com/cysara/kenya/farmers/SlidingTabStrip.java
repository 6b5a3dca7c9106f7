/*
 * Draws a row of tabs with a colored indicator under the selected child and a border along the
 * bottom. The pager passes position and offset in through setIndicatorPosition; onDraw then slides
 * the indicator between the selected child and the next one and blends their colors. Colors come
 * from a custom ColorProvider when one is set, otherwise from an internal DefaultColorPalette.
 * setSelectedIndicatorColors drops the custom provider.
 */
package com.cysara.kenya.farmers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

	/**
	 * A thickness of zero gives the bottom border rectangle no height.
	 */
	private static final int DEFAULT_BOTTOM_BORDER_THICKNESS = 0;
	/**
	 * Measured in dp and multiplied by screen density in the constructor, so 3 dp at density 2.0
	 * is 6 pixels.
	 */
	private static final float DEFAULT_SELECTED_INDICATOR_THICKNESS_DIPS = 3;

	private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;

	private final int bottomBorderThickness;
	private final Paint bottomBorderPaint;

	private final int selectedIndicatorThickness;
	private final Paint selectedIndicatorPaint;

	private final DefaultColorPalette defaultColors;

	private int selectedPosition;
	private float positionOffset;

	private ColorProvider customColorizer;

	SlidingTabStrip(Context context) {
		this(context, null);
	}

	private SlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, null);
		// LinearLayout skips onDraw by default; without this call the indicator and border would
		// not be drawn.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				outValue, true);
		// The theme's foreground color, made mostly transparent, becomes the bottom border color.
		final int themeForegroundColor = translucentColor(outValue.data);

		defaultColors = new DefaultColorPalette();
		defaultColors.setColors(DEFAULT_SELECTED_INDICATOR_COLOR);

		bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS * density);
		bottomBorderPaint = new Paint();
		bottomBorderPaint.setColor(themeForegroundColor);

		selectedIndicatorThickness = (int) (DEFAULT_SELECTED_INDICATOR_THICKNESS_DIPS * density);
		selectedIndicatorPaint = new Paint();
	}

	/**
	 * Keeps the red, green and blue channels and sets alpha to 38 of 255, about 15 percent
	 * opacity.
	 */
	private static int translucentColor(int color) {
		return Color.argb(38, Color.red(color), Color.green(color),
				Color.blue(color));
	}

	/**
	 * Mixes each channel by weight: ratio 0.25 with red 200 and red 100 gives 50 + 75 = 125. Alpha
	 * is dropped, so the result is fully opaque.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	void setIndicatorPosition(int position, float positionOffset) {
		selectedPosition = position;
		this.positionOffset = positionOffset;
		invalidate();
	}

	void setCustomColorizer(ColorProvider customColorizer) {
		this.customColorizer = customColorizer;
		invalidate();
	}

	void setSelectedIndicatorColors(int... colors) {
		customColorizer = null;
		defaultColors.setColors(colors);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final ColorProvider colorizer = customColorizer != null ? customColorizer
				: defaultColors;

		if (childCount > 0) {
			// selectedPosition has to be a valid child index here, because getChildAt returns null
			// otherwise.
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = colorizer.getIndicatorColor(selectedPosition);

			// Only while swiping toward a following tab. The indicator edges move linearly toward
			// the next child, so offset 0.5 between left 0 and left 100 gives 50. blendColors
			// receives nextColor first, so the next tab's color takes over as the offset nears 1.
			if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
				int nextColor = colorizer
						.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					color = blendColors(nextColor, color, positionOffset);
				}

				View nextTitle = getChildAt(selectedPosition + 1);
				left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset)
						* left);
				right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset)
						* right);
			}

			selectedIndicatorPaint.setColor(color);

			canvas.drawRect(left, height - selectedIndicatorThickness, right,
					height, selectedIndicatorPaint);
		}

		// Drawn after the indicator and across the full width, even when there are no children.
		canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
				bottomBorderPaint);
	}

}
