package com.quarotro.onebox.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats server values for display.
 */
public final class Format {

	private Format() {
	}

	/** A timestamp in milliseconds as dd/MM/yyyy; text that is not a number is returned as it is. */
	public static String formatTimestamp(String millis) {
		try {
			// Trimmed first; a new formatter on each call keeps it usable from any thread.
			return new SimpleDateFormat("dd/MM/yyyy").format(new Date(Long.parseLong(millis.trim())));
		} catch (NumberFormatException e) {
			return millis;
		}
	}
}
