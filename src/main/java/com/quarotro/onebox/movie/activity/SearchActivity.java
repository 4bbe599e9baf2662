/*
 * Runs a movie search screen driven by an on-screen keyboard, the hardware delete key and text
 * broadcast from a remote control. Each input change posts a delayed Handler message tagged with
 * the input's hash. When it fires and the text is unchanged and long enough, searchVod starts a
 * ListVODTask for page 1 that replaces the list, and EndlessScrollListener calls loadNextPage to
 * append further pages. Results come back through onPreExecute2 and onPostExecuteSuper, which
 * toggle the progress bar and fill MovieListAdapter. While the list has focus, an animated
 * FocusView marks the selected row and that movie's cover is loaded as the background.
 */
package com.quarotro.onebox.movie.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarotro.onebox.adapter.movie.MovieListAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.widget.CenterToast;
import com.quarotro.onebox.impl.ContinueLoadListener;
import com.quarotro.onebox.impl.EndlessScrollListener;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.task.movie.ListVODTask;
import com.quarotro.onebox.service.movie.LogTrackingManager;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.VirtualKeyboard;
import com.quarotro.onebox.widget.VirtualKeyboard.OnKeyboardListener;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.ztv.karaoke.helper.Logger;
import org.ztv.onebox.help.SetBackgroudTask;

