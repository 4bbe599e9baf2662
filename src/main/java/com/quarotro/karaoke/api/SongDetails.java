/*
 * Holds one song record that Jackson fills from JSON, mapping the keys id, name, singer, musician,
 * category, language, album, code and hasVideo onto fields. Every accessor is private, so no other
 * class can call them.
 */
package com.quarotro.karaoke.api;

import org.codehaus.jackson.annotate.JsonProperty;

public final class SongDetails {
	@JsonProperty("id")
	private String songId;
	
	@JsonProperty("name")
	private String name;
	
	@JsonProperty("singer")
	private String singer;
	
	@JsonProperty("musician")
	private String musician;
	
	@JsonProperty("category")
	private String category;
	
	@JsonProperty("language")
	private String language;
	
	@JsonProperty("album")
	private String album;
	
	/**
	 * The code key arrives as a String, so any numeric code is kept as text.
	 */
	@JsonProperty("code")
	private String code;
	
	/**
	 * A reply without hasVideo leaves this primitive at false rather than null.
	 */
	@JsonProperty("hasVideo")
	private boolean hasVideo;
	
	private String getSongId() { 
		return songId; 
	}
	
	private void setSongId(String songId) { 
		this.songId = songId; 
	}
	
	private void setHasVideo(boolean hasVideo) {
		this.hasVideo = hasVideo; 
	}
	
	private String getName() { 
		return name; 
	}
	
	private void setName(String name) { 
		this.name = name; 
	}
	
	private String getSinger() { 
		return singer; 
	}
	
	private void setSinger(String singer) {
		this.singer = singer; 
	}
	
	private String getMusician() { 
		return musician; 
	}
	
	private void setMusician(String musician) {
		this.musician = musician; 
	}
	
	private String getCategory() { 
		return category; 
	}
	
	private void setCategory(String category) {
		this.category = category; 
	}
	
	private String getLanguage() { 
		return language; 
	}
	
	private void setLanguage(String language) {
		this.language = language; 
	}
	
	private String getAlbum() { 
		return album; 
	}
	
	private void setAlbum(String album) {
		this.album = album; 
	}
	
	private String getCode() { 
		return code; 
	}
	
	private void setCode(String code) { 
		this.code = code; 
	}
	
	private boolean getHasVideo() { 
		return hasVideo; 
	}
}
