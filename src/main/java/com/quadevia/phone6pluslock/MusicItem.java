/*
 * Immutable pair that AudioService builds from a MediaStore row: the title column and the file
 * path from the data column.
 */
package com.quadevia.phone6pluslock;

/**
 * One track of the device's music: the title the lock screen shows and the file it plays.
 */
class MusicItem {
	private final String title;
	private final String url;

	MusicItem(String title, String url) {
		this.title = title;
		this.url = url;
	}

	String getTitle() {
		return title;
	}

	String getUrl() {
		return url;
	}
}
