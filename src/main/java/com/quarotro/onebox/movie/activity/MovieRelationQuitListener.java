/*
 * Dialog click listener that finishes MovieRelationActivity, whichever button or index fired it.
 */
package com.quarotro.onebox.movie.activity;

import android.content.DialogInterface;

final class MovieRelationQuitListener implements android.content.DialogInterface.OnClickListener {
    final MovieRelationActivity activity;

    MovieRelationQuitListener(MovieRelationActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
