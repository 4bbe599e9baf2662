/*
 * Holds the stream_uri value from a stream reply, bound by Jackson and read through getStreamUri.
 */
package com.quarotro.karaoke.api;

import org.codehaus.jackson.annotate.JsonProperty;

public final class StreamInfo {
	@JsonProperty("stream_uri")
	private String streamUri;
	
	private void setStreamUri(String streamUri) {
		this.streamUri = streamUri;
	}
	
	public final String getStreamUri() {
		return streamUri;
	}
}
