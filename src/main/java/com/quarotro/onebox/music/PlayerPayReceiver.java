/*
 * Opens a new PayDialog over the player activity it was built with for every broadcast it
 * receives, whatever the intent holds.
 */
package com.quarotro.onebox.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarotro.onebox.widget.PayDialog;

final class PlayerPayReceiver extends BroadcastReceiver {
	final PlayerActivity activity;

	PlayerPayReceiver(PlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context c, Intent i) {
		new PayDialog(activity).show();
	}
}
