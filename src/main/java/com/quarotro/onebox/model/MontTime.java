package com.quarotro.onebox.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The Home clock: each message shows the time and the date and asks for the next one a second
 * later, until removeMessages(0) stops it.
 */
public class MontTime extends Handler {

	/** Vietnamese weekday names, from Sunday (0) on. */
	public static class MontDate {
		private static final String[] WEEKDAYS = { "Chủ nhật", "Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm",
				"Thứ sáu", "Thứ bảy" };

		public static String getWeekday(int weekDay) {
			// Takes 0 to 6. Example: Tuesday is DAY_OF_WEEK 3, minus 1 gives 2, "Thứ ba". A
			// negative value throws.
			return WEEKDAYS[weekDay % 7];
		}
	}

	private final TextView timeView;
	private final TextView dateView;

	public MontTime(Context context, TextView timeView, TextView dateView) {
		// Uses the main looper, so the views are updated on the UI thread whichever thread built
		// this.
		super(context.getMainLooper());
		this.timeView = timeView;
		this.dateView = dateView;
	}

	@Override
	public void handleMessage(Message msg) {
		Calendar now = Calendar.getInstance();
		// Locale.US keeps the digits ASCII on any device locale. HH is 24-hour.
		timeView.setText(new SimpleDateFormat("HH:mm", Locale.US).format(now.getTime()));
		dateView.setText(MontDate.getWeekday(now.get(Calendar.DAY_OF_WEEK) - 1) + ", "
				+ new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(now.getTime()));
		// Each message queues exactly one more. Sending a second message starts a second, parallel
		// chain.
		sendEmptyMessageDelayed(0, 1000);
	}
}
