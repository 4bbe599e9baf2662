/*
 * Closes the existing-playlist dialog it was built with, without changing any playlist.
 */
package com.quarotro.onebox.music;

import android.app.Dialog;
import android.view.View;

final class OldPlaylistCancelListener implements View.OnClickListener {
	final PlayerActivity activity;

	OldPlaylistCancelListener(PlayerActivity activity, Dialog dialog) {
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
