/*
 * Dialog button listener that sends the rating bar's value for the activity's movie through
 * RateVODTask. The activity receives the task's callbacks.
 */
package com.quarotro.onebox.movie.activity;

import android.content.DialogInterface;
import android.widget.RatingBar;

import com.quarotro.onebox.rest.task.movie.RateVODTask;

final class MovieRateDialogClickListener implements DialogInterface.OnClickListener {

    final MovieDetailActivity activity;
    private final RatingBar ratingBar;

    MovieRateDialogClickListener(MovieDetailActivity activity, RatingBar ratingBar) {
        this.activity = activity;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // getRating returns a float, and the cast truncates toward zero, so 3.5 stars are sent as
        // 3.
        RateVODTask task = new RateVODTask(
                activity, activity.movie.getId(), (int)ratingBar.getRating());
        // Both delegates are set before execute, so the pre-execute callback reaches the activity.
        task.setOnPostExecuteSuperDelegate(activity);
        task.setOnPreExecuteDelegate(activity);
        task.execute();
    }
}
