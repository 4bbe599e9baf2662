/*
 * Plays one movie or chapter stream full screen and drives its on-screen controls, remote keys,
 * resume prompt and rating prompt. onCreate reads the Movie from the intent extras and hands its
 * stream URI to playStream, and the view then reports back through onPrepared, onInfo, onError and
 * onCompletion. Once prepared, playback may ask the server for a saved position, whose reply
 * arrives in onPostExecuteSuper and opens the resume dialog. At completion the position is saved,
 * and then either the next chapter's stream is fetched, which loops back through
 * onPostExecuteSuper to playStream, or the rating dialog opens. The prepared flag gates clicks and
 * most keys, and a connectivity receiver, active between onResume and onPause, pauses and resumes
 * playback.
 */
package com.quarotro.onebox.movie.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.common.network.NetworkReceiver;
import com.quarotro.onebox.common.network.NetworkReceiver.StateCallback;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.parser.MovieParser;
import com.quarotro.onebox.rest.task.movie.GetMovieResumeTask;
import com.quarotro.onebox.rest.task.movie.GetMovieStreamTask;
import com.quarotro.onebox.rest.task.movie.RateVODTask;
import com.quarotro.onebox.rest.task.movie.SetMovieResumeTask;
import com.quarotro.onebox.untils.Until;
import com.quarotro.onebox.widget.BetterVideoView;
import com.quarotro.onebox.widget.ListChapterDialog$IChapterChangeListener;
import com.quarotro.onebox.widget.seekbar.SeekBarListener;
import com.quarotro.vod.util.TimeFormat;
import com.solmedor.stb.R;

import org.phemedia.helper.Network;
import org.ztv.karaoke.helper.base.AnimCore;
import org.ztv.karaoke.helper.Logger;
import org.ztv.onebox.help.MToast;

