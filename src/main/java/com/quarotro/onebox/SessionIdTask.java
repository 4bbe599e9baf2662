package com.quarotro.onebox;

import android.os.AsyncTask;

import com.quarotro.onebox.common.Prefs;

final class SessionIdTask extends AsyncTask<Object, Object, Object> {
	final HomeActivity activity;

	private SessionIdTask(HomeActivity homeMd) {
		super();
		this.activity = homeMd;
	}

	/**
	 * The byte argument only selects this constructor.
	 */
	SessionIdTask(HomeActivity homeMd, byte unused) {
		this(homeMd);
	}

	/**
	 * Writes info for the current session id, then increments it in memory and stores one more
	 * than that. For example, it writes 5, memory holds 6, and prefs store 7.
	 */
	private Void incrementSession() {
		activity.reportAppLaunch(this.activity.sessionId);
		HomeActivity home = this.activity;
		home.sessionId = home.sessionId + 1;
		Prefs.putValue(this.activity, "session_id", Integer.valueOf(this.activity.sessionId + 1));
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return incrementSession();
	}
}
