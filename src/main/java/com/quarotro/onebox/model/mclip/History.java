/*
 * Holds one purchased-movie entry: title, price, a device label defaulting to "ZTV", and order and
 * expiry dates kept as strings. While rawDates is false, the date getters parse the stored string
 * as epoch milliseconds and format it as day/month/year in the US locale; once it is true they
 * return the string unchanged.
 */
package com.quarotro.onebox.model.mclip;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lịch sử : phim đã mua
 */
public class History {

	private String device = "ZTV";

	private String price;

	private String movieTitle;

	private String orderDate;

	private String expiredDate;

	DateFormat dateFormat;

	boolean rawDates = false;

	private History(String title, String price, String order, String expired) {
		this.movieTitle = title;
		this.price = price;
		this.orderDate = order;
		this.expiredDate = expired;

		this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		this.rawDates = false;
	}

	private void useRawDates() {
		this.rawDates = true;
	}

	public String getDevice() {
		return device;
	}

	public String getExpriedDate() {
		if (!rawDates) {
			// A non-numeric string makes Long.parseLong throw NumberFormatException; "86400000"
			// formats as 02/01/1970 when the default time zone is UTC.
			Date date = new Date(Long.parseLong(expiredDate));
			return dateFormat.format(date);
		}
		return expiredDate;
	}

	public String getMovieTitle() {
		return movieTitle;
	}

	public String getOrderDate() {
		if (!rawDates) {
			Date date = new Date(Long.parseLong(orderDate));
			return dateFormat.format(date);
		}
		return orderDate;
	}

	public String getPrice() {
		return String.valueOf(price);
	}

}
