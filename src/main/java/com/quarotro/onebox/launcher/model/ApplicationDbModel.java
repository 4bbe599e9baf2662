/*
 * Mutable record for an application entry: an integer id plus name, URI, image URL, type and key
 * strings, which start as null while id starts at 0.
 */
package com.quarotro.onebox.launcher.model;

public class ApplicationDbModel {
	private int id;
	private String name;
	private String uri;
	private String urlImg;
	private String type;
	private String key;

	public int getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getUri() {
		return uri;
	}

	/**
	 * The underscore accessor pair getUrl_img and setUrl_img reads and writes the urlImg field.
	 */
	public String getUrl_img() {
		return urlImg;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setUrl_img(String url_img) {
		this.urlImg = url_img;
	}

}
