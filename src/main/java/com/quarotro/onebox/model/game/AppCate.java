package com.quarotro.onebox.model.game;

/**
 * One store category (an item of catelist).
 */
public class AppCate {
	/**
	 * Set only in the constructor; there are no setters.
	 */
	private int id;
	private String name;

	public AppCate(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
