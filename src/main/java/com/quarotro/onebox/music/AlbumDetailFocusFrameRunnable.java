/*
 * Builds the album song list's highlight frame after the list gains focus. It places the frame
 * over the selected row, or over the first child when no row is selected. It runs posted from the
 * focus listener and does nothing if the activity already holds a focusView.
 */
package com.quarotro.onebox.music;

import android.view.View;
import android.widget.AdapterView;

import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

final class AlbumDetailFocusFrameRunnable implements Runnable {
    final AlbumDetailSongListFocusListener owner;

    AlbumDetailFocusFrameRunnable(AlbumDetailSongListFocusListener listener) {
	owner = listener;
    }

    @Override
    public final void run() {
	int pos = owner.activity.songListView.getSelectedItemPosition();
	// An unselected list reports INVALID_POSITION. Row 0 is used instead, so the frame index
	// matches the first-child fallback below.
	if (pos == AdapterView.INVALID_POSITION)
	    pos = 0;
	if (owner.activity.focusView == null) {
	    View view = owner.activity.songListView.getSelectedView();
	    if (view == null) {
		view = owner.activity.songListView.getChildAt(0);
	    }
	    owner.activity.focusView = new FocusView(owner.activity, owner.activity.listContainer);
	    owner.activity.focusView.setBackgroundResource(R.drawable.bg_app_focused);
	    // Coincidence mode is set here just as in the selection listener, so a frame built by
	    // either path behaves the same.
	    owner.activity.focusView.setCoincidenceMode(true);
	    if (owner.activity.focusView != null) {
		owner.activity.focusView.animateTo(pos, view.getX(), view.getY(), view.getWidth(), view.getHeight(),
			view.getWidth(), view.getHeight());
	    }
	}
    }
}
