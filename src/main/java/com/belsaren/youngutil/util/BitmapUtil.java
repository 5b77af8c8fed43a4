/*
 * Decodes resources subsampled by a power of two, so large images are not loaded at full size.
 */
package com.belsaren.youngutil.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {
	/**
	 * Decodes a resource, halving it while both sides stay at least the given size.
	 */
	public static Bitmap decodeResource(Resources res, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		int sampleSize = 1;
		// Example: a 2000x1000 image with a 480x240 target goes to 2 (1000, 500), then to 4 (500,
		// 250), and stops at 4 because 250 < 480.
		while (options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
