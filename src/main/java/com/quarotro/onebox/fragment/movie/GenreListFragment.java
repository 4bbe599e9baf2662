/*
 * Shows a focusable list of movie categories fetched by a GetVodCategoryTask and, when the
 * due_panel argument is true, puts a GenreGridFragment for the chosen category into
 * R.id.fragment_grid. Three paths lead to showGenreGrid: a click opens the grid at once, the list
 * gaining focus opens it for the current row, and a selection change posts a delayed message that
 * the handler checks against the current selection. A FocusView overlay drawn in the container
 * layout follows the selected row and is dropped when the list loses focus.
 */
package com.quarotro.onebox.fragment.movie;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.quarotro.onebox.adapter.movie.GenreAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.parser.MovieParser;
import com.quarotro.onebox.rest.task.movie.GetVodCategoryTask;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import org.json.JSONObject;

public class GenreListFragment extends Fragment implements OnFocusChangeListener,
		OnItemClickListener, OnItemSelectedListener, OnPostExecuteDelegate,
		OnPreExecuteDelegate {

	private View rootView;
	ListView listView;
	private GenreAdapter adapter;
	private FocusView focusView;
	private FrameLayout containerLayout;

	private Handler handler;

	/**
	 * Puts the flag into the arguments Bundle, which onCreate reads back into duePanel.
	 */
	public static GenreListFragment newInstance(boolean duePanel) {
		final GenreListFragment fragment = new GenreListFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("due_panel", duePanel);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * When false, showGenreGrid does nothing, so no grid ever opens.
	 */
	private boolean duePanel;

	private void loadCategories() {
		GetVodCategoryTask task = new GetVodCategoryTask(
				getActivity());
		task.setOnPreExecuteDelegate(this);
		task.setOnPostExecuteDelegate(this);
		task.execute();
	}

	/**
	 * pos indexes the adapter's categories; each call replaces whatever fragment is in the grid
	 * container, with a fade.
	 */
	private void showGenreGrid(int pos) {
		FragmentManager fm =  getActivity().getSupportFragmentManager();;
		if (duePanel) {
			GenreGridFragment panel = GenreGridFragment.newInstance(adapter
					.getCategory(pos));
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(R.id.fragment_grid, panel); 
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.commit();
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Losing focus resets and drops the overlay so the next focus gain builds a fresh one.
		if (!hasFocus && focusView != null) {
			focusView.reset();
			focusView = null;
		} else if (focusView == null && view instanceof ListView) {
			int pos = listView.getSelectedItemPosition();
			String message = "Selected pos: " + pos;
			MeLog.logDebug();
			// Position -1 (nothing selected) gives null here, so no overlay is built.
			ViewGroup childView = (ViewGroup) listView.getChildAt(pos - listView.getFirstVisiblePosition());
			if (childView != null && childView.getChildCount() != 0
					&& childView.getChildAt(0) != null) {
				// Start and target bounds are the row's own, so the overlay appears over it; the
				// grid then opens without the selection delay.
				focusView = new FocusView(getActivity(), containerLayout);
				focusView.setBackgroundResource(R.drawable.vod_bg_list_focused);
				focusView.setStartCoordinate(childView.getX(),
						childView.getY());
				focusView.setLayoutParams(childView.getWidth(),
						childView.getHeight());
				listView.setSelection(pos);
				focusView.animateTo(pos, childView.getX(), childView.getY(),
						childView.getWidth(), childView.getHeight(),
						childView.getWidth(), childView.getHeight());
				showGenreGrid(pos);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int pos, long arg3) {
		showGenreGrid(pos);
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter,
			View childView, int pos, long arg3) {
		// Here adapter is the AdapterView parameter, not the field, so only selections in this
		// list while it holds focus move the overlay.
		if (listView.hasFocus() && adapter.equals(listView)) {
			if (focusView == null) {
				focusView = new FocusView(getActivity(), containerLayout);
				focusView.setBackgroundResource(R.drawable.vod_bg_grid_focused);
				focusView.setStartCoordinate(childView.getX(),
						childView.getY());
				focusView.setLayoutParams(childView.getWidth(),
						childView.getHeight());
			}
			String message = "Selected pos: " + pos;
			MeLog.logDebug();
			// Each selection then posts its own message whose what is the position; earlier ones
			// are not removed, so moving from row 3 to 4 to 5 within two seconds leaves three
			// messages, and only the one for 5 matches when they arrive.
			focusView.animateTo(pos, childView.getX(), childView.getY(),
					childView.getWidth(), childView.getHeight(),
					childView.getWidth(), childView.getHeight());
			// the grid is shown only if the selection is still the same after the delay
			handler.sendEmptyMessageDelayed(pos, 2000);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_list, null);
		listView = (ListView) rootView
				.findViewById(R.id.listview);
		containerLayout = (FrameLayout) rootView.findViewById(R.id.container);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// The guard makes listener wiring, handler creation and the category load run once per
		// fragment instance.
		if (adapter == null) {
			adapter = new GenreAdapter(getActivity());
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			listView.setOnItemSelectedListener(this);
			listView.setOnFocusChangeListener(this);
			// Created on the main thread, so handleMessage runs there and may touch the list and
			// commit fragment transactions.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					final int pos = msg.what;
					if (pos == listView.getSelectedItemPosition()) {
						showGenreGrid(pos);
					}
				}
			};
			loadCategories();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A grid still pending from a selection must not open once the list is gone.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		this.duePanel = bundle.getBoolean("due_panel");
	}

	@Override
	public void onPreExecute2(RestClientTask task) {
	}

	@Override
	public void onPostExecute2(RestClientTask restClientTask, JSONObject json) {
		MovieParser parser = new MovieParser(json);
		boolean isError = parser.isErrorResponse();
		// Error responses and other task types are ignored; on success categories are appended and
		// the first is shown, again only when duePanel is set.
		if (!isError && restClientTask instanceof GetVodCategoryTask) {
			adapter.addCategories(parser.parseCategories());
			showGenreGrid(0);
		}
	}
}
