/*
 * Envelope of the video list reply: the data array binds to a list of VideoItem, which getData
 * returns; status and apiVersion are bound but not exposed.
 */
package com.quarotro.karaoke.api;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public final class VideoListResponse {

	@JsonProperty("data")
	private List<VideoItem> data;
	
	@JsonProperty("status")
	private int status;
	
	@JsonProperty("apiVersion")
	private String apiVersion;
	
	private void setData(List<VideoItem> data) {
		this.data = data;
	}
	
	public final List<VideoItem> getData() {
		return data;
	}
}
