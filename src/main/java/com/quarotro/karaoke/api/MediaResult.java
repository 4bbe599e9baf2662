package com.quarotro.karaoke.api;

/**
 * Pairs a MediaInfo with an integer position; all of its accessors are private to this class.
 */
public final class MediaResult {
	private MediaInfo media;

	private int position;
	
	private int getPosition() {
		return position;
	}
	
	private void setPosition(int position) {
		this.position = position;
	}
	
	private void setMedia(MediaInfo media) {
		this.media = media;
	}
	
	private MediaInfo getMedia() {
		return media;
	}
}
