/*
 * Turns a size in a TypedValue unit into pixels, using the display metrics of the given context's
 * resources.
 */
package com.belsaren.youngutil.util;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtil {
	/**
	 * Converts a value in the given TypedValue unit (1 is dp) to pixels on this display.
	 */
	public static float applyDimension(Context context, int unit, float value) {
		// For example, 160 dp at density 2.0 gives 320 pixels.
		return TypedValue.applyDimension(unit, value, context.getResources()
				.getDisplayMetrics());
	}
}
