/*
 * Shows one album's cover and song list and hands playback to PlayerService and PlayerActivity.
 * Startup reads the album id and cover URL from the launching intent, then starts a
 * GetSongInAlbumTask whose result comes back through onPostExecuteSuper to fill the list. Clicks,
 * the quick-menu callback and the play-all button all write the shared play list in the
 * SongProviderManager singleton before starting the service. The clearOnBack flag, set from the
 * intent, decides whether leaving with back stops the service and resets that shared state.
 */
package com.quarotro.onebox.music;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.adapter.lossless.SongAdapter;
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.lossless.GeneralSongModel;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog.ActionMode;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog.OnChooseActionDialogDismiss;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteSuperDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.task.music.GetSongInAlbumTask;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;

public class AlbumDetailActivity extends Activity implements View.OnClickListener, QuickMenuPlayingDialog.OnChooseActionDialogDismiss, RestClientTask.OnPostExecuteSuperDelegate, RestClientTask.OnPreExecuteDelegate {

	private ImageView imageView;
	ListView songListView;
	TextView songInfoView;
	TextView priceView;
	private TextView playAllButton;

	private SongAdapter songAdapter;
	QuickMenuPlayingDialog quickMenuDialog;

	private GetSongInAlbumTask songTask;
	FrameLayout listContainer;
	FocusView focusView;
	ArrayList<SongModel> songs;
	private String imageUrl;
	private String albumId;
	int delayMs = 1000;

	/**
	 * True only when the id came from POSTER_HOME; onBackPressed reads it to decide whether to
	 * reset player state.
	 */
	private boolean clearOnBack = true;

	private void initViews() {
		imageView = (ImageView) findViewById(R.id.imgGeneralDetail);
		songListView = (ListView) findViewById(R.id.lvGeneralDetail);
		songInfoView = (TextView) findViewById(R.id.btvSongInfo);
		priceView = (TextView) findViewById(R.id.btvPrice);
		playAllButton = (TextView) findViewById(R.id.btnPlayAll);
		playAllButton.setOnClickListener(this);
		listContainer = (FrameLayout) findViewById(R.id.fl_container_listview);
	}

	/**
	 * Runs only with a network connection: it replaces the shared play list with a one-song list,
	 * so POS 0 always points at the chosen song. Otherwise it shows a toast and leaves the current
	 * list untouched.
	 */
	private void playSong(int index) {
		Intent intentPlayer = new Intent(this, PlayerActivity.class);
		Intent intent = new Intent(this, PlayerService.class);
		ArrayList<SongModel> arrPlay2 = new ArrayList<SongModel>();
		if (ConnectManager.getInstance(this).isNetworkAvailable()) {
			arrPlay2.add(songs.get(index));
			SongProviderManager.getInstance().setArrPlay(arrPlay2);
			intent.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
			Bundle bundle = new Bundle();
			bundle.putInt("POS", 0);
			intent.putExtras(bundle);
			startService(intent);
			intentPlayer.putExtra("FROMSONGDETAIL", true);
			startActivity(intentPlayer);
		} else {
			Toast.makeText(AlbumDetailActivity.this, "Không có kết nối internet mời bạn thử lại!", Toast.LENGTH_LONG).show();
		}
	}

	private void scheduleInfoUpdate(final int position, int delayMs) {
		songListView.postDelayed(new AlbumDetailUpdateSongInfoRunnable(this, position), delayMs);
	}

	/**
	 * The activity is both delegate of the task, so the loaded list arrives in onPostExecuteSuper
	 * on completion.
	 */
	private void loadSongs(final String album) {
		songTask = new GetSongInAlbumTask(this, album);
		songTask.setOnPostExecuteSuperDelegate(this);
		songTask.setOnPreExecuteDelegate(this);
		songTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, or the window raises an
		// error.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_album_detail);
		// initViews must run first, because loadFromIntent uses the list and image views it looks
		// up.
		initViews();
		loadFromIntent();
	}

