/*
 * Robolectric tests of the wallpaper settings flow: choosing one of ten bundled wallpapers from a
 * gallery, and picking a picture through the system content picker. setUp calls Statics.reset()
 * before each test, since both tests read and write the SettingsPrefs singleton. The gallery test
 * carries the intent started by WallpaperSettingActivity over to WallpaperSettingAppActivity. It
 * runs async tasks inline and idles the main looper before checking marks, scroll and preview
 * colour. The picker test feeds activity results back to the setting screen and checks the stored
 * mode, the toasts and what a new WallpaperLockView shows.
 */
package com.quadevia.phone6pluslock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.quadevia.phone6pluslock.view.WallpaperLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	@Before
	public void setUp() throws Exception {
		Statics.reset();
	}

	/**
	 * Checks the stored index and that each of the first ten gallery children has a bitmap loaded,
	 * with only the child at index showing its overlay; index 3 expects GONE, GONE, GONE, VISIBLE,
	 * then GONE for the rest.
	 */
	private static void assertMarked(WallpaperSettingAppActivity screen, int index) {
		assertEquals(index, SettingsPrefs.getInstance().getWallpaperIndex());
		for (int i = 0; i < 10; i++) {
			WallpaperItemView item = (WallpaperItemView) screen.gallery.getChildAt(i);
			assertTrue(item.imageView.getDrawable() instanceof BitmapDrawable);
			assertEquals(i == index ? View.VISIBLE : View.GONE, item.selectedOverlay.getVisibility());
		}
	}

	/**
	 * The tests compare this top-left pixel with fixed ARGB values to tell which wallpaper the
	 * preview shows.
	 */
	private static int previewColor(WallpaperSettingAppActivity screen) {
		return ((BitmapDrawable) screen.preview.getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void galleryShowsMarksAndStoresTheChoice() {
		// The index is stored before either screen is built, so both start from choice 3.
		SettingsPrefs.getInstance().setWallpaperIndex(3);
		WallpaperSettingActivity setting = Robolectric.buildActivity(WallpaperSettingActivity.class)
				.setup().get();
		assertEquals(View.VISIBLE, setting.appTick.getVisibility());
		setting.findViewById(R.id.item_app_wallpaper).performClick();
		// Under Robolectric the click only records the intent, so the test builds the next
		// activity from it by hand.
		Intent started = shadowOf(setting).getNextStartedActivity();
		// This must be set before the activity is built, so any AsyncTask the screen starts
		// completes inside the same call.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		WallpaperSettingAppActivity screen = Robolectric
				.buildActivity(WallpaperSettingAppActivity.class, started).setup().get();
		// Idling lets work the screen posts or delays on the main thread run before the checks.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(10, screen.gallery.getChildCount());
		assertMarked(screen, 3);
		// One step is 90 dp in pixels; at density 1.0 that is 90, so index 3 expects scrollX 180,
		// two steps.
		int step = (int) (90 * screen.getResources().getDisplayMetrics().density);
		assertEquals(2 * step, screen.scrollView.getScrollX());
		assertEquals(0xFFB71C1C, previewColor(screen));

		// No looper idle follows, so the stored index, overlay and preview must all change within
		// the click itself.
		screen.gallery.getChildAt(7).performClick();
		assertMarked(screen, 7);
		assertEquals(0xFF880E4F, previewColor(screen));
	}

	@Test
	public void pickedPictureIsStoredAndShownOnTheLockScreen() throws Exception {
		// A real 6x4 PNG gives the picker result a readable file, and its width later shows which
		// image the lock screen loaded.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		WallpaperSettingActivity setting = Robolectric.buildActivity(WallpaperSettingActivity.class)
				.setup().get();
		setting.findViewById(R.id.item_sys_wallpaper).performClick();
		// The same captured intent is reused for each faked result below.
		Intent picker = shadowOf(setting).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

		shadowOf(setting).receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertEquals(0, SettingsPrefs.getInstance().getWallpaperMode());
		// A file that cannot be read must give the failure toast and keep mode 0, as a cancel
		// does.
		shadowOf(setting).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File("/no/such/picture.png"))));
		assertEquals("Set failed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, SettingsPrefs.getInstance().getWallpaperMode());

		shadowOf(setting).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		assertEquals("Set success", ShadowToast.getTextOfLatestToast());
		assertEquals(1, SettingsPrefs.getInstance().getWallpaperMode());
		assertEquals(View.VISIBLE, setting.systemTick.getVisibility());
		// A newly built lock view must read mode 1 and load the picked file, whose width of 6 sets
		// it apart from a bundled image.
		ImageView wallpaper = (ImageView) new WallpaperLockView(RuntimeEnvironment.getApplication())
				.findViewById(R.id.lock_wallpaper);
		assertEquals(6, ((BitmapDrawable) wallpaper.getDrawable()).getBitmap().getWidth());

		// In picked mode the app entry switches back to the bundled wallpapers.
		setting.findViewById(R.id.item_app_wallpaper).performClick();
		assertEquals(0, SettingsPrefs.getInstance().getWallpaperMode());
		assertEquals(View.VISIBLE, setting.appTick.getVisibility());
	}
}