public class SearchActivity extends BaseMovieActivity
	implements View.OnFocusChangeListener, AdapterView.OnItemClickListener,
	AdapterView.OnItemSelectedListener, ContinueLoadListener, RestClientTask.NoInternetDelegate,
	VirtualKeyboard.OnKeyboardListener {

	/**
	 * Set in findViews and read by the handler, the broadcast receiver and onKeyUp, so onCreate
	 * must run findViews before any of them fire.
	 */
	VirtualKeyboard keyboard;

	private ListView listView;
	private TextView resultText;
	private MovieListAdapter movieAdapter;
	private FrameLayout listViewContainer;

	private FocusView focusView;
	private ImageView backgroundImage;
	private SetBackgroudTask backgroundTask;
	private ProgressBar progressBar;

	private Handler searchHandler;
	private ListVODTask searchTask;
	/**
	 * Holds the keyword of the latest searchVod call, so loadNextPage asks for more results of
	 * that query even if the keyboard text has changed since.
	 */
	private String searchKeyword = "";

	private BroadcastReceiver searchReceiver;
	/**
	 * Remote-control broadcasts are only applied to the keyboard while this flag is true, between
	 * onResume and onPause.
	 */
	boolean isResumed = true;

	//region Protected Methods
	@Override
	public void finish() {
		// Stops a search still in progress when the screen closes.
		if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
			searchTask.shutdownAndCancel();
		}

		super.finish(); }

	@Override
	public void onBackPressed() {
		// Back does not call super; handling is passed to CenterToast.toastOrExit with the logout
		// message.
		CenterToast.toastOrExit(this, getString(R.string.logout_app_message));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vod_activity_search);

		findViews();
		initViews();
		registerSearchReceiver();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerSearchReceiver in onCreate, so the receiver lives exactly as long as
		// the activity.
		unregisterReceiver(searchReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		isResumed = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
	}
	//endregion

	//region Implemented methods
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v.equals(listView)) {
			if (hasFocus) {
				MeLog.logObject();
				// A null focusView means the list did not have focus, so the indicator is built
				// only once per focus gain.
				if (focusView == null) {
					float x = -400;
					float y = -400;
					int width = 0;
					int height = 0;
					int position = 0;

					// Geometry saved when focus last left the list is restored first. Otherwise
					// the first visible child is used. With no child, the indicator starts
					// off-screen at (-400, -400) with zero size.
					if (listView.getTag(R.string.last_position) != null) {
						position = (Integer) listView.getTag(R.string.last_position);
						x = (Float) listView.getTag(R.string.Ox);
						y = (Float) listView.getTag(R.string.Oy);
						width = (Integer) listView.getTag(R.string.width);
						height = (Integer) listView.getTag(R.string.height);
					} else {
						View child = listView.getChildAt(0);
						if (child != null) {
							x = child.getX();
							y = child.getY();
							width = child.getWidth();
							height = child.getHeight();
						}
					}
					MeLog.logWarning();

					focusView = new FocusView(this, listViewContainer);
					focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
					focusView.animateTo(position, x, y, width, height, width, height);
					loadBackground(backgroundImage, ((Movie) movieAdapter.movies.get(position)).getCover());
				}
			} else {
				// Saves the indicator's last row and geometry in tags keyed by string resource
				// IDs, so the next focus gain resumes from the same row.
				if (focusView != null) {
					listView.setTag(R.string.last_position, focusView.getLastPositonView());
					listView.setTag(R.string.Ox, focusView.getFromX());
					listView.setTag(R.string.Oy, focusView.getFromY());
					listView.setTag(R.string.width, focusView.getWidthView());
					listView.setTag(R.string.height, focusView.getHeightView());

					focusView.reset();
					focusView = null;
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Movie movie = (Movie) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, MovieDetailActivity.class);
		intent.putExtra("movie", movie);
		startActivity(intent);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		MeLog.logObject();
		// The indicator only follows the selection while the list holds focus, which is when
		// focusView is non-null.
		if (parent.equals(listView) && focusView != null) {
			MeLog.logObject();
			focusView.animateTo(
				position, view.getX(), view.getY(),
				view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
			loadBackground(backgroundImage, ((Movie) movieAdapter.movies.get(position)).getCover());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	@Override
	public final void onNoInternet() {}

	@Override
	public final void loadNextPage(int nextPage) {
		// A follow-up page: same stored keyword, lower-cased with Locale.US, 15 items per page,
		// and needReplace false so results are appended.
		searchTask = new ListVODTask(this, "search");
		searchTask.setName(searchKeyword.toLowerCase(Locale.US));
		searchTask.setNpp(15);
		searchTask.setPage(nextPage);
		searchTask.setNeedReplace(false);
		searchTask.setOnPostExecuteSuperDelegate(this);
		searchTask.setOnPreExecuteDelegate(this);
		searchTask.execute();
	}

	@Override
	public final void onPreExecute2(RestClientTask task) {
		super.onPreExecute2(task);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPostExecuteSuper(RestClientTask task, Object result) {
		super.onPostExecuteSuper(task, result);
		progressBar.setVisibility(View.GONE);
		// The cast is unchecked. A null result is treated as a parse failure and leaves the
		// adapter untouched.
		List<Movie> movies = (List<Movie>) result;
		if (movies == null) { Logger.e(this.getClass(), "Something wrong on Parse Task!"); }
		else {
			if (task instanceof ListVODTask) {
				// searchVod sets needReplace true for a new query, and loadNextPage sets it false
				// to add a page.
				if (task.isNeedReplace()) {
					movieAdapter.setMovies(movies);
				} else {
					movieAdapter.appendMovies(movies);
				}

				// The check runs on the merged list, so an empty later page does not show the
				// no-result text while earlier items remain.
				if (movieAdapter.movies.size() == 0) {
					resultText.setText(String.format("Không có kết quả phù hợp"));
					resultText.setVisibility(View.VISIBLE);
				} else {
					resultText.setVisibility(View.INVISIBLE);
				}

				// Drops the saved row so the next focus gain starts from the first child, since
				// the old index may not exist in the new list.
				listView.setTag(R.string.last_position, null);
			}
		}
	}

	@Override
	public final void onInputChanged(String input) {
		Message msg = new Message();
		// The hash of the text at posting time; the handler compares it with the current text to
		// skip stale messages.
		msg.what = input.hashCode();
		msg.obj = input.toString();

		// Longer input waits less before searching
		long delayMillis = Math.max(MIN_DELAY_MS, MAX_DELAY_MS - DELAY_STEP_MS * (input.length() - 1));

		// Pending messages are never removed; each one fires, but only the one matching the
		// current text searches. Example delays: length 1 gives 2500 ms, 2 gives 2000 ms, 3 gives
		// 1500 ms, and 4 or more are clamped to 1000 ms. Empty input gives 2500 - 500 × (-1) =
		// 3000 ms.
		if (searchHandler != null) { searchHandler.sendMessageDelayed(msg, delayMillis); }
	}

	@Override
	public final void onDone() {}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The hardware delete key removes the keyboard's last character before normal key handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_DEL && keyboard != null) { keyboard.deleteLast(); }

		return super.onKeyUp(keyCode, event);
	}
	//endregion

	//region Inits
	private void findViews() {
		keyboard = (VirtualKeyboard) findViewById(R.id.keyboard);
		listView = (ListView) findViewById(R.id.listView);
		listViewContainer = (FrameLayout) findViewById(R.id.fl_parent_listview);
		resultText = (TextView) findViewById(R.id.result);
		backgroundImage = (ImageView) findViewById(R.id.iv_blur_background);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
	}

	/**
	 * The no-argument Handler binds to the looper of the calling thread, which here is the UI
	 * thread in onCreate.
	 */
	@SuppressLint("HandlerLeak")
	private void initViews() {
		// keyboard
		keyboard.setOnKeyboardListener(this);
		keyboard.setDoneButtonHidden(false);

		// result
		resultText.setText(String.format(getString(R.string.result), 0));
		resultText.setVisibility(View.INVISIBLE);

		// ListView
		movieAdapter = new MovieListAdapter(this, new ArrayList<Movie>());
		listView.setAdapter(movieAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new EndlessScrollListener(this));
		listView.setOnItemSelectedListener(this);
		listView.setOnFocusChangeListener(this);

		// Search switcher
		searchHandler = new Handler() {
			@Override
			public final void handleMessage(Message msg) {
				// Reads the live text rather than msg.obj. Input of one or two characters never
				// triggers a search.
				String input = keyboard.getInputContent();
				// Search only if the input is unchanged since the message was posted
				if (input.hashCode() == msg.what && input.length() >= 3) {
					searchVod(input);
				}
			}
		};
	}
	//endregion

	private void searchIfNotEmpty() {
		// Whitespace-only input counts as empty. Otherwise it loads page 0 with the stored
		// keyword.
		if (keyboard.getInputContent().trim().length() > 0) {loadNextPage(0);}
	}

	private void registerSearchReceiver() {
		IntentFilter intentFilter = new IntentFilter(
			getString(R.string.remotecontrol_searching_broastcast));
		searchReceiver = new BroadcastReceiver() {
			@Override
			public final void onReceive(Context context, Intent intent) {
				if (isResumed) {
					String input = intent.getStringExtra("data");
					if (input != null) {
						// A one-character extra goes through appendText and a longer string
						// through appendWord. A missing extra is ignored.
						if (input.length() == 1) {
							keyboard.appendText(input);
						} else {
							keyboard.appendWord(input);
						}
					}
				}
			}
		};
		registerReceiver(searchReceiver, intentFilter); }

	public final void searchVod(String keyword) {
		// Cancels an unfinished earlier query, so only the latest keyword's request is left
		// running.
		if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
			searchTask.shutdownAndCancel();
		}
		searchTask = new ListVODTask(this, "search");
		// Stored for loadNextPage before the task starts.
		searchKeyword = keyword;
		searchTask.setName(keyword.toLowerCase(Locale.US));
		searchTask.setNeedReplace(true);
		searchTask.setPage(1);
		searchTask.setNpp(15);
		searchTask.setOnPostExecuteSuperDelegate(this);
		searchTask.setOnPreExecuteDelegate(this);
		searchTask.execute();

		// Tracked once per search started, after the request is launched.
		LogTrackingManager.getInstance().trackSearchEvent(this, keyword);
	}

	private void loadBackground(ImageView imageView, String url) {
		// Same cancel-then-replace pattern, so during quick selection changes only the latest
		// cover keeps loading.
		if (backgroundTask != null && backgroundTask.getStatus() != AsyncTask.Status.FINISHED) {
			backgroundTask.cancel(true);
		}

		backgroundTask = new SetBackgroudTask(imageView, url);
		backgroundTask.execute();
	}

	//region Fields
	private static final long MAX_DELAY_MS = 2500L;
	/**
	 * These bounds, with MAX_DELAY_MS and DELAY_STEP_MS, set the debounce range used in
	 * onInputChanged.
	 */
	private static final long MIN_DELAY_MS = 1000L;
	private static final long DELAY_STEP_MS = 500L;
	//endregion

}