	private void loadFromIntent() {
		Intent intent = getIntent();
		// Opened from a home poster: the id comes in POSTER_HOME and the player state is cleared on back
		albumId = intent.getStringExtra("POSTER_HOME") != null ? intent.getStringExtra("POSTER_HOME") : "-1";
		clearOnBack = true;
		if (albumId.equals("-1")) {
			clearOnBack = false;
			albumId = intent.getStringExtra("ALBUM_ID");
		}

		imageUrl = intent.getStringExtra("ALBUM_URL");
		loadSongs(albumId);
		ImageLoader.getInstance().displayImage(imageUrl, imageView, LoaderConfig.getLoaderVerticalConfig());
		songListView.setOnItemClickListener(new AlbumDetailSongClickListener(this));
		songListView.setOnItemSelectedListener(new AlbumDetailSongSelectedListener(this));
		songListView.setOnFocusChangeListener(new AlbumDetailSongListFocusListener(this));
	}

	@Override
	public final void onActionChosen(final QuickMenuPlayingDialog.ActionMode mode, final int position) {
		switch (mode) {

		case ADD_PLAYLIST:
			if (SongProviderManager.getInstance().getArrPlay().size() == 0) {
				playSong(position);
			} else {
				SongProviderManager.getInstance().getArrPlay().add(songs.get(position));
			}
			break;

		case PLAY:
			playSong(position);
			break;
		}

	}

	@Override
	public final void onPreExecute2(final RestClientTask asyncTask) {

	}

	@Override
	public final void onPostExecuteSuper(final RestClientTask asyncTask, final Object result) {
		// Results of other task types, and null results, are ignored, so the list stays empty.
		if (result != null && asyncTask instanceof GetSongInAlbumTask) {
			GeneralSongModel model = (GeneralSongModel) result;
			songs = new ArrayList<SongModel>();
			songs = model.getArrSong();
			// The play-all button becomes visible only once a non-null song list has been loaded.
			if (songs != null) {
				playAllButton.setVisibility(View.VISIBLE);
				songAdapter = new SongAdapter(this, songs);
				songListView.setAdapter(songAdapter);
			}

		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// The superclass call finishes the activity first; the reset below then stops the service
		// and replaces every shared play, download and current-song value with empty instances.
		super.onBackPressed();
		if(clearOnBack)
		{
			stopService(new Intent(this, PlayerService.class));
			SongProviderManager.getInstance().setArrPlay(new ArrayList<SongModel>());
			SongProviderManager.getInstance().setArrDown(new ArrayList<>());
			SongProviderManager.getInstance().setArrStatusDown(new ArrayList<>());
			SongProviderManager.getInstance().setCurentSong(new SongModel());
			SongProviderManager.getInstance().setCurentSongDownload(new SongModel());
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intentPlayer = new Intent(AlbumDetailActivity.this, PlayerActivity.class);
		switch (id) {
		case R.id.btnPlayAll:
			// The shared play list is the same list object the adapter shows, and POS 0 starts at
			// its first song.
			SongProviderManager.getInstance().setArrPlay(songs);
			Intent intent = new Intent(AlbumDetailActivity.this, PlayerService.class);
			intent.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
			Bundle bundle = new Bundle();
			bundle.putInt("POS", 0);
			intent.putExtras(bundle);
			startService(intent);
			// albumId must be a decimal integer string here, because Integer.valueOf parses it.
			intentPlayer.putExtra("ALBUM_ID", Integer.valueOf(albumId));
			intentPlayer.putExtra("FROMSONGDETAIL", true);
			startActivity(intentPlayer);
			break;

		default:
			break;
		}
	}
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Media previous and next keys are forwarded to the service as actions, and the superclass
		// still receives the event.
		if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
				Intent intent = new Intent(AlbumDetailActivity.this, PlayerService.class);
				intent.setAction("com.vtc.ztv.lossless.PREVIOUS");
				startService(intent);
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
				Intent intent = new Intent(AlbumDetailActivity.this, PlayerService.class);
				intent.setAction("com.vtc.ztv.lossless.NEXT");
				startService(intent);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onStop() {
		// An unfinished song task is cancelled so its result is not delivered after the activity
		// stops.
		if (songTask != null && songTask.getStatus() != AsyncTask.Status.FINISHED)
			songTask.shutdownAndCancel();
		super.onStop();
	}

}
