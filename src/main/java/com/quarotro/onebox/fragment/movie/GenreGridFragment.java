/*
 * Shows the movies of one category in a grid, fetched 15 per page: onActivityCreated sets up the
 * adapter and asks for page 1, and EndlessScrollListener calls loadNextPage for later pages.
 * onPostExecute2 appends each successful response to the adapter. A FocusView frame follows the
 * selected cell while the grid has focus and is reset and dropped when focus leaves. Clicking a
 * cell opens that movie's detail screen, and an optional delegate is told when the selection
 * changes.
 */
package com.quarotro.onebox.fragment.movie;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.quarotro.onebox.adapter.movie.PosterGridAdapter;
import com.quarotro.onebox.fragment.BaseFragment;
import com.quarotro.onebox.impl.ContinueLoadListener;
import com.quarotro.onebox.impl.EndlessScrollListener;
import com.quarotro.onebox.model.movie.Category;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.model.movie.ViewHolderPosterGridMovie;
import com.quarotro.onebox.movie.activity.MovieDetailActivity;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.parser.MovieParser;
import com.quarotro.onebox.rest.task.movie.GetMovieByCategoryTask;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.List;

import org.json.JSONObject;

/**
 * Instances are created through newInstance. The category is kept in a field and in the arguments
 * bundle, so a recreated fragment reads it back.
 */
@SuppressLint("ValidFragment")
public class GenreGridFragment extends BaseFragment implements View.OnFocusChangeListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener, ContinueLoadListener, OnPostExecuteDelegate, OnPreExecuteDelegate {

	private GridView gridView;
	/**
	 * Layout the focus frame is drawn in.
	 */
	private FrameLayout container;
	private View contentView;
	private PosterGridAdapter adapter;
	private Category category;
	/**
	 * Current focus frame, or null while the grid shows none.
	 */
	private FocusView focusView;

	/**
	 * Optional listener for selection changes; null means nobody is told.
	 */
	private OnItemSelectedDelegate itemSelectedDelegate;

	/**
	 * The system recreates the fragment through this constructor; the category then comes back
	 * from the arguments that newInstance sets.
	 */
	public GenreGridFragment() {
	}

	private GenreGridFragment(Category category) {
		this.category = category;
	}

	public static GenreGridFragment newInstance(Category category) {
		GenreGridFragment fragment = new GenreGridFragment(category);
		Bundle args = new Bundle();
		args.putSerializable("category", category);
		fragment.setArguments(args);
		return fragment;
	}

	private void loadPage(int page) {
		// category must already be set, either by the private constructor or in onCreateView.
		GetMovieByCategoryTask task = new GetMovieByCategoryTask(getActivity(), category.getId());
		task.setPage(page);
		// Asks for 15 movies per page.
		task.setNpp(15);
		task.setOnPreExecuteDelegate(this);
		task.setOnPostExecuteDelegate(this);
		task.execute();
	}

	@Override
	public final void loadNextPage(int page) {
		GetMovieByCategoryTask task = new GetMovieByCategoryTask(getActivity(), category.getId());
		task.setPage(page);
		task.setNpp(15);
		task.setOnPreExecuteDelegate(this);
		task.setOnPostExecuteDelegate(this);
		task.execute();
	}

	@Override
	public final void onPreExecute2(RestClientTask task2) {

	}

