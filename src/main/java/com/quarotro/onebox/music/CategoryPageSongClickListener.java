/*
 * Opens the quick action menu for a clicked song on one category page and records that song on the
 * activity as selectedSong.
 */
package com.quarotro.onebox.music;

import android.view.View;
import android.widget.AdapterView;

import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog;

import java.util.List;

final class CategoryPageSongClickListener implements AdapterView.OnItemClickListener {
	final CategoryPagerAdapter adapter;

	CategoryPageSongClickListener(CategoryPagerAdapter pagerAdapter, List songList) {
		this.adapter = pagerAdapter;
		songs = songList;
	}

	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// The clicked position indexes the song list given at construction directly, so that list
		// must follow the grid adapter's order.
		this.adapter.activity.selectedSong = ((SongModel) this.songs
				.get(position));
		this.adapter.activity.quickMenuDialog = new QuickMenuPlayingDialog(
				this.adapter.context, position);
		// The dismiss callback goes to the pager adapter, not to the activity.
		this.adapter.activity.quickMenuDialog
				.setOnChooseActionDialogDismiss(this.adapter);
		this.adapter.activity.quickMenuDialog.updateVisibility(false, true);
		this.adapter.activity.quickMenuDialog.show();
	}

	private final List songs;
}
