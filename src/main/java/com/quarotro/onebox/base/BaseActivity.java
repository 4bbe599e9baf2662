package com.quarotro.onebox.base;

import android.support.v4.app.FragmentActivity;

import com.quarotro.onebox.common.network.NetworkReceiver.StateCallback;

/**
 * Base of the launcher's screens: a support FragmentActivity that can follow connectivity.
 */
public class BaseActivity extends FragmentActivity implements StateCallback {

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected() {
	}
}
