/*
 * List-screen counterpart of the task activity base: it follows network changes between onResume
 * and onStop through NetworkReceiver, keyed by class name, and keeps failed RestClientTask
 * requests for a later retry. When a finished task's parser reports error code 507 or 508, the
 * task is stored in pendingTask; other codes and successful results leave it unchanged. Network
 * callbacks reveal emptyView and retryButton when they are set.
 */
package com.quarotro.vod.abs;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.impl.NetworkListener;
import com.quarotro.onebox.impl.NetworkReceiver;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.parser.MovieParser;

import org.json.JSONObject;

public abstract class AbstractTaskListActivity extends ListActivity implements 
		RestClientTask.OnPreExecuteDelegate, RestClientTask.OnPostExecuteDelegate, NetworkListener {
	
	public static final int STATUS_SUCCESS = 0;
	
	protected ProgressBar progressBar;
	
	protected Button retryButton;
	
	protected View emptyView;
	
	// ---For Retry
	protected RestClientTask pendingTask;	

	/**
	 * This helper has no null check, so progressBar must be assigned before it is called.
	 */
	private void setProgressVisible(boolean visible) {
		if (visible)
			progressBar.setVisibility(View.VISIBLE);
		else
			progressBar.setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	protected abstract void initViews();

	protected abstract void loadData();

	protected abstract void refreshData();	

	@Override
	protected void onResume() {
		super.onResume();
		
		NetworkReceiver.addListener(this.getClass().getName(), this);
		NetworkReceiver.registerReceiver(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		NetworkReceiver.removeListener(this.getClass().getName());
		NetworkReceiver.unregisterReceiver(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}	
	
	// ---RestClientTask	
	@Override
	public final void onPostExecute2(RestClientTask task, JSONObject result) {
		MovieParser parser = new MovieParser(result);

		if (parser.isErrorResponse())
		{
			// keep the task for a retry on these error codes
			switch(parser.getErrorCode())
			{
			case 508:
				pendingTask = task;
				break;
			case 507:
				pendingTask = task;
				break;				
			
			}
		}
	}
	
	// -----------------
	// Network
	// -----------------
	@Override
	public final void onNetworkConnected() {
		MeLog.logObject();
		
		// Connect and disconnect show the same views, so the user gets the empty state and retry
		// button either way.
		if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
		if (retryButton != null) retryButton.setVisibility(View.VISIBLE);
	}	
	
	@Override
	public final void onNetworkDisconnected() {
		MeLog.logObject();
		
		if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
		if (retryButton != null) retryButton.setVisibility(View.VISIBLE);
	}	
}
