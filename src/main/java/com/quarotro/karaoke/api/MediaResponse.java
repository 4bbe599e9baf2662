/*
 * Envelope of the media reply: data binds to a MediaInfo, which getData returns; status and
 * apiVersion get no getters.
 */
package com.quarotro.karaoke.api;

import org.codehaus.jackson.annotate.JsonProperty;

public final class MediaResponse {
	@JsonProperty("data")
	private MediaInfo data;
	
	@JsonProperty("status")
	private int status;
	
	@JsonProperty("apiVersion")
	private String apiVersion;
	
	private void setData(MediaInfo data) {
		this.data = data;
	}
	
	public final MediaInfo getData() {
		return data;
	}
}
