/*
 * Serializable description of one stream option with an id, a name and an integer quality, held in
 * plain accessors; the fixed serialVersionUID keeps its serialized form stable.
 */
package com.quarotro.onebox.model.mclip;

import java.io.Serializable;

public class StreamType implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	private String name;

	private int quality;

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
