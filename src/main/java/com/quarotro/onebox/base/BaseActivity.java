package com.quarotro.onebox.base;

import android.support.v4.app.FragmentActivity;

import com.quarotro.onebox.common.network.NetworkReceiver.StateCallback;
import com.quarotro.onebox.rest.RestClientTask;

import org.json.JSONObject;

/**
 * Base of the launcher's screens: a support FragmentActivity that can follow connectivity.
 */
public class BaseActivity extends FragmentActivity implements StateCallback,
		RestClientTask.OnPreExecuteDelegate, RestClientTask.OnPostExecuteDelegate {

	@Override
	public void onPreExecute2(RestClientTask task) {
	}

	@Override
	public void onPostExecute2(RestClientTask task, JSONObject result) {
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected() {
	}
}
