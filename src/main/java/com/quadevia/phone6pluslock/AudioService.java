/*
 * Loads the device's music from MediaStore once in onCreate and then answers start commands. Next
 * moves on through the completion listener, and play/pause pauses, resumes or prepares the current
 * track from its file path. After each command the handler's message 1 takes over while music
 * plays; otherwise one state broadcast goes out at once. tracks, currentIndex and mediaPlayer are
 * package-visible, so the handler and listener classes, which get the service itself, can share
 * them.
 */
package com.quadevia.phone6pluslock;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.provider.MediaStore;

import com.belsaren.youngutil.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device's music for the lock screen's music row, which starts it with the play/pause
 * and next actions and shows what updatePlayState reports.
 */
public class AudioService extends Service {
	public static final String ACTION_PLAY_PAUSE = "com.quadevia.phone6pluslock.action_play_pause";
	public static final String ACTION_NEXT = "com.quadevia.phone6pluslock.action_next";
	// Broadcast with the extras "title" (none without music) and "playing".
	public static final String ACTION_PLAY_STATE = "com.quadevia.phone6pluslock.action_play_state";

	MediaPlayer mediaPlayer;
	/**
	 * MusicItem entries in title order, because the query sorts by TITLE; the list stays empty
	 * with no music or a null cursor.
	 */
	List tracks = new ArrayList();
	/**
	 * Index into tracks of the track to play or report; it starts at the first track.
	 */
	int currentIndex = 0;
	ServiceHandler handler;
	private TrackCompletionListener completionListener;
	/**
	 * Becomes true only through a pause, so the next play/pause resumes the track instead of
	 * restarting it; a resume or a next clears it.
	 */
	private boolean paused;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new ServiceHandler(this);
		completionListener = new TrackCompletionListener(this);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(completionListener);
		// Selects the title and file path of audio whose IS_MUSIC value is not 0, sorted by title;
		// column 0 is the title and column 1 the path.
		Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA },
				MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[] { "0" },
				MediaStore.Audio.Media.TITLE);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				tracks.add(new MusicItem(cursor.getString(0), cursor.getString(1)));
			}
			cursor.close();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent leaves action null, so no branch below matches and only the state is
		// reported.
		String action = intent == null ? null : intent.getAction();
		// With no tracks both actions are ignored, so tracks.get(currentIndex) is never reached on
		// an empty list.
		if (!tracks.isEmpty() && ACTION_NEXT.equals(action)) {
			// Moves on and plays, wrapping after the last track, as when a track ends.
			completionListener.onCompletion(mediaPlayer);
			paused = false;
		} else if (!tracks.isEmpty() && ACTION_PLAY_PAUSE.equals(action)) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				paused = true;
			} else if (paused) {
				mediaPlayer.start();
				paused = false;
			} else {
				try {
					// reset returns the player to idle, which setDataSource needs; prepare is
					// synchronous, so start can follow directly.
					mediaPlayer.reset();
					mediaPlayer.setDataSource(((MusicItem) tracks.get(currentIndex)).getUrl());
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (Exception e) {
					// A missing or unreadable file is only logged, and the report below then says
					// not playing.
					Logger.log("play failed: " + e);
				}
			}
		}
		// Message 1 polls the play state every second while playing.
		handler.removeMessages(1);
		// While music plays the handler takes over the reporting; otherwise one broadcast goes out
		// right away.
		if (mediaPlayer.isPlaying()) {
			handler.sendEmptyMessage(1);
		} else {
			updatePlayState(this);
		}
		// Not sticky: the system does not restart the service with a null intent after killing it.
		return START_NOT_STICKY;
	}

	/**
	 * Sends the title and isPlaying only to receivers in this package, through setPackage; with no
	 * tracks the title extra is left out, and getStringExtra yields null.
	 */
	void updatePlayState(AudioService service) {
		Intent state = new Intent(ACTION_PLAY_STATE).setPackage(service.getPackageName());
		if (!service.tracks.isEmpty()) {
			state.putExtra("title", ((MusicItem) service.tracks.get(service.currentIndex)).getTitle());
		}
		state.putExtra("playing", service.mediaPlayer.isPlaying());
		service.sendBroadcast(state);
	}

	@Override
	public void onDestroy() {
		// Pending polls are dropped before release, so none runs against a released player.
		handler.removeMessages(1);
		mediaPlayer.release();
		super.onDestroy();
	}
}
