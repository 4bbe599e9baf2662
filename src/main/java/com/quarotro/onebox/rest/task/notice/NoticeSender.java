package com.quarotro.onebox.rest.task.notice;

import android.util.Log;

/**
 * Hands on a notice that NoticeTask sends: it writes the notice to the log.
 */
final class NoticeSender {

	private NoticeSender() {
	}

	static void send(String notice) {
		// Logged at info level under the NoticeSender tag, and nothing else is done.
		Log.i("NoticeSender", notice);
	}
}
