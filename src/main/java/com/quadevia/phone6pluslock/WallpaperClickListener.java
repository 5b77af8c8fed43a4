/*
 * Click handler bound to one wallpaper position; each click asks WallpaperSettingAppActivity to
 * apply the wallpaper at that fixed index.
 */
package com.quadevia.phone6pluslock;

import android.view.View;

class WallpaperClickListener implements View.OnClickListener {

	final WallpaperSettingAppActivity activity;
	private final int index;

	WallpaperClickListener(WallpaperSettingAppActivity activity, int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.applyWallpaper(index);
	}
}
