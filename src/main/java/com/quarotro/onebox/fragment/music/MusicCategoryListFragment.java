/*
 * Lists the music categories returned by GetAllCategoryTask and, when the due panel flag is set,
 * shows a chosen category's songs by placing a new MusicCategoryGridFragment in
 * R.id.fragment_grid. onCreate reads the flag, onCreateView finds the list, and onActivityCreated
 * attaches the listeners, builds the handler and starts the fetch. onPostExecute2 parses the
 * reply, fills the list and opens the first category when there is one. Focus gain and clicks open
 * the grid for a row, while the focus and selection callbacks move a shared FocusView highlight.
 */
package com.quarotro.onebox.fragment.music;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.quarotro.onebox.adapter.lossless.CategoryAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.launcher.model.ParserLauncher;
import com.quarotro.onebox.model.lossless.CategoryModel;
import com.quarotro.onebox.model.lossless.ListCategoryModel;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.task.music.GetAllCategoryTask;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MusicCategoryListFragment extends Fragment implements View.OnFocusChangeListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, RestClientTask.OnPostExecuteDelegate,
		RestClientTask.OnPreExecuteDelegate
{
	private View rootView;
	private FrameLayout categoryContainer;
	/**
	 * Package-private, unlike the other views.
	 */
	ListView categoryListView;
	private CategoryAdapter categoryAdapter;
	/** Focus view */
	private FocusView focusView;
	/** Determines should the music category fragment show due panel or not */
	private boolean duePanel;
	/** List of category */
	private List<CategoryModel> categories;
	/** Receives the selected position 2 seconds after an item is selected */
	private Handler handler;

	/**
	 * Create MusicCategoryListFragment
	 * 
	 * @param dpanel - Whether the due panel is shown
	 */
	private static MusicCategoryListFragment newInstance(boolean dpanel)
	{
		MusicCategoryListFragment fragment = new MusicCategoryListFragment();
		Bundle bundle = new Bundle();
		// The key must match the one onCreate reads.
		bundle.putBoolean("due_panel", dpanel);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Create gettAllCategory Task and execute async.
	 */
	private void loadCategories()
	{
		GetAllCategoryTask task = new GetAllCategoryTask(getActivity());
		task.setOnPreExecuteDelegate(this);
		task.setOnPostExecuteDelegate(this);
		task.execute();
	}

	/**
	 * Show musicGridFragment for the category at the given position
	 * 
	 * @param position - Position of the category in the list
	 */
	private void showCategoryGrid(int position)
	{
		FragmentManager fg = getActivity().getSupportFragmentManager();
		// With the due panel off, no grid is shown for any position.
		if (duePanel)
		{
			// position indexes the categories held by categoryAdapter, so the list must be loaded
			// first.
			MusicCategoryGridFragment musicGrid = MusicCategoryGridFragment.newInstance(categoryAdapter
					.getCategory(position));

			FragmentTransaction ft = fg.beginTransaction();
			// replace drops whatever grid fragment is in the container; each call builds a new
			// one, even for the position already shown.
			ft.replace(R.id.fragment_grid, musicGrid);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commit();
		}
	}

	@Override
	public void onPreExecute2(RestClientTask task)
	{
	}

	@Override
	public void onPostExecute2(RestClientTask task, JSONObject json)
	{
		// A reply that arrives after the fragment has left its activity is ignored, since the
		// adapter needs the activity as its context.
		if (task instanceof GetAllCategoryTask && getActivity() != null)
		{
			// Turns the JSON reply into a ListCategoryModel whose category list may be null.
			ListCategoryModel listCategory = ParserLauncher.parseListCategoryModel(json);
			categories = new ArrayList<CategoryModel>();
			categories = listCategory.getArrCategory();
			// On a non-empty result the first category's grid is shown at once; a null or empty
			// result gives an empty list and no grid.
			if (categories != null && !categories.isEmpty())
			{
				categoryAdapter = new CategoryAdapter(getActivity(), categories);
				categoryListView.setAdapter(categoryAdapter);
				showCategoryGrid(0);
			}
			else
			{
				categoryAdapter = new CategoryAdapter(getActivity(), new ArrayList<CategoryModel>());
				categoryListView.setAdapter(categoryAdapter);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		categoryListView.setOnItemClickListener(this);
		categoryListView.setOnItemSelectedListener(this);
		categoryListView.setOnFocusChangeListener(this);
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				int position = categoryListView.getSelectedItemPosition();
			}
		};
		// Starts only after the listeners are attached; the reply arrives later through
		// onPostExecute2.
		GetAllCategoryTask task = new GetAllCategoryTask(getActivity());
		task.setOnPreExecuteDelegate(this);
		task.setOnPostExecuteDelegate(this);
		task.execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// getArguments() is null unless the fragment was built through newInstance; the due panel
		// is then off.
		Bundle args = getArguments();
		duePanel = args != null && args.getBoolean("due_panel");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_list, null);
		categoryListView = (ListView) rootView.findViewById(R.id.lvCategory);
		categoryContainer = (FrameLayout) rootView.findViewById(R.id.flCategory);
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
		else if (focusView == null && v instanceof ListView)
		{
			int position = categoryListView.getSelectedItemPosition();
			String message = "Selected pos: " + position;
			MeLog.logDebug();
			// The index is relative to the first visible row: position 5 with first visible
			// position 2 gives child 3, and an off-screen row gives null.
			ViewGroup parent = (ViewGroup) categoryListView.getChildAt(position
					- categoryListView.getFirstVisiblePosition());
			if (parent == null)
				return;

			// Rows without a child view get no highlight.
			if (parent.getChildCount() == 0 || parent.getChildAt(0) == null)
				return;

			focusView = new FocusView(getActivity(), categoryListView);
			focusView.setBackgroundResource(R.drawable.vod_bg_list_focused);
			// Unlike in the grid, the highlight covers the whole row and starts at the row's own
			// position.
			focusView.setStartCoordinate(parent.getX(), parent.getY());
			focusView.setLayoutParams(parent.getWidth(), parent.getHeight());
			categoryListView.setSelection(position);
			focusView.animateTo(position, parent.getX(), parent.getY(), parent.getWidth(), parent.getHeight(),
					parent.getWidth(), parent.getHeight());
			// Gaining focus also opens the grid for the selected row.
			showCategoryGrid(position);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id)
	{
		// A click opens the grid for that row, again only with the due panel on.
		showCategoryGrid(position);
	}

	@Override
	public void onItemSelected(AdapterView<?> l, View v, int position, long id)
	{
		// Only selections on this list while it has focus move the highlight.
		if (categoryListView.hasFocus() && l.equals(categoryListView))
		{
			if (focusView == null)
			{
				// Created here in categoryContainer, with a different background from the one the
				// focus handler uses.
				focusView = new FocusView(getActivity(), categoryContainer);
				focusView.setBackgroundResource(R.drawable.bg_item_list_focus);
				focusView.setStartCoordinate(v.getX(), v.getY());
				focusView.setLayoutParams(v.getWidth(), v.getHeight());
			}
			String message = "Selected pos: " + position;
			MeLog.logDebug();
			focusView.animateTo(position, v.getX(), v.getY(), v.getWidth(), v.getHeight(), v.getWidth(), v.getHeight());
			// The position travels as the message's what value and reaches handler 2000 ms later;
			// a message is queued on every selection.
			handler.sendEmptyMessageDelayed(position, 2000);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{

	}

}
