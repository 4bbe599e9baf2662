/*
 * Serializable bean with an id, a name and an integer quality, kept in Movie's list of stream
 * types.
 */
package com.quarotro.onebox.model.movie;

import java.io.Serializable;

public class StreamType implements Serializable {

	/**
	 * Fixed serialization version, kept constant so stream types serialized earlier still
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private int id;

	private int quality;

	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getQuality() {
		return quality;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}
}
