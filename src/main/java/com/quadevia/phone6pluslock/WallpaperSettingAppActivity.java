/*
 * Shows a horizontal strip of bundled wallpaper thumbnails above a large preview. applyWallpaper
 * is the single selection path: it saves the index, marks the chosen thumbnail, updates the
 * preview and broadcasts an update action. It runs with the stored index at startup and through
 * each thumbnail's WallpaperClickListener. onResume scrolls to the selection after a delay and
 * resumes the preview, and onStop stops it.
 */
package com.quadevia.phone6pluslock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quadevia.phone6pluslock.view.WallpaperImageView;
import com.belsaren.youngutil.util.DimensionUtil;
import com.belsaren.youngutil.view.PopupHolder;

public class WallpaperSettingAppActivity extends Activity {
	WallpaperImageView preview;
	LinearLayout gallery;
	HorizontalScrollView scrollView;
	PopupHolder popupHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_setting_app);
		preview = (WallpaperImageView) findViewById(R.id.wallpaper_preview);
		gallery = (LinearLayout) findViewById(R.id.wallpaper_gallery);
		scrollView = (HorizontalScrollView) findViewById(R.id.wallpaper_scrollview);
		populateGallery();
		applyWallpaper(SettingsPrefs.getInstance().getWallpaperIndex());
		popupHolder = new PopupHolder(this);
	}

	/**
	 * Thumbnails are 90×80 dp converted to pixels. Each one's child position equals its index in
	 * wallpaperIds, which applyWallpaper relies on when matching children to indexes.
	 */
	private void populateGallery() {
		int thumbnailWidth = (int) DimensionUtil.applyDimension(getApplicationContext(),
				TypedValue.COMPLEX_UNIT_DIP, 90);
		int thumbnailHeight = (int) DimensionUtil.applyDimension(getApplicationContext(),
				TypedValue.COMPLEX_UNIT_DIP, 80);
		for (int i = 0; i < LockUtils.wallpaperIds.length; i++) {
			WallpaperItemView itemView = new WallpaperItemView(this, getApplicationContext());
			itemView.loadThumbnail(LockUtils.wallpaperIds[i]);
			itemView.setOnClickListener(new WallpaperClickListener(this, i));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					thumbnailWidth, thumbnailHeight);
			gallery.addView(itemView, params);
		}
	}

	/**
	 * The selected thumbnail gets a 15 dp bottom margin and all others 0. If index matches no
	 * child, no thumbnail is selected and the preview and broadcast are skipped, though the index
	 * is still saved.
	 */
	final void applyWallpaper(int index) {
		SettingsPrefs.getInstance().setWallpaperIndex(index);
		int margin = (int) DimensionUtil.applyDimension(getApplicationContext(),
				TypedValue.COMPLEX_UNIT_DIP, 15);
		for (int i = 0; i < gallery.getChildCount(); i++) {
			if (i == index) {
				WallpaperItemView itemView = (WallpaperItemView) gallery.getChildAt(i);
				itemView.markSelected(true);
				// Set current wallpaper id.
				if (index >= LockUtils.wallpaperIds.length) {
					index = LockUtils.wallpaperIds.length - 1;
				} else if (index < 0) {
					index = 0;
				}
				preview.setWallpaper(index);
				// Layout params
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView
						.getLayoutParams();
				params.bottomMargin = margin;
				// Sent once per selection so listeners for this action can reload the wallpaper.
				sendBroadcast(new Intent(
						"com.belsaren.action.update_live_wallpaper"));
			} else {
				WallpaperItemView itemView = (WallpaperItemView) gallery.getChildAt(i);
				itemView.markSelected(false);
				// Layout params
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView
						.getLayoutParams();
				params.bottomMargin = 0;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ScrollToSelectedRunnable runs 200 ms later on the scroll view's queue.
		scrollView.postDelayed(new ScrollToSelectedRunnable(this), 200);
		preview.resume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		preview.stop();
	}
}
