/*
 * Handles a click on item i of the top paid apps row. An installed copy is launched unless the
 * market version is newer. In that case, as for an app that is not installed, the app is stored in
 * AppParser and the detail screen opens.
 */
package com.quarotro.game.activity;

import android.content.Intent;

import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.game.GStore_GameDetail;
import com.quarotro.onebox.untils.GStoreVersion;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemClickedListenerDelegate;

final class GHomeTopPayAppClickListener implements HorizontalListViewHolder.OnItemClickedListenerDelegate {

    final GHomeActivity activity;

    GHomeTopPayAppClickListener(GHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(HorizontalListViewHolder horizontallistviewholder, int i) {
        if (AppParser.isPackageInstalled(activity.topPayApps.get(i).getPkgid(), activity)) {
            String s = GStoreVersion.getAppVersion(activity.topPayApps.get(i).getPkgid(), activity);
            AppParser appparser = AppParser.getInstance();
            String s1 = activity.topPayApps.get(i).getMarketverion();
            boolean flag;
            // Versions are compared as dotted numbers, part by part. For example, market 1.10
            // against installed 1.9 compares 10 with 9, counts as newer, and opens the detail
            // screen. An empty market version never counts as newer; an installed copy with no
            // version loses to any market version.
            if (appparser.isVersionNewer(s1, s)) {
                flag = false;
            } else {
                flag = true;
            }
            if (flag) {
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.topPayApps.get(i).getPkgid());
                // A null launch intent leaves the click without effect.
                if (intent != null)
                    activity.startActivity(intent);
                return;
            } else {
                Intent intent = new Intent(activity, GStore_GameDetail.class);
                AppParser.getInstance().app = activity.topPayApps.get(i);
                activity.startActivity(intent);
                return;
            }
        } else {
            Intent intent = new Intent(activity, GStore_GameDetail.class);
            AppParser.getInstance().app = activity.topPayApps.get(i);
            activity.startActivity(intent);
            return;
        }
    }
}
