package com.quarotro.onebox.fragment.movie;

import android.os.Handler;
import android.os.Message;

final class RelationListFragment$1 extends Handler {
    final RelationListFragment fragment;

    RelationListFragment$1(RelationListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Acts only when what equals the current selection, so messages for rows the user has moved
     * past are dropped.
     */
    @Override
    public final void handleMessage(final Message msg) {
        int position = msg.what;
        if (position == this.fragment.listView.getSelectedItemPosition()) {
            this.fragment.showRelatedGrid(msg.what);
        }
    }
}
