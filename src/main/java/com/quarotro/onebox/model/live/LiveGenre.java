/*
 * Names a genre by id and name, with an optional thumb, and collects its LiveChanel entries in
 * insertion order.
 */
package com.quarotro.onebox.model.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveGenre implements Serializable {

	private static final long serialVersionUID = -7202706966952143203L;

	private int id;
	private String name;
	private String thumb;
	/**
	 * Starts empty, so getListChannel returns null only after setListChannel stores null.
	 */
	private List<LiveChanel> listChannel = new ArrayList<LiveChanel>();

	public LiveGenre(int id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public final void addChannel(LiveChanel chanel) {
		listChannel.add(chanel);
	}

	public int getId() {
		return id;
	}

	public List<LiveChanel> getListChannel() {
		return listChannel;
	}

	public String getName() {
		return name;
	}

	public String getThumb() {
		return thumb;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Stores the given list itself, so later addChannel calls write into the caller's list. After
	 * passing null, addChannel throws NullPointerException.
	 */
	public void setListChannel(List<LiveChanel> listChannel) {
		this.listChannel = listChannel;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

}
