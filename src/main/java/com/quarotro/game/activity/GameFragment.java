/*
 * Shows one category of games as a grid, taking the list for its category index from
 * GameListHolderInstance. The grid starts unfocusable and becomes focusable one second later, when
 * a Handler message arrives. While the grid holds focus, a FocusView highlight follows the
 * selected item; losing focus removes it. A click launches an installed game, and otherwise opens
 * GStore_GameDetail.
 */
package com.quarotro.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.quarotro.game.adapter.AppGridAdapter;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.game.GStore_GameDetail;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.List;

public class GameFragment extends Fragment implements OnFocusChangeListener,
		OnItemClickListener, OnItemSelectedListener
{
	GridView gridView;
	private List<App> apps;
	private Handler handler;
	private FrameLayout container;
	private FocusView focusView;
	private int categoryIndex;

	/**
	 * The system recreates the fragment through this constructor; the category index then comes
	 * back from the arguments that newInstance sets.
	 */
	public GameFragment() {
	}

	private GameFragment(int categoryIndex) {
		this.categoryIndex = categoryIndex;
	}

	/**
	 * Stores the index as "category_index" so onCreateView can read it back, including after
	 * recreation through the public constructor.
	 */
	public static GameFragment newInstance(int categoryIndex) {
		GameFragment fragment = new GameFragment(categoryIndex);
		Bundle args = new Bundle();
		args.putInt("category_index", categoryIndex);
		fragment.setArguments(args);
		return fragment;
	}

	private void initViews(View view) {
		// Makes the grid focusable after a short delay
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				gridView.setFocusable(true);
				gridView.setFocusableInTouchMode(true);
			}
		};

		container = (FrameLayout) view.findViewById(R.id.fl_parent);
		gridView = (GridView) view.findViewById(R.id.gv_game);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemSelectedListener(this);
		gridView.setOnFocusChangeListener(this);
		// Focus stays off until the handler re-enables it, 1000 ms after the adapter is set.
		gridView.setFocusable(false);
		gridView.setFocusableInTouchMode(false);
		// The index picks this fragment's list out of the shared holder; the grid adapter and the
		// click handling both use this same list.
		apps = GameListHolderInstance.instance.getGames().get(categoryIndex);
		AppGridAdapter adapter = new AppGridAdapter(getActivity(), apps);
		gridView.setAdapter(adapter);
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read from the arguments every time, replacing any value the private constructor stored.
		categoryIndex = getArguments().getInt("category_index");
		View view = inflater.inflate(R.layout.game_item_viewpager, null);
		initViews(view);
		return view;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if (focusView == null) {
				// With no selection the position is -1, and the highlight goes to the first child
				// instead.
				int position = gridView.getSelectedItemPosition();
				if (position == -1)
					position = 0;
				ViewGroup child = (ViewGroup) gridView.getChildAt(position);
				if (child != null) {
					// An empty child gets no highlight and focusView stays null, so the next gain
					// of focus tries again.
					if (child.getChildCount() == 0) {
						return;
					}
					focusView = new FocusView(getActivity(), container);
					focusView.setBackgroundResource(R.drawable.bg_focus_game);
					focusView.setLayoutParams(child.getWidth(),
							child.getHeight());
					focusView.animateTo(0, child.getX(), child.getY(),
							child.getWidth(), child.getHeight(),
							child.getWidth(), child.getHeight());
				}
			}
		} else {
			if (focusView != null) {
				// Resetting and clearing the field makes the next focus gain build a fresh
				// FocusView.
				focusView.reset();
				focusView = null;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (AppParser.isPackageInstalled(apps.get(position).getPkgid(),
				getActivity())) {
			Intent launch = getActivity().getPackageManager()
					.getLaunchIntentForPackage(apps.get(position).getPkgid());
			// If the package has no launch intent, the click does nothing.
			if (launch != null)
				startActivity(launch);
		} else {
			Intent intent = new Intent(getActivity(), GStore_GameDetail.class);
			// The chosen App reaches the detail screen through the shared AppParser instance, not
			// through intent extras.
			AppParser.getInstance().app = apps.get(position);
			startActivity(intent);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Moves the highlight only while focusView exists, that is, after the grid gained focus
		// and a highlight was created.
		if (focusView != null) {
			focusView.animateTo(position, view.getX(), view.getY(),
					view.getWidth(), view.getHeight(), view.getWidth(),
					view.getHeight());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
