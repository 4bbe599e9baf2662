/*
 * Static, stateless helpers that turn milliseconds into seek positions, percentages and display
 * strings, and that map category labels to English names; the date helpers build a new
 * SimpleDateFormat on every call.
 */
package com.quarotro.onebox.untils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utilities {
	public static int getPositionFromPercent(int percent, int duration)
	{
		// Integer division first drops the sub-second part: a duration of 125500 at 50 percent
		// gives 125 * 0.5 = 62.5, truncated to 62, so the result is 62000.
		return (int) (duration / 1000 * ((double) percent / 100)) * 1000;
	}

	public static int getPercent(long currentDuration, long totalDuration)
	{
		// Works in whole seconds: 30500 of 120000 ms gives 30 / 120 * 100 = 25. When the total is
		// 0, the double division gives NaN (intValue 0) or Infinity (Integer.MAX_VALUE).
		Double percentage = (double) 0;

		long totalSeconds = (int) (totalDuration / 1000);
		long currentSeconds = (int) (currentDuration / 1000);

		// calculating percentage
		percentage = (((double)currentSeconds) / totalSeconds) * 100;
		return percentage.intValue();
	}

	private static String getDateDaysAgo(int days)
	{
		DateFormat dateFormat = new SimpleDateFormat("dd-MM");
		Calendar cal = Calendar.getInstance();
		// Subtracts whole days from now, and the "dd-MM" pattern leaves out the year.
		cal.add(Calendar.DATE, -days);
		return dateFormat.format(cal.getTime());
	}

	public static String formatDuration(long totalDuration)
	{
		int hours = (int) (totalDuration / (1000 * 60 * 60));
		int minutes = (int) ((totalDuration % (1000 * 60 * 60)) / (1000 * 60));
		// Only seconds are zero padded and the hour part appears only when it is above 0: 3725000
		// ms gives "1:2:05".
		int seconds = (int) (((totalDuration % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

		// Prepending 0 to seconds if it is less than 10
		String hourStr = "";
		if (hours > 0)
			hourStr += hours + ":";

		String secoStr = "";
		if (seconds < 10)
			secoStr = "0" + seconds;
		else
			secoStr = "" + seconds;

		// return timer string
		String finalTimerString = hourStr + minutes + ":" + secoStr;

		return finalTimerString;
	}

	/**
	 * Matches the labels without regard to case; any other label is returned unchanged.
	 */
	private static String translateCategory(String category)
	{

		if (category.equalsIgnoreCase("Truyền hình"))
		{
			category = "LiveTV";
		}
		else if (category.equalsIgnoreCase("Xem phim"))
		{
			category = "Movie";
		}
		else if (category.equalsIgnoreCase("Ứng dụng"))
		{
			category = "All Application";
		}
		else if (category.equalsIgnoreCase("Duyệt file"))
		{
			category = "File Browser";
		}
		else if (category.equalsIgnoreCase("Xem Video"))
		{
			category = "Video Player";
		}
		else if (category.equalsIgnoreCase("Cấu hình"))
		{
			category = "Setting";
		}
		else if (category.equalsIgnoreCase("Tài khoản"))
		{
			category = "Account";
		}
		else if (category.equalsIgnoreCase("Trình duyệt"))
		{
			category = "Internet";
		}
		else if (category.equalsIgnoreCase("Xem ảnh"))
		{
			category = "Picture Player";
		}
		else if (category.equalsIgnoreCase("Kho Google Play"))
		{
			category = "Google Play";
		}
		else if (category.equalsIgnoreCase("Nghe Nhạc"))
		{
			category = "Music Player";
		}

		return category;
	}

	public static String formatDate(long milSecond)
	{

		String timer;
		// Zero or negative times return "-" instead of a date.
		if (milSecond > 0)
		{
			Date date = new Date(milSecond);
			SimpleDateFormat timerFormat = new SimpleDateFormat("dd/MM/yyyy");
			timer = timerFormat.format(date);
		}
		else
		{
			timer = "-";
		}

		return timer;
	}

	public static String formatTime(long milSecond)
	{
		Date date = new Date(milSecond);
		// Uses the 24-hour "HH:mm" pattern in the default time zone.
		SimpleDateFormat timerFormat = new SimpleDateFormat("HH:mm");
		return timerFormat.format(date);
	}
}
