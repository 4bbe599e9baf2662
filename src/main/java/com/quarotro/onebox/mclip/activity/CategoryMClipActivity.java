/*
 * Shows a list of clip categories beside a paged grid of that category's clips, and plays a clip
 * or asks for payment when one is picked. onCreate fills the list through a GetMClipCategoryTask.
 * Selecting or clicking a row queues a message to selectionHandler, which starts a
 * GetMClipByCategoryTask. Every task reports to onPostExecute2, which dispatches on the task type:
 * categories fill genreAdapter, clips are cut into pages of six for the ViewPager, and stream or
 * purchase results show a dialog or toast, or start VideoPlayerMClipActivity. The key and focus
 * handlers share loading, clipPages and two FocusView frames to decide where D-pad moves may go.
 */
package com.quarotro.onebox.mclip.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quarotro.onebox.adapter.mclip.GenreAdapter;
import com.quarotro.onebox.adapter.mclip.PosterGridAdapter;
import com.quarotro.onebox.common.ToastFinishApp;
import com.quarotro.onebox.model.mclip.MClip;
import com.quarotro.onebox.model.movie.Category;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.parser.MClipParser;
import com.quarotro.onebox.rest.task.mclip.BuyClipPayPerViewTask;
import com.quarotro.onebox.rest.task.mclip.GetMClipByCategoryTask;
import com.quarotro.onebox.rest.task.mclip.GetMClipCategoryTask;
import com.quarotro.onebox.rest.task.mclip.GetMClipStreamTask;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.PayDialog;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ztv.karaoke.helper.base.Logger;
import org.ztv.onebox.help.MToast;
import org.ztv.onebox.help.SetBackgroudTask;

