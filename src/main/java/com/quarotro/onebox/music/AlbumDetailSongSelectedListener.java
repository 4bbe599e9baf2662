/*
 * Moves the highlight frame to each newly selected song row, first building the frame if the focus
 * path has not. It then schedules the song's info text to appear after the activity's delayMs.
 */
package com.quarotro.onebox.music;

import android.view.View;
import android.widget.AdapterView;

import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

final class AlbumDetailSongSelectedListener implements AdapterView.OnItemSelectedListener {
    final AlbumDetailActivity activity;

    AlbumDetailSongSelectedListener(AlbumDetailActivity albumdetailactivity) {
	activity = albumdetailactivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {

	// Only the song list moves the frame, but the info update below is posted for any list that
	// uses this listener.
	if (adapterview.equals(activity.songListView)) {
	    if (activity.focusView == null) {
		activity.focusView = new FocusView(activity, activity.listContainer);
		activity.focusView.setBackgroundResource(R.drawable.bg_app_focused);
		activity.focusView.setCoincidenceMode(true);
	    }
	    if (activity.focusView != null) {
		activity.focusView.animateTo(i, view.getX(), view.getY(), view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
	    }
	}
	// The runnable compares positions when it runs. During fast scrolling, only the row still
	// selected after the delay updates the text.
	activity.songListView.postDelayed(new AlbumDetailUpdateSongInfoRunnable(activity, i), activity.delayMs);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
