/*
 * Asks the viewer whether to resume a movie at a saved position or start over, and pauses playback
 * while the question is open. The resume path restarts playback, seeks to the saved time and
 * signals the activity's progress handler.
 */
package com.quarotro.onebox.movie.activity;

import android.app.AlertDialog;
import android.content.Context;

import com.quarotro.onebox.widget.BetterVideoView;
import com.solmedor.stb.R;

import org.ztv.karaoke.helper.base.Logger;

public class VideoPlayerActivity$ResumeMovieDialog extends AlertDialog.Builder {

		final VideoPlayerActivity activity;

		public VideoPlayerActivity$ResumeMovieDialog(VideoPlayerActivity activity,
				Context context) {
			super(context);
			this.activity = activity;
		}

		/**
		 * Playback is started before the seek if it is not running, then message 0 goes to the
		 * activity's progressHandler, the same signal onPrepared and the play button send.
		 * watchTime goes straight to seekTo, so it is in milliseconds.
		 */
		void resumeAt(BetterVideoView videoView, int watchTime) {
			Logger.d("RESUME", "watchTime = " + watchTime
					+ " | videoView.getDuration() = " + videoView.getDuration());
			if (!videoView.isPlaying())
				videoView.start();

			videoView.seekTo(watchTime);
			activity.progressHandler.sendEmptyMessage(0);
		}

		/**
		 * The dialog is shown first and the video is paused after show() returns. Both button
		 * listeners receive this builder and the view, and only the resume listener also gets
		 * watchTime.
		 */
		public final void showResumeDialog(BetterVideoView videoView,
				int watchTime) {
			setMessage(R.string.resume_movie_message);

			setNegativeButton(R.string.btn_start_new,
				new ResumeMovieStartNewListener(this, videoView));

setPositiveButton(R.string.btn_resume,
				new ResumeMovieResumeListener(this, videoView, watchTime));

			create();
			show();
			if (videoView.isPlaying()) {
				videoView.pause();
			}
		}
	}
