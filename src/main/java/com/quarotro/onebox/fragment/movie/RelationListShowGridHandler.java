/*
 * Handler whose message what carries a list position. It shows the related grid for that position
 * only if the list's selection still equals it.
 */
package com.quarotro.onebox.fragment.movie;

import android.os.Handler;
import android.os.Message;

final class RelationListShowGridHandler extends Handler {
    final RelationListFragment fragment;

    RelationListShowGridHandler(RelationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(final Message msg) {
        int position = msg.what;
        // A message that arrives late is ignored; for example, what = 2 while item 5 is selected
        // does nothing.
        if (position == this.fragment.listView.getSelectedItemPosition()) {
            this.fragment.showRelatedGrid(msg.what);
        }
    }
}
