/*
 * Runs a music search from an on-screen keyboard. Each input change posts a delayed message to a
 * handler, and a GetResultSearchTask starts only when that message still matches the current text
 * and the text has at least three characters. The task's result fills three horizontal lists:
 * albums by name, songs by name and songs by artist. Only the sections that have entries are
 * shown. Focus and selection callbacks move a FocusView highlight in each section, and a song
 * click opens a quick menu that plays the song or adds it to the shared queue in
 * SongProviderManager.
 */
package com.quarotro.onebox.music;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quarotro.onebox.adapter.lossless.TopAlbumAdapter;
import com.quarotro.onebox.adapter.lossless.TopSongAdpater;
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.model.lossless.SearchResultMusic;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog.ActionMode;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog.OnChooseActionDialogDismiss;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteSuperDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.task.music.GetResultSearchTask;
import com.quarotro.onebox.widget.BetterTextView;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemClickedListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.quarotro.onebox.widget.VirtualKeyboard;
import com.quarotro.onebox.widget.VirtualKeyboard.OnKeyboardListener;
import com.solmedor.stb.R;

import java.util.ArrayList;

public class SearchActivity extends MusicBaseActivity implements View.OnClickListener,
		QuickMenuPlayingDialog.OnChooseActionDialogDismiss, RestClientTask.OnPostExecuteSuperDelegate,
		RestClientTask.OnPreExecuteDelegate, HorizontalListViewHolder.OnFocusChangeListenerDelegate,
		HorizontalListViewHolder.OnItemClickedListenerDelegate,
		HorizontalListViewHolder.OnItemSelectedListenerDelegate, VirtualKeyboard.OnKeyboardListener {

	/**
	 * Debounce delays used by onInputChanged: one character waits MAX_DELAY_MS, each extra
	 * character takes off DELAY_STEP_MS, and the wait never goes below MIN_DELAY_MS.
	 */
	private static final long MAX_DELAY_MS = 2500;
	private static final long MIN_DELAY_MS = 1000;
	private static final long DELAY_STEP_MS = 500;
	/**
	 * onKeyUp removes one entry per DEL key, and its DEL branch runs only while this list is
	 * non-empty.
	 */
	private ArrayList<String> inputHistory;
	/**
	 * Receives the delayed debounce messages; onInputChanged skips posting while this is still
	 * null, before onCreate has created it.
	 */
	private Handler searchHandler;

	VirtualKeyboard keyboard;

	private LinearLayout albumRootLayout;
	private FrameLayout albumResultFrame;
	private LinearLayout albumResultList;
	private FocusView albumFocusView;
	private TopAlbumAdapter albumAdapter;

	private LinearLayout songRootLayout;
	private FrameLayout songResultFrame;
	private LinearLayout songResultList;
	private FocusView songFocusView;
	private TopSongAdpater songAdapter;

	private LinearLayout artistRootLayout;
	private FrameLayout artistResultFrame;
	private LinearLayout artistResultList;
	private FocusView artistFocusView;
	private TopSongAdpater artistSongAdapter;

	private BetterTextView resultTextView;

	/**
	 * Replaced by a new dialog on each song click; the action picked in it arrives in
	 * onActionChosen.
	 */
	private QuickMenuPlayingDialog quickMenuDialog;
	/**
	 * The latest search task, kept so that a newer query or onStop can cancel it while it is still
	 * running.
	 */
	private GetResultSearchTask searchTask;

	private ProgressBar progressBar;

	/**
	 * Looks up the keyboard, the three result sections and their adapters, and registers this
	 * activity as each adapter's selection and focus delegate; only the two song adapters also get
	 * the click delegate here.
	 */
	private void initViews() {
		/**
		 * Input control
		 */
		keyboard = (VirtualKeyboard) findViewById(R.id.keyboard);

		/**
		 * Album result control
		 */
		albumRootLayout = (LinearLayout) findViewById(R.id.ll_root_album);
		albumResultFrame = (FrameLayout) findViewById(R.id.fl_album_result);
		albumResultList = (LinearLayout) findViewById(R.id.ll_album_result);
		albumAdapter = new TopAlbumAdapter(this, albumResultList);
		albumAdapter.setOnItemSelectedListenerDelegate(this);
		albumAdapter.setOnFocusChangeListenerDeleagate(this);

		/**
		 * Song result control
		 */
		songRootLayout = (LinearLayout) findViewById(R.id.ll_root_song);
		songResultFrame = (FrameLayout) findViewById(R.id.fl_song_result);
		songResultList = (LinearLayout) findViewById(R.id.ll_song_result);
		songAdapter = new TopSongAdpater(this, songResultList);
		songAdapter.setOnItemSelectedListenerDelegate(this);
		songAdapter.setOnFocusChangeListenerDeleagate(this);
		songAdapter.setOnItemClickedListenerDelegate(this);

		/**
		 * Artist result control
		 */
		artistRootLayout = (LinearLayout) findViewById(R.id.ll_root_song_by_artist);
		artistResultFrame = (FrameLayout) findViewById(R.id.fl_song_by_artist_result);
		artistResultList = (LinearLayout) findViewById(R.id.ll_song_by_artist_result);
		artistSongAdapter = new TopSongAdpater(this, artistResultList);
		artistSongAdapter.setOnItemSelectedListenerDelegate(this);
		artistSongAdapter.setOnFocusChangeListenerDeleagate(this);
		artistSongAdapter.setOnItemClickedListenerDelegate(this);

		/**
		 * Found result
		 */
		resultTextView = (BetterTextView) findViewById(R.id.btv_search_result);

		/**
		 * Progress
		 */
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		/**
		 * Input history
		 */
		inputHistory = new ArrayList<>();
	}

	/**
	 * Replaces the shared play queue with a one-song list, tells PlayerService to play position 0,
	 * then opens PlayerActivity with the FROMSONGDETAIL extra set; without a network it only shows
	 * a long toast and leaves the queue untouched.
	 */
	private void playSong(SongModel songDetail) {
		boolean isNetworkOn = ConnectManager.getInstance(this).isNetworkAvailable();
		if(isNetworkOn) {
			Intent playIntent= new Intent(SearchActivity.this, PlayerActivity.class);
			Intent intentPlay = new Intent(SearchActivity.this, PlayerService.class);
			ArrayList<SongModel> arr= new ArrayList<SongModel>();
			arr.add(songDetail);
			SongProviderManager.getInstance().setArrPlay(arr);
			intentPlay.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
			Bundle bundle= new Bundle();
			bundle.putInt("POS", 0);
			intentPlay.putExtras(bundle);
			startService(intentPlay);
			playIntent.putExtra("FROMSONGDETAIL", true);
			startActivity(playIntent);
		}else {
			Toast.makeText(this, "Không có kết nối internet mời bạn thử lại!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The lint suppression covers the anonymous Handler subclass, which holds a reference to this
	 * activity. The method sets the keyboard listener, hides all result sections until a search
	 * returns, and creates the debounce handler.
	 */
	@SuppressLint("HandlerLeak")
	private void setupListeners() {
		/**
		 * keyboard event handle
		 */
		keyboard.setOnKeyboardListener(this);
		keyboard.setDoneButtonHidden(false);

		/**
		 * Defaul hide all search result
		 */
		albumRootLayout.setVisibility(View.GONE);
		songRootLayout.setVisibility(View.GONE);
		artistRootLayout.setVisibility(View.GONE);

		// Runs a search only when the live text still hashes to the posted value and is at least
		// three characters long, so an older message is dropped.
		searchHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				String inputContent = keyboard.getInputContent();
				if (inputContent.hashCode() == msg.what
						&& inputContent.length() >= 3)
					startSearch(inputContent);
				else if (inputContent.length() < 3) {
				}
			}

		};
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Sets a fullscreen, untitled window, inflates the layout, and then does the same view lookup,
	 * adapter wiring, section hiding and handler creation as initViews and setupListeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws when the feature
		// is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.music_search_fragment);

		/**
		 * Input control
		 */
		keyboard = (VirtualKeyboard) findViewById(R.id.keyboard);

		/**
		 * Album result control
		 */
		albumRootLayout = (LinearLayout) findViewById(R.id.ll_root_album);
		albumResultFrame = (FrameLayout) findViewById(R.id.fl_album_result);
		albumResultList = (LinearLayout) findViewById(R.id.ll_album_result);
		albumAdapter = new TopAlbumAdapter(this, albumResultList);
		albumAdapter.setOnItemSelectedListenerDelegate(this);
		albumAdapter.setOnFocusChangeListenerDeleagate(this);

		/**
		 * Song result control
		 */
		songRootLayout = (LinearLayout) findViewById(R.id.ll_root_song);
		songResultFrame = (FrameLayout) findViewById(R.id.fl_song_result);
		songResultList = (LinearLayout) findViewById(R.id.ll_song_result);
		songAdapter = new TopSongAdpater(this, songResultList);
		songAdapter.setOnItemSelectedListenerDelegate(this);
		songAdapter.setOnFocusChangeListenerDeleagate(this);
		songAdapter.setOnItemClickedListenerDelegate(this);

		/**
		 * Artist result control
		 */
		artistRootLayout = (LinearLayout) findViewById(R.id.ll_root_song_by_artist);
		artistResultFrame = (FrameLayout) findViewById(R.id.fl_song_by_artist_result);
		artistResultList = (LinearLayout) findViewById(R.id.ll_song_by_artist_result);
		artistSongAdapter = new TopSongAdpater(this, artistResultList);
		artistSongAdapter.setOnItemSelectedListenerDelegate(this);
		artistSongAdapter.setOnFocusChangeListenerDeleagate(this);
		artistSongAdapter.setOnItemClickedListenerDelegate(this);

		/**
		 * Found result
		 */
		resultTextView = (BetterTextView) findViewById(R.id.btv_search_result);

		/**
		 * Progress
		 */
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		/**
		 * Input history
		 */
		inputHistory = new ArrayList<>();

		/**
		 * keyboard event handle
		 */
		keyboard.setOnKeyboardListener(this);
		keyboard.setDoneButtonHidden(false);

		/**
		 * Defaul hide all search result
		 */
		albumRootLayout.setVisibility(View.GONE);
		songRootLayout.setVisibility(View.GONE);
		artistRootLayout.setVisibility(View.GONE);

		// Posted messages are never removed, so each one still fires; the hash check drops those
		// posted for earlier text. For example, typing a, ab, abc posts three messages, and only
		// the one posted for abc matches and starts a search.
		searchHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				String inputContent = keyboard.getInputContent();
				if (inputContent.hashCode() == msg.what
						&& inputContent.length() >= 3)
					startSearch(inputContent);
				else if (inputContent.length() < 3) {
				}
			}

		};
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * DEL removes the last history entry and the last keyboard character. The media previous and
	 * next keys send the matching action to PlayerService. Every key still reaches the base class.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL && inputHistory.size() != 0) {
			String str = "";
			for (int i = 0; i < inputHistory.size() - 1; i++) {
				str += inputHistory.get(i);
			}
			inputHistory.remove(inputHistory.size() - 1);
			keyboard.deleteLast();
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
			Intent previousIntent = new Intent(this, PlayerService.class);
			previousIntent.setAction("com.vtc.ztv.lossless.PREVIOUS");
			startService(previousIntent);
		}  else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
			Intent previousIntent = new Intent(this, PlayerService.class);
			previousIntent.setAction("com.vtc.ztv.lossless.NEXT");
			startService(previousIntent);
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * An unfinished earlier search is cancelled before the new task starts, so only the newest
	 * query's task is left running.
	 */
	public void startSearch(String key) {
		if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
			searchTask.shutdownAndCancel();
		}
		searchTask = new GetResultSearchTask(this, key, "", "");
		searchTask.setOnPreExecuteDelegate(this);
		searchTask.setOnPostExecuteSuperDelegate(this);
		searchTask.execute();
	}

	/**
	 * Shows the spinner when a search starts; onPostExecuteSuper hides it again.
	 */
	@Override
	public void onPreExecute2(RestClientTask task) {
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the spinner, refills all three adapters from the SearchResultMusic, and shows a
	 * section only when its list is non-null and non-empty. For example, two albums, zero songs
	 * and a null artist list leave only the album section visible.
	 */
	@Override
	public void onPostExecuteSuper(RestClientTask task, Object result) {
		progressBar.setVisibility(View.GONE);
		if (task instanceof GetResultSearchTask) {
			SearchResultMusic searchResult = (SearchResultMusic) result;
			// Clearing first keeps entries from the previous query out of the new lists.
			albumAdapter.clear();
			songAdapter.clear();
			artistSongAdapter.clear();
			albumAdapter.setAlbums(searchResult.getListAlbumByName());
			songAdapter.setSongs(searchResult.getListSongByName());
			artistSongAdapter.setSongs(searchResult.getListSongByArtist());

			/**
			 * Check and show
			 */
			if (searchResult.getListAlbumByName() != null
					&& searchResult.getListAlbumByName().size() != 0) {
				albumRootLayout.setVisibility(View.VISIBLE);
			} else {
				albumRootLayout.setVisibility(View.GONE);
			}
			if (searchResult.getListSongByName() != null
					&& searchResult.getListSongByName().size() != 0) {
				songRootLayout.setVisibility(View.VISIBLE);
			} else {
				songRootLayout.setVisibility(View.GONE);
			}
			if (searchResult.getListSongByArtist() != null
					&& searchResult.getListSongByArtist().size() != 0) {
				artistRootLayout.setVisibility(View.VISIBLE);
			} else {
				artistRootLayout.setVisibility(View.GONE);
			}

			/**
			 * If all search roots are hidden, show the result text,
			 * otherwise hide it
			 */
			if (albumRootLayout.getVisibility() == View.GONE
					&& songRootLayout.getVisibility() == View.GONE
					&& artistRootLayout.getVisibility() == View.GONE) {
				resultTextView.setVisibility(View.VISIBLE);
			} else {
				resultTextView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * When a section gains focus, creates its FocusView overlay with zero margins. When it loses
	 * focus, resets the overlay, sets the field to null and clears the adapter's focus.
	 * onActionChosen later uses these null checks to tell which song list was active.
	 */
	@Override
	public void onFocusChanged(HorizontalListViewHolder senderl, boolean focused) {
		if (senderl.equals(albumAdapter)) {
			if (focused) {
				if (albumFocusView == null) {
					albumFocusView = new FocusView(this, albumResultFrame);
					albumFocusView.setBackgroundResource(R.drawable.bg_app_focused);
					albumFocusView.setMargin(0, 0, 0, 0);
				}
			} else {
				if (albumFocusView != null) {
					albumFocusView.reset();
					albumFocusView = null;
					albumAdapter.setFocus(false);
				}
			}
		}
		if (senderl.equals(songAdapter)) {
			if (focused) {
				if (songFocusView == null) {
					songFocusView = new FocusView(this, songResultFrame);
					songFocusView.setBackgroundResource(R.drawable.bg_app_focused);
					songFocusView.setMargin(0, 0, 0, 0);
				}
			} else {
				if (songFocusView != null) {
					songFocusView.reset();
					songFocusView = null;
					songAdapter.setFocus(false);
				}
			}
		}
		if (senderl.equals(artistSongAdapter)) {
			if (focused) {
				if (artistFocusView == null) {
					artistFocusView = new FocusView(this, artistResultFrame);
					artistFocusView.setBackgroundResource(R.drawable.bg_app_focused);
					artistFocusView.setMargin(0, 0, 0, 0);
				}
			} else {
				if (artistFocusView != null) {
					artistFocusView.reset();
					artistFocusView = null;
					artistSongAdapter.setFocus(false);
				}
			}
		}
	}

	/**
	 * Moves the section's highlight to the selected item, creating the overlay first if
	 * onFocusChanged did not. The highlight is the item image's size plus 5 pixels in each
	 * dimension; for example, a 200 by 150 image gives 205 by 155.
	 */
	@Override
	public void onItemSelected2(HorizontalListViewHolder sender, View view,
			int selectedPos) {
		if (sender.equals(albumAdapter)) {
			if (albumFocusView == null) {
				albumFocusView = new FocusView(this, albumResultFrame);
				albumFocusView.setBackgroundResource(R.drawable.bg_app_focused);
				// These margins differ from the zero margins in onFocusChanged, so the overlay's
				// offset depends on which callback created it.
				albumFocusView.setMargin(7, 12, 0, 0);
				albumFocusView.requestFocus();
			}

			ImageView imgItemView = (ImageView) view
					.findViewById(R.id.imgItemView);
			int width = imgItemView.getWidth();
			int height = imgItemView.getHeight();
			albumFocusView.animateTo(selectedPos, view.getX(), view.getY(),
					view.getWidth(), view.getHeight(), width + 5, height + 5);
		}
		if (sender.equals(songAdapter)) {
			if (songFocusView == null) {
				songFocusView = new FocusView(this, songResultFrame);
				songFocusView.setBackgroundResource(R.drawable.bg_app_focused);
				songFocusView.setMargin(7, 12, 0, 0);
				// The song lists refocus their current item, while the album branch requests focus
				// on the overlay itself.
				songAdapter.focusCurrent();
			}

			ImageView imgItemView = (ImageView) view
					.findViewById(R.id.imgItemView);
			int width = imgItemView.getWidth();
			int height = imgItemView.getHeight();
			songFocusView.animateTo(selectedPos, view.getX(), view.getY(),
					view.getWidth(), view.getHeight(), width + 5, height + 5);
		}
		if (sender.equals(artistSongAdapter)) {
			if (artistFocusView == null) {
				artistFocusView = new FocusView(this, artistResultFrame);
				artistFocusView.setBackgroundResource(R.drawable.bg_app_focused);
				artistFocusView.setMargin(7, 12, 0, 0);
				artistSongAdapter.focusCurrent();
			}

			ImageView imgItemView = (ImageView) view
					.findViewById(R.id.imgItemView);
			int width = imgItemView.getWidth();
			int height = imgItemView.getHeight();
			artistFocusView.animateTo(selectedPos, view.getX(), view.getY(),
					view.getWidth(), view.getHeight(), width + 5, height + 5);
		}
	}

	/**
	 * Only the two song lists open the quick menu. The dialog takes the parent activity as its
	 * context and reports the chosen action through onActionChosen.
	 */
	@Override
	public void onItemClicked(HorizontalListViewHolder sender, int selectedPos) {
		if (sender.equals(songAdapter)) {
			//showing popup here
			quickMenuDialog = new QuickMenuPlayingDialog(this.getParent(), selectedPos);
			quickMenuDialog.setOnChooseActionDialogDismiss(SearchActivity.this);
			quickMenuDialog.updateVisibility(false, true);
			quickMenuDialog.show();
		}
		if (sender.equals(artistSongAdapter)) {
			//showing popup here
			quickMenuDialog = new QuickMenuPlayingDialog(this.getParent(), selectedPos);
			quickMenuDialog.setOnChooseActionDialogDismiss(SearchActivity.this);
			quickMenuDialog.updateVisibility(false, true);
			quickMenuDialog.show();
		}
	}

	@Override
	public void onDone() {
	}

	@Override
	public void onInputChanged(String str) {
		// The message's what field holds the text's hash, which the handler compares with the live
		// input. Delay examples: 1 character waits 2500 ms, 2 wait 2000, 3 wait 1500, 4 or more
		// wait the 1000 ms floor, and an empty string waits 3000.
		long delay = 0;
		Message message = new Message();
		message.what = str.hashCode();
		message.obj = str.toString();
		delay = Math.max(MIN_DELAY_MS, MAX_DELAY_MS
				- DELAY_STEP_MS * (str.length() - 1));
		if (searchHandler != null) {
			searchHandler.sendMessageDelayed(message, delay);
		}
	}

	/**
	 * Takes the song from whichever song list still has an overlay, checking songs by name before
	 * songs by artist, and does nothing when neither has one. ADD_PLAYLIST starts playback through
	 * playSong when the shared queue is empty and otherwise appends the song to its end.
	 */
	@Override
	public void onActionChosen(QuickMenuPlayingDialog.ActionMode action, int selectedPos) {
		SongModel song = null;
		if(songFocusView != null) {
			song = songAdapter.getArrTopSong().get(selectedPos);
		} else if (artistFocusView != null) {
			song = artistSongAdapter.getArrTopSong().get(selectedPos);
		}
		if(song != null) {
			switch (action) {
			case PLAY:
				playSong(song);
				break;

			case ADD_PLAYLIST:
				if(SongProviderManager.getInstance().getArrPlay().size() == 0) {
					playSong(song);
				} else {
					SongProviderManager.getInstance().getArrPlay().add(song);
				}
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Cancels an unfinished search so that it does not keep running after the activity stops.
	 */
	@Override
	protected void onStop() {
		if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
			searchTask.shutdownAndCancel();
		}
		super.onStop();
	}
}
