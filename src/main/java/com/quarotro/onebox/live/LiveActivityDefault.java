/*
 * Runs the full-screen live TV screen: it fetches channel categories, plays a channel's stream or
 * a past program's stream in a video view, and layers overlays (channel info, EPG list, category
 * list with channel strip, favorites grid, playback footer) over the video. Data flows through
 * async REST tasks that all report back to onPostExecute2, which branches on the task type, fills
 * shared lists (genres, allChannels, favoriteChannels, programs) and starts playback. The
 * playingLive flag splits behavior between live channels and on-demand programs: errors,
 * completion and back presses return to the live channel. Remote-control keys drive overlay
 * toggling, zapping, volume and number entry, while timers on a shared main-thread handler hide
 * overlays after idle periods.
 */
package com.quarotro.onebox.live;

import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.quarotro.onebox.adapter.live.EpgAdapter;
import com.quarotro.onebox.adapter.live.LiveCateAdapter;
import com.quarotro.onebox.base.BaseActivity;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.common.MeToast;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.live.LiveChanel;
import com.quarotro.onebox.model.live.LiveGenre;
import com.quarotro.onebox.model.live.LiveProgram;
import com.quarotro.onebox.model.live.LogoOverlay;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.parser.DataParser;
import com.quarotro.onebox.rest.task.live.GetChanelProgramTask;
import com.quarotro.onebox.rest.task.live.GetChannelCateTask;
import com.quarotro.onebox.rest.task.live.GetChannelDetailTask;
import com.quarotro.onebox.rest.task.live.GetChannelStreamTask;
import com.quarotro.onebox.rest.task.live.GetFavoriteChannelTask;
import com.quarotro.onebox.rest.task.live.GetURLProgram;
import com.quarotro.onebox.untils.TypeFace;
import com.quarotro.onebox.widget.BetterRelativeLayout;
import com.quarotro.onebox.widget.BetterTextView;
import com.quarotro.onebox.widget.BetterVideoView;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemClickedListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnScrollEndListenerDelegate;
import com.quarotro.onebox.widget.HorizontalLiveManager;
import com.quarotro.onebox.widget.LiveToast;
import com.quarotro.onebox.widget.seekbar.SeekBarListener;
import com.quarotro.vod.util.TimeFormat;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class LiveActivityDefault extends BaseActivity implements OnBufferingUpdateListener, OnCompletionListener,
		OnErrorListener, OnInfoListener, OnPreparedListener, View.OnClickListener, View.OnFocusChangeListener,
		OnItemClickListener, OnItemSelectedListener, RestClientTask.OnPostExecuteDelegate,
		RestClientTask.OnPreExecuteDelegate, OnFocusChangeListenerDelegate, OnItemClickedListenerDelegate,
		OnItemSelectedListenerDelegate, OnScrollEndListenerDelegate {

	private static final long SHORT_DELAY = 10L;
	
	/**
	 * Idle time in milliseconds after which hideRunnable hides every overlay; 12000 ms is twelve
	 * seconds.
	 */
	private static final long AUTO_HIDE_DELAY = 12000L;

	/**
	 * Static, so it outlives a single activity instance; holds the wall-clock time of the last
	 * back press that showed the exit toast.
	 */
	static long lastBackPressTime = 0L;

	/**
	 * Static handler on the main thread shared by the auto-hide timer, the progress-bar hide in
	 * onPrepared and the MENU hide; resetAutoHide removes only hideRunnable from it.
	 */
	private static final Handler mainHandler = new Handler();
	BetterVideoView videoView;
	ProgressBar progressBar;
	private HorizontalScrollView channelScrollView;
	private ImageView channelThumb;
	private ImageView favoriteView;

	private ImageView genreSelectView;
	private ImageButton addFavoriteButton;
	private ImageView logoOverlayView;
	TextView currentProgramText;
	TextView nextProgramText;
	BetterRelativeLayout tunerLayout;
	BetterRelativeLayout channelInfoLayout;
	private LinearLayout channelStripContainer;
	LinearLayout channelListLayout;

	private FrameLayout channelFrame;
	FrameLayout categoryContainer;
	private FocusView focusView;
	FocusView horizontalFocusView;
	private ViewPager categoryPager;
	private CirclePageIndicator pageIndicator;
	private LiveCateAdapter cateAdapter;
	BetterRelativeLayout epgLayout;
	private BetterTextView epgInstructionText;
	private BetterTextView epgTitleText;
	private BetterTextView epgEmptyText;
	private BetterTextView channelStatusText;
	BetterTextView channelIndexText;
	TextView epgNameText;
	HorizontalLiveManager channelStrip;
	ListView channelListView;
	ListView epgListView;
	private ImageButton pauseButton;
	private ImageButton backwardButton;
	private ImageButton forwardButton;
	private ImageButton epgButton;
	BetterTextView remainTimeText;
	BetterTextView passedTimeText;
	SeekBar progressSeekBar;
	Handler progressHandler;
	View footerView;
	/**
	 * Pages of 15 channels built with subList, so each page is a view into allChannels and must be
	 * rebuilt whenever allChannels is structurally changed.
	 */
	List<List<LiveChanel>> channelPages = new ArrayList<>();
	/**
	 * Channels of genre 0 from the category response, replaced by a favorites response only when
	 * that list is non-empty.
	 */
	List<LiveChanel> favoriteChannels = new ArrayList<>();
	/**
	 * Sorted list of every channel, taken from genre 1; its indices are the 1-based numbers shown
	 * in channelIndexText and the targets of up/down zapping.
	 */
	List<LiveChanel> allChannels = new ArrayList<>();
	/**
	 * EPG entries for the current channel; positions in this list match rows in epgListView
	 * because both come from the same response.
	 */
	List<LiveProgram> programs = new ArrayList<>();
	/**
	 * Read by progressHandler to skip updates; setupListeners hands its value to SeekBarListener
	 * when the listener is created.
	 */
	boolean seeking;
	/**
	 * True while a live channel plays, false while an EPG program plays; errors, completion and
	 * back presses use it to switch back to live.
	 */
	boolean playingLive = true;
	/**
	 * Target position in milliseconds for the 30-second skip buttons.
	 */
	private int seekPosition = 0;
	/**
	 * Channel whose stream was last requested; may be null until a channel is chosen or restored.
	 */
	LiveChanel currentChannel;
	/**
	 * Channel id passed in the "POSTER_HOME" extra as text; when present the screen opens straight
	 * on that channel and parses it with Integer.parseInt.
	 */
	private String posterHomeId = null;
	/**
	 * Stream URL from the last channel-detail response, replayed by onResume while the poster
	 * channel is still loading.
	 */
	private String defaultUrl = "";
	/**
	 * Index into allChannels used by up/down zapping; kept in step with currentChannel by the
	 * detail response.
	 */
	int selectedChannelIndex = 0;
	/**
	 * Row of the category list currently selected; 0 is favorites and 1 is the paged full channel
	 * list.
	 */
	int selectedCategoryIndex = 0;
	private GetChannelCateTask channelCateTask;
	private GetChannelDetailTask channelDetailTask;
	private LogoOverlay logoOverlay = new LogoOverlay();
	/**
	 * True while the screen was opened on a poster channel and the category list has not yet been
	 * requested; while set, a failed request closes the screen and a failed stream falls back to
	 * loading categories.
	 */
	private boolean loadingDetail = false;
	private AudioManager audioManager;
	String digitBuffer = "";
	/**
	 * Set by each digit key and checked at the end of onKeyUp to schedule the number-entry
	 * dispatcher.
	 */
	private boolean numberInputPending;

	/** Ends a number entry: the next digit starts a new one. */
	void clearNumberInput() {
		digitCount = 0;
		numberInputPending = false;
	}
	/**
	 * Digits typed so far, in key order, shown in channelIndexText.
	 */
	String displayedNumber = "";
	/**
	 * Dispatcher for typed channel numbers; onKeyUp calls scheduleSelection after any key while a
	 * number entry is pending.
	 */
	private ChannelNumberHandler numberInputDispatcher = new ChannelNumberHandler(this);
	/**
	 * Count of digits typed in the current entry; clearNumberInput resets it to 0.
	 */
	int digitCount = 0;
	/**
	 * Last 15-channel page of allChannels appended to the strip for category 1; reset to 0 when
	 * another category is selected.
	 */
	private int channelPage = 0;
	private List<LiveGenre> genres = new ArrayList<>();

	// Hides the overlays once the auto-hide delay has passed since the last reset
	private Runnable hideRunnable = new Runnable() {
		@Override
		public final void run() {
			// Elapsed time since the last resetAutoHide; when a later reset has moved
			// lastSwitchTime forward, this run sees less than 12000 ms and does nothing.
			long elapsed = SystemClock.elapsedRealtime() - lastSwitchTime;
			LiveActivityDefault activity = LiveActivityDefault.this;

			if (elapsed >= AUTO_HIDE_DELAY) {
				activity.channelInfoLayout.fadeOut(500L);
				activity.channelIndexText.setVisibility(View.GONE);
				activity.tunerLayout.fadeOut(500L);
				// The channel list is set to GONE 300 ms later, after the fades have begun,
				// instead of vanishing at once.
				activity.channelListLayout.postDelayed(new Runnable() {
					@Override
					public final void run() {
						channelListLayout.setVisibility(LinearLayout.GONE);
					}
				}, 300L);
				if (activity.categoryContainer.getVisibility() == FrameLayout.VISIBLE) {
					activity.categoryContainer.setVisibility(View.GONE);
				}
				activity.epgLayout.fadeOut(500L);
			}
		}
	};
	/**
	 * Hides the playback footer only when 5000 ms have passed since lastInteractionTime; messages
	 * are queued without removing older ones, so earlier messages that arrive after a newer
	 * interaction find too little elapsed time and do nothing.
	 */
	Handler footerHideHandler = new Handler() {
		@Override
		public final void handleMessage(Message message) {
			if (SystemClock.elapsedRealtime() - lastInteractionTime >= 5000L) {
				footerView.setVisibility(View.GONE);
			}
		}
	};
	/**
	 * Elapsed-realtime timestamp of the last user interaction, compared against by
	 * footerHideHandler.
	 */
	long lastInteractionTime;
	/**
	 * Timestamp compared by hideRunnable; resetAutoHide sets it from SystemClock.elapsedRealtime.
	 */
	long lastSwitchTime = System.currentTimeMillis();

	/**
	 * Plays an animation resource on a view and, when it ends, leaves the view GONE if hideOnEnd
	 * is set or VISIBLE otherwise, so fades end in a matching visibility.
	 */
	private void animateView(final View targetView, int animRes, long duration, final boolean hideOnEnd) {
		Animation anim = AnimationUtils.loadAnimation(this, animRes);
		anim.setDuration(duration);
		anim.setAnimationListener(new AnimationListener() {
			@Override
			public final void onAnimationEnd(Animation animation) {
				if (hideOnEnd) {
					targetView.setVisibility(View.GONE);
				} else {
					targetView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationStart(Animation animation) {
			}
		});
		targetView.startAnimation(anim);
	}

	/**
	 * Requests a channel's stream at a given quality; the result arrives in onPostExecute2 and the
	 * pre-execute hook shows the progress bar.
	 */
	private void playChannelStream(LiveChanel channel, int quality) {
		GetChannelStreamTask task = new GetChannelStreamTask(this, channel.getId(), quality);
		task.setOnPreExecuteDelegate(this);
		task.setOnPostExecuteDelegate(this);
		task.execute(new Void[0]);
	}

	/**
	 * Plays a URL in the video view; a null, empty or invalid URL shows a short toast and leaves
	 * playback untouched.
	 */
	private void playUrl(String url) {
		String message = "URL : " + url;
		MeLog.logDebug();
		if (url == null || !URLUtil.isValidUrl(url) || url.length() == 0) {
			MeToast.showShortToast("Không thấy luồng hiện tại");
			return;
		}
		videoView.setVideoURI(Uri.parse(url));
		// The progress bar stays up until onPrepared, onError or a buffering-end info event hides
		// it.
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Matches by channel id against favoriteChannels; a null or empty favorites list yields false
	 * without looping.
	 */
	private boolean isFavorite(LiveChanel channel) {
		if (favoriteChannels == null || favoriteChannels.size() == 0) {
			return false;
		}
		for (LiveChanel favorite : favoriteChannels) {
			if (favorite.getId() == channel.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks up every view from the inflated layout; must run after setContentView and before
	 * setupListeners, which uses these fields.
	 */
	private void bindViews() {
		videoView = (BetterVideoView) findViewById(R.id.videoView);
		channelScrollView = (HorizontalScrollView) findViewById(R.id.scroll_view_live);
		channelThumb = (ImageView) findViewById(R.id.channel_thumb);
		favoriteView = (ImageView) findViewById(R.id.favorite_view);
		genreSelectView = (ImageView) findViewById(R.id.img_select_genre);
		addFavoriteButton = (ImageButton) findViewById(R.id.add_like_chanel);
		logoOverlayView = (ImageView) findViewById(R.id.mLogoOverlay);
		currentProgramText = (BetterTextView) findViewById(R.id.current_programe);
		nextProgramText = (BetterTextView) findViewById(R.id.next_programe);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);
		tunerLayout = (BetterRelativeLayout) findViewById(R.id.view_tunner);
		channelInfoLayout = (BetterRelativeLayout) findViewById(R.id.channel_view);
		channelListLayout = (LinearLayout) findViewById(R.id.linear_chanel);
		channelFrame = (FrameLayout) findViewById(R.id.frame_channel);
		categoryContainer = (FrameLayout) findViewById(R.id.fl_container_livetv);
		categoryPager = (ViewPager) findViewById(R.id.livetv_viewpager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.livetv_indicator);
		epgLayout = (BetterRelativeLayout) findViewById(R.id.epg_view);
		epgLayout.setVisibility(View.GONE);
		epgInstructionText = (BetterTextView) findViewById(R.id.instruction_epg);
		epgTitleText = (BetterTextView) findViewById(R.id.epg_title);
		epgEmptyText = (BetterTextView) findViewById(R.id.epg_empty);
		channelStatusText = (BetterTextView) findViewById(R.id.chanel_status);
		channelIndexText = (BetterTextView) findViewById(R.id.channel_index);
		channelIndexText.setTypeface(Typeface.DEFAULT_BOLD);
		epgNameText = (BetterTextView) findViewById(R.id.epg_name);
		pauseButton = (ImageButton) findViewById(R.id.livetv_media_pause);
		backwardButton = (ImageButton) findViewById(R.id.livetv_media_backward);
		forwardButton = (ImageButton) findViewById(R.id.livetv_media_forward);
		epgButton = (ImageButton) findViewById(R.id.livetv_media_epg);
		footerView = findViewById(R.id.livetv_footer);
		remainTimeText = (BetterTextView) findViewById(R.id.livetv_remain_time);
		passedTimeText = (BetterTextView) findViewById(R.id.livetv_passed_time);
		progressSeekBar = (SeekBar) findViewById(R.id.livetv_control_seekbar);
		channelStripContainer = (LinearLayout) findViewById(R.id.horizontalChanelView);
		channelListView = (ListView) findViewById(R.id.channel_list);
		epgListView = (ListView) findViewById(R.id.epg_list);
		epgListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		// The channel info panel starts hidden; the short fade keeps its own visibility state in
		// step with GONE.
		channelInfoLayout.setVisibility(View.GONE);
		channelInfoLayout.fadeOut(50L);
	}

	/**
	 * Wires all listeners and timers; relies on bindViews having filled every view field.
	 */
	private void setupListeners() {
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The horizontal channel strip reports focus, selection, click and scroll-end back to this
		// activity through the delegate methods below.
		channelStrip = new HorizontalLiveManager(this, channelStripContainer);
		channelStrip.setOnFocusChangeListenerDeleagate(this);
		channelStrip.setOnItemSelectedListenerDelegate(this);
		channelStrip.setOnItemClickedListenerDelegate(this);
		channelStrip.setOnScrollEndListenerDelegate(this);
		channelListView.setOnFocusChangeListener(this);
		channelListView.setOnItemSelectedListener(this);
		channelListView.setOnItemClickListener(this);
		channelListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		addFavoriteButton.setOnClickListener(this);
		videoView.setOnPrepareCallback(this);
		videoView.setOnErrorCallback(this);
		videoView.setOnCompleteCallback(this);
		videoView.setOnBufferCallback(this);
		videoView.setOnInfoCallback(this);
		// Tapping the video walks a cycle: for a program it hides the info panel and focuses the
		// footer; for live it first shows the info panel with slogan and description, then on the
		// next tap opens the EPG list in its place.
		videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (!playingLive) {
					channelInfoLayout.setVisibility(View.GONE);
					channelIndexText.setVisibility(View.GONE);
					if (videoView != null) {
						focusPlayPause();
					}
				} else if (!channelInfoLayout.isVisible()) {
					channelIndexText.setVisibility(View.VISIBLE);
					channelInfoLayout.fadeIn(50L);
					if (currentChannel != null) {
						currentProgramText.setText(currentChannel.getSlogan());
						nextProgramText.setText(currentChannel.getDescription());
					}
					channelInfoLayout.setVisibility(View.VISIBLE);
				} else {
					epgLayout.setVisibility(View.VISIBLE);
					channelIndexText.setVisibility(View.GONE);
					epgListView.requestFocus();
					epgListView.requestFocusFromTouch();
					channelInfoLayout.setVisibility(View.GONE);
				}
			}
		});
		// Clicking an EPG row plays that program only when its play flag is 1 and its status is
		// below 2; every other combination shows a toast and plays nothing.
		epgListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// The flag turns false before the checks, so even a rejected row leaves the screen
				// in program mode.
				playingLive = false;
				LiveProgram program = programs.get(position);
				if (program.getPlay() == 1) {
					if (program.getStatus() < 2) {
						epgNameText.setText(program.getName());
						playProgram(program);
					} else {
						Toast.makeText(LiveActivityDefault.this, "Chương trình hiện chưa phát. Quý khách vui lòng chọn chương trình khác", Toast.LENGTH_SHORT).show();
					}
				} else if (program.getStatus() < 2) {
					Toast.makeText(LiveActivityDefault.this, getString(R.string.error_2), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(LiveActivityDefault.this, "Chương trình hiện chưa phát. Quý khách vui lòng chọn chương trình khác", Toast.LENGTH_SHORT).show();
				}
			}
		});
		pauseButton.setOnClickListener(this);
		backwardButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		epgButton.setOnClickListener(this);
		// The seek bar works in thousandths of the duration, which progressHandler converts from
		// milliseconds.
		progressSeekBar.setMax(1000);
		progressSeekBar.setOnSeekBarChangeListener(new SeekBarListener(videoView, seeking));
		// Refreshes the footer once a second while the video plays and no seek is in progress;
		// when either check fails it stops rescheduling itself, and the pause button or onPrepared
		// restarts it.
		progressHandler = new Handler() {
			@Override
			public final void handleMessage(Message message) {
				if (videoView != null && videoView.isPlaying() && !seeking) {
					float currentPosition = videoView.getCurrentPosition();
					float remaining = videoView.getDuration() - currentPosition;
					// Example: position 30000 ms of a 120000 ms duration gives 30000 / 120000 *
					// 1000 = 250 on the seek bar, with 90000 ms shown as remaining.
					int progress = (int) (currentPosition / videoView.getDuration() * 1000.0f);
					progressSeekBar.setProgress(progress);
					remainTimeText.setText(TimeFormat.formatMillis((int) remaining));
					passedTimeText.setText(TimeFormat.formatMillis((int) currentPosition));
					progressHandler.sendEmptyMessageDelayed(0, 1000L);
				}
			}
		};
		posterHomeId = getIntent().getStringExtra("POSTER_HOME");
		lastInteractionTime = SystemClock.elapsedRealtime();
		// First footer-hide check five seconds after creation.
		footerHideHandler.sendEmptyMessageDelayed(0, 5000L);
	}

	/**
	 * Chooses the startup path: without a poster id it loads categories; while a poster channel is
	 * loading and a URL is known it replays it; otherwise it starts a detail request unless one is
	 * still running.
	 */
	private void loadChannelDetail() {
		int channelId;
		if (posterHomeId == null || posterHomeId.length() <= 0) {
			loadCategories();
			return;
		}
		// defaultUrl starts as an empty string and is never null after a parse, so this branch is
		// taken whenever loadingDetail is set and playUrl decides whether the URL is usable.
		if (loadingDetail && defaultUrl != null) {
			playUrl(defaultUrl);
			return;
		}
		loadingDetail = true;
		progressBar.setVisibility(View.VISIBLE);
		if (channelDetailTask == null || channelDetailTask.getStatus() == AsyncTask.Status.FINISHED) {
			channelId = Integer.parseInt(posterHomeId);
			channelDetailTask = new GetChannelDetailTask(this, channelId);
			channelDetailTask.setOnPreExecuteDelegate(this);
			channelDetailTask.setOnPostExecuteDelegate(this);
			channelDetailTask.execute(new Void[0]);
		}
	}

	/**
	 * Opens the tuner overlay with the category list, closing the info and EPG panels first so
	 * only one overlay shows.
	 */
	private void showChannelList() {
		if (epgLayout.isVisible()) {
			epgLayout.fadeOut(50L);
		}
		if (channelInfoLayout.isVisible()) {
			channelInfoLayout.fadeOut(50L);
		}
		tunerLayout.fadeIn(500L);
		animateView(channelListLayout, R.anim.fadein, 500L, false);
		if (selectedCategoryIndex >= 0) {
			channelListView.requestFocus();
		}
	}

	/**
	 * Requests the EPG for the current channel, or for the poster channel id when no channel is
	 * chosen yet; with neither, nothing is requested.
	 */
	private void loadPrograms() {
		int channelId;
		GetChanelProgramTask task;
		if (currentChannel == null) {
			if (posterHomeId != null && posterHomeId.length() > 0) {
				channelId = Integer.parseInt(posterHomeId);
				task = new GetChanelProgramTask(this, channelId);
				task.setOnPostExecuteDelegate(this);
				task.execute(new Void[0]);
			}
		} else {
			channelId = currentChannel.getId();
			task = new GetChanelProgramTask(this, channelId);
			task.setOnPostExecuteDelegate(this);
			task.execute(new Void[0]);
		}
	}

	/**
	 * Clearing loadingDetail here ends the poster-startup mode, so later failed requests no longer
	 * close the screen.
	 */
	private void loadCategories() {
		loadingDetail = false;
		// A new category request starts only when none exists or the previous one has finished, so
		// repeated calls do not stack requests.
		if (channelCateTask == null || channelCateTask.getStatus() == AsyncTask.Status.FINISHED) {
			channelCateTask = new GetChannelCateTask(this);
			channelCateTask.setOnPreExecuteDelegate(this);
			channelCateTask.setOnPostExecuteDelegate(this);
			channelCateTask.execute(new Void[0]);
		}
	}

	/**
	 * Marks every channel that also appears in favoriteChannels by id, then rebuilds the
	 * 15-channel pages and the favorites pager.
	 */
	private void buildChannelPages() {
		for (int i = 0; i < allChannels.size(); i++) {
			for (int j = 0; j < favoriteChannels.size(); j++) {
				if (allChannels.get(i).getId() == favoriteChannels.get(j).getId()) {
					allChannels.get(i).setFavorite(true);
				}
			}
		}

		// Channels are split into pages of 15
		channelPages.clear();
		// Example: 37 channels give fullPages 2 and remainder 7, so pages cover indices 0–15,
		// 15–30 and 30–37.
		if (allChannels.size() > 0) {
			int fullPages = allChannels.size() / 15;
			int remainder = allChannels.size() % 15;
			for (int i = 0; i < fullPages; i++) {
				channelPages.add(allChannels.subList(i * 15, (i * 15) + 15));
			}
			if (remainder != 0) {
				channelPages.add(allChannels.subList(fullPages * 15, (fullPages * 15) + remainder));
			}
		}
		// A fresh adapter is set so the pager and its indicator reflect the rebuilt pages.
		categoryPager.setAdapter(new FavouritePagerAdapter(this));
		pageIndicator.setViewPager(categoryPager);
	}

	/**
	 * Restarts the 12-second idle timer: any pending hideRunnable is removed first so only one is
	 * queued.
	 */
	private void resetAutoHide() {
		lastSwitchTime = SystemClock.elapsedRealtime();
		mainHandler.removeCallbacks(hideRunnable);
		mainHandler.postDelayed(hideRunnable, AUTO_HIDE_DELAY);
	}

	/**
	 * Hides every overlay at once, the same sequence hideRunnable runs after the idle delay.
	 */
	private void hideChannelPanels() {
		channelInfoLayout.fadeOut(500L);
		channelIndexText.setVisibility(View.GONE);
		tunerLayout.fadeOut(500L);
		channelListLayout.postDelayed(new Runnable() {
			@Override
			public final void run() {
				channelListLayout.setVisibility(LinearLayout.GONE);
			}
		}, 300L);
		if (categoryContainer.getVisibility() == FrameLayout.VISIBLE) {
			categoryContainer.setVisibility(View.GONE);
		}
		epgLayout.fadeOut(500L);
	}

	/**
	 * Puts focus on the play/pause button and shows the footer so remote keys act on program
	 * playback.
	 */
	final void focusPlayPause() {
		pauseButton.requestFocus();
		footerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the channel number badge six seconds after each call; earlier calls are not cancelled,
	 * so the first pending one hides it.
	 */
	final void scheduleFooterHide() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				channelIndexText.setVisibility(View.GONE);
			}
		}, 6000L);
	}

	/**
	 * True only when the tuner overlay is not visible and the channel list is GONE; an INVISIBLE
	 * list still counts as shown.
	 */
	private boolean isChannelPanelHidden() {
		return !tunerLayout.isVisible() && channelListLayout.getVisibility() == LinearLayout.GONE;
	}

	/**
	 * Advances to the next 15-channel slice of allChannels and appends it to the strip. Example
	 * with 37 channels: page 1 appends 15–30, page 2 appends 30–37, page 3 appends nothing while
	 * channelPage keeps rising.
	 */
	private void loadNextPage() {
		channelPage++;
		if ((channelPage + 1) * 15 <= allChannels.size()) {
			channelStrip.appendChannels(allChannels.subList(channelPage * 15, (channelPage + 1) * 15));
		} else if (channelPage * 15 < allChannels.size()) {
			channelStrip.appendChannels(allChannels.subList(channelPage * 15, allChannels.size()));
		}
	}

	/**
	 * Switches to a channel: stops the current video, shows its logo and its 1-based number, then
	 * requests its detail, whose response plays the stream. A channel absent from allChannels gets
	 * no number shown.
	 */
	protected final void playChannel(LiveChanel channel) {
		logoOverlayView.setVisibility(View.GONE);
		videoView.stopAndReset();
		currentChannel = channel;
		Picasso.with(this).load(currentChannel.getLogoUrl()).noPlaceholder().noFade().into(channelThumb);
		for (int i = 0; i < allChannels.size(); i++) {
			if (allChannels.get(i).getId() == currentChannel.getId()) {
				channelIndexText.setVisibility(View.VISIBLE);
				channelIndexText.setText(String.valueOf(i + 1));
				scheduleFooterHide();
				break;
			}
		}
		// Only the post-execute hook is set here, so this request does not trigger the progress
		// bar through onPreExecute2.
		GetChannelDetailTask task = new GetChannelDetailTask(this, channel.getId());
		task.setOnPostExecuteDelegate(this);
		task.execute(new Void[0]);
	}

	/**
	 * Requests the stream URL for an EPG program; the GetURLProgram branch of onPostExecute2 plays
	 * it.
	 */
	protected final void playProgram(LiveProgram program) {
		GetURLProgram urlTask = new GetURLProgram(this, program.getId());
		urlTask.setOnPreExecuteDelegate(this);
		urlTask.setOnPostExecuteDelegate(this);
		urlTask.execute(new Void[0]);
	}

	/**
	 * Shared pre-execute hook: any task that registered this activity shows the progress bar while
	 * it runs.
	 */
	@Override
	public final void onPreExecute2(RestClientTask task) {
		super.onPreExecute2(task);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Central handler for every REST task; it branches on the task's class and updates the shared
	 * lists, views and playback for that response type.
	 */
	@Override
	public final void onPostExecute2(RestClientTask task, JSONObject result) {
		super.onPostExecute2(task, result);
		// A null result means the request failed; during poster startup the screen closes,
		// otherwise only the toast is shown.
		if (result == null) {
			MeToast.showShortToast("Kết nối tới server có vấn đề. Vui lòng thử lại sau");
			if (loadingDetail) {
				finish();
			}
			return;
		}
		DataParser parser = new DataParser(result);
		if (task instanceof GetChannelCateTask) {
			if (parser.isFailed()) {
				return;
			}
			// The overlay type is stored in preferences so onPrepared can pick the logo drawable
			// for each stream start.
			logoOverlay = parser.loadLogoOverlay();
			Prefs.putValue(this, "logo_overlay", Integer.valueOf(logoOverlay.getType()));
			genres = parser.loadGenres();
			cateAdapter = new LiveCateAdapter(this, genres);
			channelListView.setAdapter(cateAdapter);
			// Both indices start at the middle category so the list's scroll arithmetic in the key
			// handlers begins from the same row.
			selectedCategoryIndex = genres.size() / 2;
			lastScrollIndex = genres.size() / 2;
			channelListView.requestFocus();
			if (genres.size() > 0) {
				// Genre 0 holds the favorites and genre 1 the full channel list, so this branch
				// needs at least two genres.
				favoriteChannels = genres.get(0).getListChannel();
				List<LiveChanel> channels = genres.get(1).getListChannel();
				if (channels == null || channels.size() == 0) {
					return;
				}
				// Orders channels by ascending keyIndex; the position after sorting is the number
				// shown for each channel and used for zapping.
				Collections.sort(channels, new Comparator<LiveChanel>() {
					@Override
					public final int compare(LiveChanel chanel1, LiveChanel chanel2) {
						return chanel1.getKeyIndex() - chanel2.getKeyIndex();
					}
				});
				allChannels.clear();
				allChannels.addAll(channels);
				genreSelectView.setVisibility(View.VISIBLE);
				// With a poster id the matching channel is only selected here; playback for it
				// comes from the detail request started at startup.
				if (posterHomeId != null && !posterHomeId.isEmpty()) {
					for (int i = 0; i < allChannels.size(); i++) {
						if (Integer.parseInt(posterHomeId) == allChannels.get(i).getId()) {
							selectedChannelIndex = i;
							currentChannel = allChannels.get(i);
							break;
						}
					}

				} else {
					// Without a poster id the channel saved on exit is restored by id; when that
					// id no longer exists nothing is played, and with no saved id the first
					// channel plays.
					int savedChannelId = Prefs.getInt2(this, "current_chanel");
					if (savedChannelId != 0) {
						for (LiveChanel chanel : allChannels) {
							if (chanel.getId() == savedChannelId) {
								playChannel(chanel);
								break;
							}
						}
					} else {
						playChannel(allChannels.get(0));
					}
				}
			}
			// Same favorite marking and 15-channel paging as buildChannelPages; an empty genre 1
			// returns earlier and skips it.
			for (int i = 0; i < allChannels.size(); i++) {
				for (int j = 0; j < favoriteChannels.size(); j++) {
					if (allChannels.get(i).getId() == favoriteChannels.get(j).getId()) {
						allChannels.get(i).setFavorite(true);
					}
				}
			}

			channelPages.clear();
			if (allChannels.size() > 0) {
				int fullPages = allChannels.size() / 15;
				int remainder = allChannels.size() % 15;
				for (int i = 0; i < fullPages; i++) {
					channelPages.add(allChannels.subList(i * 15, (i * 15) + 15));
				}
				if (remainder != 0) {
					channelPages.add(allChannels.subList(fullPages * 15, (fullPages * 15) + remainder));
				}
			}
			categoryPager.setAdapter(new FavouritePagerAdapter(this));
			pageIndicator.setViewPager(categoryPager);
		} else if (task instanceof GetFavoriteChannelTask) {
			// An empty or missing favorites response keeps the previous list rather than clearing
			// it.
			List<LiveChanel> list = parser.loadFavoriteChannels();
			if (list != null && list.size() > 0) {
				favoriteChannels.clear();
				favoriteChannels.addAll(list);
			}
		} else if (task instanceof GetChannelDetailTask) {
			// A valid default URL plays at once; an invalid one during poster startup falls back
			// to loading categories.
			defaultUrl = parser.getDefaultUrl();
			if (URLUtil.isValidUrl(defaultUrl)) {
				playUrl(defaultUrl);
			} else if (loadingDetail) {
				loadCategories();
			}
			// Keeps selectedChannelIndex pointing at the current channel so later zapping starts
			// from it.
			if (currentChannel != null) {
				for (int i = 0; i < allChannels.size(); i++) {
					if (currentChannel.getId() == (allChannels.get(i)).getId()) {
						selectedChannelIndex = i;
						break;
					}
				}
			}
			if (currentChannel != null) {
				currentProgramText.setText(currentChannel.getSlogan());
				nextProgramText.setText(currentChannel.getDescription());
			}
			// The info panel appears for the new channel only while the tuner overlay is closed,
			// with the favorite badge reflecting the channel's flag.
			if (!tunerLayout.isVisible()) {
				channelInfoLayout.setVisibility(View.VISIBLE);
				if (currentChannel != null) {
					currentProgramText.setText(currentChannel.getSlogan());
					nextProgramText.setText(currentChannel.getDescription());
					if (currentChannel.isFavorite()) {
						favoriteView.setVisibility(View.VISIBLE);
					} else {
						favoriteView.setVisibility(View.GONE);
					}
				}
			} else {
				channelInfoLayout.setVisibility(View.GONE);
			}
			// During poster startup the channel logo is loaded here, since playChannel was not
			// used to choose it.
			if (loadingDetail && currentChannel != null) {
				String logoUrl = currentChannel.getLogoUrl();
				ImageLoader.getInstance().displayImage(logoUrl, channelThumb, LoaderConfig.getLoaderVerticalConfig());
			}
		} else if (task instanceof GetChanelProgramTask) {
			// The programs list is replaced by the parsed one, which becomes the list that EPG row
			// clicks index into.
			programs.clear();
			programs = parser.loadPrograms();
			if (programs != null && programs.size() > 0) {
				epgEmptyText.setVisibility(View.GONE);
				EpgAdapter adapter = new EpgAdapter(this, programs);
				epgListView.setAdapter(adapter);
				// Selects the first program whose status is 1 and stops there; with none, the list
				// keeps its default position.
				for (int i = 0; i < programs.size(); i++) {
					if (programs.get(i).getStatus() == 1) {
						epgListView.setSelection(i);
						return;
					}
				}
			} else {
				epgListView.setAdapter(null);
				epgEmptyText.setVisibility(View.VISIBLE);
			}
		} else if (task instanceof GetURLProgram) {
			String programUrl = parser.getProgramUrl();
			// An empty program URL shows a toast instead of playing.
			if (programUrl.length() > 0) {
				playUrl(programUrl);
			} else {
				Toast.makeText(this, "Chương trình đang nâng cấp", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * When the strip scrolls to its end in category 1, the next slice of up to 15 channels is
	 * appended, using the same arithmetic as loadNextPage.
	 */
	@Override
	public final void onScrollEnd(HorizontalListViewHolder holder) {
		if (holder.equals(channelStrip) && selectedCategoryIndex == 1) {
			channelPage++;
			if ((channelPage + 1) * 15 <= allChannels.size()) {
				channelStrip.appendChannels(allChannels.subList(channelPage * 15, (channelPage + 1) * 15));
			} else if (channelPage * 15 < allChannels.size()) {
				channelStrip.appendChannels(allChannels.subList(channelPage * 15, allChannels.size()));
			}
		}
	}

	/**
	 * A strip click always plays live; in category 1 the strip position is also stored as
	 * selectedChannelIndex, while other categories leave it for the detail response to sync.
	 */
	@Override
	public final void onItemClicked(HorizontalListViewHolder holder, int position) {
		if (holder.equals(channelStrip)) {
			channelStatusText.setVisibility(View.GONE);
			playingLive = true;
			if (selectedCategoryIndex == 1) {
				selectedChannelIndex = position;
			}
			playChannel(channelStrip.getmChanels().get(position));
		}
	}

	/**
	 * Moves the focus highlight over the selected strip item, creating it on first use with a
	 * 25-pixel top margin and sizing it from the item's thumbnail.
	 */
	@Override
	public final void onItemSelected2(HorizontalListViewHolder holder, View view, int position) {
		if (holder.equals(channelStrip)) {
			Log.e("onItemSelectedDelegate", "onItemSelectedDelegate selected :" + position);
			// With the tuner overlay closed, the category list is kept hidden while moving along
			// the strip.
			if (!tunerLayout.isVisible()) {
				channelListLayout.setVisibility(LinearLayout.GONE);
			}
			if (focusView == null) {
				focusView = new FocusView(this, channelFrame);
				focusView.setMargin(0, 25, 0, 0);
				focusView.setBackgroundResource(R.drawable.livetv_focus);
			}
			ImageView thumbView = (ImageView) view.findViewById(R.id.thumb);
			int width = thumbView.getWidth();
			int height = thumbView.getHeight();
			focusView.animateTo(position, view.getX(), view.getY(), view.getWidth(), view.getHeight(), width, height);
		}
	}

	/**
	 * On losing focus the highlight is reset and dropped, so the next focus gain or selection
	 * builds a new one.
	 */
	@Override
	public final void onFocusChanged(HorizontalListViewHolder holder, boolean hasFocus) {
		if (holder.equals(channelStrip)) {
			Log.e("onFocusChangeDelegate", "onFocusChangeDelegate");
			if (hasFocus) {
				MeLog.logError();
				if (focusView == null) {
					focusView = new FocusView(this, channelFrame);
					focusView.setBackgroundResource(R.drawable.livetv_focus);
					focusView.setMargin(0, 25, 0, 0);
				}
			} else if (focusView != null) {
				focusView.reset();
				focusView = null;
				channelStrip.setFocus(false);
			}
		}
	}

	@Override
	public final void onConnected() {
	}

	@Override
	public final void onDisconnected() {
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * Back closes layers one at a time: with the tuner closed it hides the info panel, then the
	 * EPG, then the footer, then leaves program playback for live, and only then offers exit; with
	 * the tuner open it closes the favorites grid or the tuner itself.
	 */
	@Override
	public void onBackPressed() {
		if (!tunerLayout.isVisible() && channelListLayout.getVisibility() != LinearLayout.VISIBLE) {
			if (channelInfoLayout.isVisible()) {
				channelInfoLayout.fadeOut(500L);
			} else if (epgLayout.isVisible()) {
				epgLayout.fadeOut(500L);
			} else if (footerView.getVisibility() == View.VISIBLE) {
				footerView.setVisibility(View.GONE);
			} else if (!playingLive) {
				playChannel(currentChannel);
				playingLive = true;
			} else {
				// A second back press within two seconds leaves the screen
				LiveToast exitToast = new LiveToast(LiveActivityDefault.this) {
					@Override
					public final void doShow() {
						// A second press within 2000 ms of the last toast saves the current
						// channel id under "current_chanel", stops playback and finishes;
						// otherwise a toast is shown and the time recorded.
						long currentTime = System.currentTimeMillis();
						if (currentTime - lastBackPressTime < 2000L) {
							if (currentChannel != null) {
								Prefs.putValue(LiveActivityDefault.this, "current_chanel", Integer.valueOf(currentChannel.getId()));
							}
							if (videoView != null) {
								videoView.stopAndReset();
							}
							finish();
							return;
						}
						View toast = LayoutInflater.from(LiveActivityDefault.this).inflate(R.layout.music_layout_toast, null);
						TextView toastText = (TextView) toast.findViewById(R.id.toast_text);
						toastText.setText(LiveActivityDefault.this.getString(R.string.logout_app_message));
						toastText.setTypeface(TypeFace.loadTypeface(LiveActivityDefault.this, "Roboto-Light"));
						// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 18 dp.
						toastText.setTextSize(1, 18.0F);
						Toast toast2 = new Toast(LiveActivityDefault.this);
						toast2.setGravity(Gravity.CENTER, 0, 0);
						// Duration 0 is Toast.LENGTH_SHORT.
						toast2.setDuration(0);
						toast2.setView(toast);
						toast2.show();
						lastBackPressTime = currentTime;
					}
				};
				exitToast.show();
			}
		} else if (categoryContainer.getVisibility() == FrameLayout.VISIBLE) {
			animateView(categoryContainer, R.anim.fadeout, 50L, true);
			animateView(channelListLayout, R.anim.fadein, 500L, false);
			channelListLayout.requestFocus();
		} else {
			// Focus goes back to the video before the tuner hides, and the list becomes GONE 300
			// ms later after the fade starts.
			videoView.requestFocus();
			channelListLayout.postDelayed(new Runnable() {
				@Override
				public final void run() {
					channelListLayout.setVisibility(LinearLayout.GONE);
				}
			}, 300L);
			tunerLayout.fadeOut(500L);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The add-favorite button opens the favorites grid in place of the category list.
		case R.id.add_like_chanel:
			categoryContainer.setVisibility(View.VISIBLE);
			channelListLayout.setVisibility(LinearLayout.GONE);
			categoryPager.requestFocus();
			categoryPager.requestFocusFromTouch();
			break;
		// Skips back 30 seconds only when at least 30000 ms have played. Example: 45000 ms seeks
		// to 15000 ms; 20000 ms seeks to 20000 ms, its own position.
		case R.id.livetv_media_backward:
			if (videoView.isInPlaybackState()) {
				seekPosition = videoView.getCurrentPosition();
				if (seekPosition >= 30000) {
					seekPosition -= 30000;
				}
				videoView.seekTo(seekPosition);
			}
			break;
		case R.id.livetv_media_epg:
			footerView.setVisibility(View.GONE);
			epgLayout.setVisibility(View.VISIBLE);
			epgListView.requestFocus();
			epgListView.requestFocusFromTouch();
			channelInfoLayout.setVisibility(View.GONE);
			break;
		// Skips ahead 30 seconds only when at least 30000 ms remain; closer to the end it seeks to
		// the current position.
		case R.id.livetv_media_forward:
			if (videoView.isInPlaybackState()) {
				seekPosition = videoView.getCurrentPosition();
				if (seekPosition <= videoView.getDuration() - 30000) {
					seekPosition += 30000;
				}
				videoView.seekTo(seekPosition);
			}
			break;
		// Toggles pause and swaps the icon; resuming restarts progressHandler, whose loop stopped
		// while paused.
		case R.id.livetv_media_pause:
			if (videoView.isPlaying()) {
				videoView.pause();
				pauseButton.setImageResource(R.drawable.vod_btn_play);
			} else if (videoView.isInPlaybackState()) {
				videoView.start();
				pauseButton.setImageResource(R.drawable.vod_btn_pause);
				progressHandler.sendEmptyMessage(0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * When a program finishes, the live channel is played again; live streams completing do
	 * nothing here.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (!playingLive) {
			playChannel(currentChannel);
			playingLive = true;
		}
	}

	/**
	 * Views must be bound before setupListeners wires them; content loading starts from onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_livetv);
		bindViews();
		setupListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * A playback error shows the channel status text, stops the video, falls back to categories
	 * during poster startup, and returns from a program to live.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		progressBar.setVisibility(View.GONE);
		channelStatusText.setVisibility(View.VISIBLE);
		channelStatusText.setText(R.string.status_chanel);
		if (videoView != null) {
			videoView.stopAndReset();
		}
		if (loadingDetail) {
			loadCategories();
		}
		if (!playingLive) {
			playChannel(currentChannel);
			playingLive = true;
		}
		return false;
	}

	/**
	 * When the category list gains focus it shows the genre indicator and, after the current
	 * layout pass, hides the favorites grid, shows the list and restores the selected row.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (view.equals(channelListView)) {
			Log.e("onFocusChange", "onFocusChange : " + selectedCategoryIndex);
			if (hasFocus) {
				genreSelectView.setVisibility(View.VISIBLE);
				channelListView.post(new Runnable() {
					@Override
					public final void run() {
						categoryContainer.setVisibility(View.GONE);
						channelListLayout.setVisibility(LinearLayout.VISIBLE);
						channelListView.setSelection(selectedCategoryIndex);
					}
				});
			}
		}
	}

	/**
	 * 701 and 702 are MediaPlayer.MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END, so the
	 * progress bar tracks rebuffering.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (what == 701) {
			progressBar.setVisibility(View.VISIBLE);
		} else if (what == 702) {
			progressBar.setVisibility(View.GONE);
		}
		return false;
	}

	/**
	 * Clicking a category replaces the strip's channels; the add-favorite button shows only for
	 * the favorites row.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		categoryContainer.setVisibility(View.GONE);
		// Position 0 loads favoriteChannels instead of that genre's own list.
		if (position == 0) {
			addFavoriteButton.setVisibility(View.VISIBLE);
			channelStrip.clearChannels();
			channelStrip.setChannels(0, favoriteChannels);
		} else {
			addFavoriteButton.setVisibility(View.GONE);
			channelStrip.clearChannels();
			channelStrip.setChannels(0, genres.get(position).getListChannel());
		}
	}

	/**
	 * Moving through the category list refreshes the strip with that genre's channels. Category 1
	 * loads one 15-channel slice starting at channelPage; for example with 37 channels and
	 * channelPage 0 it loads indices 0–15. Other categories load their full list and reset
	 * channelPage to 0.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent instanceof ListView) {
			Log.e("onItemSelected", "onItemSelected selected : " + selectedCategoryIndex);
			selectedCategoryIndex = position;
			categoryContainer.setVisibility(View.GONE);
			cateAdapter.setFocusItem(selectedCategoryIndex);
			if (selectedCategoryIndex == 0) {
				addFavoriteButton.setVisibility(View.VISIBLE);
			} else {
				addFavoriteButton.setVisibility(View.GONE);
			}
			channelStrip.clearChannels();
			if (selectedCategoryIndex != 1) {
				channelStrip.setChannels(position, genres.get(selectedCategoryIndex).getListChannel());
				channelPage = 0;
			} else {
				channelStrip.setChannels(position, allChannels.subList(channelPage * 15, Math.min((channelPage + 1) * 15, allChannels.size())));
			}
		}
	}

	/**
	 * Position of the focused item inside the favorites grid; left presses are swallowed on the
	 * pager's first page when it is 0, 3, 6, 9 or 12.
	 */
	int focusColumn = 0;

	/**
	 * Category row the channel list was last scrolled to; scroll distances are the difference from
	 * selectedCategoryIndex times 140 pixels per row.
	 */
	int lastScrollIndex = 0;

	/**
	 * Handles keys that must be consumed before their default handling: left at the grid's left
	 * edge, and down from the strip, which moves to the next category.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (categoryContainer.getVisibility() == View.VISIBLE && categoryPager.getCurrentItem() == 0 && (focusColumn == 0 || focusColumn == 3 || focusColumn == 6 || focusColumn == 9 || focusColumn == 12)) {
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && !isChannelPanelHidden() && channelStrip.isFocused()
				&& selectedCategoryIndex < genres.size()) {
			// Scrolls one 140-pixel row, advances the category and returns focus to the list on
			// the next frame, so the list's own down handling is skipped.
			channelListView.post(new Runnable() {
				@Override
				public final void run() {
					channelListView.scrollBy(0, 140);
					selectedCategoryIndex = selectedCategoryIndex + 1;
					lastScrollIndex = selectedCategoryIndex;
					channelListView.setSelection(selectedCategoryIndex);
					channelListView.requestFocus();
				}
			});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Most remote handling runs on key release, after focus has moved, so the focused view's
	 * window position can be read.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		View focused = getCurrentFocus();
		int[] location = new int[2];
		if (focused != null){
			focused.getLocationInWindow(location);
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// With no overlay on screen, left and right change music-stream volume by one step;
			// flag 1 is AudioManager.FLAG_SHOW_UI.
			if (isChannelPanelHidden() && categoryContainer.getVisibility() == FrameLayout.GONE && footerView.getVisibility() == View.GONE) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -1, 1);
			}
			// A focused view at x = 0 sits at the window's left edge, so focus moves from the
			// strip back to the category list.
			if (location[0] == 0 && tunerLayout.isVisible() && channelListLayout.getVisibility() == LinearLayout.VISIBLE) {
				channelListView.requestFocus();
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (isChannelPanelHidden() && categoryContainer.getVisibility() == FrameLayout.GONE && footerView.getVisibility() == View.GONE) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 1, 1);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			// With nothing on screen during live play, up zaps to the next channel, wrapping from
			// the last to the first. Example: 37 channels at index 36 becomes 0. The switch is
			// sent to ChannelSelectHandler after 700 ms.
			if (isChannelPanelHidden() && !epgLayout.isVisible() && categoryContainer.getVisibility() == FrameLayout.GONE && playingLive) {
				playingLive = true;
				if (selectedChannelIndex < allChannels.size() - 1) {
					selectedChannelIndex++;
				} else {
					selectedChannelIndex = 0;
				}
				new ChannelSelectHandler(this, selectedChannelIndex).sendEmptyMessageDelayed(0, 700L);
			} else {
				// Otherwise the list scrolls to match the selection change the ListView already
				// made; moving up from row 5 to row 4 with lastScrollIndex 5 scrolls by (5 - 4) *
				// -140 = -140 pixels.
				if (channelListView.hasFocus()) {
					channelListView.post(new Runnable() {
						@Override
						public final void run() {
							channelListView.scrollBy(0, (lastScrollIndex - selectedCategoryIndex) * -140);
							lastScrollIndex = selectedCategoryIndex;
						}
					});
				} else if (channelStrip.isFocused() && selectedCategoryIndex > 0) {
					channelListView.post(new Runnable() {
						@Override
						public final void run() {
							channelListView.scrollBy(0, -140);
							selectedCategoryIndex = selectedCategoryIndex - 1;
							lastScrollIndex = selectedCategoryIndex;
							channelListView.setSelection(selectedCategoryIndex);
							channelListView.requestFocus();
							channelStrip.setFocus(false);
						}
					});
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// Down zaps to the previous channel, wrapping from the first to the last; example with
			// 37 channels: index 0 becomes 36.
			if (isChannelPanelHidden() && !epgLayout.isVisible() && categoryContainer.getVisibility() == FrameLayout.GONE && playingLive) {
				playingLive = true;
				if (selectedChannelIndex > 0) {
					selectedChannelIndex--;
				} else {
					selectedChannelIndex = allChannels.size() - 1;
				}
				new ChannelSelectHandler(this, selectedChannelIndex).sendEmptyMessageDelayed(0, 700L);
			} else if (channelListView.hasFocus()) {
				channelListView.post(new Runnable() {
					@Override
					public final void run() {
						// Example: lastScrollIndex 3 and selectedCategoryIndex 5 scroll down by (5
						// - 3) * 140 = 280 pixels.
						channelListView.scrollBy(0, (selectedCategoryIndex - lastScrollIndex) * 140);
						lastScrollIndex = selectedCategoryIndex;
					}
				});
				channelStrip.setFocus(false);
			}
			break;
		// Each digit key appends its digit to displayedNumber, shows it in the channel number
		// badge and marks an entry as pending.
		case KeyEvent.KEYCODE_0:
			digitCount++;
			numberInputPending = true;
			digitBuffer += "";
			displayedNumber += "0";
			channelIndexText.setText(displayedNumber);
			channelIndexText.setVisibility(View.VISIBLE);
			break;
		case KeyEvent.KEYCODE_1:
			digitCount++;
			numberInputPending = true;
			digitBuffer += "0";
			displayedNumber += "1";
			channelIndexText.setText(displayedNumber);
			channelIndexText.setVisibility(View.VISIBLE);
			break;
		case KeyEvent.KEYCODE_2:
			digitCount++;
			numberInputPending = true;
			digitBuffer += "1";
			displayedNumber += "2";
			channelIndexText.setText(displayedNumber);
			channelIndexText.setVisibility(View.VISIBLE);
			break;
		case KeyEvent.KEYCODE_3:
			digitCount++;
			numberInputPending = true;
			digitBuffer += "2";
			displayedNumber += "3";
			channelIndexText.setText(displayedNumber);
			channelIndexText.setVisibility(View.VISIBLE);
			break;
		case KeyEvent.KEYCODE_4:
			digitCount++;
			numberInputPending = true;
			digitBuffer += "3";
			displayedNumber += "4";
			channelIndexText.setText(displayedNumber);
			channelIndexText.setVisibility(View.VISIBLE);
			break;
		case KeyEvent.KEYCODE_5:
			digitCount++;
			numberInputPending = true;
			digitBuffer += "4";
			displayedNumber += "5";
			channelIndexText.setText(displayedNumber);
			channelIndexText.setVisibility(View.VISIBLE);
			break;
		case KeyEvent.KEYCODE_6:
			digitCount++;
			numberInputPending = true;
			digitBuffer += "5";
			displayedNumber += "6";
			channelIndexText.setText(displayedNumber);
			channelIndexText.setVisibility(View.VISIBLE);
			break;
		case KeyEvent.KEYCODE_7:
			digitCount++;
			numberInputPending = true;
			digitBuffer += "6";
			displayedNumber += "7";
			channelIndexText.setText(displayedNumber);
			channelIndexText.setVisibility(View.VISIBLE);
			break;
		case KeyEvent.KEYCODE_8:
			digitCount++;
			numberInputPending = true;
			digitBuffer += "7";
			displayedNumber += "8";
			channelIndexText.setText(displayedNumber);
			channelIndexText.setVisibility(View.VISIBLE);
			break;
		case KeyEvent.KEYCODE_9:
			digitCount++;
			numberInputPending = true;
			digitBuffer += "8";
			displayedNumber += "9";
			channelIndexText.setText(displayedNumber);
			channelIndexText.setVisibility(View.VISIBLE);
			break;
		// MENU opens the tuner overlay when every panel is hidden, otherwise it hides all overlays
		// on the next main-thread turn.
		case KeyEvent.KEYCODE_MENU:
			if (isChannelPanelHidden()) {
				if (epgLayout.isVisible()) {
					epgLayout.fadeOut(50L);
				}
				if (channelInfoLayout.isVisible()) {
					channelInfoLayout.fadeOut(50L);
				}
				tunerLayout.fadeIn(500L);
				animateView(channelListLayout, R.anim.fadein, 500L, false);
				if (selectedCategoryIndex >= 0) {
					channelListView.requestFocus();
				}
			} else {
				mainHandler.post(new Runnable() {
					@Override
					public final void run() {
						channelInfoLayout.fadeOut(500L);
						channelIndexText.setVisibility(View.GONE);
						tunerLayout.fadeOut(500L);
						channelListLayout.postDelayed(new Runnable() {
							@Override
							public final void run() {
								channelListLayout.setVisibility(LinearLayout.GONE);
							}
						}, 300L);
						if (categoryContainer.getVisibility() == FrameLayout.VISIBLE) {
							categoryContainer.setVisibility(View.GONE);
						}
						epgLayout.fadeOut(500L);
					}
				});
			}
			break;
		// Center runs the same cycle as tapping the video, only while the tuner is closed; it also
		// reloads the channel logo, and in program mode focuses the footer only while the video is
		// playing.
		case KeyEvent.KEYCODE_DPAD_CENTER:
			if (isChannelPanelHidden()) {
				if (currentChannel != null) {
					ImageLoader.getInstance().displayImage(currentChannel.getLogoUrl(), channelThumb, LoaderConfig.getLoaderVerticalConfig());
				}
				if (!playingLive) {
					channelInfoLayout.setVisibility(View.GONE);
					channelIndexText.setVisibility(View.GONE);
					if (videoView.isPlaying()) {
						focusPlayPause();
					}
				} else if (channelInfoLayout.isVisible()) {
					epgLayout.setVisibility(View.VISIBLE);
					epgListView.requestFocus();
					epgListView.requestFocusFromTouch();
					channelInfoLayout.setVisibility(View.GONE);
				} else {
					channelInfoLayout.fadeIn(50L);
					channelIndexText.setVisibility(View.VISIBLE);
					if (currentChannel != null) {
						currentProgramText.setText(currentChannel.getSlogan());
						nextProgramText.setText(currentChannel.getDescription());
					}
					channelInfoLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		// The blue key toggles the EPG list while the tuner is closed, closing the info panel
		// first.
		case KeyEvent.KEYCODE_PROG_BLUE:
			if (isChannelPanelHidden()) {
				if (channelInfoLayout.isVisible()) {
					channelInfoLayout.fadeOut(50L);
				}
				if (epgLayout.isVisible()) {
					epgLayout.fadeOut(500L);
				} else {
					epgLayout.setVisibility(View.VISIBLE);
					epgListView.requestFocus();
					epgListView.requestFocusFromTouch();
				}
			}
			break;
		default:
			break;
		}
		// Runs after every key, so each key press during an entry, digit or not, schedules the
		// dispatcher again.
		if (numberInputPending) {
			numberInputDispatcher.scheduleSelection();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}

	/**
	 * Starts playback, places the logo overlay and resets the idle timer; live play then loads the
	 * EPG, while program play resets the footer and starts its progress loop.
	 */
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		mediaPlayer.start();
		// The overlay is 260 by 32 pixels at the left and top offsets from the last category
		// response.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(260, 32);
		layoutParams.leftMargin = logoOverlay.getLeft();
		layoutParams.topMargin = logoOverlay.getTop();
		// Overlay type 0 shows nothing, 1 and 2 pick one of two logo drawables, and any other
		// value keeps the previous image.
		if (Prefs.getInt2(this, "logo_overlay") == 0) {
			logoOverlayView.setImageResource(android.R.color.transparent);
		} else if (Prefs.getInt2(this, "logo_overlay") == 1) {
			logoOverlayView.setImageResource(R.drawable.ztv_overlay_logo);
		} else if (Prefs.getInt2(this, "logo_overlay") == 2) {
			logoOverlayView.setImageResource(R.drawable.xmio_overlay_logo);
		}
		logoOverlayView.setLayoutParams(layoutParams);
		logoOverlayView.setVisibility(View.VISIBLE);
		mainHandler.post(new Runnable() {
			@Override
			public final void run() {
				progressBar.setVisibility(View.GONE);
			}
		});
		resetAutoHide();
		if (playingLive) {
			int channelId;
			GetChanelProgramTask task;
			if (currentChannel == null) {
				if (posterHomeId != null && posterHomeId.length() > 0) {
					channelId = Integer.parseInt(posterHomeId);
					task = new GetChanelProgramTask(this, channelId);
					task.setOnPostExecuteDelegate(this);
					task.execute(new Void[0]);
				}
			} else {
				channelId = currentChannel.getId();
				task = new GetChanelProgramTask(this, channelId);
				task.setOnPostExecuteDelegate(this);
				task.execute(new Void[0]);
			}
		} else {
			pauseButton.setImageResource(R.drawable.vod_btn_pause);
			passedTimeText.setText(TimeFormat.formatMillis(0));
			remainTimeText.setText(TimeFormat.formatMillis(videoView.getDuration()));
			progressHandler.sendEmptyMessage(0);
		}
		// During poster startup the category list is requested only once the poster channel has
		// started playing.
		if (loadingDetail) {
			loadCategories();
		}
	}

	/**
	 * An "account_back" flag set to true is cleared and closes the screen; otherwise it follows
	 * the same startup choice as loadChannelDetail, so returning to the screen resumes or restarts
	 * playback.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (Prefs.getBoolean2(this, "account_back")) {
			Prefs.putValue(this, "account_back", Boolean.valueOf(false));
			finish();
		} else if (posterHomeId == null || posterHomeId.length() <= 0) {
			loadCategories();
		} else if (loadingDetail && defaultUrl != null) {
			playUrl(defaultUrl);
		} else {
			loadingDetail = true;
			progressBar.setVisibility(View.VISIBLE);
			if (channelDetailTask == null || channelDetailTask.getStatus() == AsyncTask.Status.FINISHED) {
				int channelId = Integer.parseInt(posterHomeId);
				channelDetailTask = new GetChannelDetailTask(this, channelId);
				channelDetailTask.setOnPreExecuteDelegate(this);
				channelDetailTask.setOnPostExecuteDelegate(this);
				channelDetailTask.execute(new Void[0]);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Playback stops whenever the screen is hidden; onResume starts it again.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (videoView != null) {
			videoView.stopAndReset();
		}
	}

	/**
	 * Every key or touch restarts the 12-second overlay timer and schedules a footer check 8000 ms
	 * later, which hides the footer since more than 5000 ms will have passed if no further input
	 * comes.
	 */
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		resetAutoHide();
		lastInteractionTime = SystemClock.elapsedRealtime();
		footerHideHandler.sendEmptyMessageDelayed(0, 8000L);
	}
}
