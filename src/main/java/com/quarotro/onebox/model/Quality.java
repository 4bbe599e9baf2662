package com.quarotro.onebox.model;

/**
 * A stream quality offered by the server.
 */
public class Quality {

	/**
	 * Both values are fixed at construction.
	 */
	private final int id;
	private final String name;

	public Quality(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
