package com.quarotro.onebox.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.quarotro.onebox.rest.RestClientTask;

import org.json.JSONObject;

/**
 * Base of the sections' fragments: their root view, their progress bar, and the task callbacks,
 * which do nothing here.
 */
public class BaseFragment extends Fragment implements RestClientTask.OnPreExecuteDelegate,
		RestClientTask.OnPostExecuteDelegate, RestClientTask.OnPostExecuteSuperDelegate {

	protected View view;
	// MusicDownloadFragment keeps its root view under this name.
	protected View rootView;
	/**
	 * May stay null for fragments that have no progress bar.
	 */
	protected ProgressBar progressBar;

	protected void setProgressVisible(boolean visible) {
		// The null check lets any subclass call this whether or not it set a progress bar.
		if (progressBar != null)
			progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Subclasses override only the task callbacks they need; the rest stay empty.
	 */
	@Override
	public void onPreExecute2(RestClientTask task) {
	}

	@Override
	public void onPostExecute2(RestClientTask task, JSONObject result) {
	}

	@Override
	public void onPostExecuteSuper(RestClientTask task, Object result) {
	}
}
