/*
 * Sorts each broadcast by action into three groups: play time or full status, repeat on or off,
 * and shuffle on or off. Any other action changes nothing.
 */
package com.quarotro.onebox.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.untils.Utilities;
import com.quarotro.vod.util.TimeFormat;
import com.solmedor.stb.R;

/**
 * Shows PlayerService's status broadcasts on the player screen: position and duration (the seek
 * bar only while the user is not dragging it), the playing song, the play/pause, repeat and
 * shuffle buttons and the turning disc. The played position also tells the player when a
 * download may start (hasStorageSpace, in ms).
 */
final class PlaybackStatusReceiver extends BroadcastReceiver {
	private final PlayerActivity activity;

	PlaybackStatusReceiver(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The state is null when the extra is absent, and below that counts as not playing.
		PlayerService.MediaPlayerState state = (PlayerService.MediaPlayerState) intent.getSerializableExtra(PlayerService.EXTRA_STATE);
		if (PlayerService.ACTION_PLAYTIME.equals(action) || PlayerService.ACTION_ALL_STATUS.equals(action)) {
			// Position and duration both default to 0 when their extras are missing.
			int position = intent.getIntExtra(PlayerService.EXTRA_SONG_POSITION, 0);
			int duration = intent.getIntExtra(PlayerService.EXTRA_SONG_DURATION, 0);
			activity.hasStorageSpace = position;
			// A zero duration, for example from a missing extra, leaves the bar as it was.
			if (!activity.seeking && duration > 0) {
				activity.progressBar.setProgress(Utilities.getPercent(position, duration));
			}
			activity.currentTimeText.setText(TimeFormat.formatTime(position));
			activity.totalTimeText.setText(TimeFormat.formatTime(duration));
			boolean playing = state == PlayerService.MediaPlayerState.Playing;
			activity.playButton.setImageResource(playing ? R.drawable.music_ic_pause : R.drawable.music_ic_play);
			if (playing) {
				activity.oldDiscView.startRotation();
			} else {
				activity.oldDiscView.stopRotation();
			}
			SongModel song = SongProviderManager.getInstance().getCurentSong();
			// Song text and cover are refreshed only on full status broadcasts, so the frequent
			// play-time broadcasts do not reload the cover each time. A song without a name leaves
			// the old text in place.
			if (PlayerService.ACTION_ALL_STATUS.equals(action) && song != null && song.getName() != null) {
				activity.songNameView.setText(song.getName());
				activity.singerNameView.setText(song.getSinger());
				activity.imageLoader.displayImage(song.getUrlImg(), activity.songImage, activity.imageOptions);
			}
		} else if (PlayerService.ACTION_REPEAT_ON.equals(action) || PlayerService.ACTION_REPEAT_OFF.equals(action)) {
			boolean on = intent.getBooleanExtra(PlayerService.EXTRA_REPEAT, false);
			activity.repeatButton.setImageResource(on ? R.drawable.music_ic_repeat_on : R.drawable.music_ic_repeat_off);
			// Turning repeat on also shows the shuffle icon as off. Only icons change here, and no
			// service state is touched.
			if (on) {
				activity.shuffleButton.setImageResource(R.drawable.music_ic_shuffle_off);
			}
		} else if (PlayerService.ACTION_SHUFFLE_ON.equals(action) || PlayerService.ACTION_SHUFFLE_OFF.equals(action)) {
			boolean on = intent.getBooleanExtra(PlayerService.EXTRA_SHUFFLE, false);
			activity.shuffleButton.setImageResource(on ? R.drawable.music_ic_shuffle_on : R.drawable.music_ic_shuffle_off);
			// Turning shuffle on likewise shows the repeat icon as off.
			if (on) {
				activity.repeatButton.setImageResource(R.drawable.music_ic_repeat_off);
			}
		}
	}
}
