/*
 * Dialog click listener that opens the system Wi-Fi settings screen through the WIFI_SETTINGS
 * action. MovieRelationActivity is not finished and stays beneath that screen.
 */
package com.quarotro.onebox.movie.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class MovieRelationWifiSettingsListener implements android.content.DialogInterface.OnClickListener {
    final MovieRelationActivity activity;

    MovieRelationWifiSettingsListener(MovieRelationActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }
}
