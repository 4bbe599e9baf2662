package com.quarotro.game.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.game.GStore_GameDetail;

final class GHomeRecommendedAppClickListener implements AdapterView.OnItemClickListener {

    final GHomeActivity activity;

    GHomeRecommendedAppClickListener(GHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps a cover flow position to an index in recApps. Positions in the padding wrap to the
     * other end. With 5 apps, position 1 maps to 3, 8 maps to 0, and 4 maps to 1.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Map the cover flow position (3 padding items on each side) to a list index; indices wrap
        // modulo the list size as in GalleryAdapter, so lists shorter than the pad stay in range.
        int index;
        if (i < 3) {
            // The added size and second modulo keep the index non-negative when the list is
            // shorter than the pad. With 2 apps, position 0 gives ((2 - 3) % 2 + 2) % 2 = 1.
            // recApps must not be empty, or the modulo throws ArithmeticException.
            index = ((activity.recApps.size() - (3 - i)) % activity.recApps.size() + activity.recApps.size()) % activity.recApps.size();
        } else if (i >= 3 + activity.recApps.size()) {
            // With 5 apps, position 9 gives 1.
            index = (i - (3 + activity.recApps.size())) % activity.recApps.size();
        } else {
            index = i - 3;
        }
        // An installed package is launched directly. Otherwise the app is passed to
        // GStore_GameDetail through AppParser's shared app field, which is set before the activity
        // starts.
        if (AppParser.isPackageInstalled(activity.recApps.get(index).getPkgid(), activity)) {
            Intent intent = activity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(activity.recApps.get(index).getPkgid());
            // A null launch intent means the package has no launcher entry. The click then does
            // nothing.
            if (intent != null)
                activity.startActivity(intent);
            return;
        } else {
            Intent intent = new Intent(activity, GStore_GameDetail.class);
            AppParser.getInstance().app = activity.recApps.get(index);
            activity.startActivity(intent);
            return;
        }
    }
}
