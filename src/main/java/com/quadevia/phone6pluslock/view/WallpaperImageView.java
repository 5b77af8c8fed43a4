/*
 * Holds at most one decoded bundled wallpaper and recycles it before decoding another or when
 * stopped.
 */
package com.quadevia.phone6pluslock.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.belsaren.youngutil.util.BitmapUtil;
import com.quadevia.phone6pluslock.LockUtils;
import com.quadevia.phone6pluslock.SettingsPrefs;

/**
 * Preview of a bundled wallpaper, decoded at about screen size.
 */
public class WallpaperImageView extends ImageView {
	private Bitmap bitmap;

	public WallpaperImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWallpaper(int index) {
		// The old bitmap is detached and recycled before the new decode, so two images are never
		// held at once.
		stop();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// With the screen size as target, each side of the decode stays at least screen size while
		// it is halved.
		bitmap = BitmapUtil.decodeResource(getResources(), LockUtils.wallpaperIds[index],
				metrics.widthPixels, metrics.heightPixels);
		setImageBitmap(bitmap);
	}

	public void stop() {
		setImageDrawable(null);
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public void resume() {
		// Shows the stored wallpaper index again, for example after stop.
		setWallpaper(SettingsPrefs.getInstance().getWallpaperIndex());
	}
}
