package com.quarotro.onebox.model;

import java.io.Serializable;

/**
 * What every media item has: an id, a name and its place in a sorted list.
 */
public class BaseMedia implements Serializable {

	/**
	 * A fixed id keeps serialized items readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	/**
	 * There is no accessor here; subclasses set it directly.
	 */
	protected int sortOrder;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
