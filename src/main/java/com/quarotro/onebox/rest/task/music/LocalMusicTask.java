/*
 * Runs local music lookups on AsyncTask: doInBackground calls the subclass's getResult. The result
 * is then handed to an optional post-execute delegate on the main thread. An optional pre-execute
 * delegate fires before the background work. A delegate must be set before execute to take part in
 * that run.
 */
package com.quarotro.onebox.rest.task.music;

import android.os.AsyncTask;

public abstract class LocalMusicTask extends AsyncTask<Void, Object, Object> {

	private LocalMusicTask$OnLocalPostExecuteDelegate postExecuteDelegate;
	private LocalMusicTask$OnLocalPreExecuteDelegate preExecuteDelegate;

	private Object fetchResult() {
		return getResult();
	}

	public abstract Object getResult();

	@Override
	protected Object doInBackground(Void... params) {
		return fetchResult();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// With no delegate set, the result is simply dropped.
		if (postExecuteDelegate != null) {
			postExecuteDelegate.onLocalPostExecute(this, result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (preExecuteDelegate != null) {
			preExecuteDelegate.onLocalPreExecute();
		}
	}

	/**
	 * Only one delegate of each kind is held, so setting another replaces the previous one.
	 */
	public void setOnPostExecuteDelegate(LocalMusicTask$OnLocalPostExecuteDelegate delegate) {
		postExecuteDelegate = delegate;
	}

	public void setOnPreExecuteDelegate(LocalMusicTask$OnLocalPreExecuteDelegate delegate) {
		preExecuteDelegate = delegate;
	}
}
