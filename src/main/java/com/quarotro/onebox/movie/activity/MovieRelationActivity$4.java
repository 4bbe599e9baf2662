package com.quarotro.onebox.movie.activity;

import android.content.DialogInterface;

/**
 * Negative button of the no-network dialog. It closes this screen, with the slide-down exit when
 * enabled.
 */
final class MovieRelationActivity$4 implements android.content.DialogInterface.OnClickListener {
    final MovieRelationActivity activity;

    MovieRelationActivity$4(MovieRelationActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
