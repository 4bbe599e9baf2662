/*
 * Serializable bean for one chapter of a movie, with an id, number, name, promotion, price,
 * playable flag and duration, filled through setters and read through getters.
 */
package com.quarotro.onebox.model.movie;

import java.io.Serializable;

public class Chapter implements Serializable {

	/**
	 * Fixed serialization version; changing it stops chapters serialized under the old value from
	 * deserializing.
	 */
	private static final long serialVersionUID = 1L;

	private int id;

	private int chapterNumber;

	private String name;

	private int promotion;

	private int price;

	private boolean playable;

	private int duration;

	/**
	 * Being private, this is the only reader of playable, so nothing outside the class can read
	 * the flag that setPlayable writes.
	 */
	private boolean isPlayable() {
		return playable;
	}

	public int getChapterNumber() {
		return chapterNumber;
	}

	public int getDuration() {
		return duration;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPrice() {
		return price;
	}

	public int getPromotion() {
		return promotion;
	}

	public void setChapterNumber(int chapterNumber) {
		this.chapterNumber = chapterNumber;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlayable(boolean playable) {
		this.playable = playable;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPromotion(int promotion) {
		this.promotion = promotion;
	}

}