	@Override
	public final void onPostExecute2(RestClientTask task, JSONObject obj) {
		MovieParser parser = new MovieParser(obj);
		// Error responses are dropped and add nothing to the grid.
		if (!parser.isErrorResponse()) {
			if (task instanceof GetMovieByCategoryTask) {
				List<Movie> list = parser.parseMovies();
				// Appends to what is shown, so pages stack in the order their responses arrive.
				adapter.addMovies(list);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Setup and the first page request run only when this instance has no adapter yet.
		if (adapter == null) {
			adapter = new PosterGridAdapter(getActivity(), null);
			gridView.setAdapter(adapter);
			gridView.setOnScrollListener(new EndlessScrollListener(this));
			gridView.setOnItemClickListener(this);
			gridView.setOnItemSelectedListener(this);
			gridView.setOnFocusChangeListener(this);

			// Pages are numbered from 1.
			loadNextPage(1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needs the arguments set by newInstance; a fragment made any other way has none to read
		// here.
		category = (Category) getArguments().getSerializable("category");
		contentView = inflater.inflate(R.layout.fragment_grid, null);

		gridView = (GridView) contentView.findViewById(R.id.gridview);
		this.container = (FrameLayout) contentView.findViewById(R.id.container);
		return contentView;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Losing focus resets and drops the frame so the next focus gain builds a new one at the
		// current cell.
		if (!hasFocus && focusView != null) {
			focusView.reset();
			focusView = null;
		} else if (view instanceof GridView) {
			if (focusView == null) {
				int position = gridView.getSelectedItemPosition();
				// Grid children cover only visible cells, so the child index is the adapter
				// position minus the first visible one; position 17 with 15 first visible gives
				// child 2.
				ViewGroup group = (ViewGroup) gridView.getChildAt(position - gridView.getFirstVisiblePosition());
				if (group != null && group.getChildCount() != 0) {

					View poster = group.getChildAt(0);
					if (poster != null) {
						focusView = new FocusView(getActivity(), container);
						focusView.setBackgroundResource(R.drawable.vod_bg_grid_focused);
						focusView.setMargin(22, 0, 0, 0);
						// The frame starts at the cell's corner, sized to its poster, before
						// animating to that same cell.
						focusView.setStartCoordinate(group.getX(), group.getY());
						focusView.setLayoutParams(poster.getWidth(), poster.getHeight());

						gridView.setSelection(position);

						focusView.animateTo(position, group.getX(), group.getY(), poster.getWidth(), poster.getHeight(), poster.getWidth(),
								poster.getHeight());
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (parent.equals(gridView)) {
			Movie movie = adapter.getMovie(position);
			Intent i = new Intent(getActivity(), MovieDetailActivity.class);
			i.putExtra("movie", movie);
			startActivity(i);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// Selections are ignored while the grid lacks focus.
		if (gridView.hasFocus()) {
			// Same visible-child offset as in onFocusChange; a missing or empty cell ends the
			// handling.
			ViewGroup group = (ViewGroup) parent.getChildAt(position - gridView.getFirstVisiblePosition());
			if (group == null || group.getChildCount() == 0)
				return;
			View poster = group.getChildAt(0);
			if (focusView == null) {
				focusView = new FocusView(getActivity(), container);
				focusView.setBackgroundResource(R.drawable.vod_bg_grid_focused);
				focusView.setMargin(22, 0, 0, 0);
			}
			// Moves the frame to the selected cell, keeping the poster's size at both ends.
			focusView.animateTo(position, v.getX(), v.getY(), poster.getWidth(), poster.getHeight(), poster.getWidth(), poster.getHeight());
			// The cell's tag must hold a ViewHolderPosterGridMovie for its title to be reached.
			ViewHolderPosterGridMovie holder = (ViewHolderPosterGridMovie) v.getTag();
			final TextView label = holder.title;
			// hide the title while the focus frame moves, show it again once it settles
			label.setVisibility(View.INVISIBLE);
			focusView.setFocusCallback(new FocusView.FocusCallback() {

				@Override
				public void onFocusRelease() {
					label.setVisibility(View.VISIBLE);
				}
			});

			// The delegate is only told that the selection changed, not which movie is selected.
			if (itemSelectedDelegate != null) {
				adapter.getMovie(position);
				itemSelectedDelegate.onSelectionChanged();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	public static interface OnItemSelectedDelegate {
		public void onSelectionChanged();
	}

	/**
	 * Registers the delegate; passing null stops the notifications.
	 */
	public void setOmItemSelectedDelegate(OnItemSelectedDelegate delegate) {
		itemSelectedDelegate = delegate;
	}

}
