/*
 * Action-item listener tied to a PlaylistAdapter; clicking an action item runs no code here.
 */
package com.quarotro.onebox.adapter.lossless;

import com.quarotro.onebox.quickaction.QuickAction;

final class PlaylistQuickActionListener implements QuickAction.OnActionItemClickListener {
    final PlaylistAdapter adapter;

    PlaylistQuickActionListener(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick() {
    }
}
