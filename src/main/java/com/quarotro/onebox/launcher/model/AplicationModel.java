/*
 * Holds a name, URI, integer image and package name, all set together by the constructor and
 * changeable through setters.
 */
package com.quarotro.onebox.launcher.model;

public class AplicationModel {

	private String name;
	private String uri;
	private int image;
	private String packageName;
	/**
	 * Arguments are stored as given, with no null checks.
	 */
	public AplicationModel(String name, String uri, int image,String packageName) {
		super();
		this.name = name;
		this.uri = uri;
		this.image = image;
		this.packageName=packageName;
	}

	public int getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getUri() {
		return uri;
	}

	public void setImage(int image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
