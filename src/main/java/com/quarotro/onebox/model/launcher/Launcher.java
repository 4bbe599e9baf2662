package com.quarotro.onebox.model.launcher;

/**
 * A launcher entry of a section list (movie, live or karaoke).
 */
public class Launcher {

	/**
	 * Only setters here. The fields start as 0, null and false until filled.
	 */
	private int id;
	private String name;
	private String icon;
	private boolean season;
	private int pos;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setSeason(boolean season) {
		this.season = season;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}
}
