/*
 * Mutable holder for one poster entry made of type, icon, name, image, id, url and param strings.
 * All fields start null except param. getItemList fills param from the "code" key and does not set
 * icon.
 */
package com.quarotro.onebox.launcher.model;

public class PosterModel {
	private String type;
	private String icon;
	private String name;
	private String image;
	private String id;
	private String url;
	/**
	 * Starts empty so getParam returns "" rather than null when setParam is never called.
	 */
	private String param = "";

	public String getIcon() {
		return this.icon;
	}

	public String getId() {
		return this.id;
	}

	public String getImage() {
		return this.image;
	}

	public String getName() {
		return this.name;
	}

	public String getParam() {
		return this.param;
	}

	public String getType() {
		return this.type;
	}

	public String getUrl() {
		return this.url;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
