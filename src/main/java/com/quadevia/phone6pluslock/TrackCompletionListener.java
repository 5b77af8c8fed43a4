/*
 * When a track ends, advances the service's current index, wrapping to 0 past the last track, and
 * plays that track's URL on the same player. With one track it repeats. Any error, including an
 * empty track list, is printed and playback stops.
 */
package com.quadevia.phone6pluslock;

import android.media.MediaPlayer;

import com.belsaren.youngutil.util.Logger;

class TrackCompletionListener implements MediaPlayer.OnCompletionListener {
	final AudioService service;
	
	TrackCompletionListener(AudioService service){
		this.service = service;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			service.mediaPlayer.reset();// 重置为初始状态
			service.currentIndex++;
			if(service.currentIndex >= service.tracks.size()){
				service.currentIndex = 0;
			}
			service.mediaPlayer.setDataSource(((MusicItem) service.tracks.get(service.currentIndex)).getUrl());
			service.mediaPlayer.prepare();
			service.mediaPlayer.start();
			Logger.log("onCompletion: " + service.currentIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
