/*
 * Shows the player controls on any touch. It returns false so the event is not consumed and the
 * view still handles the touch itself.
 */
package com.quarotro.onebox.movie.activity;

import android.view.MotionEvent;
import android.view.View;

final class VideoPlayerShowControlsTouchListener implements android.view.View.OnTouchListener{

	final VideoPlayerActivity activity;
	
	VideoPlayerShowControlsTouchListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		activity.showControls();
		return false;
	}
}
