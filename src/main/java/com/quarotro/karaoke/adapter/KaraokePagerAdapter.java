/*
 * Shows pages of songs in a ViewPager, each page a grid whose click opens one of three action
 * menus. A click records the cell in selectedIndex, and menu handlers read the page index from
 * DownloadState.getRetryCount(), acting on pages[page][selectedIndex]. Menu actions play a song
 * now, enqueue it last or first, add or remove a favorite, or remove a playlist entry. They update
 * the PlaylistPlayer and DownloadState singletons and send broadcasts. The favorites id map in
 * DownloadState also decides which menu the hot and search tabs open.
 */
package com.quarotro.karaoke.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.quarotro.karaoke.background.KaraUtil;
import com.quarotro.karaoke.download.DownloadState;
import com.quarotro.karaoke.menu.ActionMenu;
import com.quarotro.karaoke.menu.ItemMenuListener;
import com.quarotro.karaoke.mixer.PlaylistPlayer;
import com.quarotro.karaoke.model.SongInfo;
import com.quarotro.onebox.common.network.ConnectManager;
import com.solmedor.stb.R;

import java.util.HashMap;
import java.util.List;

// Pager adapter showing pages of songs as grids
public final class KaraokePagerAdapter extends PagerAdapter {
	/**
	 * Outer list is the pager pages; each inner list holds the songs of one grid.
	 */
	List<List<SongInfo>> pages;
	Context context;
	ActionMenu hotView;
	ActionMenu favoriteView;
	/**
	 * hotView serves songs outside favorites, favoriteView favorite songs, singingView the
	 * playlist.
	 */
	ActionMenu singingView;
	/**
	 * Chooses the grid column count and which menu opens on click: the menu's current tab.
	 */
	int tabId;
	/**
	 * Cell index within its grid from the last click; it must be set before a menu item runs,
	 * since every handler reads it.
	 */
	int selectedIndex;
	private int lastPosition = -1;

	public KaraokePagerAdapter(Context act, List<List<SongInfo>> songPages) {
		super();
		context = act;
		this.pages = songPages;
		this.tabId = DownloadState.getInstance().getTotalCount();
		hotView = new ActionMenu(context);
		favoriteView = new ActionMenu(context);
		singingView = new ActionMenu(context);

		KaraUtil.getInstance().addSongMenu(hotView);
		KaraUtil.getInstance().addFavoriteMenu(favoriteView);
		KaraUtil.getInstance().addPlaylistMenu(singingView);

		// Hot menu items: 0 plays now, 1 appends to the playlist, 2 puts the song first, 3 adds it
		// to favorites; any other value does nothing.
		hotView.setItemMenuListener(new ItemMenuListener() {

			@Override
			public void onMenuItemClick(int item) {
				int currentPage = DownloadState.getInstance().getRetryCount();
				switch (item) {
				case 0:
					prepareSong(pages.get(currentPage).get(selectedIndex));
					break;
				case 1:
					enqueueSong(pages.get(currentPage).get(selectedIndex));
					break;
				case 2:
					enqueueSongFirst(pages.get(currentPage).get(selectedIndex));
					break;
				case 3:
					saveFavorite(pages.get(currentPage).get(selectedIndex));
					break;

				}
			}
		});

		// Same as the hot menu except that item 3 removes the song from favorites.
		favoriteView.setItemMenuListener(new ItemMenuListener() {

			@Override
			public void onMenuItemClick(int item) {
				int currentPage = DownloadState.getInstance().getRetryCount();
				switch (item) {
				case 0:
					prepareSong(pages.get(currentPage).get(selectedIndex));
					break;
				case 1:
					enqueueSong(pages.get(currentPage).get(selectedIndex));
					break;
				case 2:
					enqueueSongFirst(pages.get(currentPage).get(selectedIndex));
					break;
				case 3:
					unlikeSong(pages.get(currentPage).get(selectedIndex));
					break;

				}
			}
		});
		// The playlist menu hands the item on to removeFromQueue.
		singingView.setItemMenuListener(new ItemMenuListener() {

			@Override
			public void onMenuItemClick(int item) {
				int currentPage = DownloadState.getInstance().getRetryCount();
				removeFromQueue(item, pages.get(currentPage).get(selectedIndex));
			}

		});
	}

