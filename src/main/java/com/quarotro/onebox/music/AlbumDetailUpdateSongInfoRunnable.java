/*
 * Fills the album screen's song line and price label for one row position. It does so only if that
 * row is still the list's selection when the runnable runs.
 */
package com.quarotro.onebox.music;

import com.quarotro.onebox.model.lossless.SongModel;

final class AlbumDetailUpdateSongInfoRunnable implements Runnable {
    private final int position;
    final AlbumDetailActivity activity;

    AlbumDetailUpdateSongInfoRunnable(AlbumDetailActivity albumdetailactivity, int i) {
	activity = albumdetailactivity;
	position = i;
    }

    @Override
    public final void run() {
	// Only update the info when the item is still selected after the delay
	if (position == activity.songListView.getSelectedItemPosition()) {
	    SongModel model = (SongModel) activity.songs.get(position);
	    // The line reads singer, a dash, then the name. A null singer shows as the text null
	    // through String.valueOf.
	    activity.songInfoView.setText(new StringBuilder(String.valueOf(model.getSinger())).append(" - ").append(model.getName())
		    .toString());
	    // A price of 5000 gives the price label ending in 5000 VND. A zero or negative price falls
	    // through to the fixed label below, and the return skips that label for paid songs.
	    if (model.getPrice() > 0) {
		activity.priceView.setText((new StringBuilder("Giá : ")).append(model.getPrice()).append(" VND").toString());
		return;
	    }
	    activity.priceView.setText("Miễn phí");
	}
    }
}
