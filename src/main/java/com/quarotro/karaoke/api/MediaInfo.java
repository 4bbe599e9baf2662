/*
 * Holds one media record that Jackson fills from JSON, mapping the keys mp3, timecode and id onto
 * fields. The setters are private, so other classes can only read the values, through the public
 * getters.
 */
package com.quarotro.karaoke.api;

import org.codehaus.jackson.annotate.JsonProperty;

public final class MediaInfo {
	/**
	 * The JSON key is mp3, not the field name, so renaming the field leaves binding intact.
	 */
	@JsonProperty("mp3")
	private String mp3Url;
	
	@JsonProperty("timecode")
	private String timecode;
	
	@JsonProperty("id")
	private String mediaId;
	
	private void setMp3Url(String mp3Url) {
		this.mp3Url = mp3Url;
	}
	
	private void setTimecode(String timecode) {
		this.timecode = timecode;
	}
	
	private void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}
	
	public final String getMp3Url() {
		return mp3Url;
	}
	
	public final String getTimecode() {
		return timecode;
	}
	
	public final String getMediaId() {
		return mediaId;
	}
}
