/*
 * Handles a click on item i of the new paid apps row. If the package is installed it is started;
 * if not, the app is shown on the detail screen.
 */
package com.quarotro.game.activity;

import android.content.Intent;

import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.game.GStore_GameDetail;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemClickedListenerDelegate;

final class GHomeNewPayAppClickListener implements HorizontalListViewHolder.OnItemClickedListenerDelegate {

    final GHomeActivity activity;

    GHomeNewPayAppClickListener(GHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(HorizontalListViewHolder horizontallistviewholder, int i) {
        if (AppParser.isPackageInstalled(activity.newPayApps.get(i).getPkgid(), activity)) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.newPayApps.get(i).getPkgid());
            // If the package manager gives no launch intent, nothing is started.
            if (intent != null)
                activity.startActivity(intent);
            return;
        } else {
            Intent intent = new Intent(activity, GStore_GameDetail.class);
            // The detail screen reads its app from AppParser, so the app is stored there before
            // the intent is sent.
            AppParser.getInstance().app = activity.newPayApps.get(i);
            activity.startActivity(intent);
            return;
        }
    }
}
