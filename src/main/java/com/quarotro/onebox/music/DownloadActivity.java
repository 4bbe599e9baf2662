/*
 * Shows either downloaded songs or saved playlists in one grid, chosen from a two-entry category
 * list beside it. Selecting or focusing a category calls loadCategory, which starts a background
 * task. The task's pre and post callbacks show the progress bar and then fill the grid's adapter.
 * Clicking a grid item opens a quick-action dialog, and its choice comes back through
 * onActionChosen to play, delete or queue the item. Two handlers make the category list and the
 * grid focusable again one second after they are made unfocusable. FocusView highlights follow
 * focus and selection.
 */
package com.quarotro.onebox.music;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.data.storage.local.database.helper.PlaylistDatabase;
import com.quarotro.onebox.adapter.lossless.CategoryAdapter;
import com.quarotro.onebox.adapter.lossless.DownloadAdapter;
import com.quarotro.onebox.adapter.lossless.PlaylistGridAdapter;
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.model.lossless.CategoryModel;
import com.quarotro.onebox.model.lossless.PlayList;
import com.quarotro.onebox.model.lossless.SongDownloadModel;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog.ActionMode;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog.OnChooseActionDialogDismiss;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.rest.task.music.GetLocalPlaylistTask;
import com.quarotro.onebox.rest.task.music.GetSongDownloadedTask;
import com.quarotro.onebox.rest.task.music.LocalMusicTask;
import com.quarotro.onebox.rest.task.music.LocalMusicTask$OnLocalPostExecuteDelegate;
import com.quarotro.onebox.rest.task.music.LocalMusicTask$OnLocalPreExecuteDelegate;
import com.quarotro.onebox.untils.Until;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends MusicBaseActivity implements
		OnFocusChangeListener, OnItemClickListener, OnItemSelectedListener,
		OnChooseActionDialogDismiss, LocalMusicTask$OnLocalPostExecuteDelegate,
		LocalMusicTask$OnLocalPreExecuteDelegate {
	/**
	 * Backing list of the songs adapter, replaced whole by each finished GetSongDownloadedTask
	 * result; grid positions index straight into it.
	 */
	private ArrayList<SongDownloadModel> downloadedSongs;
	private DownloadAdapter downloadAdapter;
	private FrameLayout downloadContainer;
	private FocusView focusView;
	private QuickMenuPlayingDialog actionDialog;
	/**
	 * Local database holding the songDownload, playList and songInPlaylist tables that the delete
	 * actions edit.
	 */
	private PlaylistDatabase database;
	private TextView resultText;
	private GetSongDownloadedTask downloadTask;
	private GetLocalPlaylistTask playlistTask;
	private ProgressBar progressBar;

	/**
	 * Highlight over the category list, non-null only while the list has focus; loadCategory uses
	 * it to decide whether a repeated request may be skipped.
	 */
	private FocusView categoryFocusView;
	private CategoryAdapter categoryAdapter;
	private List<CategoryModel> categories;
	private PlaylistGridAdapter playlistAdapter;
	/**
	 * Backing list shared with the current PlaylistGridAdapter: loadCategory clears it, and each
	 * finished page of GetLocalPlaylistTask is appended to it.
	 */
	private List<PlayList> playlists;
	/**
	 * reloadHandler makes the category list focusable and gridHandler makes the grid focusable,
	 * each when a delayed empty message arrives.
	 */
	private Handler reloadHandler, gridHandler;

	FrameLayout categoryContainer;
	GridView downloadGrid;
	ListView categoryList;

	/**
	 * Index of the shown category: 0 for downloaded songs and 1 for saved playlists, matching the
	 * order of the entries built in onCreate.
	 */
	int selectedCategory = 0;
	/**
	 * Swallows the category list's first selection event, so only later selections load a category
	 * from onItemSelected.
	 */
	private boolean skipNextSelection = true;

	/**
	 * Category 0: Downloaded songs; 1: Downloaded play lists
	 *
	 * @param category
	 */
	final void loadCategory(int category) {
		// A repeated request for the shown category is ignored only while the category highlight
		// exists. With no highlight, as from onResume before the list is focused, the same
		// category reloads.
		if (category == selectedCategory && categoryFocusView != null) {
			return;
		}

		this.selectedCategory = category;

		switch (category) {
			case 0:
				// The task result replaces downloadedSongs in onLocalPostExecute, but only if
				// category 0 is still selected when it arrives.
				downloadTask = new GetSongDownloadedTask(database);
				downloadTask.setOnPreExecuteDelegate(this);
				downloadTask.setOnPostExecuteDelegate(this);
				downloadTask.execute();
				break;
			case 1:
				// Playlists always restart from an empty list: any running page task is cancelled
				// and dropped, so the check below finds no task and page stays 1.
				playlists.clear();
				if (playlistTask != null) {
					if (playlistTask.getStatus() != AsyncTask.Status.FINISHED) {
						playlistTask.cancel(true);
					}
					playlistTask = null;
				}

				// The grid gets the empty adapter now and is made unfocusable; gridHandler
				// restores focus after 1000 ms while pages arrive.
				playlistAdapter = new PlaylistGridAdapter(this, playlists);
				disableGridFocus();
				downloadGrid.setAdapter(playlistAdapter);
				gridHandler.sendEmptyMessageDelayed(0, 1000);

				if (playlistTask == null
						|| playlistTask.getStatus() == AsyncTask.Status.FINISHED) {
					int page = 1;
					if (playlistTask != null) {
						page = playlistTask.getPageNumber();
					}

					playlistTask = new GetLocalPlaylistTask(this, page);
					playlistTask.setOnPreExecuteDelegate(this);
					playlistTask.setOnPostExecuteDelegate(this);
					playlistTask.execute();
				}
				break;

			default:
				break;
		}
	}

	private void reloadDownloads() {
		downloadTask = new GetSongDownloadedTask(database);
		downloadTask.setOnPreExecuteDelegate(this);
		downloadTask.setOnPostExecuteDelegate(this);
		downloadTask.execute();
	}

	/**
	 * Replaces the shared play queue with just this song, tells PlayerService to play queue index
	 * 0, then opens PlayerActivity with FROMSONGDETAIL set. pos indexes downloadedSongs, so it
	 * must be in range.
	 */
	private void playSong(int pos) {
		SongModel songPlay = Until.getInstance().toSongModel(
				downloadedSongs.get(pos));

		Intent i = new Intent(this, PlayerActivity.class);

		Intent intentService = new Intent(this, PlayerService.class);

		ArrayList<SongModel> arr1 = new ArrayList<SongModel>();

		ConnectManager.getInstance(this).isNetworkAvailable();

		arr1.add(songPlay);

		SongProviderManager.getInstance().setArrPlay(arr1);

		intentService.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
		Bundle bdl = new Bundle();
		bdl.putInt("POS", 0);
		intentService.putExtras(bdl);
		startService(intentService);

		i.putExtra("FROMSONGDETAIL", true);
		startActivity(i);
	}

	/**
	 * Requests a page only when no playlist task is running. A finished task supplies its page
	 * number, which onLocalPostExecute advanced after a non-empty page, so after page 1 returned
	 * items the next request asks for page 2.
	 */
	private void loadPlaylists() {
		if (playlistTask == null
				|| playlistTask.getStatus() == AsyncTask.Status.FINISHED) {
			int page = 1;
			if (playlistTask != null) {
				page = playlistTask.getPageNumber();
			}

			playlistTask = new GetLocalPlaylistTask(this, page);
			playlistTask.setOnPreExecuteDelegate(this);
			playlistTask.setOnPostExecuteDelegate(this);
			playlistTask.execute();
		}
	}

	/**
	 * The PlayList at pos travels to PlaylistDetailActivity as the data extra.
	 */
	private void openPlaylist(int pos) {
		PlayList selectedPlaylist = playlists.get(pos);

		Intent intent = new Intent(this, PlaylistDetailActivity.class);
		intent.putExtra("data", selectedPlaylist);
		this.startActivity(intent);
	}

	private void disableGridFocus() {
		// Keep the grid unfocusable until gridHandler re-enables it
		downloadGrid.setFocusable(false);
		downloadGrid.setFocusableInTouchMode(false);
	}

	/**
	 * Deletes the database row, then the file if present, then the list entry; the entry is
	 * removed last because the first two steps read it by pos.
	 */
	private void deleteSong(int pos) {
		database.deleteRows("songDownload",
				"id=?",
				new String[] { String.valueOf(downloadedSongs.get(pos).getId()) });

		File f = new File(downloadedSongs.get(pos).getUri());
		if (f.exists()) {
			f.delete();
		}

		downloadedSongs.remove(pos);
		downloadAdapter.notifyDataSetChanged();
	}

	/**
	 * Deletes the playlist row and every songInPlaylist link pointing to it, then drops the
	 * playlist from the grid.
	 */
	private void deletePlaylist(int pos) {
		int id = playlists.get(pos).getId();
		database.deleteRows("playList",
				"id=?",
				new String[] { String.valueOf(id) });

		database.deleteRows("songInPlaylist",
				"playlist=?",
				new String[] { String.valueOf(id) });

		playlists.remove(pos);
		playlistAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onLocalPreExecute() {
		// Shared by both task types; onLocalPostExecute hides the bar again.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onActionChosen(ActionMode selectedAction, int selectedPos) {
		// selectedPos is the grid position that onItemClick handed to QuickMenuPlayingDialog, and
		// each action's meaning depends on the shown category.
		switch (selectedAction) {
			case PLAY:
				switch (selectedCategory) {
					case 0:
						playSong(selectedPos);
						break;
					case 1:
						// Playing a playlist opens its detail screen rather than starting playback
						// here.
						PlayList selectedPlaylist = playlists.get(selectedPos);

						Intent intent = new Intent(this,
								PlaylistDetailActivity.class);
						intent.putExtra("data", selectedPlaylist);
						this.startActivity(intent);
						break;
				}
				break;
			case DELETE:
				switch (selectedCategory) {
					case 0:
						// Same order as deleteSong: database row, then file, then list entry,
						// because the first two steps read the entry at selectedPos.
						database.deleteRows(
								"songDownload",
								"id=?",
								new String[] { String.valueOf(downloadedSongs
										.get(selectedPos).getId()) });

						File f = new File(downloadedSongs.get(selectedPos)
								.getUri());
						if (f.exists()) {
							f.delete();
						}

						downloadedSongs.remove(selectedPos);
						downloadAdapter.notifyDataSetChanged();
						break;
					case 1:
						// The playlist row and its songInPlaylist links are both deleted before
						// the list entry is removed.
						int id = playlists.get(selectedPos).getId();
						database.deleteRows("playList",
								"id=?",
								new String[] { String.valueOf(id) });
						database.deleteRows(
								"songInPlaylist",
								"playlist=?",
								new String[] { String.valueOf(id) });

						playlists.remove(selectedPos);
						playlistAdapter.notifyDataSetChanged();
						break;
				}
				break;

			case ADD_PLAYLIST:
				// With an empty play queue the song starts through playSong; otherwise it is
				// appended to the existing queue without interrupting playback. Either way the
				// position is read from downloadedSongs.
				if (SongProviderManager.getInstance().getArrPlay().size() == 0) {
					playSong(selectedPos);
				} else {
					SongModel songPlay = Until.getInstance().toSongModel(
							downloadedSongs.get(selectedPos));
					SongProviderManager.getInstance().getArrPlay()
							.add(songPlay);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public final void onLocalPostExecute(LocalMusicTask task, Object o) {
		// A null result only hides the progress bar and leaves the grid unchanged.
		progressBar.setVisibility(View.GONE);

		if (o != null) {
			if (task instanceof GetLocalPlaylistTask) {
				List<PlayList> list = (List<PlayList>) o;
				if (list != null) {
					if (list.size() > 0) {
						// Pages append: a page 1 of 20 items followed by a page 2 of 5 leaves 25
						// playlists.
						playlists.addAll(list);
						playlistAdapter.notifyDataSetChanged();
						// Advance to the next page for the following request
						playlistTask.setPageNumber(playlistTask
								.getPageNumber() + 1);
					}

					// The empty message appears only when no page has produced any playlist.
					if (playlists.size() == 0) {
						resultText.setVisibility(View.VISIBLE);
						resultText.setText("Chưa có Playlist nào");
					} else {
						resultText.setVisibility(View.INVISIBLE);
					}
				}
			}

			// A songs result that arrives after the user switched to playlists is dropped here.
			if (task instanceof GetSongDownloadedTask && selectedCategory == 0) {
				downloadedSongs = (ArrayList<SongDownloadModel>) o;

				// A non-empty list gets a new adapter, with the grid unfocusable for 1000 ms. An
				// empty list gets an empty adapter and the no-songs message, and grid focus is not
				// blocked.
				if (downloadedSongs.size() > 0) {

					downloadAdapter = new DownloadAdapter(this, downloadedSongs);
					disableGridFocus();
					downloadGrid.setAdapter(downloadAdapter);
					gridHandler.sendEmptyMessageDelayed(0, 1000);

					resultText.setVisibility(View.GONE);
				} else {
					downloadAdapter = new DownloadAdapter(this,
							new ArrayList<SongDownloadModel>());
					downloadGrid.setAdapter(downloadAdapter);
					resultText.setVisibility(View.VISIBLE);
					resultText.setText("Không có bài hát nào được tải");
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.music_download_activity);

		// Created on the UI thread, so both handlers apply their focus changes on that thread's
		// looper.
		reloadHandler = new Handler() {
			@Override
			public final void handleMessage(Message msg) {
				// Re-enable focus on the category list after the delay
				categoryList.setFocusable(true);
				categoryList.setFocusableInTouchMode(true);
			}
		};

		gridHandler = new Handler() {
			@Override
			public final void handleMessage(Message msg) {
				downloadGrid.setFocusable(true);
				downloadGrid.setFocusableInTouchMode(true);
			}
		};

		categoryList = (ListView) findViewById(R.id.lvCategory);
		// The category list starts unfocusable, and reloadHandler enables it 1000 ms after its
		// adapter is set.
		categoryList.setFocusable(false);
		categoryList.setFocusableInTouchMode(false);

		categoryContainer = (FrameLayout) findViewById(R.id.fl_parent_category);
		resultText = (TextView) findViewById(R.id.btv_download_result);
		downloadGrid = (GridView) findViewById(R.id.gvDownload);
		downloadContainer = (FrameLayout) findViewById(R.id.flDownload);
		playlists = new ArrayList<PlayList>();
		playlistAdapter = new PlaylistGridAdapter(this, playlists);
		downloadedSongs = new ArrayList<SongDownloadModel>();
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		database = new PlaylistDatabase(this);

		// The activity handles grid clicks, selection and focus, and category selection and focus;
		// category clicks go to the anonymous listener below.
		downloadGrid.setOnItemClickListener(this);
		downloadGrid.setOnItemSelectedListener(this);
		downloadGrid.setOnFocusChangeListener(this);

		// Categories: downloaded songs and saved playlists
		categories = new ArrayList<CategoryModel>();

		// Entry order fixes the category indexes used throughout: position 0 is downloaded songs
		// and position 1 is saved playlists.
		CategoryModel cat1 = new CategoryModel();
		cat1.setName("Bài hát đã tải");
		CategoryModel cat2 = new CategoryModel();
		cat2.setName("Playlist đã lưu");
		categories.add(cat1);
		categories.add(cat2);

		categoryAdapter = new CategoryAdapter(this, categories);
		categoryList.setAdapter(categoryAdapter);

		reloadHandler.sendEmptyMessageDelayed(0, 1000);

		categoryList.setOnItemSelectedListener(this);
		categoryList.setOnFocusChangeListener(this);
		categoryList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				loadCategory(position);
			}
		});
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v.equals(categoryList)) {
			if (hasFocus) {
				// Posted so the list's rows are laid out before the selection and the highlight's
				// geometry are read.
				categoryList.post(new Runnable() {
					@Override
					public final void run() {
						// With no selection the first entry is assumed. A selection that differs
						// from the shown category is moved back to it, so focus returning to the
						// list keeps the grid's category.
						int selected = categoryList.getSelectedItemPosition();
						if (selected == AdapterView.INVALID_POSITION) {
							selected = 0;
						}

						if (selected != selectedCategory) {
							categoryList.setSelection(selectedCategory);
							selected = selectedCategory;
						}

						if (categoryFocusView == null) {
							categoryFocusView = new FocusView(
									DownloadActivity.this, categoryContainer);
							categoryFocusView.setBackgroundResource(R.drawable.bg_app_focused);

							// getChildAt counts only visible rows, hence the subtraction: selected
							// 1 with first visible 0 reads child 1, and a missing row falls back
							// to child 0.
							View view = categoryList.getChildAt(selected
									- categoryList.getFirstVisiblePosition());
							if (view == null) {
								view = categoryList.getChildAt(0);
							}

							if (categoryFocusView != null && view != null) {
								categoryFocusView.animateTo(selected,
										view.getX(), view.getY(),
										view.getWidth(), view.getHeight(),
										view.getWidth(), view.getHeight());
							}
						}

						loadCategory(selected);
					}
				});
			} else if (categoryFocusView != null) {
				// Losing focus removes and nulls the highlight, so the next focus creates a new
				// one and loadCategory stops skipping repeats until then.
				categoryFocusView.reset();
				categoryFocusView = null;
			}
		}

		if (v.equals(downloadGrid)) {
			if (hasFocus) {
				int selected = downloadGrid.getSelectedItemPosition();
				if (selected == AdapterView.INVALID_POSITION) {
					selected = 0;
				}

				// Same visible-row indexing as above; each cell is a ViewGroup whose first child
				// sets the highlight's size, while the cell sets its position.
				ViewGroup group = (ViewGroup) downloadGrid
						.getChildAt(selected - downloadGrid.getFirstVisiblePosition());
				if (group != null && group.getChildCount() != 0) {
					View view = group.getChildAt(0);
					if (view != null) {
						// The grid highlight is created on first focus with margins 10, 10, 0, 0;
						// onItemSelected moves it only once it exists.
						if (focusView == null) {
							focusView = new FocusView(this, downloadContainer);
							focusView.setBackgroundResource(R.drawable.bg_app_focused);
							focusView.setMargin(10, 10, 0, 0);
						}

						focusView.animateTo(selected, group.getX(),
								group.getY(), view.getWidth(),
								view.getHeight(), view.getWidth(),
								view.getHeight());
					}
				}
			} else if (focusView != null) {
				focusView.reset();
				focusView = null;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {
		// The dialog is built on the parent activity with the clicked position, which returns in
		// onActionChosen; the second visibility flag is true only when songs are shown.
		actionDialog = new QuickMenuPlayingDialog(this.getParent(), pos);
		actionDialog.setOnChooseActionDialogDismiss(this);
		actionDialog.updateVisibility(true, selectedCategory == 0);
		actionDialog.show();
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
			long id) {
		// Grid selections move the highlight only while the category list lacks focus, and are
		// ignored until the cell is laid out and onFocusChange has created focusView.
		if (adapterView.equals(downloadGrid) && !categoryList.isFocused()) {
			ViewGroup group = (ViewGroup) adapterView.getChildAt(pos
					- downloadGrid.getFirstVisiblePosition());
			if (group == null || group.getChildCount() == 0) {
				return;
			}

			View imageView = group.getChildAt(0);

			if (focusView == null) {
				return;
			}

			focusView.animateTo(pos, view.getX(), view.getY(),
					imageView.getWidth(), imageView.getHeight(),
					imageView.getWidth(), imageView.getHeight());
		}

		if (adapterView.equals(categoryList)) {
			// The first event is skipped. Later ones move the category highlight, creating it if
			// needed, and load the chosen category.
			if (skipNextSelection) {
				skipNextSelection = false;
			} else {
				if (categoryFocusView == null) {
					categoryFocusView = new FocusView(this, categoryContainer);
					categoryFocusView.setBackgroundResource(R.drawable.bg_app_focused);
				}

				if (categoryFocusView != null) {
					categoryFocusView.animateTo(pos, view.getX(), view.getY(),
							view.getWidth(), view.getHeight(), view.getWidth(),
							view.getHeight());
				}

				loadCategory(pos);
				selectedCategory = pos;
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads only when the grid has no highlight, that is, when it is not focused; if the
		// category highlight exists, loadCategory skips the reload.
		if (focusView == null) {
			loadCategory(selectedCategory);
		}
	}
}
