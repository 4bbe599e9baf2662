/*
 * Subclasses fill in runWork and usually override getResult, whose default returns null. Both
 * listeners are optional and are read only when the task starts and when it ends, so they must be
 * set before execute to be called. Progress updates are accepted and ignored.
 */
package com.quarotro.onebox.task;

import android.content.Context;
import android.os.AsyncTask;

/**
 * A background job: runWork runs off the main thread and getResult gives what it produced, which
 * onPostExecute hands to the OnPostExecute listener on the main thread.
 */
public abstract class MassiveTask extends AsyncTask<Void, Object, Object> {

	public interface OnPreExecute {
		void onStart(MassiveTask task);
	}

	public interface OnPostExecute {
		void onComplete(MassiveTask task, Object result);
	}

	private final Context context;
	private OnPreExecute onPreExecute;
	private OnPostExecute onPostExecute;

	public MassiveTask(Context context) {
		this.context = context;
	}

	protected abstract void runWork();

	public Object getResult() {
		return null;
	}

	public Context getContext() {
		return context;
	}

	public void setOnPreExecute(OnPreExecute onPreExecute) {
		this.onPreExecute = onPreExecute;
	}

	public void setOnPostExecute(OnPostExecute onPostExecute) {
		this.onPostExecute = onPostExecute;
	}

	/**
	 * Overridable background step; doInBackground is final and always goes through it, so a
	 * subclass that overrides this must call runWork itself if it still needs it.
	 */
	protected Object computeResult(Void... params) {
		runWork();
		return getResult();
	}

	@Override
	protected final Object doInBackground(Void... params) {
		return computeResult(params);
	}

	@Override
	protected void onPreExecute() {
		if (onPreExecute != null) {
			onPreExecute.onStart(this);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (onPostExecute != null) {
			onPostExecute.onComplete(this, result);
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
	}
}
