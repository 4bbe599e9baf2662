/*
 * Runs HomeActivity.saveItemsAsSessions off the main thread, then starts SessionIdTask from the
 * main thread, so the session id advances only after the items are saved.
 */
package com.quarotro.onebox;

import android.os.AsyncTask;

final class LoadHomeTask extends AsyncTask<Object, Object, Object> {
	final HomeActivity activity;

	LoadHomeTask(HomeActivity homeMd) {
		this.activity = homeMd;
	}

	/**
	 * The byte parameter is ignored.
	 */
	LoadHomeTask(HomeActivity homeMd, byte unused) {
		this(homeMd);
	}

	private Void loadHome() {
		this.activity.saveItemsAsSessions();
		return null;
	}

	private void startSessionTask(Void result) {
		super.onPostExecute(result);
		new SessionIdTask(this.activity, (byte) 0)
				.execute(new String[0]);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadHome();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		new SessionIdTask(this.activity, (byte) 0)
				.execute(new String[0]);
	}
}