public class CategoryMClipActivity extends BaseMclipActivity implements
		OnFocusChangeListener, OnItemClickListener, OnItemSelectedListener,
		RestClientTask.OnPostExecuteDelegate,
		RestClientTask.OnPreExecuteDelegate {

	// view ele
	ListView listView;
	FrameLayout listContainer;
	FrameLayout gridContainer;
	ImageView blurBackground;
	private TextView searchResult;
	TextView selectedLabel;
	private ProgressBar progressBar;
	private ViewPager viewPager;
	private CirclePageIndicator pageIndicator;
	/**
	 * Category of the row whose queued message last started a load; only the selection handlers
	 * set it.
	 */
	Category selectedCategory;
	// data
	int itemImageWidth;
	/**
	 * Clips of the current category, cut into pages of at most itemsPerPage. Each inner list is a
	 * subList view over the parsed list, and the pager page count follows the size of this list.
	 */
	List<List<MClip>> clipPages = new ArrayList<>();
	/**
	 * Clips per pager page; the grid handlers use it to map a page index and grid position back to
	 * a clip.
	 */
	private final int itemsPerPage = 6;
	/**
	 * Last row reported by onItemSelected; onFocusChange puts the list back on it when focus
	 * returns.
	 */
	int selectedPosition = 0;
	/**
	 * Id of the category whose clips were last requested; loadClipsByCategory ignores a request
	 * for the same id.
	 */
	private int categoryId = 0;
	/**
	 * True from a row selection or click until selectionHandler runs, and while onPostExecute2
	 * rebuilds clipPages; while it is true, RIGHT presses are consumed.
	 */
	boolean loading = false;
	/**
	 * Set false by every D-pad event and set back to true only where an UP press drops the focus
	 * frames.
	 */
	boolean idle = true;
	/**
	 * Counts D-pad events: an UP release adds three, every other D-pad event adds one, and an UP
	 * press that drops the frames resets it to zero.
	 */
	int keyPressCount = 0;
	boolean movedRight = false;
	/**
	 * Set true on a DPAD_RIGHT release and false when the category list regains focus.
	 */
	boolean focusReturned = false;
	// task
	SetBackgroudTask backgroundTask;
	private GetMClipCategoryTask categoryTask;
	GetMClipByCategoryTask clipsByCategoryTask;
	private BuyClipPayPerViewTask buyClipTask;
	/**
	 * Latest stream request. onPostExecute2 drops results from any other stream task and takes the
	 * clip to play from this one.
	 */
	GetMClipStreamTask streamTask;
	// dialog
	private PayDialog payDialog;
	// utilities
	private Handler selectionHandler;
	// adapter
	GenreAdapter genreAdapter;

	/**
	 * Orange frame over the focused category row. It is created when the list gains focus and
	 * dropped by some UP presses.
	 */
	FocusView listFocusView;
	/**
	 * Frame over the focused grid cell. The grid listener only moves or replaces it, so while it
	 * is null no grid frame is drawn.
	 */
	FocusView gridFocusView;

	/**
	 * Looks up the same views and creates the same adapter and pay dialog as the start of
	 * onCreate; the dialog is built on getParent(), the activity that embeds this one.
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		listContainer = (FrameLayout) findViewById(R.id.fl_container_listview);
		gridContainer = (FrameLayout) findViewById(R.id.fl_container_gridview);
		blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
		searchResult = (TextView) findViewById(R.id.result);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		genreAdapter = new GenreAdapter(CategoryMClipActivity.this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		payDialog = new PayDialog(getParent());
	}

	/**
	 * Set background image task
	 * 
	 * @param v
	 *            Image view
	 * @param url
	 *            Background url
	 */
	private void setBackground(ImageView v, String url) {
		// Cancels an earlier image load that is still running, so only the latest request stays
		// active.
		if (backgroundTask != null
				&& backgroundTask.getStatus() != AsyncTask.Status.FINISHED) {
			backgroundTask.cancel(true);
		}
		backgroundTask = new SetBackgroudTask(v, url);
		backgroundTask.execute();
	}

	/**
	 * Static forwarders that let code holding an activity reference reach the private
	 * setBackground and startStream.
	 */
	static void setBackground(CategoryMClipActivity activity, ImageView view, String url) {
		activity.setBackground(view, url);
	}

	static void startStream(CategoryMClipActivity activity, MClip clip) {
		activity.startStream(clip);
	}

	/**
	 * Requests the stream for clip with the type "movie"; onPostExecute2 then either plays it or
	 * asks for payment.
	 */
	private void startStream(MClip clip) {
		streamTask = new GetMClipStreamTask(CategoryMClipActivity.this,
				clip.getId(), "movie", clip);
		streamTask.setOnPreExecuteDelegate(this);
		streamTask.setOnPostExecuteDelegate(this);
		streamTask.execute();
	}

	/**
	 * Wires the list listeners, creates a selection handler, computes itemImageWidth and starts
	 * the category request, as onCreate does; this handler drops the old clip task reference
	 * without cancelling it.
	 */
	@SuppressLint("HandlerLeak")
	private void setupList() {

		listView.setAdapter(genreAdapter);
		listView.setOnItemSelectedListener(this);
		listView.setOnFocusChangeListener(this);
		listView.setOnItemClickListener(this);
		searchResult.setOnFocusChangeListener(this);

		selectionHandler = new Handler() {
			public final void handleMessage(Message msg) {
				if (msg.what == listView.getSelectedItemPosition()) {
					if (clipsByCategoryTask != null) {
						clipsByCategoryTask = null;
					}
					selectedCategory = genreAdapter.getCategory(msg.what);
					loadClipsByCategory(selectedCategory.getId());
				}
				loading = false;
			}
		};

		// Width of a grid image in pixels: the itemUpdateImageWidthClip dimension, as returned by
		// getDimension, passed to applyDimension as a dip value with the display metrics.
		itemImageWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(
						R.dimen.itemUpdateImageWidthClip), getResources()
						.getDisplayMetrics());

		categoryTask = new GetMClipCategoryTask(CategoryMClipActivity.this);
		categoryTask.setOnPreExecuteDelegate(this);
		categoryTask.setOnPostExecuteDelegate(this);
		categoryTask.execute();
	}

	/**
	 * Starts a purchase only when no earlier purchase is still running; a call made while one is
	 * running is ignored.
	 */
	private void buyClip(int clipId) {
		if (buyClipTask == null
				|| buyClipTask.getStatus() == AsyncTask.Status.FINISHED) {
			buyClipTask = new BuyClipPayPerViewTask(this, clipId);
			buyClipTask.setOnPreExecuteDelegate(this);
			buyClipTask.setOnPostExecuteDelegate(this);
			buyClipTask.execute();
		}
	}

	/**
	 * Requests the category list again; onPostExecute2 adds each result to genreAdapter.
	 */
	private void loadCategories() {
		categoryTask = new GetMClipCategoryTask(CategoryMClipActivity.this);
		categoryTask.setOnPreExecuteDelegate(this);
		categoryTask.setOnPostExecuteDelegate(this);
		categoryTask.execute();
	}

	/**
	 * Load clip list by category task
	 * 
	 * @param categoryId
	 *            Category id
	 */
	public final void loadClipsByCategory(int categoryId) {
		// Loads only when no clip task is running and the id differs from the last one requested.
		// Example: category 3 is loaded and the handler nulls the task and asks for 5, so the page
		// is 1 and 60 clips are requested; asking for 3 again does nothing because categoryId
		// matches.
		if ((clipsByCategoryTask == null || clipsByCategoryTask.getStatus() == AsyncTask.Status.FINISHED)
				&& this.categoryId != categoryId) {
			this.categoryId = categoryId;
			// With no previous task the first page is used; otherwise the previous task's page
			// carries over.
			int nextPage = clipsByCategoryTask == null ? 1
					: clipsByCategoryTask.getPage();
			clipsByCategoryTask = new GetMClipByCategoryTask(
					CategoryMClipActivity.this, categoryId);
			clipsByCategoryTask.setPage(nextPage);
			clipsByCategoryTask.setNpp(60);
			clipsByCategoryTask.setOnPreExecuteDelegate(this);
			clipsByCategoryTask.setOnPostExecuteDelegate(this);
			clipsByCategoryTask.execute();
		}
	}

	@Override
	public final void onPreExecute2(RestClientTask task) {
		// Every task started here uses this delegate, so the progress bar shows for any request.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPostExecute2(RestClientTask task, JSONObject response) {
		// Hidden for every result, error responses included, before the dispatch on task type.
		progressBar.setVisibility(View.GONE);
		MClipParser parser = new MClipParser(response);
		if (task instanceof GetMClipCategoryTask) {// Load categories
			// An error response leaves the category list unchanged.
			if (!parser.isErrorResponse()) {
				genreAdapter.addCategories(parser.parseCategories());
			}
		} else if (task instanceof GetMClipByCategoryTask) {// Load clips by
															// category
			if (!parser.isErrorResponse()) {
				loading = true;
				List<MClip> clips = parser.parseClips();
				clipPages.clear();
				if (clips.size() > 0) {
					if (pageIndicator.getVisibility() == View.GONE) {
						pageIndicator.setVisibility(View.VISIBLE);
					}
					if (viewPager.getVisibility() == View.GONE) {
						viewPager.setVisibility(View.VISIBLE);
					}
					// Whole pages plus one partial page. Example: 14 clips give pages = 2 and
					// lastPage = 2, so the subLists [0,6), [6,12) and [12,14) make three pages; 12
					// clips give exactly two.
					int pages = clips.size() / itemsPerPage;
					int lastPage = clips.size() % itemsPerPage;
					for (int i = 0; i < pages; i++) {
						clipPages.add(clips.subList(i * itemsPerPage,
								i * itemsPerPage + itemsPerPage));
					}
					if (lastPage != 0) {
						clipPages.add(clips.subList(pages * itemsPerPage, pages
								* itemsPerPage + lastPage));
					}
					// With clips present, the message view is hidden and cannot take focus, so
					// focus moves only between the list and the grid.
					searchResult.setVisibility(View.GONE);
					// remove focus from searchResult
					searchResult.setFocusable(false);
					searchResult.setFocusableInTouchMode(false);
				} else {
					// With no clips, the pager and indicator are hidden and the message view
					// becomes focusable; onFocusChange hands its focus straight back to the
					// category list.
					pageIndicator.setVisibility(View.GONE);
					viewPager.setVisibility(View.GONE);
					// set search result
					searchResult.setText(String.format(""
							+ "Kho clip đang cập nhật"));
					searchResult.setVisibility(View.VISIBLE);
					searchResult.setFocusable(true);
					searchResult.setFocusableInTouchMode(true);
				}
				// A new adapter is set after every successful load, empty or not, and the
				// indicator is rebound so its dots follow the new page count.
				viewPager.setAdapter(new com.quarotro.onebox.mclip.activity.CategoryGridPagerAdapter(this, (byte) 0));
				pageIndicator.setViewPager(viewPager);
				loading = false;
			}
		} else if (task instanceof GetMClipStreamTask
				|| task instanceof BuyClipPayPerViewTask) {
			// A stream result from a task that has since been replaced is dropped, so only the
			// latest clip request can open the player or a dialog.
			if (task instanceof GetMClipStreamTask && task != streamTask)
				return;
			// The clip is taken from the current streamTask for purchase results as well.
			MClip clip = streamTask.clip;
			if (parser.getCode() == 900) {
				// Show pay dialog here
				payDialog.show();
			} else if (parser.getCode() == 902) {
				// Not enough money
				MToast toast = new MToast(CategoryMClipActivity.this,
						getString(R.string.message_not_enough_money),
						Toast.LENGTH_LONG);
				toast.show();
			} else {
				// Any code other than 900 and 902 counts as success; a purchase also shows a
				// confirmation toast before playback.
				if (task instanceof BuyClipPayPerViewTask) {
					MToast toast = new MToast(CategoryMClipActivity.this,
							getString(R.string.message_buy_clip_successful),
							Toast.LENGTH_LONG);
					toast.show();
				}
				// Playback starts only when the response has a stream URL. The clip, with its
				// stream and bitrate URIs set, is passed in the "movie" extra.
				if (parser.getStreamUrl() != null) {
					clip.setStreamUri(parser.getStreamUrl());
					clip.setBitrateUri((parser.getBitrateUrl()));
					Intent intent = new Intent(CategoryMClipActivity.this,
							VideoPlayerMClipActivity.class);
					intent.putExtra("movie", clip);
					intent.putExtra("isMovie", true);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void finish() {
		// Stops each of the four tasks that is still running before the activity finishes;
		// finished tasks are left alone.
		if (clipsByCategoryTask != null
				&& clipsByCategoryTask.getStatus() != AsyncTask.Status.FINISHED) {
			clipsByCategoryTask.shutdownAndCancel();
		}
		if (categoryTask != null
				&& categoryTask.getStatus() != AsyncTask.Status.FINISHED) {
			categoryTask.shutdownAndCancel();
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

	@Override
	public void onBackPressed() {
		// Does not call super, so a back press alone never finishes this screen; ToastFinishApp
		// decides what happens, using the logout message.
		ToastFinishApp.handleBackPress(this,
				getString(R.string.logout_app_message));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mclip_activity_category_v2);
		listView = (ListView) findViewById(R.id.listview);
		listContainer = (FrameLayout) findViewById(R.id.fl_container_listview);
		gridContainer = (FrameLayout) findViewById(R.id.fl_container_gridview);
		blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
		searchResult = (TextView) findViewById(R.id.result);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		genreAdapter = new GenreAdapter(CategoryMClipActivity.this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		payDialog = new PayDialog(getParent());

		listView.setAdapter(genreAdapter);
		listView.setOnItemSelectedListener(this);
		listView.setOnFocusChangeListener(this);
		listView.setOnItemClickListener(this);
		searchResult.setOnFocusChangeListener(this);

		// Each message carries a list position and is acted on only if the list still selects that
		// row. This way, scrolling through categories loads only the row where the selection
		// stops. Nulling the clip task lets a new load start even while one is running; a running
		// load of another category is cancelled first. loading is cleared whether or not a load
		// started.
		selectionHandler = new Handler() {
			public final void handleMessage(Message msg) {
				if (msg.what == listView.getSelectedItemPosition()) {
					if (clipsByCategoryTask != null) {
						if (clipsByCategoryTask.getStatus() != AsyncTask.Status.FINISHED
								&& genreAdapter.getCategory(msg.what).getId() != categoryId) {
							clipsByCategoryTask.shutdownAndCancel();
						}
						clipsByCategoryTask = null;
					}
					selectedCategory = genreAdapter.getCategory(msg.what);
					loadClipsByCategory(selectedCategory.getId());
				}
				loading = false;
			}
		};

		itemImageWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(
						R.dimen.itemUpdateImageWidthClip), getResources()
						.getDisplayMetrics());

		// The category request starts last, once the list and its handler exist to receive the
		// rows.
		categoryTask = new GetMClipCategoryTask(CategoryMClipActivity.this);
		categoryTask.setOnPreExecuteDelegate(this);
		categoryTask.setOnPostExecuteDelegate(this);
		categoryTask.execute();

	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		Logger.d("CONCRETE", "onFocusChange");
		// Any focus change clears the highlight behind the last selected row label.
		if (selectedLabel != null)
			selectedLabel.setBackgroundColor(getResources().getColor(
					R.color.transparent));
		if (view.equals(listView)) {
			Logger.d("CONCRETE", "mListView onFocusChange");
			if (hasFocus) {
				focusReturned = false;

				// Returning to the list drops the grid frame, so only one frame is shown at a
				// time.
				if (gridFocusView != null) {
					gridFocusView.reset();
					gridFocusView = null;
				}
				// set focusview position
				listView.post(new Runnable() {
					@Override
					public void run() {
						// position before the selection is restored
						int selected = listView.getSelectedItemPosition();
						// Focus entering the list can move its selection, so selectedPosition, the
						// last row the user chose, is put back.
						if (selected != selectedPosition) {
							listView.setSelection(selectedPosition);
						}
						// The frame is created once and kept until an UP press drops it. It
						// animates to the index read before the restore, using the bounds of the
						// selected view.
						if (listFocusView == null) {
							View target = listView.getSelectedView();
							listFocusView = new FocusView(
									CategoryMClipActivity.this, listContainer);
							listFocusView
									.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
							if (listFocusView != null) {
								listFocusView.animateTo(
										selected,
										target.getX(), target.getY(),
										target.getWidth(), target.getHeight(),
										target.getWidth(), target.getHeight());
							}
						}
					}
				});
			}
		} else if (view.equals(searchResult)) {
			// if searchResult is focused
			if (hasFocus) {
				// The message view holds focus only briefly; focus goes back to the list on the
				// next pass of the message loop.
				listView.post(new Runnable() {
					@Override
					public void run() {
						Logger.d("CONCRETE", "txtSearchResult is focused");
						listView.setFocusable(true);
						listView.requestFocus();
					}
				});
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// A click sends the row's message with no delay, so the category loads at once instead of
		// after the two-second wait used for selection.
		if (adapterView.equals(listView)) {
			loading = true;
			selectionHandler.sendEmptyMessageDelayed(position, 0);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, final View view,
			int position, long id) {
		Logger.d("CONCRETE", "onItemSelected");
		if (adapterView.equals(listView)) {
			Logger.d("CONCRETE", "mListView onItemSelected");
			// update focus target
			selectedLabel = (TextView) view.findViewById(R.id.textView);
			selectedPosition = position;
			// Moves the row frame only if it exists; onFocusChange creates it.
			if (listFocusView != null) {
				listFocusView
						.animateTo(position, view.getX(), view.getY(),
								view.getWidth(), view.getHeight(),
								view.getWidth(), view.getHeight());
			}
			loading = true;
			// Each selection queues a message two seconds ahead. Example: moving from row 1
			// through 2 to 3 within two seconds queues three messages, but only the one for row 3
			// still matches the selected row when it arrives, so only that category loads.
			selectionHandler.sendEmptyMessageDelayed(position, 2000);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The framework handles the key first; the code below only changes the result to consume a
		// press.
		boolean result = super.onKeyDown(keyCode, event);

		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			Logger.d("CONCRETE", "onKeyDown | RIGHT");
			keyPressCount++;
			// Reset idle state
			idle = false;
			// RIGHT is consumed while clips are loading or a selection wait is pending, and also
			// when there are no clip pages, so focus cannot move into an empty grid.
			if ((clipsByCategoryTask == null
					|| clipsByCategoryTask.getStatus() == AsyncTask.Status.FINISHED)
					&& !loading) {
				if (clipPages.size() == 0) {
					result = true;
				}
			} else {
				result = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			Logger.d("CONCRETE", "onKeyDown | LEFT");
			keyPressCount++;
			// Reset idle state
			idle = false;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			Logger.d("CONCRETE", "onKeyDown | UP");
			keyPressCount++;
			// Reset idle state
			idle = false;
			// UP drops both frames and resets the counters when the list has focus on row 0, or
			// when neither the list nor the pager has focus; other UP presses keep them.
			if (listView.isFocused() || viewPager.isFocused()) {
				if (selectedPosition == 0 && !viewPager.isFocused()) {
					idle = true;
					keyPressCount = 0;
					if (listFocusView != null) {
						listFocusView.reset();
						listFocusView = null;
					}
					if (gridFocusView != null) {
						gridFocusView.reset();
						gridFocusView = null;
					}
				}
			} else {
				idle = true;
				keyPressCount = 0;
				if (listFocusView != null) {
					listFocusView.reset();
					listFocusView = null;
				}
				if (gridFocusView != null) {
					gridFocusView.reset();
					gridFocusView = null;
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			Logger.d("CONCRETE", "onKeyDown | DOWN");
			keyPressCount++;
			// Reset idle state
			idle = false;
			break;
		}

		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// super here is BaseMclipActivity.onKeyUp, so the search key still switches tabs.
		boolean result = super.onKeyUp(keyCode, event);

		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyPressCount++;
			// Reset idle state
			idle = false;
			focusReturned = true;
			Logger.d("CONCRETE", "onKeyUp | RIGHT");
			// Same rule for consuming the key as the RIGHT press in onKeyDown.
			if ((clipsByCategoryTask == null
					|| clipsByCategoryTask.getStatus() == AsyncTask.Status.FINISHED)
					&& !loading) {
				if (clipPages.size() == 0) {
					result = true;
				}
			} else {
				result = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyPressCount++;
			// Reset idle state
			idle = false;
			Logger.d("CONCRETE", "onKeyUp | LEFT");
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			// An UP release counts as three presses in keyPressCount.
			keyPressCount += 3;
			// Reset idle state
			idle = false;
			Logger.d("CONCRETE", "onKeyUp | UP");
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			keyPressCount++;
			// Reset idle state
			idle = false;
			Logger.d("CONCRETE", "onKeyUp | DOWN");
			break;
		}

		return result;
	}

	/**
	 * Pager adapter that gives one grid page for each entry of clipPages.
	 */
	private class CategoryGridPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return clipPages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each page is a newly inflated GridView over that page's clips. It is added to the
			// container and returned as the object that isViewFromObject compares against.
			LayoutInflater inflater = LayoutInflater
					.from(CategoryMClipActivity.this);

			GridView gridView = (GridView) inflater.inflate(
					R.layout.layout_mclip_category_gridview, null);
			container.addView(gridView);

			PosterGridAdapter gridAdapter = new PosterGridAdapter(
					CategoryMClipActivity.this, clipPages.get(position));
			gridView.setAdapter(gridAdapter);
			gridView.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> adapaterView,
						View clipView, final int clipPosition, long id) {
					// Ignores selections while the grid has no children or its container is
					// hidden.
					if (adapaterView.getChildCount() == 0
							|| gridContainer.getVisibility() == View.GONE) {
						return;
					}
					// Position across the whole category: the current page times six plus the cell
					// within the page. Example: page index 2, cell 4 gives 2*6+4 = 16.
					final int gridPosition = (viewPager.getCurrentItem() * itemsPerPage + clipPosition % itemsPerPage);
					if (gridFocusView != null) {
						// The frame moves within its own grid; if it belongs to another page, it
						// is reset and rebuilt on the parent of the selected cell.
						if (gridFocusView.getParent() == adapaterView) {
							if (clipPosition != gridPosition)
								((GridView) adapaterView)
										.setSelection(gridPosition);
							gridFocusView.animateTo(gridPosition,
									clipView.getX(), clipView.getY(),
									clipView.getWidth(), clipView.getHeight(),
									clipView.getWidth(), clipView.getHeight());
						} else {
							gridFocusView.reset();
							gridFocusView = new FocusView(
									CategoryMClipActivity.this,
									(ViewGroup) clipView.getParent());
							gridFocusView
									.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
							gridFocusView.reset();
							gridFocusView.animateTo(gridPosition,
									clipView.getX(), clipView.getY(),
									clipView.getWidth(), clipView.getHeight(),
									clipView.getWidth(), clipView.getHeight());
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			gridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					Logger.d("CONCRETE", "Item click");
					// The clip is taken from the page now shown, with pos modulo six as its index
					// in that page.
					MClip clip = clipPages.get(viewPager.getCurrentItem())
							.get(pos % itemsPerPage);
					if (clip != null) {
						// Playback goes through the same stream request as startStream, so a pay
						// response leads to the pay dialog in onPostExecute2.
						streamTask = new GetMClipStreamTask(
								CategoryMClipActivity.this, clip.getId(),
								"movie", clip);
						streamTask.setOnPreExecuteDelegate(CategoryMClipActivity.this);
						streamTask
								.setOnPostExecuteDelegate(CategoryMClipActivity.this);
						streamTask.execute();
					} else {
						buyClip(clip.getId());
					}
				}
			});

			return gridView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			// Removes the GridView that instantiateItem returned for this page.
			container.removeView((GridView) obj);
		}

	}

}
