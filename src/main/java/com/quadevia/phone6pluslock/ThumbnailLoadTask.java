/*
 * Decodes a wallpaper resource into a thumbnail off the main thread and shows it in a
 * WallpaperItemView's image. doInBackground delegates to loadBitmap, which stores the decoded
 * bitmap in a field. onPostExecute then runs on the main thread and delegates to showThumbnail,
 * which sets that bitmap on the item's image view.
 */
package com.quadevia.phone6pluslock;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.TypedValue;

import com.belsaren.youngutil.util.BitmapUtil;
import com.belsaren.youngutil.util.DimensionUtil;

class ThumbnailLoadTask extends AsyncTask<Void, Void, Void> {

	Bitmap bitmap;
	final WallpaperItemView itemView;
	private final int resId;

	ThumbnailLoadTask(WallpaperItemView itemView, int resId) {
		super();
		this.itemView = itemView;
		this.resId = resId;
	}

	protected Void loadBitmap(Void... params) {
		// The target size of 60 by 100 dp is passed to decodeResource.
		int thumbWidth = (int) DimensionUtil.applyDimension(itemView.activity.getApplicationContext(),
				TypedValue.COMPLEX_UNIT_DIP, 60.0f);
		int thumbHeight = (int) DimensionUtil.applyDimension(itemView.activity.getApplicationContext(),
				TypedValue.COMPLEX_UNIT_DIP, 100.0f);
		this.bitmap = BitmapUtil.decodeResource(this.itemView.getResources(), this.resId, thumbWidth,
				thumbHeight);
		return null;
	}

	protected void showThumbnail(Void result) {
		// Calls AsyncTask's own onPostExecute directly, not this class's override, so it does not
		// recurse back into showThumbnail.
		super.onPostExecute(result);
		this.itemView.imageView.setImageBitmap(this.bitmap);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showThumbnail(result);
	}

}
