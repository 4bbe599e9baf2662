package com.quarotro.onebox.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.quarotro.onebox.rest.RestClientTask;

import org.json.JSONObject;

/**
 * Base of the section fragments: the root view under both names the fragments use, their progress
 * bar, and the task callbacks, which show the bar while a task runs and hide it when it ends.
 */
public class BaseFragment extends Fragment implements RestClientTask.OnPreExecuteDelegate,
		RestClientTask.OnPostExecuteDelegate, RestClientTask.OnPostExecuteSuperDelegate {

	protected View view;
	protected View rootView;
	protected ProgressBar progressBar;

	protected void setProgressVisible(boolean visible) {
		if (progressBar != null)
			progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPreExecute2(RestClientTask task) {
		setProgressVisible(true);
	}

	@Override
	public void onPostExecute2(RestClientTask task, JSONObject result) {
		setProgressVisible(false);
	}

	@Override
	public void onPostExecuteSuper(RestClientTask task, Object result) {
		setProgressVisible(false);
	}

	public void onPreExecute(RestClientTask task) {
		onPreExecute2(task);
	}

	public void onPostExecute(RestClientTask task, JSONObject result) {
		onPostExecute2(task, result);
	}
}
