/*
 * Shows a horizontal row of movies loaded page by page through GetListMovieResumeTask into a
 * HorizontalWatchingMannager. The manager reports focus, selection and scroll end back here: focus
 * creates or drops a FocusView overlay, selection moves the overlay to the tile and loads that
 * movie's cover into the background image view, and scroll end asks for the next page. Paging
 * state lives in the last task, whose page counter is advanced here after a non-empty result.
 * Choosing a movie opens MovieDetailActivity.
 */
package com.quarotro.onebox.fragment.movie;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.fragment.BaseFragment;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.movie.activity.MovieDetailActivity;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.parser.MovieParser;
import com.quarotro.onebox.rest.task.movie.GetListMovieResumeTask;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnScrollEndListenerDelegate;
import com.quarotro.onebox.widget.HorizontalWatchingMannager;
import com.quarotro.onebox.widget.HorizontalWatchingMannager.StreamCallBack;
import com.solmedor.stb.R;

import java.util.List;

import org.json.JSONObject;
import org.ztv.onebox.help.SetBackgroudTask;

public class MeFragment extends BaseFragment implements OnFocusChangeListener,
		NoInternetDelegate, OnPostExecuteDelegate, OnPreExecuteDelegate,
		OnFocusChangeListenerDelegate, OnItemSelectedListenerDelegate,
		OnScrollEndListenerDelegate, StreamCallBack {

	private HorizontalWatchingMannager watchingManager;
	
	private HorizontalScrollView watchingScrollView;
	private LinearLayout watchingLayout;
	private FrameLayout parentLayout;
	private FocusView focusView;	
	private ImageView blurBackground;
	private SetBackgroudTask backgroundTask;
	
	/**
	 * Any unfinished earlier load is cancelled first so a cover from a previous selection cannot
	 * finish after the current one; cancel(true) also lets its worker thread be interrupted.
	 */
	private void setBackground(ImageView image, String url) {
		if (backgroundTask != null && backgroundTask.getStatus() != AsyncTask.Status.FINISHED) {
			backgroundTask.cancel(true);
		}
		backgroundTask = new SetBackgroudTask(image, url);
		backgroundTask.execute();
	}

	private void reload() {
		loadResumeMovies();
	}

	@Override
	public void onPreExecute2(RestClientTask task) {
	}

	@Override
	public void onPostExecute2(RestClientTask restClientTask, JSONObject json) {
		super.onPostExecute2(restClientTask, json);
		MovieParser parser = new MovieParser(json);
		if (restClientTask instanceof GetListMovieResumeTask) {
			List<Movie> movies = parser.parseMovies();
			// The page counter only advances when the page had movies, so an empty page is
			// requested again on the next scroll end.
			if (movies != null && movies.size() > 0) {
				resumeTask.page++;
			}

			// An empty manager is populated, otherwise the batch is appended after the movies
			// already shown.
			if (watchingManager.getmMovies().size() == 0) {
				watchingManager.populateMovies(parser.parseMovies());
			} else {  
				watchingManager.appendMovies(parser.parseMovies());
			}
		}
	}

	@Override
	public void onFocusChanged(HorizontalListViewHolder holder, boolean isFocused) {
		if (holder.equals(watchingManager)) {
			String message = "HorizontalWatchingMannager | isFocused = " + isFocused;
			MeLog.logObject();
			if (isFocused) {
				if (focusView == null) {
					focusView = new FocusView(getActivity(), parentLayout);
					// The margin offsets the overlay inside parentLayout; the same values are used
					// in onItemSelected2, which can also create the overlay if a selection arrives
					// before focus.
					focusView.setMargin(22, 2, 0, 0);
				}
			} else {
				focusView.reset();
				focusView = null;
			}
		}
	}
 
	@Override
	public void onItemSelected2(HorizontalListViewHolder holder, View v,
			int position) {
		if (holder.equals(watchingManager)) {
			if (focusView == null) {
				focusView = new FocusView(getActivity(), parentLayout);
				focusView.setMargin(22, 2, 0, 0);
			}
			ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
			int w = imageView.getWidth();
			int h = imageView.getHeight();
			// The overlay moves to the tile's outer bounds while the last two arguments pass the
			// inner image size; position also indexes the manager's movie list to find the cover.
			focusView.animateTo(position, v.getX(), v.getY(), v.getWidth(), v.getHeight(),
					w, h);
			setBackground(blurBackground, watchingManager.getmMovies().get(position).getCover());
		} 
	}

	@Override
	public void onFocusChange(View v, boolean isFocused) {
	}
	
	@Override
	public void onScrollEnd(HorizontalListViewHolder holder) {
		if (holder.equals(watchingManager)) {
			MeLog.logObject();
			// loadResumeMovies ignores the call while a page is still loading, so repeated
			// scroll-end events do not stack requests.
			loadResumeMovies();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.vod_activity_memovie, null);
		
		watchingScrollView = (HorizontalScrollView) view.findViewById(R.id.hsv_watching_movie);
		watchingLayout = (LinearLayout) view.findViewById(R.id.ll_watching_movie);
		// The fragment is the manager's StreamCallBack, so choosing a movie there calls
		// onMovieSelected.
		watchingManager = new HorizontalWatchingMannager(getActivity(), watchingLayout, this);
		parentLayout = (FrameLayout) view.findViewById(R.id.fl_parent_watching_movie);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		blurBackground = (ImageView) view.findViewById(R.id.iv_blur_background); 
		return view;
	}
	
	public void onStart() {
		super.onStart();
		
		watchingManager.setHorizontalScrollView(watchingScrollView);
		watchingScrollView.setFocusable(false);
		watchingManager.setOnFocusChangeListenerDeleagate(this);
		watchingManager.setOnItemSelectedListenerDelegate(this);
		watchingManager.setOnScrollEndListenerDelegate(this);
		// Runs on every start, so returning to the fragment appends the page after the last
		// non-empty one rather than reloading page 1.
		loadResumeMovies();
	}

	private GetListMovieResumeTask resumeTask;

	// continues paging from the previous task, if any
	private void loadResumeMovies() {
		// The first call uses page 1 with 20 per page; once that task finishes having returned
		// movies, the next call asks for page 2 with the same npp. A task still running blocks a
		// new one.
		if (resumeTask == null || resumeTask.getStatus() == AsyncTask.Status.FINISHED) {
			int page = resumeTask == null ? 1 : resumeTask.page;
			int npp = resumeTask == null ? 20 : resumeTask.npp;
			resumeTask = new GetListMovieResumeTask(getActivity(), page, npp);
			resumeTask.setOnPreExecuteDelegate(this);
			resumeTask.setOnPostExecuteDelegate(this);
			resumeTask.execute();
		}
	} 
	
	@Override
	public void onMovieSelected(Movie movie) {
		Intent intent = new Intent(getActivity(), MovieDetailActivity.class);
		intent.putExtra("movie", movie);
		startActivity(intent);
	}

	@Override
	public void onNoInternet() {
		
	}
}
