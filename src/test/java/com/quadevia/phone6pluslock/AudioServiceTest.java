/*
 * Drives AudioService through the music buttons of a wallpaper lock view. Each tap captures the
 * service intent the view starts, hands it straight to a service built by Robolectric, and reads
 * back the title and play-button texts. A fake MediaStore provider supplies two tracks, so play,
 * next, wrap-around and pause can be checked. With no provider registered, the service reports
 * that there is no music.
 */
package com.quadevia.phone6pluslock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.quadevia.phone6pluslock.view.LockView;
import com.quadevia.phone6pluslock.view.WallpaperLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {
	/** The device's music: two tracks. */
	public static class Music extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the query and returns two fixed rows built on the requested columns.
		 * MatrixCursor.addRow rejects a row whose length differs from the column count, so exactly
		 * two columns must be asked for: title, then path.
		 */
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { "Alpha", "/music/alpha.mp3" });
			cursor.addRow(new Object[] { "Beta", "/music/beta.mp3" });
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private Application app;
	private LockView lock;
	private AudioService service;

	@Before
	public void setUp() throws Exception {
		// Drops cached statics left behind by an earlier test's application.
		Statics.reset();
		// Every media source gets a 60000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		app = RuntimeEnvironment.getApplication();
		lock = new WallpaperLockView(app);
	}

	/** Taps a music button and hands the service intent that the lock view starts to the service. */
	private String tap(int button) {
		// Clearing the started services first means getNextStartedService returns the intent from
		// this click, not an older one.
		shadowOf(app).clearStartedServices();
		lock.findViewById(button).performClick();
		// Robolectric only records started services, so the captured intent is passed to
		// onStartCommand by hand. The looper idle then lets posted updates reach the lock view's
		// texts.
		service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
		ShadowLooper.idleMainLooper();
		return ((TextView) lock.findViewById(R.id.music_title)).getText() + " "
				+ ((TextView) lock.findViewById(R.id.music_play)).getText();
	}

	@Test
	public void playNextAndWrapFromTheLockScreen() {
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Music());
		service = Robolectric.buildService(AudioService.class).create().get();
		assertEquals("Alpha Pause", tap(R.id.music_play));
		// While a track is playing, the service's handler holds a message with what 1; pausing
		// must remove it.
		assertTrue(service.handler.hasMessages(1));
		assertEquals("Beta Pause", tap(R.id.music_next));
		assertEquals(DataSource.toDataSource("/music/beta.mp3"), shadowOf(service.mediaPlayer).getDataSource());
		// Next from the last track wraps back to the first, Alpha.
		assertEquals("Alpha Pause", tap(R.id.music_next));
		assertEquals("Alpha Play", tap(R.id.music_play));
		assertFalse(service.handler.hasMessages(1));
		assertEquals("Alpha Pause", tap(R.id.music_play));
	}

	@Test
	public void withoutMusicPlaySaysSo() {
		// No provider is registered here, so there is no track list to play.
		service = Robolectric.buildService(AudioService.class).create().get();
		assertEquals("No music Play", tap(R.id.music_play));
	}
}
