/*
 * Envelope of the song list reply; only the song list has a public getter.
 */
package com.quarotro.karaoke.api;

import java.util.List;

import com.quarotro.karaoke.model.SongInfo;

import org.codehaus.jackson.annotate.JsonProperty;

public final class SongListResponse {

	/**
	 * The data array binds to SongInfo entries; a missing key leaves songs null, not empty.
	 */
	@JsonProperty("data")
	private List<SongInfo> songs;
	
	@JsonProperty("status")
	private int status;
	
	@JsonProperty("apiVersion")
	private String apiVersion;
	
	private void setSongs(List<SongInfo> songs) {
		this.songs = songs;
	}
	
	public final List<SongInfo> getSongs() {
		return songs;
	}
}
