/*
 * Shows one category's songs in a grid, fetched page by page with GetSongIncCategoryTask, and
 * draws a FocusView highlight over the selected cell. newInstance stores the category in the
 * arguments, onCreateView reads it back and finds the grid, and onActivityCreated attaches the
 * listeners and requests the first page. Each song-task result installs a new adapter holding just
 * that response's songs, or none. The focus and selection callbacks share the focusView field:
 * they create it lazily, move it to the selected cell, and drop it when focus leaves.
 */
package com.quarotro.onebox.fragment.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.quarotro.onebox.adapter.lossless.SongInCategoryAdapter;
import com.quarotro.onebox.fragment.BaseFragment;
import com.quarotro.onebox.impl.ContinueLoadListener;
import com.quarotro.onebox.impl.EndlessScrollListener;
import com.quarotro.onebox.model.lossless.CategoryModel;
import com.quarotro.onebox.model.lossless.GeneralSongModel;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.task.music.GetSongIncCategoryTask;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;

public class MusicCategoryGridFragment extends BaseFragment implements View.OnFocusChangeListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ContinueLoadListener
{
	private View rootView;
	private FrameLayout gridContainer;
	private GridView gridView;
	private SongInCategoryAdapter songAdapter;
	/** Focus view */
	private FocusView focusView;
	/** List of song model based on category */
	private ArrayList<SongModel> songs;
	/** Category model */
	private CategoryModel category;
	/** Determine the current offset */
	private int offset = 0;
	/** The number of item per page */
	private int pageSize = 20;

	/**
	 * The system recreates the fragment through this constructor; the category then comes back
	 * from the arguments that newInstance sets, before onActivityCreated's loader reads its id.
	 */
	public MusicCategoryGridFragment()
	{
	}

	/**
	 * Keeps the category on this instance at once; the copy in the arguments is what onCreateView
	 * reads.
	 */
	private MusicCategoryGridFragment(CategoryModel category)
	{
		this.category = category;
	}

	/**
	 * Create MusicCategoryGridFragment
	 * 
	 * @param category - The category model.
	 */
	public static MusicCategoryGridFragment newInstance(CategoryModel category)
	{
		MusicCategoryGridFragment musicCategoryGrid = new MusicCategoryGridFragment(category);
		Bundle args = new Bundle();
		// The key must match the one onCreateView reads.
		args.putSerializable("category", category);
		musicCategoryGrid.setArguments(args);
		return musicCategoryGrid;
	}

	/**
	 * Create get song in category task and execute task async.
	 */
	private void loadSongs()
	{
		// Requests pageSize songs from the current offset without changing it.
		GetSongIncCategoryTask task = new GetSongIncCategoryTask(getActivity(), category.getId(), offset, pageSize);
		task.setOnPreExecuteDelegate(this);
		task.setOnPostExecuteSuperDelegate(this);
		task.execute();
	}

	/**
	 * Called once from onActivityCreated with page 1 and later by EndlessScrollListener; the
	 * offset is derived from the page and pageSize.
	 */
	@Override
	public void loadNextPage(int page)
	{
		// Pages are 1-based: page 1 gives offset 0, and page 3 with a pageSize of 20 gives offset
		// 40.
		offset = (page - 1) * pageSize;
		GetSongIncCategoryTask task = new GetSongIncCategoryTask(getActivity(), category.getId(), offset, pageSize);
		task.setOnPreExecuteDelegate(this);
		task.setOnPostExecuteSuperDelegate(this);
		task.execute();
	}

	@Override
	public void onPreExecute2(RestClientTask task)
	{
	}

	@Override
	public void onPostExecuteSuper(RestClientTask task, Object result)
	{
		// Responses of any other task type are ignored. A music task hands its parsed model to
		// this delegate, and null when the reply could not be read.
		if (task instanceof GetSongIncCategoryTask)
		{
			// A null result and a model with no song list both lead to the empty-adapter branch.
			songs = result == null ? null : ((GeneralSongModel) result).getArrSong();
			if (songs != null)
			{
				// The previous adapter is discarded, so the grid shows only the songs of this
				// response.
				songAdapter = new SongInCategoryAdapter(getActivity(), songs);
				gridView.setAdapter(songAdapter);
			}
			else
			{
				// An empty adapter clears whatever an earlier page had put in the grid.
				songAdapter = new SongInCategoryAdapter(getActivity(), new ArrayList<SongModel>());
				gridView.setAdapter(songAdapter);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// gridView is set in onCreateView, which runs before this method, so the listeners can be
		// attached here.
		gridView.setOnScrollListener(new EndlessScrollListener(this));
		gridView.setOnItemClickListener(this);
		gridView.setOnItemSelectedListener(this);
		gridView.setOnFocusChangeListener(this);
		loadNextPage(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		category = (CategoryModel) getArguments().getSerializable("category");
		rootView = inflater.inflate(R.layout.music_grid_fragment, null);
		gridView = (GridView) rootView.findViewById(R.id.gvCategory);
		gridContainer = (FrameLayout) rootView.findViewById(R.id.flGridCategory);
		return rootView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Losing focus removes the highlight; the next focus gain builds a fresh one.
		if (!hasFocus && focusView != null)
		{
			focusView.reset();
			focusView = null;
		}
		else if (v instanceof GridView && focusView == null)
		{
			int position = gridView.getSelectedItemPosition();
			// The index is relative to the first visible cell: position 12 with first visible
			// position 8 gives child 4. With nothing selected or the cell scrolled away, the index
			// is out of range and the result is null.
			ViewGroup parent = (ViewGroup) gridView.getChildAt(position - gridView.getFirstVisiblePosition());
			if (parent == null)
				return;
			if (parent.getChildCount() == 0)
				return;
			// The highlight is sized from the cell's first child, not from the cell itself.
			View gridItem = parent.getChildAt(0);
			if (gridItem != null)
			{
				focusView = new FocusView(getActivity(), gridContainer);
				focusView.setBackgroundResource(R.drawable.bg_app_focused);
				// The highlight is 3 pixels wider than the child, so a 200 by 150 child gives 203
				// by 150.
				focusView.setLayoutParams(gridItem.getWidth() + 3, gridItem.getHeight());
				focusView.setMargin(10, 10, 0, 0);
				gridView.setSelection(position);
				// Moves from the cell's position inside the grid, with the child's size as both
				// start and end size.
				focusView.animateTo(position, parent.getX(), parent.getY(), gridItem.getWidth(),
						gridItem.getHeight(), gridItem.getWidth(), gridItem.getHeight());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id)
	{

	}

	@Override
	public void onItemSelected(AdapterView<?> l, View v, int position, long id)
	{
		// Selection changes while the grid lacks focus draw nothing.
		if (gridView.hasFocus())
		{
			ViewGroup parent = (ViewGroup) l.getChildAt(position - gridView.getFirstVisiblePosition());
			if (parent == null)
				return;
			if (parent.getChildCount() == 0)
				return;
			View gridItem = parent.getChildAt(0);

			// A selection that arrives before the focus handler built a highlight creates one
			// here, without the layout size and margin that the focus handler sets.
			if (focusView == null)
			{
				focusView = new FocusView(getActivity(), gridContainer);
				focusView.setBackgroundResource(R.drawable.bg_app_focused);
			}
			focusView.animateTo(position, v.getX(), v.getY(), gridItem.getWidth(), gridItem.getHeight(),
					gridItem.getWidth(), gridItem.getHeight());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{

	}

}
