package com.quarotro.onebox.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the storage places of the setting screen when a card is mounted, ejected or unmounted.
 */
final class StorageMountReceiver extends BroadcastReceiver {
	private final SettingActivity activity;

	StorageMountReceiver(SettingActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's action is not checked; the filter this receiver is registered with decides
		// which events reload.
		activity.loadFolders();
	}
}
