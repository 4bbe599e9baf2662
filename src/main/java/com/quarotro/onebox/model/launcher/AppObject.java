/*
 * Plain holder for six app attributes (package name, icon, name, type, url and a session id), read
 * and written only through getters and setters.
 */
package com.quarotro.onebox.model.launcher;

public class AppObject {
	private String packageName;
	private String icon;
	private String name;
	private String type;
	private int sessionId;
	private String url;

	/**
	 * Starts every string as empty and the session id as 0, so getters return non-null values
	 * until a setter stores null.
	 */
	public AppObject() {
		packageName = "";
		icon = "";
		name = "";
		type = "";
		url = "";
		sessionId = 0;
	}

	/**
	 * Copies all six arguments as given, with no null checks.
	 */
	private AppObject(String pkg, String icon, String name, String type,
			String url, int sessionId) {
		this.packageName = pkg;
		this.icon = icon;
		this.name = name;
		this.type = type;
		this.url = url;
		this.sessionId = sessionId;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getSessionId() {
		return sessionId;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
