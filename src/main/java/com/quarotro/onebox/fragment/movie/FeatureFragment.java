/*
 * Builds a movie home screen with a cover flow of recommended movies above two horizontal poster
 * rows, each filled by one of three REST tasks started in onActivityCreated. onPostExecute2 routes
 * each result by task type: recommendations become the cover flow's adapter and start an
 * auto-scroll loop on autoScrollHandler, and the other two results go to the row managers.
 * Selecting an item in a row, or in the cover flow while it holds focus, moves a FocusView frame
 * and loads that movie's cover as the background through loadBackground. Views must exist from
 * onCreateView before onActivityCreated wires listeners to them.
 */
package com.quarotro.onebox.fragment.movie;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quarotro.onebox.adapter.movie.PosterTopAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.fragment.BaseFragment;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.movie.activity.MovieDetailActivity;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.parser.MovieParser;
import com.quarotro.onebox.rest.task.movie.GetHotMovieTask;
import com.quarotro.onebox.rest.task.movie.GetRecommendMovieTask;
import com.quarotro.onebox.rest.task.movie.GetTopMovieTask;
import com.quarotro.onebox.widget.CoverFlow;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalFilmPosterManager;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ztv.onebox.help.SetBackgroudTask;

public class FeatureFragment extends BaseFragment implements View.OnFocusChangeListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener, NoInternetDelegate, OnFocusChangeListenerDelegate, OnItemSelectedListenerDelegate {
	/**
	 * Delay in milliseconds between automatic cover flow advances, and also before the first
	 * advance once recommendations arrive.
	 */
	protected static final long scrollIntervalMillis = 8000;
	private LinearLayout topLayout, upLayout;
	private FrameLayout topFocusParent, upFocusParent;
	ImageView backgroundImage;
	private HorizontalFilmPosterManager topMovieManager, upMovieManager;

	CoverFlow coverFlow;
	private LinearLayout coverFlowLayout;
	PosterTopAdapter posterTopAdapter;
	/**
	 * Recommended movies backing the cover flow, replaced when the recommendation result arrives
	 * and read by coverFlowSelectionListener to map positions back to movies.
	 */
	List<Movie> movies = new ArrayList<Movie>();
	Handler autoScrollHandler;
	/**
	 * Last area that gained focus, either the cover flow or a row's focus frame; compared with
	 * coverFlow to decide whether cover flow selections change the background.
	 */
	View focusedView;
	private FocusView topFocusView, upFocusView;

	/**
	 * Most recent background load, kept so the next call can cancel it.
	 */
	private SetBackgroudTask backgroundTask;

	/**
	 * Asks an earlier load that has not finished to stop before starting one for the new url, so a
	 * newer selection replaces the pending one.
	 */
	private void loadBackground(ImageView background, String url) {
		if (backgroundTask != null && backgroundTask.getStatus() != AsyncTask.Status.FINISHED)
			backgroundTask.cancel(true);
		backgroundTask = new SetBackgroudTask(background, url);
		backgroundTask.execute();
	}

