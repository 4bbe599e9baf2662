/*
 * A search screen for clips driven by an on-screen keyboard. Each input change posts a delayed
 * Handler message, and when it fires with the input unchanged, a ListMClipTask fetches the first
 * page. Scrolling appends further pages for the same keyword, and onPostExecute2 routes list,
 * stream and buy results by task type. Moving the selection slides a FocusView highlight and loads
 * that clip's cover as the background. Clicking a row requests a stream and opens the player. The
 * highlight's geometry is saved in listView tags when focus leaves and restored when it returns.
 */
package com.quarotro.onebox.mclip.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quarotro.onebox.adapter.mclip.MovieListAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.common.ToastFinishApp;
import com.quarotro.onebox.impl.ContinueLoadListener;
import com.quarotro.onebox.impl.EndlessScrollListener;
import com.quarotro.onebox.model.mclip.MClip;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.parser.MClipParser;
import com.quarotro.onebox.rest.task.mclip.BuyClipPayPerViewTask;
import com.quarotro.onebox.rest.task.mclip.GetMClipStreamTask;
import com.quarotro.onebox.rest.task.mclip.ListMClipTask;
import com.quarotro.onebox.service.movie.LogTrackingManager;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.PayDialog;
import com.quarotro.onebox.widget.VirtualKeyboard;
import com.quarotro.onebox.widget.VirtualKeyboard.OnKeyboardListener;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.ztv.onebox.help.MToast;
import org.ztv.onebox.help.SetBackgroudTask;

