/*
 * Lets the user choose between bundled app wallpapers (mode 0) and an image picked from the device
 * (mode 1). The mode is kept both in a field and in SettingsPrefs, and setWallpaperMode writes it
 * and moves the tick. Tapping the app row while in mode 1 only switches back to mode 0; otherwise
 * it opens the gallery of bundled wallpapers. The system row launches an image picker, and a
 * result that resolves to an existing file stores its path and switches to mode 1.
 */
package com.quadevia.phone6pluslock;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.belsaren.youngutil.util.Logger;

import java.io.File;

public class WallpaperSettingActivity extends Activity implements
		View.OnClickListener {
	View appTick;
	View systemTick;
	// 0: app wallpaper, 1: system (picked) wallpaper
	private int wallpaperMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_setting);
		bindTickViews();
		initWallpaperMode();
		setClickListeners();
	}

	private void bindTickViews() {
		appTick = findViewById(R.id.tick_app_wallpaper);
		systemTick = findViewById(R.id.tick_sys_wallpaper);
	}

	/**
	 * Writes the mode it just read back unchanged; the call is made to set the ticks.
	 */
	private void initWallpaperMode() {
		wallpaperMode = SettingsPrefs.getInstance().getWallpaperMode();
		setWallpaperMode(wallpaperMode);
	}

	/**
	 * Any other mode is saved but leaves both ticks as they are.
	 */
	private void setWallpaperMode(int mode) {
		SettingsPrefs.getInstance().setWallpaperMode(mode);
		if (mode == 0) {
			appTick.setVisibility(View.VISIBLE);
			systemTick.setVisibility(View.GONE);
		} else if (mode == 1) {
			appTick.setVisibility(View.GONE);
			systemTick.setVisibility(View.VISIBLE);
		}
	}

	private void setClickListeners() {
		findViewById(R.id.item_app_wallpaper).setOnClickListener(this);
		findViewById(R.id.item_sys_wallpaper).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			// Request code 2 matches the picker started in onClick.
			if (requestCode == 2 && data != null) {
				String picPath = null;
				// data sample: file:///sdcard/pictures/pa005.jpg
				Uri imageUri = data.getData();
				if (imageUri != null) {
					String tmpPath = imageUri.toString();
					if (tmpPath.startsWith("file://")) {
						picPath = imageUri.getPath();
					} else {
						// try to query media db.
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(imageUri, proj, null,
								null, null);
						if (cursor != null && cursor.moveToNext()) {
							picPath = cursor.getString(cursor
									.getColumnIndex(proj[0]));
						}
						if (cursor != null) {
							cursor.close();
						}
					}
					Logger.log("picPath: " + picPath);
					// The path must name an existing file. A null URI or path, or a missing file,
					// shows "Set failed" and leaves the mode unchanged.
					if (picPath != null && new File(picPath).exists()) {
						SettingsPrefs.getInstance().setWallpaperMode(1);
						SettingsPrefs.getInstance().setWallpaperPath(picPath);
						Toast.makeText(getApplicationContext(), "Set success",
								Toast.LENGTH_SHORT).show();
						wallpaperMode = 1;
						setWallpaperMode(wallpaperMode);
						return;
					}
				}
				Toast.makeText(getApplicationContext(), "Set failed",
						Toast.LENGTH_SHORT).show();
			}
		case RESULT_CANCELED:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.item_app_wallpaper) {
			if (wallpaperMode == 1) {
				wallpaperMode = 0;
				setWallpaperMode(wallpaperMode);
			} else {
				Intent intent = new Intent(this, WallpaperSettingAppActivity.class);
				startActivity(intent);
			}
		} else if (v.getId() == R.id.item_sys_wallpaper) {
			// startActivityForResult throws when no app can pick images; the error is printed and
			// the tap has no effect.
			try {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