	/**
	 * Replaces all three menus with new ones carrying the same items and listeners as the
	 * constructor sets up.
	 */
	private void resetHolders() {
		hotView = new ActionMenu(context);
		favoriteView = new ActionMenu(context);
		singingView = new ActionMenu(context);

		KaraUtil.getInstance().addSongMenu(hotView);
		KaraUtil.getInstance().addFavoriteMenu(favoriteView);
		KaraUtil.getInstance().addPlaylistMenu(singingView);

		hotView.setItemMenuListener(new ItemMenuListener() {

			@Override
			public void onMenuItemClick(int item) {
				int currentPage = DownloadState.getInstance().getRetryCount();
				switch (item) {
				case 0:
					prepareSong(pages.get(currentPage).get(selectedIndex));
					break;
				case 1:
					enqueueSong(pages.get(currentPage).get(selectedIndex));
					break;
				case 2:
					enqueueSongFirst(pages.get(currentPage).get(selectedIndex));
					break;
				case 3:
					saveFavorite(pages.get(currentPage).get(selectedIndex));
					break;

				}
			}
		});

		favoriteView.setItemMenuListener(new ItemMenuListener() {

			@Override
			public void onMenuItemClick(int item) {
				int currentPage = DownloadState.getInstance().getRetryCount();
				switch (item) {
				case 0:
					prepareSong(pages.get(currentPage).get(selectedIndex));
					break;
				case 1:
					enqueueSong(pages.get(currentPage).get(selectedIndex));
					break;
				case 2:
					enqueueSongFirst(pages.get(currentPage).get(selectedIndex));
					break;
				case 3:
					unlikeSong(pages.get(currentPage).get(selectedIndex));
					break;

				}
			}
		});
		singingView.setItemMenuListener(new ItemMenuListener() {

			@Override
			public void onMenuItemClick(int item) {
				int currentPage = DownloadState.getInstance().getRetryCount();
				removeFromQueue(item, pages.get(currentPage).get(selectedIndex));
			}
		});
	}

	/**
	 * Asks a receiver to start downloading the song with this id.
	 */
	private void sendDownloadBroadcast(int songId) {
		Intent intent = new Intent("com.kara.vtc.start.dowload");
		intent.putExtra("ID_SONG_KARA", songId);
		context.sendBroadcast(intent);
	}

	/**
	 * Item 1 plays the song before it is removed; item 0 or any other value only removes. The
	 * shortened playlist is stored back and a check-singing broadcast sent.
	 */
	private void removeFromQueue(int item, SongInfo song) {
		List<SongInfo> queue = PlaylistPlayer.getInstance().getPlaylist();
		int currentPage = DownloadState.getInstance().getRetryCount();
		switch (item) {
		case 0:

			break;
		case 1:
			prepareSong(song);
			break;
		}
		// Queue index from page and cell: page p, cell i is p*9 + i, so page 2, cell 4 gives 22.
		queue.remove(currentPage * 9 + selectedIndex);

		PlaylistPlayer.getInstance().setPlaylist(queue);
		Intent intent = new Intent("com.vtc.check.singing");
		context.sendBroadcast(intent);
	}

	/**
	 * A video song goes to the player through notifySongChange, with a pause first when KaraUtil
	 * reports no video playing. A song without video pauses a running player, sets auto-start and
	 * broadcasts a download request for its id. In both cases the cancelled flag is set.
	 */
	private void prepareSong(SongInfo song) {
		DownloadState.getInstance().setCancelled(true);
		DownloadState.getInstance().setCurrentSong(song);
		if (song.getHasVideo()) {
			if (KaraUtil.getInstance().isVideoPlay(context)) {
				PlaylistPlayer.getInstance().notifySongChange(song);
			} else {
				PlaylistPlayer.getInstance().pause();
				PlaylistPlayer.getInstance().notifySongChange(song);
			}
		} else {
			if (PlaylistPlayer.getInstance().isPlaying()) {
				PlaylistPlayer.getInstance().pause();
			}
			DownloadState.getInstance().setAutoStart(true);
			sendDownloadBroadcast(Integer.valueOf(song.getId()));
		}
	}

	/**
	 * With the cancelled flag set the song is appended, and a song without video also gets a
	 * download broadcast. With it clear the song plays at once through prepareSong, which sets the
	 * flag, so the next enqueue appends.
	 */
	private void enqueueSong(SongInfo song) {
		Log.e("Ohay rui", DownloadState.getInstance().isCancelled() + "");
		if (DownloadState.getInstance().isCancelled()) {
			if (song.getHasVideo()) {
				PlaylistPlayer.getInstance().getPlaylist().add(song);
			} else {
				PlaylistPlayer.getInstance().getPlaylist().add(song);
				sendDownloadBroadcast(Integer.valueOf(song.getId()));
			}
		} else {
			prepareSong(song);
		}
	}

