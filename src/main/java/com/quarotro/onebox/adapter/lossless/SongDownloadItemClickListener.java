/*
 * Per-row click listener for SongDownloadAdapter: it stores the clicked position in the adapter,
 * shows a short toast with that song's URI, then opens the adapter's quick-action popup at the
 * row.
 */
package com.quarotro.onebox.adapter.lossless;

import android.view.View;
import android.widget.Toast;

final class SongDownloadItemClickListener implements View.OnClickListener {
    final SongDownloadAdapter adapter;
    private final int position;

    SongDownloadItemClickListener(SongDownloadAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.clickedPosition = this.position;
        // songs.get throws if the list has shrunk since the row was bound and the position is now
        // past its end.
        Toast.makeText(this.adapter.context, "uri " + this.adapter.songs.get(this.position).getUri(), Toast.LENGTH_SHORT).show();
        this.adapter.quickAction.show(v);
        this.adapter.quickAction.setAnimStyle(3);
    }
}