	private boolean handleKeyDown(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			MeLog.logObject();
			break;

		default:
			break;
		}
		return false;
	}

	private void loadMovies() {
		GetRecommendMovieTask task1 = new GetRecommendMovieTask(getActivity());
		task1.setOnPostExecuteDelegate(this);
		task1.setOnPreExecuteDelegate(this);
		task1.execute();
		GetTopMovieTask task2 = new GetTopMovieTask(getActivity());
		task2.setOnPostExecuteDelegate(this);
		task2.setOnPreExecuteDelegate(this);
		task2.execute();
		GetHotMovieTask task3 = new GetHotMovieTask(getActivity());
		task3.setOnPostExecuteDelegate(this);
		task3.setOnPreExecuteDelegate(this);
		task3.execute();
	}

	@Override
	public final void onNoInternet() {

	}

	@Override
	public final void onPreExecute2(RestClientTask task) {
		super.onPreExecute2(task);
	}

	@Override
	public final void onPostExecute2(RestClientTask task, JSONObject obj) {
		// Results arrive in whatever order the three tasks finish, so each branch touches only its
		// own target.
		super.onPostExecute2(task, obj);
		MovieParser parser = new MovieParser(obj);
		if (task instanceof GetRecommendMovieTask) {
			movies = parser.parseMovies();
			posterTopAdapter = new PosterTopAdapter(getActivity(), movies);
			coverFlow.setAdapter(posterTopAdapter);
			// Starts on the middle adapter position, e.g. a count of 16 selects position 8.
			coverFlow.setSelection(posterTopAdapter.getCount() / 2, true);
			// Begins the auto-scroll loop; handleMessage reposts message 0 after each advance.
			autoScrollHandler.sendEmptyMessageDelayed(0, scrollIntervalMillis);
		} else if (task instanceof GetTopMovieTask) {
			topMovieManager.setMovies(parser.parseMovies());
		} else if (task instanceof GetHotMovieTask) {
			upMovieManager.setMovies(parser.parseMovies());
		}
	}

	@Override
	public final void onItemSelected2(HorizontalListViewHolder parent, View view, int position) {
		String message = " position = " + position;
		MeLog.logVerbose();
		// Both rows share this delegate, so the caller is told apart by comparing it with each
		// manager.
		if (parent.equals(topMovieManager)) {
			// Made on demand when onFocusChanged has not created one yet or has discarded it.
			if (topFocusView == null) {
				topFocusView = new FocusView(getActivity(), topFocusParent);
				topFocusView.setMargin(22, 2, 0, 0);
			}
			ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
			int destinationWidth = imageView.getWidth();
			int destinationHeight = imageView.getHeight();
			// Animates from the selected cell's position and size to the size of the cell's inner
			// image view.
			topFocusView.animateTo(position, view.getX(), view.getY(), view.getWidth(), view.getHeight(), destinationWidth,
					destinationHeight);

			// The background uses the cover of the movie at the same position in that manager's
			// list.
			loadBackground(backgroundImage, topMovieManager.getmMovies().get(position).getCover());
		} else if (parent.equals(upMovieManager)) {
			if (upFocusView == null) {
				upFocusView = new FocusView(getActivity(), upFocusParent);
				upFocusView.setMargin(22, 2, 0, 0);
				// Unlike the top row, the lower row also requests focus for its current item when
				// its frame is first made.
				upMovieManager.requestCurrentFocus();
			}
			ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
			int destinationWidth = imageView.getWidth();
			int destinationHeight = imageView.getHeight();
			upFocusView.animateTo(position, view.getX(), view.getY(), view.getWidth(), view.getHeight(), destinationWidth,
					destinationHeight);

			loadBackground(backgroundImage, upMovieManager.getmMovies().get(position).getCover());
		}
	}

	@Override
	public final void onFocusChanged(HorizontalListViewHolder parent, boolean isFocused) {
		if (parent.equals(topMovieManager)) {
			String message = "topMovieManager isFocused = " + isFocused;
			MeLog.logInfo();
			if (isFocused) {
				focusedView = topFocusView;
				if (topFocusView == null) {
					topFocusView = new FocusView(getActivity(), topFocusParent);
					topFocusView.setMargin(22, 2, 0, 0);
				}
			} else {
				// On focus loss the frame is reset and dropped so the next focus gain builds a
				// fresh one, and the manager is told it no longer has focus.
				if (topFocusView != null) {
					topFocusView.reset();
					topFocusView = null;
					topMovieManager.setFocus(false);
				}
			}
		}

		if (parent.equals(upMovieManager)) {
			String message = "upMovieManager isFocused = " + isFocused;
			MeLog.logInfo();
			if (isFocused) {
				focusedView = upFocusView;
				if (upFocusView == null) {
					upFocusView = new FocusView(getActivity(), upFocusParent);
					upFocusView.setMargin(22, 2, 0, 0);
					upMovieManager.requestCurrentFocus();
				}
			} else {
				if (upFocusView != null) {
					upFocusView.reset();
					upFocusView = null;
					upMovieManager.setFocus(false);
				}
			}
		}
	}

	public AdapterView.OnItemSelectedListener coverFlowSelectionListener = new AdapterView.OnItemSelectedListener() {
		public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// wrap around past the padding items at either end of the cover flow
			if (position < 3) {
				coverFlow.setSelection(2 + posterTopAdapter.getRealSize(), false);
			}
			if (position > (2 + posterTopAdapter.getRealSize())) {
				coverFlow.setSelection(3, false);
			}

			// The adapter gets the raw position, not the movie index computed below.
			posterTopAdapter.setSelectedPosition(position);
			// Maps the adapter position to a movie index by removing the three leading items and
			// wrapping: with 10 movies, position 3 gives 0, 12 gives 9, and 2 gives 9 because
			// adding the size lifts the negative remainder into range.
			position = ((position - 3) % movies.size() + movies.size()) % movies.size();
			// Changes the background only while the cover flow is the focused area, so auto-scroll
			// does not replace a row's background.
			if (focusedView != null && focusedView.equals(coverFlow)) {
				loadBackground(backgroundImage, movies.get(position).getCover());
			}

		}

		public final void onNothingSelected(AdapterView<?> parent) {
			MeLog.logWarning();
			// Falls back to the first real item.
			coverFlow.setSelection(3, false);
		}

	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Each message advances the cover flow one item and schedules the next, so one message
		// keeps the loop running until onPause removes it.
		autoScrollHandler = new Handler() {
			public final void handleMessage(Message message) {
				coverFlow.scrollToNext();
				autoScrollHandler.sendEmptyMessageDelayed(0, scrollIntervalMillis);
			}
		};

		topMovieManager = new HorizontalFilmPosterManager(getActivity(), topLayout);
		upMovieManager = new HorizontalFilmPosterManager(getActivity(), upLayout);
		topMovieManager.setOnItemSelectedListenerDelegate(this);
		topMovieManager.setOnFocusChangeListenerDeleagate(this);
		upMovieManager.setOnItemSelectedListenerDelegate(this);
		upMovieManager.setOnFocusChangeListenerDeleagate(this);
		// The cover flow uses its own selection listener rather than this fragment's empty
		// onItemSelected.
		coverFlow.setOnItemSelectedListener(coverFlowSelectionListener);
		coverFlow.setOnItemClickListener(this);
		topLayout.setFocusable(true);
		upLayout.setFocusable(true);

		coverFlow.setOnFocusChangeListener(this);
		topLayout.setOnFocusChangeListener(this);
		upLayout.setOnFocusChangeListener(this);

		// The three requests run independently; each result comes back through onPostExecute2.
		GetRecommendMovieTask task1 = new GetRecommendMovieTask(getActivity());
		task1.setOnPostExecuteDelegate(this);
		task1.setOnPreExecuteDelegate(this);
		task1.execute();
		GetTopMovieTask task2 = new GetTopMovieTask(getActivity());
		task2.setOnPostExecuteDelegate(this);
		task2.setOnPreExecuteDelegate(this);
		task2.execute();
		GetHotMovieTask task3 = new GetHotMovieTask(getActivity());
		task3.setOnPostExecuteDelegate(this);
		task3.setOnPreExecuteDelegate(this);
		task3.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.vod_activity_topmovie, null);
		topFocusParent = (FrameLayout) view.findViewById(R.id.fl_parent_top_movie);
		upFocusParent = (FrameLayout) view.findViewById(R.id.fl_parent_up_movie);
		topLayout = (LinearLayout) view.findViewById(R.id.horizontalTopView);
		upLayout = (LinearLayout) view.findViewById(R.id.horizontalUpView);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		backgroundImage = (ImageView) view.findViewById(R.id.iv_blur_background);

		// Cover Flow
		coverFlowLayout = (LinearLayout) view.findViewById(R.id.layout_coverflow);
		// The cover flow is built in code and added to its container at full width and 310 pixels
		// high.
		coverFlow = new CoverFlow(getActivity());
		coverFlow.setSoundEffectsEnabled(false);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, 310,
				WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 0, PixelFormat.TRANSLUCENT);

		coverFlowLayout.addView(coverFlow, lp);
		return view;
	}

	@Override
	public void onFocusChange(View view, boolean isFocused) {
		// Only the cover flow is handled here; the rows report focus through onFocusChanged.
		if (view.equals(coverFlow)) {
			if (isFocused) {
				focusedView = coverFlow;
				MeLog.logVerbose();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The movie is read from the clicked view's tag under the R.string.movie key and passed to
		// the detail screen as the "movie" extra.
		Movie movie = (Movie) view.getTag(R.string.movie);
		Intent i = new Intent(getActivity(), MovieDetailActivity.class);
		i.putExtra("movie", movie);
		startActivity(i);
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the auto-scroll loop by removing any pending message 0.
		autoScrollHandler.removeMessages(0);
	}

}
