package com.quarotro.onebox.widget.seekbar;

import android.widget.SeekBar;

import com.quarotro.onebox.widget.BetterVideoView;

/**
 * Seeks the video to where the user moves the bar: the bar's max stands for the whole duration.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private final BetterVideoView videoView;

	public SeekBarListener(BetterVideoView videoView, boolean seeking) {
		this.videoView = videoView;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && videoView.getDuration() > 0) {
			videoView.seekTo((int) ((long) videoView.getDuration() * progress / seekBar.getMax()));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
