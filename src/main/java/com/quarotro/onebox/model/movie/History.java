/*
 * Holds one purchase record for display: title, price, order date and expiry date, with device
 * fixed to "ZTV" by the constructor. The two date getters read the stored strings as epoch
 * milliseconds and format them as dd/MM/yyyy in the US locale. When rawDates is set, they return
 * the strings as given instead.
 */
package com.quarotro.onebox.model.movie;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class History {
	/**
	 * Private, so rawDates can only be switched on from inside the class; after that both date
	 * getters skip parsing.
	 */
	private void useRawDates() {
		rawDates = true;
	}

	private String device;
	private String movieTitle;
	private String price;
	private String orderDate;
	private String expriedDate;
	boolean rawDates;
	/**
	 * One formatter is shared by both date getters; SimpleDateFormat is not thread-safe, so
	 * concurrent calls on one instance can interfere.
	 */
	DateFormat dateFormat;

	public History(String movieTitle, String price, String orderDate,
			String expriedDate) {
		this.device = "ZTV";
		this.movieTitle = movieTitle;
		this.price = price;
		this.orderDate = orderDate;
		this.expriedDate = expriedDate;
		this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		rawDates = false;
	}

	public String getDevice() {
		return device;
	}

	public String getExpriedDate() {
		if (!rawDates) {
			// Long.parseLong throws NumberFormatException on text that is not a whole number; "0"
			// formats as 01/01/1970 when the default time zone is UTC.
			Date date = new Date(Long.parseLong(expriedDate));
			return dateFormat.format(date);
		} else
			return expriedDate;
	}

	public String getMovieTitle() {
		return movieTitle;
	}

	public String getOrderDate() {
		if (!rawDates) {
			Date date = new Date(Long.parseLong(orderDate));
			return dateFormat.format(date);
		} else
			return orderDate;
	}

	public String getPrice() {
		// price is already a String; String.valueOf turns a null price into the text "null".
		return String.valueOf(price);
	}
}
