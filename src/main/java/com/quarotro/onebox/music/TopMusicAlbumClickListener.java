/*
 * Opens AlbumDetailActivity for the clicked cover-flow item, mapping the padded list position back
 * to an album and passing that album's id and image URL.
 */
package com.quarotro.onebox.music;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarotro.onebox.model.lossless.AlbumModel;

import java.util.ArrayList;

final class TopMusicAlbumClickListener implements AdapterView.OnItemClickListener {
	final TopMusicActivity activity;

	TopMusicAlbumClickListener(TopMusicActivity topMusicActivity) {
		this.activity = topMusicActivity;
	}

    public final void onItemClick(AdapterView<?> parent,
                                  View view, int position, long id) {
        Intent intent = new Intent(this.activity, AlbumDetailActivity.class);

        ArrayList albums = this.activity.albums;

        // Positions start at 3 for album 0; the padding covers before and after wrap around to
        // the other end of the albums.
        int size = albums.size();
        // Adding size before the second modulo keeps the index non-negative: with 10 albums,
        // position 2 gives ((-1 % 10) + 10) % 10 = 9, and position 14 gives 11 % 10 = 1.
        int index = ((position - 3) % size + size) % size;

        // The id is passed as a String, not a number.
        intent.putExtra("ALBUM_ID", String.valueOf(((AlbumModel) albums.get(index)).getId()));
        intent.putExtra("ALBUM_URL", ((AlbumModel) this.activity.albums.get(index)).getUrlImg());
        this.activity.startActivity(intent);
    }
}
