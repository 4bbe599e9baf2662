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
	 * Drops the rows of the current session id, then increments it and stores the new id, under
	 * which LoadHomeTask saved this start's items. For example, it drops 5, and memory and prefs
	 * hold 6.
	 */
	private Void incrementSession() {
		activity.reportAppLaunch(this.activity.sessionId);
		HomeActivity home = this.activity;
		home.sessionId = home.sessionId + 1;
		Prefs.putValue(this.activity, "session_id", Integer.valueOf(this.activity.sessionId));
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return incrementSession();
	}
}
