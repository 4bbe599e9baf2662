/*
 * Song record bound to JSON by Jackson 1.x, the org.codehaus annotations. Each @JsonProperty maps
 * a JSON key to the private field of the same name. Jackson can therefore fill the fields without
 * public setters. Only id, name, singer, musician, hasVideo and price have public getters;
 * category, language, album and code are reachable only inside the class.
 */
package com.quarotro.karaoke.model;

import org.codehaus.jackson.annotate.JsonProperty;

public final class SongInfo {
	@JsonProperty("id")
	private String id;
	@JsonProperty("name")
	private String name;
	@JsonProperty("singer")
	private String singer;
	@JsonProperty("musician")
	private String musician;
	/**
	 * A missing JSON key leaves this false.
	 */
	@JsonProperty("hasVideo")
	private boolean hasVideo;
	@JsonProperty("category")
	private String category;
	@JsonProperty("language")
	private String language;
	@JsonProperty("album")
	private String album;
	/**
	 * A missing JSON key leaves this 0.
	 */
	@JsonProperty("price")
	private int price;
	@JsonProperty("code")
	private String code;

	private void setPrice(int price) {
		this.price = price;
	}

	private void setId(String id) {
		this.id = id;
	}

	private void setHasVideo(boolean hasVideo) {
		this.hasVideo = hasVideo;
	}

	private void setName(String name) {
		this.name = name;
	}

	private void setSinger(String singer) {
		this.singer = singer;
	}

	private void setMusician(String musician) {
		this.musician = musician;
	}

	private void setCategory(String category) {
		this.category = category;
	}

	private void setLanguage(String language) {
		this.language = language;
	}

	private String getCategory() {
		return category;
	}

	private void setAlbum(String album) {
		this.album = album;
	}

	private String getLanguage() {
		return language;
	}

	private void setCode(String code) {
		this.code = code;
	}

	private String getAlbum() {
		return album;
	}

	private String getCode() {
		return code;
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getSinger() {
		return singer;
	}

	public final String getMusician() {
		return musician;
	}

	public final boolean getHasVideo() {
		return hasVideo;
	}

	public final int getPrice() {
		return price;
	}
}