public class SearchMClipActivity extends BaseMclipActivity implements
		OnFocusChangeListener, OnItemClickListener, OnItemSelectedListener,
		ContinueLoadListener, NoInternetDelegate, OnKeyboardListener {
	VirtualKeyboard keyboard;
	private ListView listView;
	private TextView resultText;

	private ImageView backgroundImage;

	private GetMClipStreamTask streamTask;
	private BuyClipPayPerViewTask buyTask;
	private ListMClipTask listTask;
	private String lastKeyword = "";

	private MovieListAdapter adapter;
	private PayDialog payDialog;
	private ProgressBar progressBar;

	/**
	 * The debounce delay is max(MIN, MAX - (length - 1) * STEP). One character waits 2500 ms, two
	 * wait 2000, three wait 1500, and four or more wait 1000; an empty input gives 3000 ms.
	 */
	private static final long MAX_DELAY_MS = 2500;
	private static final long MIN_DELAY_MS = 1000;
	private static final long DELAY_STEP_MS = 500;

	private FocusView focusView;
	private FrameLayout listViewParent;
	private SetBackgroudTask backgroundTask;

	/**
	 * Cancels an unfinished cover load first, so that during fast selection changes an older image
	 * cannot finish after, and overwrite, the newest one.
	 */
	private void loadBackground(ImageView imageView, String cover) {
		if (backgroundTask != null) {
			if (backgroundTask.getStatus() != Status.FINISHED) {
				backgroundTask.cancel(true);
			}
		}
		backgroundTask = new SetBackgroudTask(imageView, cover);
		backgroundTask.execute();
	}

	/**
	 * Starts a new stream request each call without cancelling the previous one; onPostExecute2
	 * later ignores any response that is not from the task held in streamTask.
	 */
	private void startStream(MClip mClip) {
		streamTask = new GetMClipStreamTask(this, mClip.getId(), "movie", mClip);
		streamTask.setOnPreExecuteDelegate(this);
		streamTask.setOnPostExecuteDelegate(this);
		streamTask.execute();
	}

	/**
	 * A new purchase starts only when no buy task exists or the last one has finished, so repeated
	 * calls while a purchase is in flight are ignored.
	 */
	private void buyClip(int id) {
		if (buyTask == null || buyTask.getStatus() == Status.FINISHED) {
			buyTask = new BuyClipPayPerViewTask(this, id);
			buyTask.setOnPreExecuteDelegate(this);
			buyTask.setOnPostExecuteDelegate(this);
			buyTask.execute();
		}
	}

	private void bindViews() {
		keyboard = (VirtualKeyboard) findViewById(R.id.keyboard);
		listView = (ListView) findViewById(R.id.listView);
		listViewParent = (FrameLayout) findViewById(R.id.fl_parent_listview);
		resultText = (TextView) findViewById(R.id.result);
		backgroundImage = (ImageView) findViewById(R.id.iv_blur_background);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		// The pay dialog is built on the parent activity's context rather than on this activity.
		payDialog = new PayDialog(getParent());
	}

	@SuppressLint("HandlerLeak")
	private void setupViews() {
		keyboard.setOnKeyboardListener(this);
		keyboard.setDoneButtonHidden(false);
		// The result label is prepared with a zero count and kept hidden until a list response
		// leaves the adapter empty.
		resultText.setText(String.format(getString(R.string.result), 0));
		resultText.setVisibility(View.INVISIBLE);

		adapter = new MovieListAdapter(this, new ArrayList<MClip>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The scroll listener receives this activity as its ContinueLoadListener, which is how
		// further pages reach loadNextPage.
		listView.setOnScrollListener(new EndlessScrollListener(this));
		listView.setOnItemSelectedListener(this);
		listView.setOnFocusChangeListener(this);

		// Searches only if the input has not changed since the message was
		// posted and is at least 3 characters long
		mHandler = new Handler() {
			@Override
			public final void handleMessage(final Message msg) {
				final String text = keyboard.getInputContent();

				// msg.what holds the hash of the text at posting time. If "a", "ab" and "abc" are
				// typed quickly, all three messages fire after the last keystroke, but only the
				// one whose hash matches "abc" searches.
				if (text.hashCode() == msg.what) {
					if (text.length() >= 3) {
						searchKeyword(text);
					}
				}
			}
		};
	}

	/**
	 * Pages with lastKeyword, not with the current input; the input is only checked for being
	 * non-blank.
	 */
	private void searchIfNotEmpty() {
		if (keyboard.getInputContent().trim().length() > 0) {
			loadNextPage(0);
		}
	}

	@Override
	public final void onNoInternet() {

	}

	/**
	 * Keeps the keyword of the last search so that paging continues the same query, and appends 15
	 * items per page. The previous listTask reference is replaced without being cancelled.
	 */
	@Override
	public final void loadNextPage(final int page) {
		listTask = new ListMClipTask(this, "search");
		listTask.setName(lastKeyword.toLowerCase(Locale.US));
		listTask.setNpp(15);
		listTask.setPage(page);
		listTask.setNeedReplace(false);
		listTask.setOnPostExecuteDelegate(this);
		listTask.setOnPreExecuteDelegate(this);
		listTask.execute();
	}

	@Override
	public final void onPreExecute2(final RestClientTask task) {
		super.onPreExecute2(task);
		progressBar.setVisibility(ProgressBar.VISIBLE);
	}

	@Override
	public final void onPostExecute2(final RestClientTask task,
			final JSONObject json) {
		super.onPostExecute2(task, json);
		progressBar.setVisibility(ProgressBar.GONE);
		final MClipParser parser = new MClipParser(json);
		if (task instanceof ListMClipTask) {
			final List<MClip> clips = parser.parseClips();
			// searchKeyword sets replace, so a new search clears the old rows, while paging
			// appends.
			if (task.isNeedReplace()) {
				adapter.replaceClips(clips);
			} else {
				adapter.appendClips(clips);
			}

			// The check runs on the merged adapter contents, so the message appears only when
			// there are no rows at all, not when an appended page comes back empty.
			if (adapter.clips.size() == 0) {
				resultText.setText(String.format("Không có kết quả phù hợp"));
				resultText.setVisibility(View.VISIBLE);
			} else {
				resultText.setVisibility(View.INVISIBLE);
			}
			// Clears the saved highlight position, so regaining focus starts from the first
			// visible row instead of an index from the earlier list.
			listView.setTag(R.string.last_position, null);

		} else {
			if (task instanceof GetMClipStreamTask
					|| task instanceof BuyClipPayPerViewTask) {
				// Only the latest stream request is handled; a response to an earlier click is
				// dropped.
				if (task instanceof GetMClipStreamTask && task != streamTask)
					return;
				// The clip always comes from streamTask, so a buy result plays the clip last
				// requested for streaming.
				MClip clip = streamTask.clip;
				// Code 900 opens the pay dialog and 902 reports too little balance. Any other code
				// counts as success, and the player opens only when a stream URL was parsed.
				if (parser.getCode() == 900) {
					payDialog.show();
				} else if (parser.getCode() == 902) {
					new MToast(this,
							getString(R.string.message_not_enough_money),
							Toast.LENGTH_LONG).show();
				} else {
					if (task instanceof BuyClipPayPerViewTask) {
						new MToast(
								this,
								getString(R.string.message_buy_clip_successful),
								1).show();
					}
					if (parser.getStreamUrl() != null) {
						clip.setStreamUri(parser.getStreamUrl());
						clip.setBitrateUri(parser.getBitrateUrl());
						final Intent intent = new Intent(this,
								VideoPlayerMClipActivity.class);
						intent.putExtra("movie", clip);
						intent.putExtra("isMovie", true);
						startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * Created in setupViews; onInputChanged skips posting while it is still null.
	 */
	private Handler mHandler;

	@Override
	public final void onInputChanged(final String pText) {
		final Message msg = new Message();
		msg.what = pText.hashCode();
		// The handler ignores obj and rereads the keyboard, comparing hashes instead.
		msg.obj = pText.toString();

		final long delayMs = Math.max(MIN_DELAY_MS,
				MAX_DELAY_MS - (pText.length() - 1) * DELAY_STEP_MS);
		if (mHandler != null) {
			mHandler.sendMessageDelayed(msg, delayMs);
		}
	}

	@Override
	public final void onDone() {
		/* Nothing to do here. */
	}

	/**
	 * Cancels an unfinished list task so its results cannot replace the new ones. It then records
	 * the keyword for paging, fetches page 1 in replace mode and logs the search.
	 */
	public final void searchKeyword(final String pKeyword) {
		if (listTask != null && listTask.getStatus() != Status.FINISHED) {
			listTask.shutdownAndCancel();
		}
		listTask = new ListMClipTask(this, "search");
		lastKeyword = pKeyword;
		listTask.setName(pKeyword.toLowerCase(Locale.US));
		listTask.setNeedReplace(true);
		listTask.setPage(1);
		listTask.setNpp(15);
		listTask.setOnPostExecuteDelegate(this);
		listTask.setOnPreExecuteDelegate(this);
		listTask.execute();
		LogTrackingManager.getInstance().trackSearchEvent(this, pKeyword);
	}

	/**
	 * Each unfinished task is cancelled before the activity closes, so no result callback touches
	 * the views afterwards.
	 */
	@Override
	public void finish() {
		if (listTask != null) {
			if (listTask.getStatus() != Status.FINISHED) {
				listTask.shutdownAndCancel();
			}
		}
		if (streamTask != null) {
			if (streamTask.getStatus() != Status.FINISHED) {
				streamTask.shutdownAndCancel();
			}
		}
		if (buyTask != null) {
			if (buyTask.getStatus() != Status.FINISHED) {
				buyTask.shutdownAndCancel();
			}
		}
		super.finish();
	}

	@Override
	public void onBackPressed() {
		ToastFinishApp
				.handleBackPress(this, getString(R.string.logout_app_message));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews looks up views, and bindViews must run before
		// setupViews uses those fields.
		setContentView(R.layout.mclip_activity_search);
		bindViews();
		setupViews();

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On focus gain, the highlight is rebuilt from the saved tags, or from the first visible
		// child. With neither, it stays at -400, -400 with zero size. On focus loss, its geometry
		// is stored in tags and the FocusView is discarded.
		if (v.equals(listView)) {
			float translateX = -400;
			float translateY = -400;
			int width = 0;
			int height = 0;
			int lastFocusPosition = 0;
			if (hasFocus) {
				MeLog.logObject();

				if (focusView == null) {
					// The tags are written together when focus leaves and cleared by each list
					// response, so one non-null position means the others are set.
					if (listView.getTag(R.string.last_position) != null) {
						lastFocusPosition = (Integer) listView
								.getTag(R.string.last_position);
						translateX = (Float) listView.getTag(R.string.Ox);
						translateY = (Float) listView.getTag(R.string.Oy);
						width = (Integer) listView.getTag(R.string.width);
						height = (Integer) listView.getTag(R.string.height);
					} else {
						View view = listView.getChildAt(0);
						if (view != null) {
							lastFocusPosition = 0;
							translateX = view.getX();
							translateY = view.getY();
							width = view.getWidth();
							height = view.getHeight();
						}
					}
					MeLog.logWarning();
					focusView = new FocusView(this, listViewParent);
					focusView
							.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
					focusView.setMargin(0, 0, 0, 0);
					focusView.animateTo(lastFocusPosition,
							translateX, translateY, width, height, width,
							height);

					// Load lai background cho vi tri cuoi cung sau khi quay tro
					// lai tren listview
					loadBackground(backgroundImage,
							adapter.clips.get(lastFocusPosition).getCover());
				}
			} else {
				if (focusView != null) {
					listView.setTag(R.string.last_position,
							focusView.getLastPositonView());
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

	/**
	 * The new task replaces streamTask, so an earlier click's pending response is ignored when it
	 * returns.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final MClip clip = (MClip) parent.getItemAtPosition(position);
		streamTask = new GetMClipStreamTask(this, clip.getId(), "movie", clip);
		streamTask.setOnPreExecuteDelegate(this);
		streamTask.setOnPostExecuteDelegate(this);
		streamTask.execute();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		MeLog.logObject();
		// focusView exists only while the list has focus, so selection changes made without focus
		// neither move the highlight nor load a cover.
		if (parent.equals(listView)) {
			if (focusView != null) {
				MeLog.logObject();
				focusView.animateTo(position, view.getX(), view.getY(),
						view.getWidth(), view.getHeight(), view.getWidth(),
						view.getHeight());

				// Load lai background
				loadBackground(backgroundImage,
						adapter.clips.get(position).getCover());
			}
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		switch (keyCode) {
		// The hardware delete key removes the last character from the on-screen keyboard; the
		// event still goes on to the superclass.
		case KeyEvent.KEYCODE_DEL:
			if (keyboard != null) {
				keyboard.deleteLast();
			}
			break;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	};

}
