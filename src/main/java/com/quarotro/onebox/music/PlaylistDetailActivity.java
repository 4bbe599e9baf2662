/*
 * Shows one playlist's cover image and song list on a D-pad driven screen. The playlist arrives
 * serialized in the launching intent, and its id drives a GetSongInPlaylistOfflineTask whose
 * result comes back through onLocalPostExecute, which fills the shared songs field and the list
 * adapter. Moving the selection slides a FocusView highlight and schedules a delayed singer/title
 * update, while a click opens a quick menu whose choice returns through onActionChosen. To play,
 * the chosen songs go into SongProviderManager's shared play list, PlayerService is started at
 * position 0, and PlayerActivity is opened, so songs must be loaded before any of these paths run.
 */
package com.quarotro.onebox.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.adapter.lossless.SongAdapter;
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.lossless.PlayList;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog.ActionMode;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.rest.task.music.GetSongInPlaylistOfflineTask;
import com.quarotro.onebox.rest.task.music.LocalMusicTask;
import com.quarotro.onebox.rest.task.music.LocalMusicTask$OnLocalPostExecuteDelegate;
import com.quarotro.onebox.rest.task.music.LocalMusicTask$OnLocalPreExecuteDelegate;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;

public class PlaylistDetailActivity extends Activity implements
		View.OnClickListener,
		QuickMenuPlayingDialog.OnChooseActionDialogDismiss,
		LocalMusicTask$OnLocalPostExecuteDelegate,
		LocalMusicTask$OnLocalPreExecuteDelegate {

	private ImageView coverImage;
	private TextView playAllButton;
	private PlayList playlist;
	private SongAdapter songAdapter;
	ListView songList;
	FocusView focusView;
	FrameLayout listContainer;
	TextView songInfoText;
	ArrayList<SongModel> songs;
	QuickMenuPlayingDialog quickMenuDialog;
	/**
	 * Delay in milliseconds, handed to postDelayed, before the info text follows a new selection.
	 */
	int scrollDelay = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so these calls stay ahead of
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_album_detail);
		// Order matters: setupViews reads the playlist's image URL and id and uses the bound
		// views, so both earlier steps must finish first.
		loadPlaylistFromIntent();
		bindViews();
		setupViews();
	}

	private void loadPlaylistFromIntent() {
		// setupViews dereferences this, so the launching intent must carry a PlayList under the
		// "data" key.
		playlist = (PlayList) getIntent().getSerializableExtra("data");
	}

	private void bindViews() {
		coverImage = (ImageView) findViewById(R.id.imgGeneralDetail);
		songList = (ListView) findViewById(R.id.lvGeneralDetail);
		songInfoText = (TextView) findViewById(R.id.btvSongInfo);
		playAllButton = (TextView) findViewById(R.id.btnPlayAll);
		playAllButton.setOnClickListener(this);
		listContainer = (FrameLayout) findViewById(R.id.fl_container_listview);

	}

	private void setupViews() {
		ImageLoader.getInstance()
				.displayImage(playlist.getImageUrl(), coverImage,
						LoaderConfig.getLoaderVerticalConfig());
		songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public final void onItemClick(AdapterView<?> parent, View v,
					int pos, long id) {
				// A fresh dialog is made per click, holding the clicked row; it hands that
				// position back in onActionChosen.
				quickMenuDialog = new QuickMenuPlayingDialog(
						PlaylistDetailActivity.this, pos);
				quickMenuDialog.setOnChooseActionDialogDismiss(PlaylistDetailActivity.this);
				quickMenuDialog.updateVisibility(false, true);
				quickMenuDialog.show();
			}

		
		});
		songList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public final void onItemSelected(AdapterView<?> parent, View v,
					int pos, long id) {
				if (parent.equals(songList)){
					// The highlight is created lazily because losing focus discards it, so the
					// next selection rebuilds it.
					if (focusView == null) {
						focusView = new FocusView(PlaylistDetailActivity.this,
								listContainer);
						focusView.setBackgroundResource(R.drawable.bg_app_focused);
						focusView.setCoincidenceMode(true);
					}
					// v can be null, in which case only the info update below is scheduled.
					if (focusView != null && v != null) {
						focusView.animateTo(pos, v.getX(), v.getY(),
								v.getWidth(), v.getHeight(), v.getWidth(),
								v.getHeight());
					}
					
				}
				// Every selection posts its own runnable, and only the one whose row is still
				// selected when it fires changes the text. Example: scrolling from row 2 to row 5
				// within a second queues runnables for 3, 4 and 5, but only row 5's matches and
				// writes.
				updateSongInfoDelayed(pos, scrollDelay);
				
			}

			@Override
			public final void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		songList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Posting defers the work until the list has laid out, so the selected view
					// and its children have real positions and sizes.
					songList.post(new Runnable() {
						@Override
						public void run() {
							// With no selection yet, row 0 is assumed, and the first visible child
							// stands in for the missing selected view.
							int pos = songList.getSelectedItemPosition();
							if (pos == AdapterView.INVALID_POSITION)
								pos = 0;

							// If onItemSelected already built a highlight, this does nothing; it
							// only covers focus arriving without a selection event.
							if (focusView == null) {
								View select = songList.getSelectedView();
								if (select == null)
									select = songList.getChildAt(0);
								focusView = new FocusView(
										PlaylistDetailActivity.this,
										listContainer);
								focusView
										.setBackgroundResource(R.drawable.bg_app_focused);
								focusView.setCoincidenceMode(true);
								if (focusView != null && select != null) {
									focusView.animateTo(pos, select.getX(),
											select.getY(), select.getWidth(),
											select.getHeight(),
											select.getWidth(),
											select.getHeight());
								}
							}
						}
					});
				} else {
					// Clearing the reference makes the next focus gain or selection build a new
					// highlight.
					if (focusView != null) {
						focusView.reset();
						focusView = null;
					}
				}
			}
		});
		loadSongs();
	}

	private void loadSongs() {
		// The task runs asynchronously; its songs arrive later in onLocalPostExecute, and
		// onLocalPreExecute does nothing.
		GetSongInPlaylistOfflineTask getSongTask = new GetSongInPlaylistOfflineTask(
				this, playlist.getId());
		getSongTask.setOnPostExecuteDelegate(this);
		getSongTask.setOnPreExecuteDelegate(this);
		getSongTask.execute();
	}

	@Override
	public final void onLocalPreExecute() {
	}

	@Override
	public final void onActionChosen(ActionMode actionMode, int songPosition) {
		switch (actionMode) {
		case PLAY:
			playSong(songPosition);
			break;
		case ADD_PLAYLIST:
			// When something is already queued in the shared play list, the song is appended
			// without interrupting playback. With an empty queue it starts playing just like PLAY.
			if (SongProviderManager.getInstance().getArrPlay().size() != 0) {
				SongProviderManager.getInstance().getArrPlay()
						.add(songs.get(songPosition));
			} else {
				playSong(songPosition);
			}
			break;
		}
	}

	private void playSong(int pos) {
		Intent intent = new Intent(PlaylistDetailActivity.this,
				PlayerActivity.class);
		Intent intentService = new Intent(PlaylistDetailActivity.this,
				PlayerService.class);

		// The shared play list is replaced by a one-song list, so POS 0 in the service intent
		// means exactly that song.
		ArrayList<SongModel> arrPlay = new ArrayList<SongModel>();
		// Without a network nothing is started or opened; only a long toast is shown.
		if (ConnectManager.getInstance(this).isNetworkAvailable()) {
			arrPlay.add(songs.get(pos));
			SongProviderManager.getInstance().setArrPlay(arrPlay);
			intentService.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
			Bundle bundle = new Bundle();
			bundle.putInt("POS", 0);
			intentService.putExtras(bundle);
			this.startService(intentService);

			intent.putExtra("FROMSONGDETAIL", true);
			startActivity(intent);
		} else {
			Toast.makeText(this,
					"Không có kết nối internet mời bạn thử lại!",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onLocalPostExecute(LocalMusicTask task, Object result) {
		// A null result or another task type is ignored, leaving the list and the hidden play-all
		// button as they were.
		if (result != null) {
			if (task instanceof GetSongInPlaylistOfflineTask) {
				songs = (ArrayList<SongModel>) result;
				if (songs != null) {
					playAllButton.setVisibility(View.VISIBLE);

					// Each load builds a new adapter, replacing the previous list contents
					// wholesale.
					songAdapter = new SongAdapter(this, songs);
					songList.setAdapter(songAdapter);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPlayAll:
			Intent intent = new Intent(PlaylistDetailActivity.this,
					PlayerActivity.class);
			// The whole loaded list becomes the shared play list and the service starts at POS 0,
			// the first song. The extras tell PlayerActivity which playlist is playing.
			SongProviderManager.getInstance().setArrPlay(songs);
			Intent intentService = new Intent(PlaylistDetailActivity.this,
					PlayerService.class);
			intentService.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
			Bundle bundle = new Bundle();
			bundle.putInt("POS", 0);
			intentService.putExtras(bundle);
			startService(intentService);
			intent.putExtra("ALBUM_ID", Integer.valueOf(playlist.getId()));
			intent.putExtra("PLAY_PLAYLIST", true);
			intent.putExtra("FROMSONGDETAIL", true);
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Media previous/next keys are forwarded to the service as actions, and the event still
		// goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
			Intent intent = new Intent(PlaylistDetailActivity.this,
					PlayerService.class);
			intent.setAction("com.vtc.ztv.lossless.PREVIOUS");
			startService(intent);
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
			Intent intent = new Intent(PlaylistDetailActivity.this,
					PlayerService.class);
			intent.setAction("com.vtc.ztv.lossless.NEXT");
			startService(intent);
		}
		return super.onKeyUp(keyCode, event);
	}

	private void updateSongInfoDelayed(int position, int delay) {
		// Posting on the list's handler runs the check on the UI thread after the delay.
		songList.postDelayed(
				new PlaylistDetailActivity.UpdateSongInfoDelayedRunnable(
						position), delay);
	}

	private void refresh() {
		loadSongs();
	}

	// Shows singer and title only if the item is still selected after the delay
	private final class UpdateSongInfoDelayedRunnable implements Runnable {
		private final int position;

		private UpdateSongInfoDelayedRunnable(int position) {
			this.position = position;
		}

		@Override
		public final void run() {
			// A stale runnable whose row is no longer selected returns without touching the text.
			if (position == songList.getSelectedItemPosition()) {
				SongModel songModel = songs.get(position);
				songInfoText.setText(songModel.getSinger() + " - "
						+ songModel.getName());
			}
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Each resume starts another load task, and each result rebuilds the adapter, including on
        // first start after onCreate's load.
        loadSongs();
    }
}
