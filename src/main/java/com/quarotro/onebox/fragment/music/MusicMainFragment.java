/*
 * Builds the music home screen: onCreateView inflates the layout, adds a CoverFlow carousel to one
 * container, wires two horizontal lists for top songs and top albums to this fragment as their
 * selection and focus delegate, then starts a top-song task and a top-album task. Both results
 * arrive in onPostExecute2, which picks the parser by task type and rebuilds the matching adapter.
 * The album result also fills the carousel and starts an auto-scroll loop on a Handler that
 * re-posts message 0 every 8000 ms. onPause and onDestroyView remove that message to stop the
 * loop. Selection and focus callbacks move a FocusView highlight that is created lazily and
 * dropped when its list loses focus.
 */
package com.quarotro.onebox.fragment.music;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.adapter.lossless.CoverFlowAdapter;
import com.quarotro.onebox.adapter.lossless.TopAlbumAdapter;
import com.quarotro.onebox.adapter.lossless.TopSongAdpater;
import com.quarotro.onebox.fragment.BaseFragment;
import com.quarotro.onebox.launcher.model.ParserLauncher;
import com.quarotro.onebox.model.lossless.AlbumModel;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.model.lossless.TopAlbumModel;
import com.quarotro.onebox.model.lossless.TopSongModel;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.task.music.GetTopAlbumTask;
import com.quarotro.onebox.rest.task.music.GetTopSongTask;
import com.quarotro.onebox.widget.CoverFlow;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.solmedor.stb.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class MusicMainFragment extends BaseFragment implements NoInternetDelegate, OnItemSelectedListenerDelegate,
		OnFocusChangeListenerDelegate {

	private RelativeLayout noNetworkLayout;
	private RelativeLayout networkLayout;

	private LinearLayout coverFlowContainer;
	private LinearLayout topSongContainer;
	private LinearLayout topAlbumContainer;
	private FrameLayout topSongFrame;
	private FrameLayout topAlbumFrame;
	private View loadingView;
	private View errorView;

	private DisplayImageOptions imageLoader;
	private ImageLoader imageOptions;

	CoverFlow coverFlow;
	/**
	 * Null until the top-album result arrives; the carousel selection listener reads its
	 * getRealSize() to wrap the selection.
	 */
	CoverFlowAdapter coverFlowAdapter;
	/**
	 * Milliseconds between carousel steps, so the carousel advances once every 8 seconds.
	 */
	protected static final long AUTO_SCROLL_DELAY = 8000;
	Handler autoScrollHandler;

	private ArrayList<SongModel> topSongs;
	private ArrayList<AlbumModel> topAlbums;
	private TopSongAdpater topSongAdapter;
	private TopAlbumAdapter topAlbumAdapter;

	/**
	 * Null while the song list has no highlight; created on first selection or focus gain and set
	 * back to null on focus loss.
	 */
	private FocusView topSongFocusView;
	private FocusView topAlbumFocusView;

	private int topSongPosition = 0;
	private int topAlbumPosition = 0;

	private boolean autoScrollEnabled = true;

	private ArrayList<String> playlistNames = new ArrayList<String>();

	private boolean hasLoaded = false;

	private void setupAdapters() {

		// Each message scrolls one step and posts the next message 0 after AUTO_SCROLL_DELAY, so
		// one send starts a loop that runs until message 0 is removed.
		autoScrollHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				coverFlow.scrollToNext();
				autoScrollHandler.sendEmptyMessageDelayed(0, AUTO_SCROLL_DELAY);
			}
		};

		topSongAdapter = new TopSongAdpater(getActivity(), topSongContainer);
		topAlbumAdapter = new TopAlbumAdapter(getActivity(), topAlbumContainer);

		topSongAdapter.setOnItemSelectedListenerDelegate(this);
		topSongAdapter.setOnFocusChangeListenerDeleagate(this);

		topAlbumAdapter.setOnItemSelectedListenerDelegate(this);
		topAlbumAdapter.setOnFocusChangeListenerDeleagate(this);

		coverFlow.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Wrap the selection around when it reaches either padded end
				if (arg2 < 3) {
					// With getRealSize() of 10, selecting position 2 jumps to 12 without
					// animation.
					coverFlow.setSelection(coverFlowAdapter.getRealSize() + 2, false);
				}
				if (arg2 > coverFlowAdapter.getRealSize() + 2) {
					// With getRealSize() of 10, selecting position 13 jumps back to 3.
					coverFlow.setSelection(3, false);
				}

			}
		});

		coverFlow.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

			}
		});

	}

	private void loadTopSongsAndAlbums() {
		GetTopSongTask getTopSongTask = new GetTopSongTask(getActivity());
		getTopSongTask.setOnPostExecuteDelegate(MusicMainFragment.this);
		getTopSongTask.setOnPreExecuteDelegate(MusicMainFragment.this);
		getTopSongTask.execute();

		GetTopAlbumTask getTopAlbumTask = new GetTopAlbumTask(getActivity());
		getTopAlbumTask.setOnPostExecuteDelegate(MusicMainFragment.this);
		getTopAlbumTask.setOnPreExecuteDelegate(MusicMainFragment.this);
		getTopAlbumTask.execute();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing message 0 breaks the self-posting chain, so the carousel stops advancing while
		// paused.
		autoScrollHandler.removeMessages(0);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A loop that a result started while paused is removed here at the latest.
		autoScrollHandler.removeMessages(0);
	}

	@Override
	public void onPreExecute2(RestClientTask task) {
		super.onPreExecute2(task);
	}

	@Override
	public void onPostExecute2(RestClientTask task, JSONObject result) {
		super.onPostExecute2(task, result);
		// Both tasks report to this one delegate, so the task's runtime type decides which parser
		// and adapters to use; a result from any other task is ignored.
		if (task instanceof GetTopSongTask) {
			TopSongModel topSongModel = ParserLauncher.parseTopSongModel(result);
			topSongs = new ArrayList<SongModel>();
			topSongs = topSongModel.getArrTopSong();
			Log.e("SIZE TOP SONG ", " " + topSongs.size());
			// A fresh adapter replaces the one made in onCreateView, so the delegates are
			// registered again; the callbacks below match holders against this field, and a
			// callback from the replaced adapter matches neither branch.
			topSongAdapter = new TopSongAdpater(getActivity(), topSongContainer);
			topSongAdapter.setSongs(topSongs);
			topSongAdapter.setOnItemSelectedListenerDelegate(this);
			topSongAdapter.setOnFocusChangeListenerDeleagate(this);
		} else if (task instanceof GetTopAlbumTask) {
			TopAlbumModel topAlbumModel = ParserLauncher.parseTopAlbumModel(result);
			topAlbums = new ArrayList<AlbumModel>();
			topAlbums = topAlbumModel.getArrTopALbum();
			// The album list feeds both the carousel and the album row below it.
			coverFlowAdapter = new CoverFlowAdapter(topAlbums, getActivity());
			coverFlow.setAdapter(coverFlowAdapter);
			// Starts in the middle of the padded range: with getCount() of 16 the carousel selects
			// position 8, animated.
			coverFlow.setSelection(coverFlowAdapter.getCount() / 2, true);
			// Starts the auto-scroll loop; the Handler re-posts itself from then on.
			autoScrollHandler.sendEmptyMessageDelayed(0, AUTO_SCROLL_DELAY);

			topAlbumAdapter = new TopAlbumAdapter(getActivity(), topAlbumContainer);
			topAlbumAdapter.setAlbums(topAlbums);
			topAlbumAdapter.setOnItemSelectedListenerDelegate(this);
			topAlbumAdapter.setOnFocusChangeListenerDeleagate(this);
		}

	}

	@Override
	public void onItemSelected2(HorizontalListViewHolder holder, View view, int position) {
		// Callbacks from both lists land here; the holder is matched by equals against the current
		// adapter fields to choose which highlight to move.
		if (holder.equals(topSongAdapter)) {
			// The first selection creates the highlight with a 7, 12 margin and calls focusCurrent
			// once; later selections only animate it.
			if (topSongFocusView == null) {
				topSongFocusView = new FocusView(getActivity(), topSongFrame);
				topSongFocusView.setMargin(7, 12, 0, 0);

				topSongAdapter.focusCurrent();

			}
			ImageView tmpImg = (ImageView) view.findViewById(R.id.imgItemView);
			// The highlight target is sized from the item's image, not the whole item: an image of
			// 200 by 120 gives 205 by 125, while the item view's position and full size give where
			// it moves.
			int tmpW = tmpImg.getWidth();
			int tmpH = tmpImg.getHeight();

			topSongFocusView.animateTo(position, view.getX(), view.getY(), view.getWidth(),
					view.getHeight(), tmpW + 5, tmpH + 5);

		} else if (holder.equals(topAlbumAdapter)) {
			if (topAlbumFocusView == null) {
				topAlbumFocusView = new FocusView(getActivity(), topAlbumFrame);
				topAlbumFocusView.setMargin(7, 12, 0, 0);
				topAlbumAdapter.focusCurrent();
			}
			ImageView tmpImg = (ImageView) view.findViewById(R.id.imgItemView);
			int tmpW = tmpImg.getWidth();
			int tmpH = tmpImg.getHeight();

			topAlbumFocusView.animateTo(position, view.getX(), view.getY(), view.getWidth(),
					view.getHeight(), tmpW + 5, tmpH + 5);
		}
	}

	@Override
	public void onFocusChanged(HorizontalListViewHolder holder, boolean hasFocus) {
		// Focus loss resets the highlight and clears the field, so the next selection runs the
		// first-selection branch again with its 7, 12 margin and focusCurrent call; focus gain
		// only creates a zero-margin highlight if none exists.
		if (holder.equals(topSongAdapter)) {
			if (hasFocus) {
				if (topSongFocusView == null) {
					topSongFocusView = new FocusView(getActivity(), topSongFrame);
					topSongFocusView.setMargin(0, 0, 0, 0);
				}

			} else {
				if (topSongFocusView != null) {
					topSongFocusView.reset();
					topSongFocusView = null;
					topSongAdapter.setFocus(false);
				}
			}
		} else if (holder.equals(topAlbumAdapter)) {
			if (hasFocus) {
				if (topAlbumFocusView == null) {
					topAlbumFocusView = new FocusView(getActivity(), topAlbumFrame);
					topAlbumFocusView.setMargin(0, 0, 0, 0);
				}
			} else {
				if (topAlbumFocusView != null) {
					topAlbumFocusView.reset();
					topAlbumFocusView = null;
					topAlbumAdapter.setFocus(false);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout parameters from XML are not applied by
		// this call; the result is kept in the inherited view field.
		view = inflater.inflate(R.layout.lossless_activity_main, null);

		noNetworkLayout = (RelativeLayout) view.findViewById(R.id.mainNoNetwork);
		networkLayout = (RelativeLayout) view.findViewById(R.id.mainNetwork);

		coverFlowContainer = (LinearLayout) view.findViewById(R.id.layout_coverflow);
		topSongContainer = (LinearLayout) view.findViewById(R.id.llTopSong);

		topSongFrame = (FrameLayout) view.findViewById(R.id.flTopSong);
		topAlbumContainer = (LinearLayout) view.findViewById(R.id.llTopAlbum);
		topAlbumFrame = (FrameLayout) view.findViewById(R.id.flTopAlbum);

		coverFlow = new CoverFlow(getActivity());
		coverFlow.setSoundEffectsEnabled(false);

		// Passed to a LinearLayout, these WindowManager parameters are converted by the container,
		// which keeps only the width and height, full width by 280 pixels; the overlay type, zero
		// flags and translucent format do not carry over.
		WindowManager.LayoutParams coverFlowParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, 280, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 0,
				PixelFormat.TRANSLUCENT);

		coverFlowContainer.addView(coverFlow, coverFlowParams);

		// Created before the tasks start because onPostExecute2 posts the first auto-scroll
		// message to it.
		autoScrollHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				coverFlow.scrollToNext();
				autoScrollHandler.sendEmptyMessageDelayed(0, AUTO_SCROLL_DELAY);
			}
		};
		topSongAdapter = new TopSongAdpater(getActivity(), topSongContainer);
		topAlbumAdapter = new TopAlbumAdapter(getActivity(), topAlbumContainer);

		topSongAdapter.setOnItemSelectedListenerDelegate(this);
		topSongAdapter.setOnFocusChangeListenerDeleagate(this);
		topAlbumAdapter.setOnItemSelectedListenerDelegate(this);
		topAlbumAdapter.setOnFocusChangeListenerDeleagate(this);

		coverFlow.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Wrap the selection around when it reaches either padded end
				if (arg2 < 3) {
					// Only positions 3 through getRealSize() + 2 are kept: for 10 albums that is 3
					// to 12, and a selection outside that band jumps, unanimated, to the matching
					// item at the other end.
					coverFlow.setSelection(coverFlowAdapter.getRealSize() + 2, false);
				}
				if (arg2 > coverFlowAdapter.getRealSize() + 2) {
					coverFlow.setSelection(3, false);
				}

			}
		});

		coverFlow.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

			}
		});
		// Both tasks are started back to back and report to this fragment; each result is handled
		// on its own in onPostExecute2, whatever the order of completion.
		GetTopSongTask getTopSongTask = new GetTopSongTask(getActivity());
		getTopSongTask.setOnPostExecuteDelegate(MusicMainFragment.this);
		getTopSongTask.setOnPreExecuteDelegate(MusicMainFragment.this);
		getTopSongTask.execute();

		GetTopAlbumTask getTopAlbumTask = new GetTopAlbumTask(getActivity());
		getTopAlbumTask.setOnPostExecuteDelegate(MusicMainFragment.this);
		getTopAlbumTask.setOnPreExecuteDelegate(MusicMainFragment.this);
		getTopAlbumTask.execute();

		return view;
	}

	@Override
	public void onNoInternet() {

	}
}
