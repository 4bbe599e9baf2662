/*
 * Base for screens that run RestClientTask requests: it asks for the window progress feature,
 * listens for network changes while visible, and reports server errors from finished tasks in an
 * alert. onResume adds the activity to NetworkReceiver under its class name and registers the
 * receiver, and onStop undoes both, so network callbacks arrive only between those two calls.
 * Subclasses supply initViews, loadData and refreshData and may set retryButton and progressBar,
 * which this code touches only when they are non-null.
 */
package com.quarotro.vod.abs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.impl.NetworkListener;
import com.quarotro.onebox.impl.NetworkReceiver;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.parser.MovieParser;

import org.json.JSONObject;

public abstract class AbstractTaskActivity extends AbstractBaseActivity implements
		RestClientTask.OnPreExecuteDelegate, RestClientTask.OnPostExecuteDelegate, RestClientTask.NoInternetDelegate, NetworkListener {
	private static final int NO_ERROR = 0;
	
	private TaskCallback callback = null;	
	protected Button retryButton;
	//--- ProgressBar
	protected ProgressBar progressBar;
	
	/**
	 * Task Callback
	 */
	private void setCallback(TaskCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Does nothing when progressBar has not been assigned; hiding uses GONE so the bar takes no
	 * layout space.
	 */
	private void setProgressVisible(boolean visible)
	{
		if (progressBar != null)
		{
			if (visible)
				progressBar.setVisibility(View.VISIBLE);
			else
				progressBar.setVisibility(View.GONE);
		}
	}	
	
	// ---Lifecycle	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Progress
		requestWindowFeature(Window.FEATURE_PROGRESS);

		// The window feature is requested before super.onCreate and before any content view is
		// set, which Android requires for requestWindowFeature.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The key is the class name, so two instances of the same subclass use the same key.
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
	protected void onDestroy() {		
		super.onDestroy();
	}
	
	@Override
	protected abstract void initViews();

	@Override
	protected abstract void loadData();

	protected abstract void refreshData();
	
	// -----------------
	// RestClientTask
	// -----------------
	@Override
	public final void onPostExecute2(RestClientTask task, JSONObject result) {
		// Results without an error are left entirely to the subclass; only errors produce the
		// alert, whose text joins the task's toString, the error code and the message.
		MovieParser parser = new MovieParser(result);

		if (parser.isErrorResponse())
		{
			// Error
			AlertDialog alert = new AlertDialog.Builder(this).create();
		 
			alert.setTitle("xMIO Vod");
			alert.setMessage("Task #" + task + " code #" + parser.getErrorCode() + " msg #" + parser.getError());
			
			// The button only dismisses the dialog.
			alert.setButton("ĐÓNG", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                }
			});			
			alert.show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// -----------------
	// Network
	// -----------------
	@Override
	public final void onNetworkConnected() {
		MeLog.logObject();
		
		if (retryButton != null) retryButton.setVisibility(View.VISIBLE);		
	}	
	
	@Override
	public final void onNetworkDisconnected() {
		MeLog.logObject();
		
		if (retryButton != null) retryButton.setVisibility(View.VISIBLE);
	}
}
