/*
 * Shows a list of movie categories and, beside it, a paged ViewPager of the selected category's
 * movies, navigated by D-pad focus. onCreate makes the window unfocusable and starts a
 * GetVodCategoryTask; its result fills the GenreAdapter and restores focusability. Selecting a row
 * posts a message to selectHandler delayed 2 s, a click posts it with no delay, and the handler
 * calls loadMoviesForCategory, which runs a GetMovieByCategoryTask. Both tasks report back through
 * onPreExecute2 and onPostExecuteSuper, which show and hide the progress bar and rebuild the pages
 * or an empty message. The key handlers consume RIGHT while movies are loading or absent, and DOWN
 * when there are no pages.
 */
package com.quarotro.onebox.movie.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarotro.onebox.adapter.movie.GenreAdapter;
import com.quarotro.onebox.widget.CenterToast;
import com.quarotro.onebox.model.movie.Category;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.task.movie.GetMovieByCategoryTask;
import com.quarotro.onebox.rest.task.movie.GetVodCategoryTask;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.ztv.karaoke.helper.base.Logger;
import org.ztv.onebox.help.SetBackgroudTask;

public class CategoryActivity extends BaseMovieActivity implements
		View.OnFocusChangeListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	ListView listView;
	FrameLayout listContainer;
	FrameLayout gridContainer;
	ImageView blurBackground;
	GenreAdapter adapter;
	FocusView listFocusView;
	Category selectedCategory;
	FocusView movieFocusView;
	GetMovieByCategoryTask movieTask;
	private GetVodCategoryTask categoryTask;
	SetBackgroudTask backgroundTask;
	private Handler selectHandler;
	private TextView resultText;
	private CirclePageIndicator pageIndicator;
	private ViewPager viewPager;
	private ProgressBar progressBar;

	TextView selectedItemText;

	/**
	 * Filled in onPostExecuteSuper with subList views over the task's result list; cleared on
	 * every movie result.
	 */
	List<List<Movie>> moviePages = new ArrayList<List<Movie>>();
	int selectedPosition = 0;
	/**
	 * -1 means nothing loaded yet; loadMoviesForCategory skips any id equal to this, so
	 * reselecting the current category does not refetch.
	 */
	private int selectedCategoryId = -1;
	/**
	 * True while a selection message is pending or a movie result is being applied; RIGHT is
	 * consumed while it is set.
	 */
	boolean loading = false;
	boolean isFocusReset = true;
	int keyPressCount = 0;

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listContainer = (FrameLayout) findViewById(R.id.fl_container_listview);
		gridContainer = (FrameLayout) findViewById(R.id.fl_container_gridview);
		blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
		resultText = (TextView) findViewById(R.id.result);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		adapter = new GenreAdapter(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
	}

	/**
	 * Cancels a background task that is still pending or running before starting one for the new
	 * url, so only the latest load stays live.
	 */
	void loadBackground(ImageView imageView, String url) {
		if (backgroundTask != null
				&& backgroundTask.getStatus() != Status.FINISHED) {
			backgroundTask.cancel(true);
		}
		backgroundTask = new SetBackgroudTask(imageView, url);
		backgroundTask.execute();
	}

	@SuppressLint("HandlerLeak")
	private void initListView() {
		listView.setAdapter(adapter);
		listView.setOnItemSelectedListener(this);
		listView.setOnFocusChangeListener(this);
		listView.setFocusable(false);
		resultText.setOnFocusChangeListener(this);
		selectHandler = new Handler() {
			@Override
			public final void handleMessage(Message msg) {
				// Only load when the selection has not moved on since the message was sent
				if (msg.what == listView.getSelectedItemPosition()) {
					if (movieTask != null) {
						// With movieTask cleared, loadMoviesForCategory starts the next request at
						// page 1.
						movieTask = null;
					}
					selectedCategory = adapter.getCategory(msg.what);
					loadMoviesForCategory(selectedCategory.getId());
				}
				loading = false;
			}
		};
		categoryTask = new GetVodCategoryTask(this);
		categoryTask.setOnPreExecuteDelegate(this);
		categoryTask.setOnPostExecuteSuperDelegate(this);
		categoryTask.execute();
	}

	private void reloadCategories() {
		categoryTask = new GetVodCategoryTask(this);
		categoryTask.setOnPreExecuteDelegate(this);
		categoryTask.setOnPostExecuteSuperDelegate(this);
		categoryTask.execute();
	}

	/**
	 * Example: the first call with id 5 finds selectedCategoryId -1 and no task, so it asks for
	 * page 1 of category 5 with 100 passed to setNpp; a later call reuses the old task's page.
	 */
	public final void loadMoviesForCategory(int id) {
		if (selectedCategoryId != id) {
			if (movieTask != null
					&& movieTask.getStatus() != Status.FINISHED) {
				movieTask.shutdownAndCancel();
			}
			// Recorded before the request runs, so another call with the same id while it is still
			// loading is ignored.
			selectedCategoryId = id;
			int page;
			if (movieTask == null) {
				page = 1;
			} else {
				page = movieTask.getPage();
			}
			movieTask = new GetMovieByCategoryTask(this, id);
			movieTask.setPage(page);
			movieTask.setNpp(100);
			movieTask.setOnPreExecuteDelegate(this);
			movieTask.setOnPostExecuteSuperDelegate(this);
			movieTask.execute();
		}
	}

	@Override
	public final void onPreExecute2(RestClientTask task) {
		// Shared by both task types; onPostExecuteSuper hides the bar again for either.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPostExecuteSuper(RestClientTask task, Object result) {
		progressBar.setVisibility(View.GONE);
		// Dispatches on the task's class; the result is cast unchecked to the list type that task
		// is taken to return.
		if (task instanceof GetVodCategoryTask) {
			List<Category> categories = (List<Category>) result;

			adapter.addCategories(categories);
			// Undoes the FLAG_NOT_FOCUSABLE set in onCreate, so the window takes key focus only
			// once categories are in the list.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

		} else if (task instanceof GetMovieByCategoryTask) {
			// Held true while pages are rebuilt and cleared at the end, so a RIGHT key arriving
			// meanwhile is consumed.
			loading = true;
			List<Movie> list = (List<Movie>) result;
			moviePages.clear();
			if (list.size() > 0) {
				if (pageIndicator.getVisibility() == View.GONE) {
					pageIndicator.setVisibility(View.VISIBLE);
				}
				if (viewPager.getVisibility() == View.GONE) {
					viewPager.setVisibility(View.VISIBLE);
				}
				// Split the movies into pages of ten
				int pageCount = list.size() / 10;
				int modCount = list.size() % 10;
				// Example: 23 movies give pageCount 2 and modCount 3, so pages cover 0–9, 10–19
				// and 20–22; exactly 20 gives two full pages and no remainder page.
				for (int index = 0; index < pageCount; index++) {
					moviePages.add(list.subList(index * 10, index * 10 + 10));
				}
				if (modCount != 0) {
					moviePages.add(list.subList(pageCount * 10, pageCount * 10
							+ modCount));
				}

				// A non-empty result hides the message and makes it unfocusable so D-pad focus
				// cannot land on a hidden view.
				resultText.setVisibility(View.GONE);
				resultText.setFocusable(false);
				resultText.setFocusableInTouchMode(false);
			} else {
				viewPager.setVisibility(View.GONE);
				pageIndicator.setVisibility(View.GONE);
				resultText.setText(String.format("Kho phim đang cập nhật"));
				resultText.setVisibility(View.VISIBLE);
				// The message becomes focusable; when it gains focus onFocusChange passes focus on
				// to the list.
				resultText.setFocusable(true);
				resultText.setFocusableInTouchMode(true);
			}

			// A new adapter is set for every movie result, empty or not, and the indicator is
			// rebound to the pager.
			viewPager.setAdapter(new CategoryPagerAdapter(this, (byte) 0));
			pageIndicator.setViewPager(viewPager);
			loading = false;
		} 
	}

	@Override
	public void finish() {
		// Shuts down whichever of the two tasks is still unfinished before the activity closes.
		if (movieTask != null
				&& movieTask.getStatus() != Status.FINISHED) {
			movieTask.shutdownAndCancel();
		}
		if (categoryTask != null
				&& categoryTask.getStatus() != Status.FINISHED) {
			categoryTask.shutdownAndCancel();
		}
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Back press goes through CenterToast with a message instead of closing at once.
		CenterToast.toastOrExit(this, getString(R.string.logout_app_message));
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts unfocusable so the window does not take key input before the category list is
		// filled.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		setContentView(R.layout.vod_activity_category_v2);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listContainer = (FrameLayout) findViewById(R.id.fl_container_listview);
		gridContainer = (FrameLayout) findViewById(R.id.fl_container_gridview);
		blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
		resultText = (TextView) findViewById(R.id.result);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		adapter = new GenreAdapter(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

		listView.setAdapter(adapter);
		listView.setOnItemSelectedListener(this);
		listView.setOnFocusChangeListener(this);
		// The list starts unfocusable; only the empty-result message, on gaining focus, makes it
		// focusable and moves focus to it.
		listView.setFocusable(false);
		resultText.setOnFocusChangeListener(this);
		selectHandler = new Handler() {
			@Override
			public final void handleMessage(Message msg) {
				// Only load when the selection has not moved on since the message was sent
				if (msg.what == listView.getSelectedItemPosition()) {
					if (movieTask != null) {
						// A running task is shut down only when the row maps to another category;
						// if it maps to the loaded one, loadMoviesForCategory does nothing and
						// that task runs on.
						if (movieTask.getStatus() != Status.FINISHED
								&& adapter.getCategory(msg.what).getId() != selectedCategoryId) {
							movieTask.shutdownAndCancel();
						}
						movieTask = null;
					}
					selectedCategory = adapter.getCategory(msg.what);
					loadMoviesForCategory(selectedCategory.getId());
				}
				// Cleared whether or not the message was stale.
				loading = false;
			}
		};
		categoryTask = new GetVodCategoryTask(this);
		categoryTask.setOnPreExecuteDelegate(this);
		categoryTask.setOnPostExecuteSuperDelegate(this);
		categoryTask.execute();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The last selected row's text loses its background on any focus change in the screen.
		if (selectedItemText != null) {
			selectedItemText.setBackgroundColor(getResources().getColor(
					R.color.transparent));
		}
		if (v.equals(listView)) {
			Logger.d("CONCRETE", "mListView onFocusChange");
			if (hasFocus) {

				// Focus returning to the list drops the movie-grid highlight.
				if (movieFocusView != null) {
					movieFocusView.reset();
					movieFocusView = null;
				}

				// Deferred with post so it runs after the focus change has finished.
				listView.post(new Runnable() {
					@Override
					public final void run() {
						int index = listView.getSelectedItemPosition();
						// Puts back the row last recorded by onItemSelected if the list's
						// selection differs after regaining focus.
						if (index != selectedPosition) {
							listView.setSelection(selectedPosition);
						}
						// A highlight is built only when none exists, starting over the selected
						// row's position and size.
						if (listFocusView == null) {
							View selectedView = listView.getSelectedView();
							listFocusView = new FocusView(CategoryActivity.this,
									listContainer);
							listFocusView
									.setBackgroundResource(R.drawable.vod_round_rectangle_orange);

							if (listFocusView != null) {
								listFocusView.animateTo(index,
										selectedView.getX(),
										selectedView.getY(),
										selectedView.getWidth(),
										selectedView.getHeight(),
										selectedView.getWidth(),
										selectedView.getHeight());
							}
						}
					}
				});
			} else {
				// Losing focus removes the list highlight; the next focus gain creates a new one.
				if (listFocusView != null) {
					listFocusView.reset();
					listFocusView = null;
				}
			}
		} else if (v.equals(resultText)) {
			if (hasFocus) {
				// The message keeps focus only briefly: the posted step makes the list focusable
				// and moves focus to it.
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent.equals(listView)) {
			loading = true;
			// A click loads at once with a zero delay, but still passes the handler's
			// selected-position check.
			selectHandler.sendEmptyMessageDelayed(position, 0L);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.d("CONCRETE", "onItemSelected");
		if (parent.equals(listView)) {
			Logger.d("CONCRETE", "mListView onItemSelected");

			// Kept so the next focus change can clear this row's text background.
			selectedItemText = (TextView) view.findViewById(R.id.textView);

			selectedPosition = position;

			// The highlight follows the newly selected row only while the list has focus, since
			// listFocusView exists only then.
			if (listFocusView != null) {
				listFocusView.animateTo(position, view.getX(), view.getY(),
						view.getWidth(), view.getHeight(), view.getWidth(),
						view.getHeight());
			}
			loading = true;
			// Each selection queues its own message; scrolling rows 0→1→2 quickly leaves only the
			// message for 2 matching the selection after 2 s, so only one category loads.
			selectHandler.sendEmptyMessageDelayed(position, 2000L);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Super runs first; its result is returned unless RIGHT has to be reported as handled.
		boolean result = super.onKeyDown(keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			keyPressCount += 1;
			isFocusReset = false;
			// Clears both highlights when UP comes from outside the list and pager, or from the
			// first row while the pager is unfocused.
			if ((!listView.isFocused() && !viewPager.isFocused())
					|| (selectedPosition == 0 && !viewPager.isFocused())) {
				isFocusReset = true;
				keyPressCount = 0;
				if (listFocusView != null) {
					listFocusView.reset();
					listFocusView = null;
				}
				if (movieFocusView != null) {
					movieFocusView.reset();
					movieFocusView = null;
				}
			}

			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			keyPressCount += 1;
			isFocusReset = false;
			Logger.d("CONCRETE", "onKeyDown | DOWN");
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyPressCount += 1;
			isFocusReset = false;
			Logger.d("CONCRETE", "onKeyDown | LEFT");
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyPressCount += 1;
			isFocusReset = false;
			Logger.d("CONCRETE", "onKeyDown | RIGHT");
			// RIGHT is reported as handled while a movie task is unfinished, loading is set or no
			// pages exist.
			if ((movieTask != null
					&& movieTask.getStatus() != Status.FINISHED)
					|| loading || moviePages.size() == 0) {
				result = true;
			}
			break;
		default:
			break;
		}
		
		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = super.onKeyUp(keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			keyPressCount += 3;
			isFocusReset = false;
			Logger.d("CONCRETE", "onKeyUp | UP");
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			keyPressCount += 1;
			isFocusReset = false;
			Logger.d("CONCRETE", "onKeyUp | DOWN");
			// With no pages, DOWN is consumed and the list reselects selectedPosition once the
			// posted step runs.
			if (moviePages == null || moviePages.size() == 0) {
				listView.post(new Runnable() {
					@Override
					public final void run() {
						Logger.d("CONCRETE", " Focus to ListView");
						listView.setSelection(selectedPosition);
					}
				});
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyPressCount += 1;
			isFocusReset = false;
			Logger.d("CONCRETE", "onKeyUp | LEFT");
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyPressCount += 1;
			isFocusReset = false;
			Logger.d("CONCRETE", "onKeyUp | RIGHT");
			// Same check as in onKeyDown, so the release of RIGHT is also reported as handled
			// under those conditions.
			if ((movieTask != null
					&& movieTask.getStatus() != Status.FINISHED)
					|| loading || moviePages.size() == 0) {
				result = true;
			}
			break;
		default:
			break;
		}
		return result;
	}
}
