/*
 * Mutable notice record with title, id, type, content, image, end time and frequency, all strings
 * that start as null.
 */
package com.quarotro.onebox.launcher.model;

public class Notice{
	private String title,id, type, content, image, endTime, frequency;

	public Notice() {
		super();
	}

	/**
	 * Sets every field except id, and as a private constructor it can be called only from inside
	 * this class.
	 */
	private Notice(String title, String type, String content,
			String image, String endTime, String frequency) {
		super();
		this.title = title;
		this.type = type;
		this.content = content;
		this.image = image;
		this.endTime = endTime;
		this.frequency = frequency;
	}

	public String getContent() {
		return content;
	}

	/**
	 * The accessors use the name End_time while the field is named endTime.
	 */
	public String getEnd_time() {
		return endTime;
	}

	public String getFrequency() {
		return frequency;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEnd_time(String endTime) {
		this.endTime = endTime;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
