/*
 * Shows a movie home screen with an auto-advancing cover-flow carousel of recommended movies and
 * two horizontal poster rows, one for top movies and one for account recommendations. onCreate
 * binds the views, registers this activity as delegate of both row managers and starts three REST
 * tasks. Each task calls onPreExecute2 when it starts, which shows the progress bar, and
 * onPostExecuteSuper when it ends, which uses the task's class to either build the carousel or
 * fill a row. Selecting an item moves an orange focus frame and loads that movie's cover into the
 * blurred background through one cancellable task. The shared field focusedView records which area
 * last gained focus, and the carousel listener reads it to decide whether to move focus and change
 * the background.
 */
package com.quarotro.onebox.movie.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quarotro.onebox.adapter.movie.PosterTopAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.widget.CenterToast;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.task.movie.GetRecommendMovieByAccountTask;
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

import org.ztv.karaoke.helper.Logger;
import org.ztv.onebox.help.SetBackgroudTask;

public class TopMovieActivity extends BaseMovieActivity implements
		View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,NoInternetDelegate,OnFocusChangeListenerDelegate,OnItemSelectedListenerDelegate {
	CoverFlow coverFlow;
	/**
	 * Delay between carousel advances: 8000 ms, which is 8 seconds, used both for the first post
	 * and for every re-post.
	 */
	protected static final long carouselIntervalMs = 8000;
	List<Movie> coverFlowMovies = new ArrayList<Movie>();
	Handler carouselHandler;
	private HorizontalFilmPosterManager topMovieManager;
	private HorizontalFilmPosterManager upMovieManager;
	private FrameLayout topMovieParent;
	private FrameLayout upMovieParent;
	PosterTopAdapter posterAdapter;
	private LinearLayout horizontalTopLayout;
	private LinearLayout horizontalUpLayout;
	private LinearLayout coverFlowLayout;
	private FocusView topFocusView;
	private FocusView upFocusView;
	/**
	 * Set to coverFlow, topFocusView or upFocusView when one of them gains focus; the carousel
	 * listener compares it against coverFlow.
	 */
	View focusedView;
	ImageView blurBackground;
	/**
	 * Only one background load is kept at a time; loadBackground cancels the previous one before
	 * replacing it.
	 */
	private SetBackgroudTask backgroundTask;
	private ProgressBar progressBar;
	private GetRecommendMovieTask recommendMovieTask;
	private GetTopMovieTask topMovieTask;
	private GetRecommendMovieByAccountTask accountRecommendTask;
	
	/**
	 * Cancels an unfinished earlier load before starting the new one, so quick selection changes
	 * leave only the latest cover load running.
	 */
	private void loadBackground(ImageView imageView, String coverUrl){
		if (backgroundTask != null && !(backgroundTask.getStatus() == AsyncTask.Status.FINISHED)) {
			backgroundTask.cancel(true);
		}
		backgroundTask = new SetBackgroudTask(imageView, coverUrl);
		backgroundTask.execute();
	}
	
	/**
	 * Looks up views in the inflated layout, so it must run after setContentView and before
	 * setupManagersAndLoad, which hands the two row layouts to the managers.
	 */
	private void bindViews(){
		topMovieParent = (FrameLayout) findViewById(R.id.fl_parent_top_movie);
		upMovieParent = (FrameLayout) findViewById(R.id.fl_parent_up_movie);
		horizontalTopLayout = (LinearLayout) findViewById(R.id.horizontalTopView);
		horizontalUpLayout = (LinearLayout) findViewById(R.id.horizontalUpView);
		blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
		progressBar = (ProgressBar) findViewById(R.id.progressBarTopMovies);
	}
	
	/**
	 * Builds the carousel and its auto-advance handler with the same steps as the recommend branch
	 * of onPostExecuteSuper, but sets no adapter and posts no first message.
	 */
	@SuppressLint("HandlerLeak")
	private void setupCoverFlow(){
		coverFlowLayout = (LinearLayout) findViewById(R.id.layout_coverflow);
		coverFlow = new CoverFlow(this);
		// Full width and a fixed height of 310 px.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, 310,
				WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
				0, PixelFormat.TRANSLUCENT);
		coverFlowLayout.addView(coverFlow, params);

		// advances the cover flow periodically
		carouselHandler = new Handler() {
			// Each message advances one item and re-posts itself with what 0, so once started the
			// loop runs until onPause removes what-0 messages.
			public void handleMessage(Message msg) {
				coverFlow.scrollToNext();
				carouselHandler.sendEmptyMessageDelayed(0, carouselIntervalMs);
			}
		};

		coverFlow.setOnItemSelectedListener(coverFlowItemSelectedListener);
		coverFlow.setOnItemClickListener(this);
		coverFlow.setOnFocusChangeListener(this);
	}
	
	/**
	 * Both managers must exist before the top and account tasks return, because their result
	 * branches call setMovies on them. This activity is set as their selection and focus delegate,
	 * and as the focus listener of both row layouts.
	 */
	@SuppressLint("HandlerLeak")
	private void setupManagersAndLoad(){
		// configure VOD poster lists
		topMovieManager = new HorizontalFilmPosterManager(this, horizontalTopLayout);
		upMovieManager = new HorizontalFilmPosterManager(this, horizontalUpLayout);
		topMovieManager.setOnItemSelectedListenerDelegate(this);
		topMovieManager.setOnFocusChangeListenerDeleagate(this);
		upMovieManager.setOnItemSelectedListenerDelegate(this);
		upMovieManager.setOnFocusChangeListenerDeleagate(this);
		horizontalTopLayout.setFocusable(true);
		horizontalUpLayout.setFocusable(true);
		horizontalTopLayout.setOnFocusChangeListener(this);
		horizontalUpLayout.setOnFocusChangeListener(this);

		// install movies
		recommendMovieTask = new GetRecommendMovieTask(this);
		recommendMovieTask.setOnPostExecuteSuperDelegate(this);
		recommendMovieTask.setOnPreExecuteDelegate(this);
		recommendMovieTask.execute();
		topMovieTask = new GetTopMovieTask(this);
		topMovieTask.setOnPostExecuteSuperDelegate(this);
		topMovieTask.setOnPreExecuteDelegate(this);
		topMovieTask.execute();
		accountRecommendTask = new GetRecommendMovieByAccountTask(this);
		accountRecommendTask.setOnPostExecuteSuperDelegate(this);
		accountRecommendTask.setOnPreExecuteDelegate(this);
		accountRecommendTask.execute();
	}
	
	/**
	 * Starts the same three tasks again and overwrites the task fields, so finish can cancel only
	 * the most recently started task of each kind.
	 */
	private void reloadAllMovies(){
		{
			recommendMovieTask = new GetRecommendMovieTask(this);
			recommendMovieTask.setOnPostExecuteSuperDelegate(this);
			recommendMovieTask.setOnPreExecuteDelegate(this);
			recommendMovieTask.execute();
		}
		{
			topMovieTask = new GetTopMovieTask(this);
			topMovieTask.setOnPostExecuteSuperDelegate(this);
			topMovieTask.setOnPreExecuteDelegate(this);
			topMovieTask.execute();
		}
		{
			accountRecommendTask = new GetRecommendMovieByAccountTask(this);
			accountRecommendTask.setOnPostExecuteSuperDelegate(this);
			accountRecommendTask.setOnPreExecuteDelegate(this);
			accountRecommendTask.execute();
		}
	}
	
	/**
	 * Each of these three loaders starts one task and overwrites its field, with this activity
	 * receiving both callbacks.
	 */
	private void loadRecommendMovies(){
		recommendMovieTask = new GetRecommendMovieTask(this);
		recommendMovieTask.setOnPostExecuteSuperDelegate(this);
		recommendMovieTask.setOnPreExecuteDelegate(this);
		recommendMovieTask.execute();
	}
	
	private void loadTopMovies(){
		topMovieTask = new GetTopMovieTask(this);
		topMovieTask.setOnPostExecuteSuperDelegate(this);
		topMovieTask.setOnPreExecuteDelegate(this);
		topMovieTask.execute();
	}
	
	private void loadAccountRecommendMovies(){
		accountRecommendTask = new GetRecommendMovieByAccountTask(this);
		accountRecommendTask.setOnPostExecuteSuperDelegate(this);
		accountRecommendTask.setOnPreExecuteDelegate(this);
		accountRecommendTask.execute();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onPostExecuteSuper(RestClientTask task, Object result) {
		super.onPostExecuteSuper(task, result);
		progressBar.setVisibility(View.GONE);
		List<Movie> movies = (List<Movie>) result;
		// parse failed
		if (movies == null) {
			Logger.e(getClass(), "Something wrong on Parse Task!");
			return;
		}
		// Recommend results feed the carousel, top results the upper row and account results the
		// lower row.
		if (task instanceof GetRecommendMovieTask) {
			// create cover flow
			coverFlowMovies = movies;
			Logger.e("CONCRETE", "listMoviesCoverFlow = " + coverFlowMovies);
			// The carousel is built only for four or more movies; with three or fewer nothing is
			// added. Real items sit at adapter positions 3 to realSize + 2, which is the range the
			// carousel listener keeps the selection in.
			if (coverFlowMovies != null && coverFlowMovies.size() > 3) {
				// setup cover flow here
				coverFlowLayout = (LinearLayout) findViewById(R.id.layout_coverflow);
				coverFlow = new CoverFlow(this);
				WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, 310, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 
						0, PixelFormat.TRANSLUCENT);
				coverFlowLayout.addView(coverFlow, params);

				carouselHandler = new Handler() {
					public void handleMessage(Message msg) {
						coverFlow.scrollToNext();
						carouselHandler.sendEmptyMessageDelayed(0, carouselIntervalMs);
					}
				};

				coverFlow.setOnItemSelectedListener(coverFlowItemSelectedListener);
				coverFlow.setOnItemClickListener(this);
				coverFlow.setOnFocusChangeListener(this);
				
				// adapter
				posterAdapter = new PosterTopAdapter(TopMovieActivity.this, coverFlowMovies);
				coverFlow.setAdapter(posterAdapter);
				// The first delayed message starts the loop; after that the handler re-posts
				// itself.
				carouselHandler.sendEmptyMessageDelayed(0, carouselIntervalMs);
				
			}
			
		}
		else if (task instanceof GetTopMovieTask) {
			// setup VOD poster lists
			topMovieManager.setMovies(movies);
		} else if (task instanceof GetRecommendMovieByAccountTask) {
			upMovieManager.setMovies(movies);
		}
	}

	/**
	 * Counts row selections since the carousel last gained focus.
	 */
	int clickCount = 0;
	/**
	 * Row selection callback from the managers. On the first selection in a row it creates that
	 * row's frame, 155 by 240 with margins 27 and 6, starting at the selected view's position. It
	 * then animates the frame to the view using the poster image's size and loads that movie's
	 * cover as background.
	 */
	@Override
	public final void onItemSelected2(HorizontalListViewHolder holder, View view,
			int position) {
		String message = " position = " + position;
		MeLog.logVerbose();
		clickCount++;

		if (holder.equals(topMovieManager)) {
			ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
			int width = imageView.getWidth();
			int height = imageView.getHeight();
			if (topFocusView == null) {
				topFocusView = new FocusView(this, topMovieParent);
				topFocusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
				topFocusView.setMargin(27, 6, 0, 0);
				topFocusView.setLayoutParams(155, 240);
				topFocusView.setStartCoordinate(view.getX(), view.getY());
			}
			topFocusView.animateWithoutCheck(position, view.getX(),
					view.getY(), view.getWidth(), view.getHeight(), width,
					height);
			// The position indexes the manager's movie list directly; unlike the carousel, it
			// needs no offset.
			loadBackground(blurBackground, topMovieManager.getmMovies().get(position).getCover());
		}

		else if (holder.equals(upMovieManager)) {
			ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
			int width = imageView.getWidth();
			int height = imageView.getHeight();
			if (upFocusView == null) {
				upFocusView = new FocusView(this, upMovieParent);
				upFocusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
				upFocusView.setMargin(27, 6, 0, 0);
				upFocusView.setLayoutParams(155, 240);
				upFocusView.setStartCoordinate(view.getX(), view.getY());
				// Only the lower row asks its manager to take focus when its frame is first
				// created.
				upMovieManager.requestCurrentFocus();
			}
			upFocusView.animateWithoutCheck(position, view.getX(),
					view.getY(), view.getWidth(), view.getHeight(), width,
					height);
			loadBackground(blurBackground,upMovieManager.getmMovies().get(position).getCover());
		}
		
	}

	/**
	 * On focus loss the row's frame is reset and set to null, so the next selection builds a new
	 * one at the new start point. On gain, focusedView takes the row's frame, which is still null
	 * if nothing in that row has been selected yet.
	 */
	@Override
	public final void onFocusChanged(HorizontalListViewHolder holder, boolean isFocused) {
		if (holder.equals(topMovieManager)) {
			String message = "topMovieManager isFocused = " + isFocused;
			MeLog.logInfo();
			if (isFocused) {
				focusedView = topFocusView;
			} else {
				if (topFocusView != null) {
					topFocusView.reset();
					topFocusView = null;
					topMovieManager.setFocus(false);
				}
			}
		}
		// upMovieManager
		if (holder.equals(upMovieManager)) {
			String message = "upMovieManager isFocused = "  + isFocused;
			MeLog.logInfo();
			if (isFocused) {
				focusedView = upFocusView;
			} else {
				if (upFocusView != null) {
					upFocusView.reset();
					upFocusView = null;
					upMovieManager.setFocus(false);
				}
			}
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vod_activity_topmovie);
		// bind views
		bindViews();
		setupManagersAndLoad();
	}
	
	/**
	 * Only the carousel gaining focus is handled; focus changes on the two row layouts, which also
	 * register this listener, do nothing here.
	 */
	public void onFocusChange(View v, boolean isFocused) {
		if (v.equals(coverFlow) && isFocused) {
			focusedView = coverFlow;
			// Resetting the counter here means it only counts selections made after focus enters
			// the carousel.
			clickCount = 0; // reset count should only calculate when start selecting

			MeLog.logVerbose(); // debug
		}
	}

	/**
	 * These activity-level callbacks are empty; carousel selection goes to
	 * coverFlowItemSelectedListener instead.
	 */
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long arg3) {
	}

	public void onNothingSelected(AdapterView<?> adapterView) {
	}

	@Override
	public void onPause() {
		super.onPause();
		// Null until recommend results with more than three movies have built the carousel.
		if (carouselHandler != null) {
			carouselHandler.removeMessages(0);
		}
	}

	/** Open movie detail when an item in the list is clicked */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		// Reads the Movie stored on the clicked view under the key R.string.movie and passes it to
		// the detail screen as the extra named movie.
		Movie movie = (Movie) view.getTag(R.string.movie);
		Intent i = new Intent(this, MovieDetailActivity.class);
		i.putExtra("movie", movie);
		startActivity(i);
	}

	@Override
	public final void onPreExecute2(RestClientTask task) {
		super.onPreExecute2(task);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onNoInternet() {
		
	}

	// cover flow listener
	public AdapterView.OnItemSelectedListener coverFlowItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		
		// Example with realSize 5: real items are at 3 to 7, so selecting 2 jumps to 7 and
		// selecting 8 jumps to 3. Focus is requested on the new item only while the carousel holds
		// focus, so a wrap does not pull focus out of a row.
		public final void onItemSelected(AdapterView<?> parent,
				View view, int position, long id) {

			// wrap around when the selection reaches the padding items at either end
			if (position < 3) {
				coverFlow.setSelection(posterAdapter.getRealSize() + 2, false);
				if (focusedView != null && focusedView.equals(coverFlow)) {
					coverFlow.getSelectedView().requestFocus();
				}
			}
			if (position > posterAdapter.getRealSize() + 2) {
				coverFlow.setSelection(3, false);
				if (focusedView != null && focusedView.equals(coverFlow)) {
					coverFlow.getSelectedView().requestFocus();
				}
			}
			posterAdapter.setSelectedPosition(position);

			
			
			// Java's % keeps the sign of the dividend, so with 3 padding items position 3 maps to
			// movie 0 and position 5 to movie 2, while positions below 3 give negative values,
			// which the check below turns into movie 0.
			position = (position - 3) % coverFlowMovies.size();
			
			// The background follows the carousel only while the carousel is focused. With 5
			// movies, position 7 gives movie 4.
			if (focusedView != null && focusedView.equals(coverFlow)) {
				loadBackground(blurBackground,coverFlowMovies.get((position >= 0 ? position : 0)).getCover());
			}
		}

		// With nothing selected, the carousel returns to position 3, the first real item.
		public final void onNothingSelected(AdapterView<?> parent) {
			MeLog.logError();
			coverFlow.setSelection(3, false);
		}
	};

	
	@Override
	public void finish() {
		if (recommendMovieTask != null && recommendMovieTask.getStatus() != AsyncTask.Status.FINISHED) {
			recommendMovieTask.shutdownAndCancel();
		}
		if (topMovieTask != null && topMovieTask.getStatus() != AsyncTask.Status.FINISHED) {
			topMovieTask.shutdownAndCancel();
		}
		if (accountRecommendTask != null && accountRecommendTask.getStatus() != AsyncTask.Status.FINISHED) {
			accountRecommendTask.shutdownAndCancel();
		}
		super.finish();
	}
	
	/**
	 * Passes this activity and the logout message; whether the app exits is decided inside
	 * toastOrExit.
	 */
	@Override
	public void onBackPressed() {
		// Back is handed to CenterToast without calling super, so this screen does not close on
		// a single press here.
		CenterToast.toastOrExit(this, getString(R.string.logout_app_message));
	}
}
