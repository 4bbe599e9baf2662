/*
 * Envelope of the stream reply: data binds to a StreamInfo, which getData returns; status and
 * apiVersion are bound but not exposed.
 */
package com.quarotro.karaoke.api;

import org.codehaus.jackson.annotate.JsonProperty;

public final class StreamResponse {

	@JsonProperty("data")
	private StreamInfo stream;
	
	@JsonProperty("status")
	private int status;
	
	@JsonProperty("apiVersion")
	private String apiVersion;
	
	private void setStream(StreamInfo stream) {
		this.stream = stream;
	}
	
	public final StreamInfo getData() {
		return stream;
	}
}
