/*
 * Holds a category's id, parent value and name in final fields set once by the constructor; only
 * id and name have getters.
 */
package com.quarotro.onebox.model.movie;

import java.io.Serializable;

/**
 * A movie category, under its parent category.
 */
public class Category implements Serializable {

	private final int id;
	private final int parent;
	private final String name;

	public Category(int id, int parent, String name) {
		this.id = id;
		this.parent = parent;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
