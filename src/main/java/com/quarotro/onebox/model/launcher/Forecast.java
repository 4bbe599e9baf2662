package com.quarotro.onebox.model.launcher;

import android.graphics.Bitmap;

/**
 * The Class Forecast.
 */
public class Forecast {
	
	/** The date. */
	private String date;
	
	/** The day. */
	private String day;
	
	/** The high. */
	private String high;
	
	/** The low. */
	private String low;
	
	/** The text. */
	private String text;
	/**
	 * setBm stores the given Bitmap reference as is, next to the text fields.
	 */
	private Bitmap bm;

	/**
	 * Gets the date.
	 * 
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Gets the day.
	 * 
	 * @return the day
	 */
	public String getDay() {
		return day;
	}

	/**
	 * Gets the high.
	 * 
	 * @return the high
	 */
	public String getHigh() {
		return high;
	}

	/**
	 * Gets the low.
	 * 
	 * @return the low
	 */
	public String getLow() {
		return low;
	}

	/**
	 * Gets the text.
	 * 
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the date.
	 * 
	 * @param date
	 *            the new date
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Sets the day.
	 * 
	 * @param day
	 *            the new day
	 */
	public void setDay(String day) {
		this.day = day;
	}

	/**
	 * Sets the high.
	 * 
	 * @param high
	 *            the new high
	 */
	public void setHigh(String high) {
		// High and low are kept as strings exactly as set; nothing here parses them or checks
		// their range.
		this.high = high;
	}

	/**
	 * Sets the low.
	 * 
	 * @param low
	 *            the new low
	 */
	public void setLow(String low) {
		this.low = low;
	}

	/**
	 * Sets the text.
	 * 
	 * @param text
	 *            the new text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @param bm
	 *            the bm to set
	 */
	public void setBm(Bitmap bm) {
		this.bm = bm;
	}

	/**
	 * @return the bm
	 */
	public Bitmap getBm() {
		return bm;
	}

}
