/*
 * Action-item listener tied to a SongDownloadAdapter; clicking an action item runs no code here.
 */
package com.quarotro.onebox.adapter.lossless;

import com.quarotro.onebox.quickaction.QuickAction;

final class SongDownloadQuickActionListener implements QuickAction.OnActionItemClickListener {
    final SongDownloadAdapter adapter;

    SongDownloadQuickActionListener(SongDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick() {
    }
}
