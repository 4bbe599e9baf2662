/*
 * Adds the song list's highlight frame when the list gains focus and removes it when the list
 * loses focus.
 */
package com.quarotro.onebox.music;

import android.view.View;

final class AlbumDetailSongListFocusListener implements View.OnFocusChangeListener {
    final AlbumDetailActivity activity;

    AlbumDetailSongListFocusListener(AlbumDetailActivity albumdetailactivity) {
	activity = albumdetailactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
	if (flag) {
	    // The frame runnable is posted rather than run at once, so it runs after this focus event
	    // is handled.
	    activity.songListView.post(new AlbumDetailFocusFrameRunnable(this));
	} else {
	    if (activity.focusView != null)
		activity.focusView.reset();
	    // The field is cleared even when it was already null, so the next focus gain builds a new
	    // frame.
	    activity.focusView = null;
	}
    }
}
