/*
 * Closes the new-playlist dialog it was built with, without saving anything.
 */
package com.quarotro.onebox.music;

import android.app.Dialog;
import android.view.View;

final class NewPlaylistCancelListener implements View.OnClickListener {
	final PlayerActivity activity;

	NewPlaylistCancelListener(PlayerActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}
	private final Dialog dialog;

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
