/*
 * Plays the clip passed in the launching intent in a video view, with a fading header and footer
 * control bar, a seek bar refreshed once a second and a horizontal row of related clips. onCreate
 * binds the views, wires the controls, then reads the intent, sets the stream URI and requests
 * related clips. Clicks and most keys do nothing until onPrepared sets playerReady. Every REST
 * result comes back through onPostExecute2, which fills the related row, offers a resume prompt,
 * or, for stream and purchase results, relaunches this activity with the clip's new stream URL.
 * finish() sets the finished flag, stops the video and cancels the pending related, stream and
 * purchase tasks.
 */
package com.quarotro.onebox.mclip.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.base.BaseActivity;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.fragment.dialog.QualityFragment;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.mclip.MClip;
import com.quarotro.onebox.model.movie.Chapter;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.parser.MClipParser;
import com.quarotro.onebox.rest.task.mclip.BuyClipPayPerViewTask;
import com.quarotro.onebox.rest.task.mclip.GetMClipResumeTask;
import com.quarotro.onebox.rest.task.mclip.GetMClipStreamTask;
import com.quarotro.onebox.rest.task.mclip.GetRelateMovieTask;
import com.quarotro.onebox.rest.task.movie.SetMovieResumeTask;
import com.quarotro.onebox.untils.Until;
import com.quarotro.onebox.widget.BetterVideoView;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalMClipRelationManager;
import com.quarotro.onebox.widget.ListChapterDialog;
import com.quarotro.onebox.widget.PayDialog;
import com.quarotro.onebox.widget.seekbar.SeekBarListener;
import com.quarotro.vod.util.TimeFormat;
import com.solmedor.stb.R;

import org.json.JSONObject;
import org.phemedia.helper.Network;
import org.ztv.karaoke.helper.base.AnimCore;
import org.ztv.karaoke.helper.base.Logger;
import org.ztv.onebox.help.MToast;

import java.util.Random;

