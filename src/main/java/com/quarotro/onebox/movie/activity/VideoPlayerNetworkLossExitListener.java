/*
 * Dialog click listener that finishes VideoPlayerActivity, whichever button fired it.
 */
package com.quarotro.onebox.movie.activity;

import android.content.DialogInterface;

final class VideoPlayerNetworkLossExitListener implements DialogInterface.OnClickListener {
	final VideoPlayerActivity activity;

	VideoPlayerNetworkLossExitListener(VideoPlayerActivity videoPlayerActivity) {
		this.activity = videoPlayerActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
