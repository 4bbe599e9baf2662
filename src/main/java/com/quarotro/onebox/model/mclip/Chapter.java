/*
 * Serializable data holder for one chapter of a series, carrying its id, name, chapter number,
 * duration, price, promotion and playable flag. Every value is written through a setter and read
 * through a getter, with no checks or derived values, and the playable flag is read only from
 * inside the class.
 */
package com.quarotro.onebox.model.mclip;

import java.io.Serializable;

/**
 * Tap clip trong series
 *
 */
public class Chapter implements Serializable {

	/**
	 * Fixing the UID at 1 keeps already serialized chapters readable after field changes that
	 * would otherwise change a computed UID.
	 */
	private static final long serialVersionUID = 1L;

	private int id;

	private String name;

	private int chapterNumber;

	private int duration;

	private int price;

	private int promotion;

	private boolean playable;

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

	public void setChapterNumber(int number) {
		this.chapterNumber = number;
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
