/*
 * Realigns the player's playlist selection with activity.selectedPosition and, while
 * activity.focusView is still null, creates the focus highlight and moves it onto the selected
 * row.
 */
package com.quarotro.onebox.music;

import android.view.View;

import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

final class PlayerListFocusRestoreRunnable implements Runnable {
	final PlayerActivity activity;
	PlayerListFocusRestoreRunnable(PlayerActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
        int selectedItemPosition = activity.playlistView.getSelectedItemPosition();
        // A list with no selection (-1) is treated as if its first row were selected.
        if (selectedItemPosition == -1) {
        	selectedItemPosition = 0;
        }

        if (selectedItemPosition != activity.selectedPosition) {
        	activity.playlistView.setSelection(activity.selectedPosition);
        	selectedItemPosition = activity.selectedPosition;
        }

        if (activity.focusView == null) {
            // getChildAt counts only visible rows, so the adapter position is offset by the first
            // visible one: position 12 with row 10 on top gives child 2; a row off screen gives
            // null and falls back to child 0.
            View selectedView = activity.playlistView.getChildAt(
            		selectedItemPosition - activity.playlistView.getFirstVisiblePosition());
            if (selectedView == null) {
                selectedView = activity.playlistView.getChildAt(0);
            }
            activity.focusView = new FocusView(activity, activity.songContainer);
            activity.focusView.setBackgroundResource(R.drawable.bg_app_focused);
            activity.focusView.setCoincidenceMode(true);
            // With no visible rows at all the highlight is still created but not placed.
            if (activity.focusView != null && selectedView != null) {
                activity.focusView.animateTo(selectedItemPosition, selectedView.getX(), selectedView.getY(),
                		selectedView.getWidth(), selectedView.getHeight(),
                		selectedView.getWidth(), selectedView.getHeight());
            }
        }
    }
}
