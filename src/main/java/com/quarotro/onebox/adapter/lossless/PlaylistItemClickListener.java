/*
 * Per-row click listener for PlaylistAdapter: it records the clicked row's position in the
 * adapter, then shows the adapter's quick-action popup anchored at the row.
 */
package com.quarotro.onebox.adapter.lossless;

import android.view.View;

final class PlaylistItemClickListener implements View.OnClickListener {
    final PlaylistAdapter adapter;
    private final int position;

    PlaylistItemClickListener(PlaylistAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.clickedPosition = this.position;
        this.adapter.quickAction.show(v);
        this.adapter.quickAction.setAnimStyle(3);
    }
}