public class VideoPlayerActivity extends BaseMovieActivity implements
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		View.OnClickListener, NetworkReceiver.StateCallback,
		ListChapterDialog$IChapterChangeListener {
	private AudioManager audioManager;
	private ImageView coverImage;
	ImageButton pauseButton;
	SeekBar seekBar;

	private GetMovieStreamTask streamTask;
	private GetMovieResumeTask resumeTask;

	private TextView titleView, productionView, chapterNumberView;
	TextView remainTimeView, passedTimeView;
	ImageButton rewindButton, forwardButton;
	private ImageButton chapterListButton, settingButton;
	ProgressBar progressBar;
	BetterVideoView videoView;

	/**
	 * Working value for the 30-second skips from buttons and keys, and reset to 0 when the next
	 * chapter is loaded.
	 */
	private int seekPosition = 0;
	/**
	 * Position captured in onDisconnected and sought to in onConnected. It stays 0 until the first
	 * disconnect, so a connect before that seeks to the start.
	 */
	private int resumePosition = 0;

	private boolean isMovie = true;

	/**
	 * Reports connectivity changes to onConnected and onDisconnected through StateCallback. It is
	 * registered in onResume and unregistered in onPause, and that pairing must stay balanced.
	 */
	private NetworkReceiver networkReceiver = new NetworkReceiver(this);

	/**
	 * Set to true only in onPrepared. Until then onClick does nothing and the key handlers fall
	 * back to default behaviour, except Back on key up.
	 */
	private boolean prepared = false;

	/**
	 * Receives message 0 whenever playback starts or is repositioned: in onCreate, after
	 * preparation, on play and from the resume dialog.
	 */
	Handler progressHandler;

	View headerView, footerView;

	Movie movie;
	/**
	 * When true, the chapter button is hidden and no watch position is saved on back or
	 * completion.
	 */
	private boolean shareMode;
	/**
	 * Serves both as the handler message code and as the rating dialog's id, so showDialog(0) in
	 * onCompletion relies on it being 0.
	 */
	private static final int DEFAULT_MESSAGE = 0;

	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vod_activity_videoplayer);
		coverImage = (ImageView) findViewById(R.id.widescreen);
		videoView = (BetterVideoView) findViewById(R.id.videoView);
		titleView = (TextView) findViewById(R.id.title);
		productionView = (TextView) findViewById(R.id.production);
		remainTimeView = (TextView) findViewById(R.id.remain_time);
		passedTimeView = (TextView) findViewById(R.id.passed_time);
		chapterNumberView = (TextView) findViewById(R.id.numberChapter);
		settingButton = (ImageButton) findViewById(R.id.media_setting);
		pauseButton = (ImageButton) findViewById(R.id.media_pause);
		rewindButton = (ImageButton) findViewById(R.id.media_backward);
		forwardButton = (ImageButton) findViewById(R.id.media_forward);
		chapterListButton = (ImageButton) findViewById(R.id.btn_listchapter);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		seekBar = (SeekBar) findViewById(R.id.control_seekbar);
		footerView = findViewById(R.id.control_footer);
		headerView = findViewById(R.id.control_header);
		coverImage.setVisibility(View.VISIBLE);
		pauseButton.setOnClickListener(this);
		rewindButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		chapterListButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		videoView.setOnInfoCallback(this);
		videoView.setOnErrorCallback(this);
		passedTimeView.setText(TimeFormat.formatTime(0));
		remainTimeView.setText(TimeFormat.formatTime(0));		
		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// The seek bar works in thousandths of the duration, and updateProgress uses the same 1000
		// scale.
		seekBar.setMax(1000);
		// userSeeking is a primitive, so the listener receives its value at this moment, which is
		// false by default.
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(videoView,
				userSeeking));
		progressHandler = new VideoPlayerProgressHandler(this);

		progressHandler.sendEmptyMessage(0);

		Intent intent = this.getIntent();
		// getExtras() returns null when the intent carries no extras, which would throw here, so
		// callers must supply at least the "movie" extra.
		movie = (Movie) intent.getExtras().getSerializable("movie");
		isMovie = intent.getExtras().getBoolean("isMovie");
		shareMode = intent.getExtras().getBoolean("shareMode", false);

		boolean isSeaonMeMovie = intent.getExtras().getBoolean(
				"isSeasonMeMovie", false);

		// The label is 1-based: a selected position of 2 shows chapter 3. It is skipped for season
		// movies. The chapter button is hidden when there are no chapters or in share mode.
		if (movie.hasChapter() && !shareMode) {
			if (!isSeaonMeMovie)
				chapterNumberView.setText("Tập " + (movie.getChapterSelectedPosition() + 1));
		} else {
			chapterListButton.setVisibility(View.GONE);
		}
		if (!isMovie) {
			// INVISIBLE keeps the button's layout space, unlike GONE used for the chapter button.
			settingButton.setVisibility(View.INVISIBLE);
		}
		titleView.setText(movie.getName());
		productionView.setText(Html.fromHtml(movie.getProductionHtml()));
		ImageLoader.getInstance().displayImage(movie.getCover(), coverImage,
				LoaderConfig.getLoaderEmptyConfig());
		// A null stream URI leaves the view without a source and without callbacks, so onPrepared
		// never runs and the controls stay disabled.
		playStream(movie.getStreamUri());
		// Stops the music package's PlayerService while a movie plays.
		stopService(new Intent(VideoPlayerActivity.this, PlayerService.class));
	}

	/**
	 * Only one resume lookup runs at a time, and a call made while the previous task has not
	 * finished is dropped. The saved time comes back through onPostExecuteSuper.
	 */
	private void requestResume(int watchObject) {
		if (resumeTask == null
				|| resumeTask.getStatus() == AsyncTask.Status.FINISHED
		) {
			resumeTask = new GetMovieResumeTask(this, watchObject);
			resumeTask.setOnPostExecuteSuperDelegate(this);
			resumeTask.execute();
		}
	}

	private SetMovieResumeTask saveResumeTask;

	/**
	 * Registers this activity for prepare, error, completion and buffering events on the view
	 * after setting the URI. The same path is reused with each new chapter's URI.
	 */
	private void playStream(String streamUri) {
		Until.getInstance();
		Until.isEnabled();
		if (streamUri != null) {
			Logger.e("CONCRETE", "URL STREAM="+streamUri);
			videoView.setVideoURI(Uri.parse(streamUri));
			videoView.setOnPrepareCallback(this);
			videoView.setOnErrorCallback(this);
			videoView.setOnCompleteCallback(this);
			videoView.setOnBufferCallback(this);
			videoView.setOnTouchListener(new VideoPlayerShowControlsTouchListener(this));
		}
	}

	boolean userSeeking;

	/**
	 * Saving user playback
	 * 
	 * @param watchTime
	 */
	private void saveResume(int watchTime) {
		MeLog.logInfo();
		if (saveResumeTask == null
				|| saveResumeTask.getStatus() == AsyncTask.Status.FINISHED) {
			boolean hasChapter = movie.hasChapter();
			int watchObjectID;
			if (hasChapter) {

				int curChapter = movie.getChapterSelectedPosition();

				watchObjectID = movie.getListChapter().get(curChapter).getId();
			} else {
				watchObjectID = movie.getId();
			}

			saveResumeTask = new SetMovieResumeTask(this, watchObjectID,
					watchTime);
			saveResumeTask.setOnPostExecuteSuperDelegate(this);
			saveResumeTask.execute();

		}
	}

	private void registerConnectivityReceiver() {
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, iFilter);
	}

	/**
	 * Looks up the same views with the same ids as onCreate.
	 */
	private void findViews() {
		coverImage = (ImageView) findViewById(R.id.widescreen);
		videoView = (BetterVideoView) findViewById(R.id.videoView);
		titleView = (TextView) findViewById(R.id.title);
		productionView = (TextView) findViewById(R.id.production);
		remainTimeView = (TextView) findViewById(R.id.remain_time);
		passedTimeView = (TextView) findViewById(R.id.passed_time);
		chapterNumberView = (TextView) findViewById(R.id.numberChapter);
		settingButton = (ImageButton) findViewById(R.id.media_setting);
		pauseButton = (ImageButton) findViewById(R.id.media_pause);
		rewindButton = (ImageButton) findViewById(R.id.media_backward);
		forwardButton = (ImageButton) findViewById(R.id.media_forward);
		chapterListButton = (ImageButton) findViewById(R.id.btn_listchapter);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		seekBar = (SeekBar) findViewById(R.id.control_seekbar);
		footerView = findViewById(R.id.control_footer);
		headerView = findViewById(R.id.control_header);
	}

	/**
	 * Of the tasks started here, only streamTask registers a pre-execute delegate, so only chapter
	 * stream loading shows the spinner from this path.
	 */
	@Override
	public final void onPreExecute2(RestClientTask request) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPostExecuteSuper(RestClientTask request, Object response) {
		// The spinner is hidden for every result, including a null response, before any branching.
		progressBar.setVisibility(View.GONE);
		if (response == null) {
			Logger.e(getClass(), "SOMETHING WRONG!");
			return;
		}

		if (request instanceof GetMovieStreamTask) {
			MovieParser data = (MovieParser) response;
			// A response code of 900 ends the player instead of loading the stream.
			if (data.getCode() == 900) {
				finish();
				return;
			}
			String videoUri = data.getStreamUrl();
			// The new chapter's URIs are stored on the shared Movie before playback, so later
			// reads of the movie see the current chapter.
			movie.setStreamUri(videoUri);
			movie.setBitrateUri(data.getBitrateUrl());
			this.playStream(movie.getStreamUri());
		}else if(request instanceof RateVODTask){
			finish();
		}  else if (request instanceof GetMovieResumeTask) {
			MovieParser data = (MovieParser) response;

			// A resume time of 0 means nothing is saved, so playback simply continues from the
			// start with no dialog.
			int resumeTime = data.getDataStatus();

			// show dialog

			if (resumeTime == 0) {
				return;
			}
			VideoPlayerActivity$ResumeMovieDialog resumeDialog = new VideoPlayerActivity$ResumeMovieDialog(this, this);

			// Not cancelable, so the viewer must choose resume or start over before the paused
			// video continues.
			resumeDialog.setCancelable(false);
			resumeDialog.showResumeDialog(videoView, resumeTime);
		}

	}

	@Override
	public final void onConnected() {
		Logger.d("CONCRETE", "PLAY");

		// Restarts playback and returns to the position captured at disconnect, or 0 if no
		// disconnect happened yet.
		videoView.start();
		videoView.seekTo(resumePosition);

		pauseButton.setImageResource(R.drawable.vod_btn_pause);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onDisconnected() {
		// The position is captured even when the video is already paused, so a reconnect returns
		// to it.
		resumePosition = videoView.getCurrentPosition();

		if (videoView.isPlaying()) {
			Logger.d("CONCRETE", "PAUSE");
			videoView.pause();

			pauseButton.setImageResource(R.drawable.vod_btn_play);
		}

		showControls();

		progressBar.setVisibility(View.VISIBLE);
	}

	boolean finished = false;
	boolean isReady = false;

	/**
	 * Float math avoids integer truncation. For example, at 30000 of 120000 ms the bar is
	 * 30000/120000*1000 = 250 and 90000 ms remain. A zero duration at position 0 gives NaN, which
	 * casts to 0.
	 */
	void updateProgress() {
		float currentPosition = videoView.getCurrentPosition();

		float remainTime = videoView.getDuration() - currentPosition;

		int seekBarPosition = (int) (currentPosition / videoView.getDuration() * 1000.0f);

		seekBar.setProgress(seekBarPosition);

		remainTimeView.setText(TimeFormat.formatTime((int) remainTime));

		passedTimeView.setText(TimeFormat.formatTime((int) currentPosition));
	}

	@Override
	public void finish() {
		// The flag is set first so that a completion event arriving during teardown does not start
		// the next chapter.
		this.finished = true;
		if (videoView != null)
			this.videoView.stopAndReset();
		// Outstanding resume and stream lookups are cancelled, while saveResumeTask is not, so a
		// save started by onBackPressed can still run.
		if (resumeTask != null && resumeTask.getStatus() != AsyncTask.Status.FINISHED) {
			resumeTask.shutdownAndCancel();
		}

		if (streamTask != null && streamTask.getStatus() != AsyncTask.Status.FINISHED) {
			streamTask.shutdownAndCancel();
		}
		Logger.d("MOVIE PLAYER", "finish");
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// The first Back only fades out visible controls. A Back with controls hidden saves the
		// position for non-shared movies, then leaves.
		if (footerView.getVisibility() == View.VISIBLE
				|| headerView.getVisibility() == View.VISIBLE) {
			AnimCore.anim(footerView, R.anim.fadeout, true, 1000L);
			AnimCore.anim(headerView, R.anim.fadeout, true, 1000L);
		} else {
			if (isMovie && !shareMode) {
				saveResume(videoView.getCurrentPosition());
			}
			super.onBackPressed();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing before preparation and show a toast when offline, so no control acts
		// on a stream that cannot load.
		if (prepared) {
			if (!Network.connected(this)) {
				new MToast(
						this,
						getString(R.string.error_network_disable_controller))
						.show();
				return;
			}
			int id = v.getId();
			if (id == R.id.media_pause) {
				Logger.d("CONCRETE", "Play button is clicked");
				if (videoView.isPlaying()) {
					Logger.d("CONCRETE", "PAUSE");
					// When the controls are hidden, the first press only reveals them. The video
					// pauses only when the footer is already visible.
					if (footerView.getVisibility() == View.VISIBLE) {
						videoView.pause();
						pauseButton.setImageResource(R.drawable.vod_btn_play);
					} else {
						showControls();
					}
				} else {
					Logger.d("CONCRETE", "PLAY");
					videoView.start();
					pauseButton.setImageResource(R.drawable.vod_btn_pause);
					progressHandler
							.sendEmptyMessage(0);
				}

			} else if (id == R.id.media_backward) {
				if (videoView.isInPlaybackState()) {
					seekPosition = videoView.getCurrentPosition();
					// From 45000 ms the skip goes to 15000. Under 30000 ms the position is
					// unchanged and the seek goes to the current spot.
					if (seekPosition >= 30 * 1000)
						seekPosition -= 30 * 1000;
					videoView.seekTo(seekPosition);
				}
			} else if (id == R.id.media_forward) {
				if (videoView.isInPlaybackState()) {
					seekPosition = videoView.getCurrentPosition();
					// With a 100000 ms duration, 60000 goes to 90000. Past 70000 the position
					// stays where it is.
					if (seekPosition <= videoView.getDuration() - 30 * 1000)
						seekPosition += 30 * 1000;
					videoView.seekTo(seekPosition);
				}
			}
		}
	}

	/**
	 * Called whenever a video is finished; if there is another chapter, it
	 * is loaded next.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.d("MOVIE PLAYER", "onCompletion");
		// Non-movie content simply closes. Movies branch on connectivity, because the next steps
		// need the server.
		if (!isMovie) {
			finish();
		} else if (Network.connected(this)) {
			if (isMovie && !shareMode) {
				// Records the movie's full duration as the watched position.
				saveResume(movie.getDuration());
			}
			// For example, with 5 chapters at position 3, the check 3 < 4 advances to chapter 4.
			// At position 4 the rating dialog opens instead.
			if (!finished && movie.hasChapter()
					&& movie.getChapterSelectedPosition() < movie
							.getListChapter().size() - 1) {
				seekPosition = 0;
				int curPos = movie.getChapterSelectedPosition();
				// increase chapter position
				movie.setChapterSelectedPosition(curPos + 1);

				curPos = movie.getChapterSelectedPosition();
				// show the chapter number in the top right of view
				chapterNumberView.setText("Tập " + (curPos + 1));

				// Stream quality comes from the "vod_speed" preference, defaulting to the first
				// stream type's id. The reply reaches onPostExecuteSuper, which calls playStream.
				streamTask = new GetMovieStreamTask(this, movie
						.getListChapter().get(curPos).getId(),
						"movie", Prefs.getPreferences(this).getInt("vod_speed",
								movie.getListStreamTypes().get(0).getId()));
				streamTask.setOnPreExecuteDelegate(this);
				streamTask.setOnPostExecuteSuperDelegate(this);
				streamTask.execute();
			} else {
				// Id 0 equals DEFAULT_MESSAGE, which onCreateDialog builds as the rating dialog.
				showDialog(0);
			}
		} else {
			// Offline at the end of playback, the only option is an OK button that exits.
			VideoPlayerNetworkLossExitListener onClickListener = new VideoPlayerNetworkLossExitListener(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setMessage("Kết nối mạng bị gián đoạn, bấm OK để thoát");
			builder.setPositiveButton(R.string.button_ok, onClickListener);
			builder.show();
		}
	}

	@SuppressLint("HandlerLeak")
	private void setupControls() {
		// Applies the same control wiring and initial state as onCreate.
		coverImage.setVisibility(View.VISIBLE);
		pauseButton.setOnClickListener(this);
		rewindButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		chapterListButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		videoView.setOnInfoCallback(this);
		videoView.setOnErrorCallback(this);
		passedTimeView.setText(TimeFormat.formatTime(0));
		remainTimeView.setText(TimeFormat.formatTime(0));
		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(videoView,
				userSeeking));
		progressHandler = new VideoPlayerProgressHandler(this);

		progressHandler.sendEmptyMessage(0);
	}

	private void loadMovieFromIntent() {
		Intent intent = this.getIntent();
		// Reads the same extras and fills the header the same way as onCreate, then starts the
		// stream.
		movie = (Movie) intent.getExtras().getSerializable("movie");
		isMovie = intent.getExtras().getBoolean("isMovie");
		shareMode = intent.getExtras().getBoolean("shareMode", false);

		boolean isSeaonMeMovie = intent.getExtras().getBoolean(
				"isSeasonMeMovie", false);

		if (movie.hasChapter() && !shareMode) {
			if (!isSeaonMeMovie)
				chapterNumberView.setText("Tập " + (movie.getChapterSelectedPosition() + 1));
		} else {
			chapterListButton.setVisibility(View.GONE);
		}
		if (!isMovie) {
			settingButton.setVisibility(View.INVISIBLE);
		}
		titleView.setText(movie.getName());
		productionView.setText(Html.fromHtml(movie.getProductionHtml()));
		ImageLoader.getInstance().displayImage(movie.getCover(), coverImage,
				LoaderConfig.getLoaderEmptyConfig());
		playStream(movie.getStreamUri());
		stopService(new Intent(VideoPlayerActivity.this, PlayerService.class));
	}

	final void showControls() {
		// The fade-in runs only when the footer is hidden. The interaction time and the 8-second
		// hide message are refreshed on every call, so repeated calls queue several pending
		// messages.
		if (footerView.getVisibility() != View.VISIBLE) {
			AnimCore.anim(footerView, R.anim.fadein, false, 1000L);
			AnimCore.anim(headerView, R.anim.fadein, false, 1000L);
			pauseButton.post(new VideoPlayerPauseButtonFocusRunnable(this));
		}

		lastInteractionTime = SystemClock.elapsedRealtime();
		hideControlsHandler.sendEmptyMessageDelayed(DEFAULT_MESSAGE,
				8000L);
	}

	private boolean controlsHidden() {
		// Controls count as hidden only when both header and footer are not visible, and the
		// volume keys depend on this check.
		return footerView.getVisibility() != View.VISIBLE
				&& headerView.getVisibility() != View.VISIBLE;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DEFAULT_MESSAGE:
			AlertDialog.Builder builder = null;
			// When the activity is embedded in a parent activity, the dialog is built on the
			// parent's context.
			if (getParent() != null)
				builder = new AlertDialog.Builder(getParent());
			else
				builder = new AlertDialog.Builder(this);

			// Get the layout inflater
			LayoutInflater inflater = LayoutInflater.from(this);

			// Inflate and set the layout for the dialog
			// Pass null as the parent view because its going in the dialog
			// layout
			View layout = inflater.inflate(R.layout.vod_view_rate_dialog, null);

			RatingBar ratingBar = (RatingBar) layout
					.findViewById(R.id.rattebar);

			TextView title = (TextView) layout.findViewById(R.id.title);

			// The managed dialog API builds a dialog once per id, so the title keeps the movie
			// name from its first creation.
			title.setText(String.format(getString(R.string.rate_message),
					this.movie.getName()));

			builder.setView(layout)
					.setPositiveButton(getString(R.string.rate),
							new VideoPlayerRatingSubmitListener(this, ratingBar));

			dialog = builder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		if (coverImage != null) {
			coverImage = null;
		}
		if (videoView != null) {
			// The player is released before the reference is cleared. finish() also guards against
			// videoView being null.
			this.videoView.releasePlayer();
			this.videoView = null;
		}
		super.onDestroy();
	}

	/**
	 * if there is an error, this function will be called.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// 100 is MediaPlayer.MEDIA_ERROR_SERVER_DIED, the only code that resets the view before
		// finishing. Every error marks the result as cancelled and closes the player.
		if (what == 100)
			this.videoView.stopAndReset();

		this.setResult(Activity.RESULT_CANCELED, this.getIntent());

		finish();

		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		/**
		 * implementation of showing loading bar
		 */
		if (what == 701) {
			progressBar.setVisibility(View.VISIBLE);
		} else if (what == 702) {
			progressBar.setVisibility(View.GONE);

		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before preparation, key downs skip seeking entirely.
		if (!prepared) {
			return super.onKeyUp(keyCode, event);
		}
		/**
		 * Forward keys
		 */

		int compensement = 30;
		if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
			if (videoView.isInPlaybackState()) {
				seekPosition = videoView.getCurrentPosition();
				if (seekPosition <= videoView.getDuration() - compensement
						* 1000)
					seekPosition += compensement * 1000;
				videoView.seekTo(seekPosition);
			}
		}
		/**
		 * Backward keys
		 */
		if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
			if (videoView.isInPlaybackState()) {
				seekPosition = videoView.getCurrentPosition();
				if (seekPosition >= compensement * 1000)
					seekPosition -= compensement * 1000;
				videoView.seekTo(seekPosition);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles the play, pause, stop, volume and back keys on key up.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Before preparation, only Back gets special handling on key up.
		if (!prepared) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				onBackPressed();
			}
			return super.onKeyUp(keyCode, event);
		}
		/**
		 * Pause key code
		 */
		if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE && videoView.isPlaying()) {
			videoView.pause();
			pauseButton.setImageResource(R.drawable.vod_btn_play);
		}
		/**
		 * Play key code
		 */
		if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
				&& videoView.isInPlaybackState()) {
			videoView.start();
			pauseButton.setImageResource(R.drawable.vod_btn_pause);
		}
		/**
		 * Play/pause key code
		 */
		if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
				&& videoView.isInPlaybackState()) {

			if (videoView.isPlaying()) {
				Logger.d("CONCRETE", "PAUSE");
				if (footerView.getVisibility() == View.VISIBLE) {
					videoView.pause();
					pauseButton.setImageResource(R.drawable.vod_btn_play);
				} else {
					showControls();
				}
			} else {
				Logger.d("CONCRETE", "PLAY");
				videoView.start();
				pauseButton.setImageResource(R.drawable.vod_btn_pause);
				progressHandler.sendEmptyMessage(DEFAULT_MESSAGE);
			}

		}
		/**
		 * Stop key code
		 */
		if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
				&& videoView.isInPlaybackState()) {
			// Jumps to 1 ms before the end and moves the bar to 999 of 1000.
			seekBar.setProgress(seekBar.getMax() - 1);
			videoView.seekTo(videoView.getDuration() - 1);
		}
		// if controller is hidden, changing sound will be processed
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && controlsHidden()) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		}
		/**
		 * Sound down functionality for Num and left rc.
		 */
		else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && controlsHidden()) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

		}
		/**
		 * Coming back to self category functionality
		 */
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
				|| keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
		} else {
			// Any other key reveals the controls and resets their idle timer before default
			// handling.
			showControls();
			return super.onKeyUp(keyCode, event);
		}

		return true;
	}

	/**
	 * Whenever it is in the background, the connectivity receiver is
	 * unregistered.
	 */
	@Override
	protected void onPause() {
		unregisterReceiver(networkReceiver);
		super.onPause();
	}

	/**
	 * whenever it is ready to play, it will be called.
	 * 
	 * If the movie requires resume, webservice for resuming will be called.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		/**
		 * streaming Automatic starting
		 */
		mp.start();
		/**
		 * Checking chapter for getting position
		 */
		if (this.movie.requiresResume() && isMovie) {
			if (!this.movie.hasChapter()) {
				this.requestResume(this.movie.getId());
			} else {
				int chapter = this.movie.getChapterSelectedPosition();
				this.requestResume(this.movie.getListChapter().get(chapter)
						.getId());
			}
			// The flag is cleared so that the next chapter's preparation does not ask for a resume
			// position again.
			this.movie.setRequireResume(false);
		}

		pauseButton.setImageResource(R.drawable.vod_btn_pause);
		pauseButton.requestFocus();
		coverImage.setVisibility(View.GONE);
		passedTimeView.setText(TimeFormat.formatTime(0));
		remainTimeView.setText(TimeFormat.formatTime(videoView.getDuration()));
		progressHandler.sendEmptyMessage(0);
		progressBar.setVisibility(View.GONE);

		// Rewinds to the start on every preparation. A saved position is applied later by the
		// resume dialog.
		videoView.seekTo(0);

		// Only from here on do clicks and the key handlers act on the player.
		prepared = true;

		showControls();

		Until.getInstance();
		Until.isEnabled();

	}

	/**
	 * Hides the controls once they have been idle long enough.
	 */
	@SuppressLint("HandlerLeak")
	Handler hideControlsHandler = new VideoPlayerHideControlsHandler(this);

	/**
	 * elapsedRealtime of the last showControls call, which showControls refreshes before
	 * scheduling the 8-second hide message.
	 */
	long lastInteractionTime;

	@Override
	protected void onResume() {
		super.onResume();
		// Registered again on every resume to pair with the unregister in onPause.
		registerConnectivityReceiver();
	}

	/* Pauses playback and locks the controls, then either finishes or schedules a resume. */
	Handler stallHandler = new VideoPlayerStallHandler(this);

	/**
	 * Resumes playback, unlocks the controls and schedules the next stall.
	 */
	Handler resumeFromStallHandler = new VideoPlayerResumeFromStallHandler(this);

	@Override
	public final void onChapterChanged() {
	}
}
