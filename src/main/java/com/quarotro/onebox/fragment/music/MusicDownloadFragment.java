/*
 * Shows two horizontal rows, downloaded songs and playlists, read from PlaylistDatabase, each with
 * its own FocusView highlight. onCreateView builds both adapters over their LinearLayouts, opens
 * the database and calls refreshLists, which loads each list and either hands it to its adapter or
 * clears that adapter. The adapters report focus and selection back through the
 * HorizontalListViewHolder delegate interfaces. Each callback finds its row by comparing the
 * reporting holder with the two adapters, then creates, moves or drops that row's highlight.
 */
package com.quarotro.onebox.fragment.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.data.storage.local.database.helper.PlaylistDatabase;
import com.quarotro.onebox.adapter.lossless.PlaylistAdapter;
import com.quarotro.onebox.adapter.lossless.SongDownloadAdapter;
import com.quarotro.onebox.fragment.BaseFragment;
import com.quarotro.onebox.model.lossless.PlayList;
import com.quarotro.onebox.model.lossless.SongDownloadModel;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.solmedor.stb.R;

import java.io.File;
import java.util.ArrayList;

public class MusicDownloadFragment extends BaseFragment implements
		HorizontalListViewHolder.OnFocusChangeListenerDelegate,
		HorizontalListViewHolder.OnItemSelectedListenerDelegate
{
	/** Local database of downloaded songs and playlists */
	private PlaylistDatabase downloadManager;
	/** List of song downloaded model */
	private ArrayList<SongDownloadModel> songDownloads;
	/**List of playlist */
	private ArrayList<PlayList> playlists;
	/**
	 * Rows that the adapters fill with item views.
	 */
	private LinearLayout songContainer;
	private LinearLayout playlistContainer;
	/**
	 * Hosts for the song and playlist highlights.
	 */
	private FrameLayout songFocusContainer;
	private FrameLayout playlistFocusContainer;
	private SongDownloadAdapter songAdapter;
	private PlaylistAdapter playlistAdapter;
	private FocusView songFocusView;
	private FocusView playlistFocusView;
	
	/**
	 * Refresh list of song downloaded and list of play list
	 */
	private void refreshLists()
	{
		songDownloads = new ArrayList<SongDownloadModel>();
		// The empty list is replaced at once; the loader returns null when the database holds no
		// downloads.
		songDownloads = loadDownloadedSongs();
		if (songDownloads != null)
		{
			// The delegates are registered again on every refresh.
			songAdapter.setSongs(songDownloads);
			songAdapter.setOnFocusChangeListenerDeleagate(this);
			songAdapter.setOnItemSelectedListenerDelegate(this);
		}
		else
		{
			// With no rows in the database, the song row is cleared.
			songAdapter.removeAllItems();
		}

		playlists = new ArrayList<PlayList>();
		playlists = loadPlaylists();
		if (playlists != null)
		{
			playlistAdapter.setPlaylists(playlists);
			playlistAdapter.setOnFocusChangeListenerDeleagate(this);
			playlistAdapter.setOnItemSelectedListenerDelegate(this);
		}
		else
		{
			playlistAdapter.removeAllItems();
		}
	}

	private ArrayList<SongDownloadModel> loadDownloadedSongs()
	{
		ArrayList<SongDownloadModel> downloads = new ArrayList<SongDownloadModel>();
		ArrayList<SongDownloadModel> allSongDownloads = new ArrayList<SongDownloadModel>();
		allSongDownloads = downloadManager.listAllSongDownloads();
		// An empty table gives null, but if every stored file is gone, an empty list comes back
		// and is passed to setSongs.
		if (allSongDownloads.size() == 0)
		{
			return null;
		}
		else
		{
			int length = allSongDownloads.size();
			for (int i = 0; i < length; i++)
			{
				// Keeps only rows whose file exists at getUri, so three stored downloads with one
				// file deleted give two items.
				File songDownloaded = new File(allSongDownloads.get(i).getUri());
				if (songDownloaded.exists())
					downloads.add(allSongDownloads.get(i));
			}
			return downloads;
		}
	}

	private ArrayList<PlayList> loadPlaylists()
	{
		ArrayList<PlayList> playlists = new ArrayList<PlayList>();
		playlists = downloadManager.listPlaylists();
		// An empty table gives null, so refreshLists clears the playlist row.
		if (playlists.size() == 0)
			return null;
		return playlists;
	}
	
	@Override
	public void onItemSelected2(HorizontalListViewHolder l, View v, int position)
	{
		// Tells the two rows apart by comparing the reporting holder with each adapter.
		if (l.equals(songAdapter))
		{
			if (songFocusView == null)
			{
				songFocusView = new FocusView(getActivity(), songFocusContainer);
				// When created on selection, the highlight gets a 7 by 12 margin and the adapter
				// is told to focus its current child; neither happens when onFocusChanged built
				// the highlight first.
				songFocusView.setMargin(7, 12, 0, 0);
				songAdapter.focusCurrentChild();
			}
			ImageView songImage = (ImageView) v.findViewById(R.id.imgItemView);
			// The highlight ends 5 pixels larger than the item image each way, so a 120 by 90
			// image gives 125 by 95.
			int width = songImage.getWidth();
			int height = songImage.getHeight();
			songFocusView
					.animateTo(position, v.getX(), v.getY(), v.getWidth(), v.getHeight(), width + 5, height + 5);
			
		}
		else if (l.equals(playlistAdapter))
		{
			if (playlistFocusView == null)
			{
				playlistFocusView = new FocusView(getActivity(), playlistFocusContainer);
				playlistFocusView.setMargin(7, 12, 0, 0);
				playlistAdapter.focusCurrentChild();
			}
			ImageView playlistImage = (ImageView) v.findViewById(R.id.imgItemView);
			int width = playlistImage.getWidth();
			int height = playlistImage.getHeight();
			// Same sizing as in the song row.
			playlistFocusView.animateTo(position, v.getX(), v.getY(), v.getWidth(), v.getHeight(), width + 5, height + 5);
		}
	}
	
	@Override
	public void onFocusChanged(HorizontalListViewHolder l, boolean hasFocus)
	{
		if (l.equals(songAdapter))
		{
			if (hasFocus)
			{
				if (songFocusView == null)
				{
					// Built with no margin on focus gain; the next selection moves it.
					songFocusView = new FocusView(getActivity(), songFocusContainer);
					songFocusView.setMargin(0, 0, 0, 0);
				}
			}
			else
			{
				if (songFocusView != null)
				{
					// The highlight is removed, and setFocus(false) tells the adapter that the row
					// lost focus, so the next gain or selection starts afresh.
					songFocusView.reset();
					songFocusView = null;
					songAdapter.setFocus(false);
				}
			}
		}
		else if (l.equals(playlistAdapter))
		{
			if (hasFocus)
			{
				if (playlistFocusView == null)
				{
					playlistFocusView = new FocusView(getActivity(), playlistFocusContainer);
					playlistFocusView.setMargin(0, 0, 0, 0);
				}
			}
			else
			{
				if (playlistFocusView != null)
				{
					playlistFocusView.reset();
					playlistFocusView = null;
					playlistAdapter.setFocus(false);
				}
			}
		}

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.music_download_fragment, null);
		songContainer = (LinearLayout) rootView.findViewById(R.id.llSongDownload);
		playlistContainer = (LinearLayout) rootView.findViewById(R.id.llPlayList);
		songFocusContainer = (FrameLayout) rootView.findViewById(R.id.flSongDownload);
		playlistFocusContainer = (FrameLayout) rootView.findViewById(R.id.flPlayList);
		songAdapter = new SongDownloadAdapter(getActivity(), songContainer);
		playlistAdapter = new PlaylistAdapter(getActivity(), playlistContainer);
		// refreshLists needs downloadManager and both adapters, so it runs once they all exist.
		downloadManager = new PlaylistDatabase(getActivity());
		refreshLists();
		return rootView;
	}
}