	/**
	 * Same as enqueueSong, but the song is inserted at index 0.
	 */
	private void enqueueSongFirst(SongInfo song) {
		Log.e("Ohay rui", DownloadState.getInstance().isCancelled() + "");
		if (DownloadState.getInstance().isCancelled()) {
			if (song.getHasVideo()) {
				PlaylistPlayer.getInstance().getPlaylist().add(0, song);
			} else {
				PlaylistPlayer.getInstance().getPlaylist().add(0, song);
				sendDownloadBroadcast(Integer.valueOf(song.getId()));
			}
		} else {
			prepareSong(song);
		}
	}

	/**
	 * Removes the id from the favorites map (an absent id leaves it unchanged) and stores it back;
	 * only the favorite tab is told to refresh.
	 */
	private void unlikeSong(SongInfo song) {
		HashMap<Integer, SongInfo> songsByID = DownloadState.getInstance().getSongsById();
		Log.e("UNLIKE", songsByID.size() + "");
		songsByID.remove(Integer.valueOf(song.getId()));
		DownloadState.getInstance().setSongsById(songsByID);
		Log.e("UNLIKE", songsByID.size() + "");

		if (tabId == R.id.tab_favorite) {
			Intent intent = new Intent("com.vtc.check.unlike.notify");
			context.sendBroadcast(intent);
		}

	}

	/**
	 * Adds the song under its id; a song with the same id replaces the earlier entry.
	 */
	private static void saveFavorite(SongInfo song) {

		HashMap<Integer, SongInfo> favoriteById = DownloadState.getInstance().getSongsById();

		favoriteById.put(Integer.valueOf(song.getId()), song);

		DownloadState.getInstance().setSongsById(favoriteById);

	}

	/**
	 * Performs the same id-keyed insert as saveFavorite.
	 */
	private static void storeFavorite(SongInfo song) {

		HashMap<Integer, SongInfo> favoriteById = DownloadState.getInstance().getSongsById();

		favoriteById.put(Integer.valueOf(song.getId()), song);

		DownloadState.getInstance().setSongsById(favoriteById);

	}

	@Override
	public final void destroyItem(View container, int position, Object object) {

		try {

			((ViewPager) container).removeView((GridView) object);

		} catch (Exception ex) {
			// the page view may not be a GridView; ignore
		}

	}

	@Override
	public final int getCount() {

		return pages.size();
	}

	/**
	 * Fills the grid with a SongListAdapter over pages[position], adds the inflated view to the
	 * pager at full size and returns that view as the page key.
	 */
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {

		LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		List<SongInfo> songs = pages.get(position);
		SongListAdapter adapter = new SongListAdapter(context, songs);
		View view = inflater.inflate(R.layout.kara_item_menu, null);
		GridView gvItemMenuBoard = (GridView) view.findViewById(R.id.gvItemKara);
		if (tabId == R.id.tab_search_karaoke) {
			gvItemMenuBoard.setNumColumns(2);
		} else {
			gvItemMenuBoard.setNumColumns(3);
		}

		gvItemMenuBoard.setAdapter(adapter);

		gvItemMenuBoard.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Recorded before the network check, so it holds this cell even when no menu
				// opens.
				selectedIndex = position;

				// Without a network only a toast appears and no menu opens.
				if (ConnectManager.getInstance(context).isNetworkAvailable()) {

					HashMap<Integer, SongInfo> favoriteSongs = DownloadState.getInstance().getSongsById();
					int currentPage = DownloadState.getInstance().getRetryCount();
					// Hot and search tabs open favoriteView when the clicked song's id is in
					// favorites, else hotView. The favorite tab opens favoriteView and the singing
					// tab singingView, and other tab ids open nothing.
					switch (tabId) {
					case R.id.tab_tophot:
						if (favoriteSongs.containsKey(Integer.valueOf(pages.get(currentPage).get(position).getId()))) {
							favoriteView.showAt(view);
							favoriteView.show();
						} else {
							hotView.showAt(view);
							hotView.show();
						}
						break;
					case R.id.tab_favorite:
						favoriteView.showAt(view);
						favoriteView.show();
						break;
					case R.id.tab_singing:
						singingView.showAt(view);
						singingView.show();
						break;
					case R.id.tab_search_karaoke:
						if (favoriteSongs.containsKey(Integer.valueOf(pages.get(currentPage).get(position).getId()))) {
							favoriteView.showAt(view);
							favoriteView.show();
						} else {
							hotView.showAt(view);
							hotView.show();
						}
						break;
					}

				} else {
					Toast.makeText(context, "Không có kết nối Internet", Toast.LENGTH_SHORT).show();
				}

			}
		});
		((ViewPager) container).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return view;
	}

	/**
	 * A plain identity check works because instantiateItem returns the page view itself as the
	 * key.
	 */
	@Override
	public final boolean isViewFromObject(View view, Object view1) {

		return view == ((View) view1);
	}
}