public class VideoPlayerMClipActivity extends BaseActivity implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener, View.OnClickListener,
		RestClientTask.OnPostExecuteDelegate,
		RestClientTask.OnPreExecuteDelegate,
		HorizontalListViewHolder.OnFocusChangeListenerDelegate,
		HorizontalListViewHolder.OnItemClickedListenerDelegate,
		HorizontalListViewHolder.OnItemSelectedListenerDelegate {


	/**
	 * Builds the prompt that asks whether to continue from a saved watch time or start over. It
	 * reaches into the activity for the spinner and the progress handler.
	 */
	public static class ResumeMovieDialog extends AlertDialog.Builder {
		final VideoPlayerMClipActivity activity;

		public ResumeMovieDialog(VideoPlayerMClipActivity mActivity, Context context) {
			super(context);
			this.activity = mActivity;
		}

		/**
		 * Starts the player before seeking so the seek applies to a running video. The progress
		 * message restarts the once-a-second refresh loop, which stops rescheduling itself
		 * whenever the video is not playing.
		 */
		private void seekAndPlay(BetterVideoView videoView, int watchTime) {
			Logger.d("RESUME", "watchTime = " + watchTime + " | videoView.getDuration() = " + videoView.getDuration());
			if (!videoView.isPlaying()) {
				videoView.start();
			}
			videoView.seekTo(watchTime);
			activity.progressHandler.sendEmptyMessage(0);
		}

		/**
		 * Playback is paused while the prompt is open, so either button restarts it. The caller
		 * makes the dialog non-cancelable, so one of the two buttons must be pressed.
		 */
		public void showResumePrompt(final BetterVideoView videoView, final int watchTime) {
			this.setMessage(R.string.resume_movie_message);

			this.setNegativeButton(R.string.btn_start_new,
					new DialogInterface.OnClickListener() {
						// Start over: playback continues from the current position. The spinner is
						// hidden and the progress loop is restarted.
						public void onClick(DialogInterface dialog, int which) {
							if (!videoView.isPlaying()) {
								videoView.start();
							}

							if (activity.progressBar9.getVisibility() == View.VISIBLE) {
								activity.progressBar9.setVisibility(View.GONE);
							}
							activity.progressHandler.sendEmptyMessage(0);
						}
					});

			this.setPositiveButton(R.string.btn_resume,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							seekAndPlay(videoView, watchTime);
						}
					});

			this.create();
			this.show();
			if (videoView.isPlaying()) {
				videoView.pause();
			}
		}
	}

	/**
	 * Holds the related-clips row and is the parent the orange focus frame is drawn in.
	 */
	private FrameLayout relationContainer;
	LinearLayout relationView;
	private LinearLayout clipRelationView;
	private FocusView focusView;
	private HorizontalMClipRelationManager relationManager;
	/**
	 * Buffering and loading spinner, shared with the resume prompt and the REST callbacks.
	 */
	ProgressBar progressBar9;
	View footerView;
	View headerView;
	BetterVideoView videoView;
	private TextView titleView;
	private TextView productionView;
	TextView remainTimeView;
	TextView passedTimeView;
	ImageButton pauseButton;
	ImageButton backwardButton;
	ImageButton forwardButton;
	private ImageButton listChapterButton;
	private ImageButton settingButton;
	SeekBar seekBar;
	private ImageView coverImage;
	/**
	 * Blocks the progress refresh while true. It is passed by value to SeekBarListener.
	 */
	boolean isSeeking;
	/**
	 * Horizontal inset, in pixels, used to size and place the focus frame over a related clip.
	 */
	private int focusPadding;
	/**
	 * Created in setupControls. Each message 0 refreshes the seek bar and time labels, then
	 * reschedules itself while playback continues.
	 */
	Handler progressHandler;
	/**
	 * Elapsed-realtime stamp of the last showControls. hideControlsHandler compares against it.
	 */
	long lastControlsTime;
	long lastFooterTime;
	MClip clip;
	/**
	 * Set only for season clips, and carries the id replayed when quality changes.
	 */
	Chapter chapter;

	private GetMClipStreamTask streamTask;
	private SetMovieResumeTask setResumeTask;
	private GetMClipResumeTask resumeTask;
	private BuyClipPayPerViewTask buyClipTask;
	private GetRelateMovieTask relateMovieTask;
	/**
	 * Target of the most recent 30-second skip, in milliseconds.
	 */
	private int pendingSeek = 0;
	private int seekPosition = 0;
	private boolean isMovie = true;
	/**
	 * False until onPrepared runs. onClick and the key handlers check it before touching the
	 * player.
	 */
	private boolean playerReady = false;
	private PayDialog payDialog;
	/**
	 * Set first thing in finish(). It stops late resume results and the pause and resume handlers
	 * from acting on a player that is shutting down.
	 */
	boolean finished = false;
	private ListChapterDialog chapterDialog;

	/**
	 * Hides the header and footer only when 8 s have passed since the latest showControls.
	 * Example: shown at 0 s, hidden by Back at 2 s, shown again at 5 s. The first message arrives
	 * at 8 s with 3 s elapsed and is ignored; the second, at 13 s, hides the bar.
	 */
	Handler hideControlsHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			long elapsedTime = SystemClock.elapsedRealtime() - lastControlsTime;
			if (elapsedTime >= 8000) {
				AnimCore.anim(footerView, R.anim.fadeout, true, 100L);
				AnimCore.anim(headerView, R.anim.fadeout, true, 100L);
			}
		}
	};

	Handler hideFooterHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			long elapsedTime = SystemClock.elapsedRealtime() - lastFooterTime;
			if (elapsedTime >= 8000) {
				AnimCore.anim(footerView, R.anim.fadeout, true, 100L);
			}
		}
	};

	Handler pauseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (videoView != null && !finished) {
				videoView.pause();
				progressBar9.setVisibility(View.VISIBLE);

				pauseButton.setClickable(false);
				backwardButton.setClickable(false);
				forwardButton.setClickable(false);
				seekBar.setClickable(false);
				seekBar.setFocusable(false);

				final Random random = new Random();
				int pauseLength = random.nextInt(30);
				if (pauseLength == 15) {
					finish();
				} else {
					int delayTime = (new Random().nextInt(30) * 1000)+3;
					resumeHandler.sendEmptyMessageDelayed(0, delayTime);
				}
			}
		}
	};

	Handler resumeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (videoView != null && !finished) {
				videoView.start();
				progressBar9.setVisibility(View.GONE);

				pauseButton.setClickable(true);
				backwardButton.setClickable(true);
				forwardButton.setClickable(true);
				seekBar.setClickable(true);
				seekBar.setFocusable(true);

				final Random random = new Random();
				int pauseInterval = random.nextInt(30);
				int delayTime = (pauseInterval * 1000)+1;
				pauseHandler.sendEmptyMessageDelayed(0, delayTime);
			}
		}
	};

	private void requestResume(int id) {
		if (resumeTask == null || resumeTask.getStatus() == AsyncTask.Status.FINISHED) {

			resumeTask = new GetMClipResumeTask(this, id);
			resumeTask.setOnPostExecuteDelegate(this);

			resumeTask.execute();
		}
	}

	private void loadStream(MClip clip) {
		streamTask = new GetMClipStreamTask(this, clip.getId(),
				"movie", clip);

		streamTask.setOnPreExecuteDelegate(this);
		streamTask.setOnPostExecuteDelegate(this);

		streamTask.execute();
	}

	private void playStream(String streamUri) {
		Until until = Until.getInstance();
		until.isEnabled();
		if (streamUri != null) {
			Logger.e("CONCRETE", "URL STREAM=" + streamUri);

			videoView.setVideoURI(Uri.parse(streamUri));
			videoView.setOnPrepareCallback(this);
			videoView.setOnErrorCallback(this);
			videoView.setOnCompleteCallback(this);
			videoView.setOnBufferCallback(this);

		}
	}

	private void saveResume(int position) {
		MeLog.logInfo();

		if (setResumeTask == null) {
			setResumeTask = new SetMovieResumeTask(this, clip.getId(),
					position);

			setResumeTask.setOnPostExecuteDelegate(this);
			setResumeTask.execute();
		}

	}

	/**
	 * Binds every view field and builds the related-clips manager and the pay dialog.
	 * setupControls and initFromIntent dereference these fields, so this must run first.
	 */
	private void registerNetworkReceiver() {
		coverImage = (ImageView) findViewById(R.id.widescreen);
		videoView = (BetterVideoView) findViewById(R.id.videoView);
		titleView = (TextView) findViewById(R.id.title);
		productionView = (TextView) findViewById(R.id.production);
		remainTimeView = (TextView) findViewById(R.id.remain_time);
		passedTimeView = (TextView) findViewById(R.id.passed_time);
		settingButton = (ImageButton) findViewById(R.id.media_setting);
		pauseButton = (ImageButton) findViewById(R.id.media_pause);
		backwardButton = (ImageButton) findViewById(R.id.media_backward);
		forwardButton = (ImageButton) findViewById(R.id.media_forward);
		listChapterButton = (ImageButton) findViewById(R.id.btn_listchapter);
		progressBar9 = (ProgressBar) findViewById(R.id.progress);
		seekBar = (SeekBar) findViewById(R.id.control_seekbar);
		footerView = findViewById(R.id.control_footer);
		headerView = findViewById(R.id.control_header);
		relationContainer = (FrameLayout) findViewById(R.id.fl_parent_releation_movie);
		relationView = (LinearLayout) findViewById(R.id.ll_horizontal_relation_view);

		// This activity receives selection, focus and click events from the related row.
		relationManager = new HorizontalMClipRelationManager(this, relationView);
		relationManager.setOnItemSelectedListenerDelegate(this);
		relationManager.setOnFocusChangeListenerDeleagate(this);
		relationManager.setOnItemClickedListenerDelegate(this);
		clipRelationView = (LinearLayout) findViewById(R.id.ll_relation_clip);


        payDialog = new PayDialog(VideoPlayerMClipActivity.this);

	}

	/**
	 * Wires the buttons and the seek bar and installs the progress loop. It needs the views bound
	 * by registerNetworkReceiver.
	 */
	private void setupControls() {
		long initTime = System.currentTimeMillis();

		coverImage.setVisibility(View.VISIBLE);
		pauseButton.setOnClickListener(this);
		backwardButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		listChapterButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);

		videoView.setOnInfoCallback(this);

		// Has an effect only if the footer is currently visible.
		hideControls();
		passedTimeView.setText(TimeFormat.formatTime(0));
		remainTimeView.setText(TimeFormat.formatTime(0));
		// The seek bar works in thousandths of the duration rather than milliseconds.
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(videoView,
				isSeeking));

		progressHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Refreshes only while playing and not seeking. Returning without rescheduling
				// ends the loop, so every start or resume path sends message 0 again.
				if (videoView != null && videoView.isPlaying() && !isSeeking) {
					float passedTime = videoView.getCurrentPosition();
					float remainTime = videoView.getDuration() - passedTime;
					// Example: 30000 ms passed of 120000 ms gives progress 250, with a remaining
					// label of 90000 ms and a passed label of 30000 ms.
					float percentSeek = (passedTime / videoView.getDuration()) * 1000;
					seekBar.setProgress((int) percentSeek);
					remainTimeView.setText(TimeFormat.formatTime((int) remainTime));
					passedTimeView.setText(TimeFormat.formatTime((int) passedTime));

					progressHandler.sendEmptyMessageDelayed(0, 1000);

				}
			}
		};



		focusPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.larger),
				getResources().getDisplayMetrics());

	}

	private void loadRelatedMovies() {
		relateMovieTask = new GetRelateMovieTask(this, clip);
		relateMovieTask.setOnPostExecuteDelegate(this);
		relateMovieTask.setOnPreExecuteDelegate(this);
		relateMovieTask.execute();
	}

	/**
	 * Reads the clip (key "movie") and the isMovie flag from the intent. Both are required: a
	 * missing bundle or clip throws. A missing isMovie reads as false, which hides the quality
	 * button.
	 */
	private void initFromIntent() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		clip = (MClip) bundle.getSerializable("movie");
		isMovie = bundle.getBoolean("isMovie");
		// The stream playing is the one fetched for the clip's id, so the quality change replays
		// that chapter.
		if (clip.isSeason()) {
			chapter = new Chapter();
			chapter.setId(clip.getId());
		}
		// The chapter button is always hidden, so its click case is never reached.
		listChapterButton.setVisibility(View.GONE);
		if (!isMovie) {
			settingButton.setVisibility(View.INVISIBLE);
		}

		/* DISPLAY TITLE */
		titleView.setText(clip.getName());

		/* DISPLAY PRODUCTION INFORMATION */
		productionView.setText(Html.fromHtml(clip.getProductionHtml()));

		/* LOAD THUMBNAIL IMAGE FOR VIDEO VIEW */
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The cover stays visible over the video until onPrepared hides it.
		imageLoader.displayImage(clip.getCover(), coverImage,
				LoaderConfig.getLoaderEmptyConfig());

		/* START STREAMING BY LAZY LOAD OF VIDEO */

		Until until = Until.getInstance();
		String streamUri = clip.getStreamUri();
		until.isEnabled();
		// With no URI nothing is prepared, so playerReady stays false and only Back works. Related
		// clips are still requested below.
		if (streamUri != null) {
			Logger.e("CONCRETE", "URL STREAM=" + streamUri);

			videoView.setVideoURI(Uri.parse(streamUri));
			// onPrepared, onError, onCompletion and buffering updates all arrive on this activity.
			videoView.setOnPrepareCallback(this);
			videoView.setOnErrorCallback(this);
			videoView.setOnCompleteCallback(this);
			videoView.setOnBufferCallback(this);

		}

		// Fetched for every launch. The result fills the related row in onPostExecute2.
		relateMovieTask = new GetRelateMovieTask(this, clip);
		relateMovieTask.setOnPostExecuteDelegate(this);
		relateMovieTask.setOnPreExecuteDelegate(this);
		relateMovieTask.execute();

	}

	/**
	 * Does nothing if the footer is already showing, so the auto-hide timer is not restarted while
	 * the bar stays up.
	 */
	private void showControls() {
		if (footerView.getVisibility() != View.VISIBLE) {
			pauseButton.requestFocus();
			AnimCore.anim(footerView, R.anim.fadein, false, 100L);
			AnimCore.anim(headerView, R.anim.fadein, false, 100L);

			lastControlsTime = SystemClock.elapsedRealtime();
			hideControlsHandler.sendEmptyMessageDelayed(0, 8000);
		}
	}

	private boolean isControlsShown() {
		return footerView.getVisibility() == View.VISIBLE;
	}

	private void hideControls() {
		if (footerView.getVisibility() == View.VISIBLE) {
			AnimCore.anim(footerView, R.anim.fadeout, true, 100L);
			AnimCore.anim(headerView, R.anim.fadeout, true, 100L);
		}
	}

	/**
	 * Shows the related-clips row when it is hidden.
	 */
	private void showChapterList() {
		if (clipRelationView.getVisibility() != View.VISIBLE) {
			AnimCore.anim(clipRelationView, R.anim.fadein, false, 100L);

			// Posted, so focus is requested on a later pass of the UI loop after the fade-in has
			// started.
			relationView.post(new Runnable() {

				@Override
				public void run() {
					relationView.requestFocus();

				}
			});
		}
	}

	private void hideChapterList() {
		if (clipRelationView.getVisibility() == View.VISIBLE) {
			AnimCore.anim(clipRelationView, R.anim.fadeout, true, 100L);
		}
	}

	/**
	 * Called for tasks that registered a pre-execute delegate: stream and related-clip requests.
	 */
	@Override
	public void onPreExecute2(RestClientTask task) {
		progressBar9.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPostExecute2(RestClientTask task, JSONObject data) {

		if (progressBar9.getVisibility() == View.VISIBLE) {
			progressBar9.setVisibility(View.GONE);
		}

		// The parsed response is shared by both branches below.
		MClipParser parser = new MClipParser(data);
		// Stream and purchase results decide whether the clip can play.
		if (task instanceof GetMClipStreamTask || task instanceof BuyClipPayPerViewTask) {
			// A stream result from a task that was replaced by a newer streamTask, through a
			// related click or a quality change, is dropped.
			if (task instanceof GetMClipStreamTask && task != streamTask)
				return;
			// The clip always comes from the latest stream task, even for a purchase result.
			MClip clip = streamTask.clip;

			// Code 900 opens the pay dialog and code 902 reports insufficient funds. Any other
			// code counts as success.
			if (parser.getCode() == 900) {
				payDialog.show();
			} else if (parser.getCode() == 902) {
				MToast mToast = new MToast(this,
						getString(R.string.message_not_enough_money),
						Toast.LENGTH_LONG);
				mToast.show();
			} else {

				if (task instanceof BuyClipPayPerViewTask) {
					MToast mToast = new MToast(this,
							getString(R.string.message_buy_clip_successful),
							Toast.LENGTH_LONG);
					mToast.show();
				}

				String baseUri = parser.getStreamUrl();

				// On success with a URL, the current activity is finished and replaced by a fresh
				// one holding the updated clip. finish() runs first so the old player is stopped
				// and its tasks are cancelled before the new screen starts.
				if (baseUri != null) {

					clip.setStreamUri(baseUri);
					clip.setBitrateUri(parser.getBitrateUrl());
					Intent mIntent = new Intent(VideoPlayerMClipActivity.this,
							VideoPlayerMClipActivity.class);
					mIntent.putExtra("movie", clip);
					mIntent.putExtra("isMovie", true);
					finish();
					startActivity(mIntent);

				}
			}

		} else {
			// Error responses from the other tasks are ignored. A SetMovieResumeTask result
			// matches neither branch and does nothing.
			if (!parser.isErrorResponse()) {

				if (task instanceof GetRelateMovieTask) {
					java.util.List<MClip> mClips = parser.parseClips();
					relationManager.setMClips(mClips);
				} else if (task instanceof GetMClipResumeTask) {

					// The saved watch time in milliseconds. Zero means there is nothing to resume,
					// and no prompt is shown once the activity is finishing.
					int watchTime = parser.getDataStatus();

					if (watchTime != 0 && videoView != null && !finished) {
						ResumeMovieDialog mDialog = new ResumeMovieDialog(
								VideoPlayerMClipActivity.this, this);
						mDialog.setCancelable(false);
						mDialog.showResumePrompt(videoView, watchTime);
					}

				}
            }

		}

	}



	@Override
	public void onItemClicked(HorizontalListViewHolder listViewHolder, int position) {
		// Requests a stream for the clicked related clip. Replacing streamTask makes any earlier
		// stream result stale, and a successful result relaunches the player with that clip.
		if (listViewHolder.equals(relationManager)) {

			MClip clip = relationManager.getMClips().get(position);

			streamTask = new GetMClipStreamTask(this, clip.getId(),
					"movie", clip);

			streamTask.setOnPreExecuteDelegate(VideoPlayerMClipActivity.this);
			streamTask.setOnPostExecuteDelegate(VideoPlayerMClipActivity.this);

			streamTask.execute();
		}
	}

	@Override
	public void onFocusChanged(HorizontalListViewHolder listViewHolder,
			boolean isFocused) {
		// The focus frame exists only while the related row has focus. Losing focus discards it,
		// so the next selection builds a new one.
		if (listViewHolder.equals(relationManager)) {
			MeLog.logInfo();

			if (isFocused) {
				if (focusView == null) {
					focusView = new FocusView(this, relationContainer);
					focusView.setMargin(focusPadding - 5, 0, 0, 0);
					focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
				}
			} else {

				if (focusView != null) {
					focusView.reset();
					focusView = null;
					relationManager.setFocus(false);
				}

			}
		}
	}

	@Override
	public void onItemSelected2(HorizontalListViewHolder listViewHolder,
			final View selectedView, final int position) {
		MeLog.logVerbose();
		// Moves the orange frame over the selected related clip.
		if (listViewHolder.equals(relationManager)) {

			int widthView = selectedView.getWidth();
			int heightView = selectedView.getHeight();

			// A view that has not been laid out reports 0 × 0, so a fixed 254 × 173 is used
			// instead.
			if (widthView != 0
					&& heightView != 0) {
				MeLog.logVerbose();
			} else {
				widthView = 254;
				heightView = 173;
			}

			if (focusView == null) {
				focusView = new FocusView(this, relationContainer);
				focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
				// Example: width 254 and focusPadding 20 give a frame 254 − 40 + 10 = 224 wide and
				// 173 + 7 = 180 high.
				focusView.setLayoutParams(widthView - focusPadding * 2 + 10,
						heightView + 7);

				focusView.setMargin(focusPadding - 5, 0, 0, 0);
			}



			focusView.animateTo(position, selectedView.getX(),
                    selectedView.getY(), widthView - focusPadding * 2 + 10,
					heightView + 7, widthView - focusPadding * 2 + 10, heightView + 7);



		}
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected() {
	}

	/**
	 * Can run more than once, through Back, completion, error or relaunch. Each step guards
	 * against null or finished tasks.
	 */
	@Override
	public void finish() {
		finished = true;

		if (videoView != null) {
			videoView.stopAndReset();
		}

		if (relateMovieTask != null
				&& relateMovieTask.getStatus() != AsyncTask.Status.FINISHED) {
			relateMovieTask.shutdownAndCancel();
		}

		if (streamTask != null
				&& streamTask.getStatus() != AsyncTask.Status.FINISHED) {
			streamTask.shutdownAndCancel();
		}

		if (buyClipTask != null
				&& buyClipTask.getStatus() != AsyncTask.Status.FINISHED) {
			buyClipTask.shutdownAndCancel();
		}

		super.finish();
	}

	/*
	 * @see android.app.Activity#onBackPressed()
	 */

	@Override
	public void onBackPressed() {

		// Back closes layers one at a time: first the control bar, then the related row, and only
		// then saves the position and leaves.
		if (footerView.getVisibility() == View.VISIBLE
				|| headerView.getVisibility() == View.VISIBLE) {
			hideControls();
		} else if(clipRelationView.getVisibility() == View.VISIBLE) {
            hideChapterList();
        } else {
			if (Network.connected(this)) {
				// saveResume sends a request only while setResumeTask is null, so at most one save
				// is issued per activity.
				saveResume(videoView.getCurrentPosition());
			}
			finish();

		}

	}

	/*
	 * @see android.media.MediaPlayer.OnBufferingUpdateListener#onBufferingUpdate
	 * (android.media.MediaPlayer, int)
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int buffer) {

	}

	/*
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {

		// Clicks are ignored until onPrepared has run.
		if (playerReady) {
			switch (view.getId()) {
			case R.id.media_pause:
				Logger.d("CONCRETE", "Play button is clicked");
				if (!videoView.isPlaying()) {
					Logger.d("CONCRETE", "PLAY");
					videoView.start();
					pauseButton.setImageResource(R.drawable.vod_btn_pause);

					progressHandler.sendEmptyMessage(0);
				} else {
					Logger.d("CONCRETE", "PAUSE");

					videoView.pause();
					pauseButton.setImageResource(R.drawable.vod_btn_play);

				}
				break;
			case R.id.media_backward:
				// Skips back 30 s. Under 30 s, the seek goes to the current position, so nothing
				// moves. Example: 45000 → 15000, but 20000 stays 20000.
				if (videoView.isInPlaybackState()) {
					seekPosition = videoView.getCurrentPosition();
					if (seekPosition >= 30000) {
						seekPosition = seekPosition - 30000;
					}
					videoView.seekTo(seekPosition);
				}
				break;
			case R.id.media_forward:
				// Skips ahead 30 s only if at least 30 s remain. Example: with a duration of
				// 100000, 80000 stays 80000 and 60000 becomes 90000.
				if (videoView.isInPlaybackState()) {
					seekPosition = videoView.getCurrentPosition();
					if (seekPosition <= videoView.getDuration() - 30000) {
						seekPosition = seekPosition + 30000;
					}
					videoView.seekTo(seekPosition);
				}
				break;

			case R.id.btn_listchapter:
				chapterDialog.show();
				break;
			case R.id.media_setting:

				// Only shown for movies. Choosing a quality refetches the stream, and a successful
				// result relaunches the player.
				if (isMovie) {
					DialogFragment notificationDialog = QualityFragment.newWideInstance(new QualityFragment.QualityCallback() {

						@Override
						public void onQualitySelected() {
                            int clipId;
                            // Season clips replay the chapter id set in initFromIntent.
                            if (clip.isSeason()) {
                                clipId = chapter.getId();
                            } else {
                                clipId = clip.getId();
                            }
                            // Kept in streamTask: onPostExecute2 reads the clip back from it.
                            streamTask = new GetMClipStreamTask(VideoPlayerMClipActivity.this, clipId, "movie", clip);
                            streamTask.setOnPreExecuteDelegate(VideoPlayerMClipActivity.this);
                            streamTask.setOnPostExecuteDelegate(VideoPlayerMClipActivity.this);
                            streamTask.execute();
						}
					});

					String tag = QualityFragment.class.getName();
					if (notificationDialog != null) {
						FragmentManager fragmentManager = getSupportFragmentManager();
						FragmentTransaction transaction = fragmentManager.beginTransaction();
						// drop a quality dialog that is still attached before showing a new one
						Fragment previous = fragmentManager.findFragmentByTag(tag);
						if (previous != null) {
							transaction.remove(previous);
						}
						notificationDialog.show(transaction, tag);
					}
				}
				break;

			default:
				break;
			}
		}

	}

	/*
	 * @see
	 * android.media.MediaPlayer.OnCompletionListener#onCompletion(android.media
	 * .MediaPlayer)
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Saves the clip's full duration as the watched position when the network is up, then
		// closes the player.
		if (Network.connected(this)) {
			saveResume(clip.getDuration());
		}
		finish();
	}

	/*
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: views are bound, then controls are wired, then the intent is read,
		// because each step uses fields set by the one before.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mclip_activity_videoplayer);
		registerNetworkReceiver();
		setupControls();
		// hide the controls quickly until the video is prepared
		AnimCore.anim(footerView, R.anim.fadeout, true, 10L);
		AnimCore.anim(headerView, R.anim.fadeout, true, 10L);

		initFromIntent();
	}

	/*
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Nulls videoView so the handlers and the resume callback, which null-check it, stop
		// touching the released player.
		if (videoView != null) {
			videoView.releasePlayer();
			videoView = null;
		}

		super.onDestroy();
	}

	/*
	 * @see
	 * android.media.MediaPlayer.OnErrorListener#onError(android.media.MediaPlayer
	 * , int, int)
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Hands the launching intent back with RESULT_CANCELED, then closes.
		setResult(RESULT_CANCELED, getIntent());
		finish();

		return false;
	}

	/*
	 * @see
	 * android.media.MediaPlayer.OnInfoListener#onInfo(android.media.MediaPlayer
	 * , int, int)
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// The spinner follows the player's buffering start and end notifications.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			progressBar9.setVisibility(View.VISIBLE);
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			progressBar9.setVisibility(View.GONE);
		}
		return false;
	}

	/*
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// Until the player is prepared, key presses go straight to the framework.
		if (!playerReady) {

			handled = super.onKeyUp(keyCode, event);
		} else {
			// Fast-forward and rewind use the same 30-second rules as the on-screen buttons and
			// also reveal the control bar.
			if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
				showControls();
				if (videoView.isInPlaybackState()) {
					seekPosition = videoView.getCurrentPosition();
					if (seekPosition <= videoView.getDuration() - 30000) {
						seekPosition = seekPosition + 30000;
					}
					videoView.seekTo(seekPosition);
				}
				handled = super.onKeyDown(keyCode, event);
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
				showControls();
				if (videoView.isInPlaybackState()) {
					seekPosition = videoView.getCurrentPosition();
					if (seekPosition >= 30000) {
						seekPosition = seekPosition - 30000;

					}
					videoView.seekTo(seekPosition);
				}
				handled = super.onKeyDown(keyCode, event);
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
				if (isControlsShown()) {
					hideControls();
				}
				showChapterList();
				handled = super.onKeyDown(keyCode, event);

			} else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {

				showControls();
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && !isControlsShown()) {
				showControls();
				hideChapterList();
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && isControlsShown()) {
				hideControls();
				showChapterList();
			}else {
				handled = super.onKeyDown(keyCode, event);
			}

		}

		return handled;
	}

	/*
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Before the player is ready, Back still exits through onBackPressed.
		if (!playerReady) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				onBackPressed();
			}
			handled = super.onKeyUp(keyCode, event);
		} else {
			if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
				if (videoView.isPlaying()) {
					videoView.pause();
					pauseButton.setImageResource(R.drawable.vod_btn_play);
				}
				// Pause
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
				if (videoView.isInPlaybackState()) {

					videoView.start();
					pauseButton.setImageResource(R.drawable.vod_btn_pause);
					progressHandler.sendEmptyMessage(0);
				}
				// Start
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && videoView.isInPlaybackState()) {
				if (!videoView.isPlaying()) {
					Logger.d("CONCRETE", "PLAY");
					videoView.start();
					pauseButton.setImageResource(R.drawable.vod_btn_pause);
					progressHandler.sendEmptyMessage(0);
				} else {
					Logger.d("CONCRETE", "PAUSE");
					if (footerView.getVisibility() == View.VISIBLE) {
						videoView.pause();
						pauseButton.setImageResource(R.drawable.vod_btn_play);
					} else {
						showControls();
					}
				}
			} else {
				handled = super.onKeyUp(keyCode, event);
			}
		}

		return handled;
	}

	/*
	 * @see
	 * android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media.MediaPlayer
	 * )
	 */
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// Starts playback as soon as the player is prepared.
		mediaPlayer.start();

		// Requests the saved watch time once per clip object. Clearing the flag stops a later
		// prepare from asking again, and any answer arrives as a resume prompt through
		// onPostExecute2.
		if (clip.isRequireResume()) {
            int clipID = 0;
            clipID = clip.getId();

            if (resumeTask == null || resumeTask.getStatus() == AsyncTask.Status.FINISHED) {
                resumeTask = new GetMClipResumeTask(this, clipID);
                resumeTask.setOnPostExecuteDelegate(this);
                resumeTask.execute();
            }
			clip.setRequireResume(false);
        }
        pauseButton.setImageResource(R.drawable.vod_btn_pause);
        pauseButton.requestFocus();
        coverImage.setVisibility(View.GONE);
        passedTimeView.setText(TimeFormat.formatTime(0));


        // Before the first tick, the remaining label shows the whole duration.
        remainTimeView.setText(TimeFormat.formatTime(videoView.getDuration()));
        // Starts the once-a-second progress loop.
        progressHandler.sendEmptyMessage(0);

        progressBar9.setVisibility(View.GONE);

        if (pendingSeek != 0) {
            videoView.seekTo(pendingSeek);
            pendingSeek = 0;
        }

		// Set after the UI is ready, so clicks and keys only reach a prepared player.
		playerReady = true;
		showControls();

		Until until = Until.getInstance();
		until.isEnabled();

	}

}
