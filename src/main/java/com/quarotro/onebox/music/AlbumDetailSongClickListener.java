/*
 * Opens the quick action menu for the clicked song row and passes the row position to the dialog.
 * The dialog is stored on the activity, which also receives its dismiss callback.
 */
package com.quarotro.onebox.music;

import android.view.View;
import android.widget.AdapterView;

import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog;

final class AlbumDetailSongClickListener implements AdapterView.OnItemClickListener {
    final AlbumDetailActivity activity;
    
    AlbumDetailSongClickListener(AlbumDetailActivity albumdetailactivity) {
        activity = albumdetailactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
	activity.quickMenuDialog = new QuickMenuPlayingDialog(activity, i);
	activity.quickMenuDialog.setOnChooseActionDialogDismiss(activity);
	// Uses the same visibility flags as the category page's song menu.
	activity.quickMenuDialog.updateVisibility(false, true);
	activity.quickMenuDialog.show();
    }
}
