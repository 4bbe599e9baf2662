package com.quarotro.vod.util;

/**
 * Elapsed and remaining playback time, from milliseconds to h:mm:ss (m:ss under an hour).
 */
public final class TimeFormat {

	private TimeFormat() {
	}

	public static String formatTime(int ms) {
		int seconds = Math.max(ms, 0) / 1000;
		int h = seconds / 3600;
		int m = seconds / 60 % 60;
		int s = seconds % 60;
		return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%d:%02d", m, s);
	}

	public static String formatMillis(int ms) {
		return formatTime(ms);
	}
}
