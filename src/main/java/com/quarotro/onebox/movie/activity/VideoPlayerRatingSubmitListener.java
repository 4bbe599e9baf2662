/*
 * Sends the rating chosen in a dialog to the server when the dialog button is clicked. It runs a
 * RateVODTask with the activity as both its pre-execute and post-execute delegate.
 */
package com.quarotro.onebox.movie.activity;

import android.content.DialogInterface;
import android.widget.RatingBar;

import com.quarotro.onebox.rest.task.movie.RateVODTask;

final class VideoPlayerRatingSubmitListener implements DialogInterface.OnClickListener {

	private final RatingBar ratingBar;

	final VideoPlayerActivity activity;
		
		VideoPlayerRatingSubmitListener(VideoPlayerActivity activity,RatingBar ratingBar) {
			this.activity = activity;
			this.ratingBar = ratingBar;
		}

		/**
		 * The star value is cast to int, which drops any half star: 3.5 stars is sent as 3.
		 */
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// send rating to server side
			RateVODTask rateMovieTask = new RateVODTask(activity,
					activity.movie.getId(), (int) ratingBar.getRating());

			// Both delegates are set before execute, so neither callback is missed.
			rateMovieTask.setOnPostExecuteSuperDelegate(activity);
			rateMovieTask.setOnPreExecuteDelegate(activity);
			rateMovieTask.execute();

		}

	}
