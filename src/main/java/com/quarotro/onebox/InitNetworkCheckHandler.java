/*
 * Handles a message from InitActivity by checking connectivity: when connected, the activity
 * registers its network receiver; otherwise it opens HomeActivity and finishes the init screen.
 */
package com.quarotro.onebox;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.phemedia.helper.Network;

final class InitNetworkCheckHandler extends Handler {
	final InitActivity activity;

	InitNetworkCheckHandler(InitActivity initActivity) {
	    super();
		activity = initActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (Network.connected(activity)) {
			activity.registerNetworkReceiver();
		} else {
			activity.startActivity(new Intent(activity, HomeActivity.class));
			activity.finish();
		}
	}
}
