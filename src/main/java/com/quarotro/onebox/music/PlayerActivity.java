/*
 * Runs the music player screen. Playback commands are not applied here: each becomes an intent
 * action sent to PlayerService, and playback state comes back through receivers registered in
 * onResume and removed in onPause. onCreate reads the launch extras before it builds the views,
 * and onResume binds the list to SongProviderManager's shared play array again each time the
 * screen returns. The menu key opens a QuickMenuDialog, and the chosen action returns through
 * onActionChosen to save to a playlist, delete the selected row, or download the current song. A
 * download first resolves a URL with GetUrlDownloadTask, then PostExecuteDelegate parses the JSON
 * reply and queues the file through addSongsToPlaylist.
 */
package com.quarotro.onebox.music;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.app.data.storage.local.database.helper.PlaylistDatabase;
import com.quarotro.onebox.adapter.lossless.PlayAdapter;
import com.quarotro.onebox.common.Config;
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.launcher.model.ParserLauncher;
import com.quarotro.onebox.model.lossless.SongFileModel;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.dialog.QuickMenuDialog;
import com.quarotro.onebox.music.dialog.QuickMenuDialog.ActionMode;
import com.quarotro.onebox.music.dialog.QuickMenuDialog.OnChooseActionDialogDismiss;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteSuperDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.task.music.GetUrlDownloadTask;
import com.quarotro.onebox.rest.task.music.GetUrlPayViewTask;
import com.quarotro.onebox.untils.Until;
import com.quarotro.onebox.widget.BetterTextView;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.OldDiscComponent;
import com.quarotro.onebox.widget.PayDialog;
import com.quarotro.onebox.widget.PayDialog$OnCancelClick;
import com.quarotro.onebox.widget.PayDialog$OnPayPackageClick;
import com.solmedor.stb.R;

import org.json.JSONObject;

/**
 * One instance serves as the listener for clicks, focus, list rows, the quick menu, the pay dialog
 * and REST task hooks, so all of these callbacks run on this activity's state.
 */
public class PlayerActivity extends Activity
implements View.OnClickListener, View.OnFocusChangeListener, android.widget.AdapterView.OnItemClickListener, android.widget.AdapterView.OnItemSelectedListener, OnChooseActionDialogDismiss, OnPreExecuteDelegate, PayDialog$OnCancelClick, PayDialog$OnPayPackageClick {
    
	FrameLayout songContainer;
    TextView currentTimeText, totalTimeText;
    private TextView noSongLabel;
    private Button nextButton;
    ImageButton playButton;
    ImageButton shuffleButton, repeatButton;
    private Button previousButton;
    BetterTextView songNameView;
    BetterTextView singerNameView;
    ImageView songImage;
    ListView playlistView;
    OldDiscComponent oldDiscView;
    PayDialog payDialog;
    
    private QuickMenuDialog quickMenu;
    private PlayAdapter playAdapter;
    /**
     * True when launched with PLAY_PLAYLIST. In that case saving appends to the playlist albumId,
     * and deleting a row also removes it from the database.
     */
    private boolean playPlaylist;
    /**
     * Playlist id taken from ALBUM_ID, or -1 when the extra is absent. It is the playlist key for
     * the append dialog and for row deletion.
     */
    private int albumId;
    /**
     * Highlight drawn over the selected list row. onItemSelected creates it lazily, and
     * onFocusChange resets and drops it when the list loses focus.
     */
    FocusView focusView;
    int selectedPosition = 0;
    
    /**
     * applyLayoutMargins reads these offsets; nothing in this class changes them from 0.
     */
    private int leftMargin = 0;
    private int topMargin = 0;

    public Intent intent;
    private PlaybackStatusReceiver playbackReceiver;
    
    SeekBar progressBar;
    /**
     * Created once along with the activity, unlike playbackReceiver, so the same instance is
     * registered on every resume and unregistered on every pause.
     */
    private BroadcastReceiver payReceiver = new PlayerPayReceiver(this);
    
    DisplayImageOptions imageOptions;
    ImageLoader imageLoader;
    /**
     * Set from FROMSONGDETAIL. When true, dialogs and toasts use this activity as their context;
     * otherwise they use the embedding activity from getParent().
     */
    boolean fromSongDetail;
    /**
     * Opened in onCreate. It is queried to see whether a song is already downloaded and used to
     * delete playlist rows.
     */
    PlaylistDatabase playlistDb;
    private boolean enoughStorage = true;

    @Override
    protected void onPause() {
    	// Must mirror onResume: both receivers are registered there, and unregistering a receiver
    	// that is not registered throws IllegalArgumentException.
    	unregisterReceiver(playbackReceiver);
    	unregisterReceiver(payReceiver);
    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// A fresh receiver is made on each resume, and it is the one the next onPause unregisters.
    	playbackReceiver = new PlaybackStatusReceiver(this);
    	IntentFilter filter = new IntentFilter();
    	
    	filter.addAction("com.vtc.ztv.lossless.PLAYTIME");
    	filter.addAction("com.vtc.ztv.lossless.ALLSTATUS");
    	filter.addAction("com.vtc.ztv.lossless.REPEAT_OFF");
    	filter.addAction("com.vtc.ztv.lossless.REPEAT_ON");
    	filter.addAction("com.vtc.ztv.lossless.SHUFFLE_OFF");
    	filter.addAction("com.vtc.ztv.lossless.SHUFFLE_ON");

    	registerReceiver(playbackReceiver, filter);
    	// Asks the service for its full status right after resuming so the screen can catch up.
    	// The request is skipped when Config.enabled is false.
    	if (Config.enabled) {
    		Intent intent = new Intent(PlayerActivity.this, PlayerService.class);
    		intent.setAction("com.vtc.ztv.lossless.REQUEST_STATUS");
    		startService(intent);
    	}
    	
    	IntentFilter filterPay = new IntentFilter();
    	filterPay.addAction("com.quarotro.onebox.music.ppv");
    	registerReceiver(payReceiver, filterPay);

    	// Rebuilt on every resume so the rows reflect any changes made to the shared play array
    	// while the screen was away.
    	playAdapter = new PlayAdapter(PlayerActivity.this, SongProviderManager.getInstance().getArrPlay());
        playlistView.setAdapter(playAdapter);
        playlistView.setOnItemClickListener(this);
        playlistView.setOnItemSelectedListener(this);
        playlistView.setOnFocusChangeListener(this);

        // An empty play array locks every control and shows the no-song label.
        setControlsFocusable(SongProviderManager.getInstance().getArrPlay().size() != 0);
    }
    
    /**
     * Turns focusability of all transport controls and the list on or off together. The no-song
     * label is shown exactly when they are disabled, so a remote cannot land on buttons that have
     * nothing to act on.
     */
    private void setControlsFocusable(boolean focusable) {
        playButton.setFocusable(focusable);
        nextButton.setFocusable(focusable);
        previousButton.setFocusable(focusable);
        shuffleButton.setFocusable(focusable);
        repeatButton.setFocusable(focusable);
        playlistView.setFocusable(focusable);
        if (focusable) {
            noSongLabel.setVisibility(View.GONE);
        } else {
            noSongLabel.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Must run before initViews, which reads fromSongDetail to choose the menu dialog's context.
     * ALBUM_ID defaults to -1 and both flags default to false.
     */
    private void readIntentExtras() {
    	Intent intent = this.getIntent();
    	this.fromSongDetail = intent.getBooleanExtra("FROMSONGDETAIL", false);
    	this.playPlaylist = intent.getBooleanExtra("PLAY_PLAYLIST", false);
    	this.albumId = intent.getIntExtra("ALBUM_ID", -1);    	
    }
    
    private void initViews() {
        this.imageLoader = ImageLoader.getInstance();
        // init is called with the default configuration on every onCreate.
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        
        this.playButton = ( ImageButton ) this.findViewById( R.id.btn_play_imageview );
        this.nextButton = ( Button ) this.findViewById( R.id.btn_next_imageview );
        this.previousButton = ( Button ) this.findViewById( R.id.btn_previous_imageview );
        this.shuffleButton = ( ImageButton ) this.findViewById( R.id.btnShuffle );
        this.repeatButton = ( ImageButton ) this.findViewById( R.id.btnRepeat );
        
        this.progressBar = ( SeekBar ) findViewById( R.id.song_playing_progressbar );
        // Progress is kept on a fixed 0 to 100 scale, independent of track length.
        this.progressBar.setMax( 100 );
        // Cleared before the listener is attached, so no drag counts as in progress at start.
        this.seeking = false;
        this.progressBar.setOnSeekBarChangeListener( this.seekBarListener );
        this.currentTimeText = ( TextView ) findViewById( R.id.current_time_txt );
        this.totalTimeText = ( TextView ) findViewById( R.id.total_time_txt );
        this.noSongLabel = ( TextView ) findViewById( R.id.lblNoSongPlay );
        
        this.songNameView = ( BetterTextView ) this.findViewById( R.id.lblName );
        this.singerNameView = ( BetterTextView ) this.findViewById( R.id.lblSinger );
        this.songImage = ( ImageView ) this.findViewById( R.id.imgSongPlay );
        
        this.playButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.previousButton.setOnClickListener(this);
        this.shuffleButton.setOnClickListener(this);
        this.repeatButton.setOnClickListener(this);
        
        this.playlistView = ( ListView ) this.findViewById( R.id.lvPlay );
        this.songContainer = ( FrameLayout ) this.findViewById( R.id.fl_container_listview );
        // getParent() returns the embedding activity, or null when there is none. A launch that is
        // not embedded therefore relies on fromSongDetail being true here.
        this.quickMenu = new QuickMenuDialog( this.fromSongDetail ? this : this.getParent() );
        this.quickMenu.setOnChooseActionDialogDismiss( this );
        
        this.oldDiscView = ( OldDiscComponent ) this.findViewById( R.id.odc_old_disc );
    }
    
    /**
     * Binds the list to the shared play array and gates the controls on it being non-empty. These
     * are the same steps onResume performs inline.
     */
    private void setupPlaylistView() {
    	this.playAdapter = new PlayAdapter(this, SongProviderManager.getInstance().getArrPlay());
        this.playlistView.setAdapter(this.playAdapter);
        this.playlistView.setOnItemClickListener(this);
        this.playlistView.setOnItemSelectedListener(this);
        this.playlistView.setOnFocusChangeListener(this);

        this.setControlsFocusable(SongProviderManager.getInstance().getArrPlay().size() != 0);
    }
    
    /**
     * Builds 350 by 50 RelativeLayout params from the stored margin fields.
     */
    private void applyLayoutMargins() {
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(350, 50);
	    params.leftMargin = this.leftMargin;
	    params.topMargin = this.topMargin;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which Android enforces by
        // throwing.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.music_play_fragment);

        // Extras are read before the views because initViews depends on fromSongDetail. The list
        // adapter is attached later, in onResume.
        this.readIntentExtras();
        
        this.initViews();
        
        this.playlistDb = new PlaylistDatabase(this);
    }
    
    @Override
    public void onClick(View v) {
        // Changes no local state: each transport button only starts PlayerService with its own
        // action string, and ids that match no case are ignored.
        int vid = v.getId();
        
        Intent intent;
        switch (vid) {
            case R.id.btn_previous_imageview:
            	intent = new Intent(PlayerActivity.this, PlayerService.class);
            	intent.setAction("com.vtc.ztv.lossless.PREVIOUS");
                startService(intent);
                break;
            case R.id.btn_next_imageview:
            	intent = new Intent(PlayerActivity.this, PlayerService.class);
            	intent.setAction("com.vtc.ztv.lossless.NEXT");
                startService(intent);
                break;
            case R.id.btn_play_imageview:
            	intent = new Intent(PlayerActivity.this, PlayerService.class);
            	intent.setAction("com.vtc.ztv.lossless.PLAY");
                PlayerActivity.this.startService(intent);
                break;
            case R.id.btnRepeat:
            	intent = new Intent(PlayerActivity.this, PlayerService.class);
            	intent.setAction("com.vtc.ztv.lossless.REPEAT");
               	PlayerActivity.this.startService(intent);
                break;
            case R.id.btnShuffle:
            	intent = new Intent(PlayerActivity.this, PlayerService.class);
            	intent.setAction("com.vtc.ztv.lossless.SHUFFLE");
              
            	PlayerActivity.this.startService(intent);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the playlist list is handled; focus changes on other views pass through.
        if (v.equals(this.playlistView)) {
            if (hasFocus) {
                // Posting delays the restore until the current focus change has finished.
                this.playlistView.post(new PlayerListFocusRestoreRunnable(this));
            } else if (focusView != null){
                // Dropping the highlight lets onItemSelected build a new one when focus comes
                // back.
                focusView.reset();
                focusView = null;
            }
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a row asks the service to play that row, passing the adapter position under the
        // POS key.
        Intent intent = new Intent(PlayerActivity.this, PlayerService.class);
    	intent.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
    	Bundle mBundle = new Bundle();
    	mBundle.putInt("POS", position);
    	intent.putExtras(mBundle);
    	PlayerActivity.this.startService(intent);
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View row, int position, long id) {
        // change new selected row
        if (parent.equals(this.playlistView)) {
            // Records the row before any highlight work, so the selection is tracked even when no
            // highlight exists.
            this.selectedPosition = position;
            // A highlight is created only for launches from song detail. Otherwise focusView stays
            // null and the animation is skipped.
            if (this.focusView == null && this.fromSongDetail) {
                this.focusView = new FocusView(this, this.songContainer);
                this.focusView.setBackgroundResource(R.drawable.bg_app_focused);
                this.focusView.setCoincidenceMode(true);
            }
            if (this.focusView != null) {
                // Width and height are passed twice, once as the row size and once as the target
                // highlight size.
                this.focusView.animateTo(position, row.getX(), row.getY(), row.getWidth(), row.getHeight(), row.getWidth(), row.getHeight());
            }
        }
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        
    }
    
    /**
     * Compared against 3000 in onActionChosen, and a download starts only at or above that value.
     */
    int hasStorageSpace = 0;
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// Media keys send the same service actions as the on-screen buttons. They are not
    	// consumed, so super.onKeyUp still sees them.
    	if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
    		Intent intent = new Intent(PlayerActivity.this, PlayerService.class);
        	intent.setAction("com.vtc.ztv.lossless.PREVIOUS");
          
            this.startService(intent);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
        	Intent intent = new Intent(PlayerActivity.this, PlayerService.class);
        	intent.setAction("com.vtc.ztv.lossless.NEXT");
          
            this.startService(intent);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
        	Intent intent = new Intent(PlayerActivity.this, PlayerService.class);
        	intent.setAction("com.vtc.ztv.lossless.PLAY");
          
            this.startService(intent);
        } else if (keyCode == KeyEvent.KEYCODE_MENU && PlayerService.getPlaylist().size() > 0) {
            // Delete is offered only while the list itself has focus, because removal acts on the
            // list's selected row.
            this.quickMenu.setDeleteSongMode(this.playlistView.isFocused());
            this.quickMenu.setSavePlaylistMode(!this.playPlaylist);
            this.quickMenu.show();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    
    /**
     * Despite its name, this queues the current song for download. loadPath is the resolved file
     * URI, and the target is the storage path from Until.
     */
    private void addSongsToPlaylist(String loadPath){
        SongModel currentSong = SongProviderManager.getInstance().getCurentSong();
        boolean isNetworkAvailable = ConnectManager.getInstance(this).isNetworkAvailable();
        String sdCard= Until.getInstance().getSdCardPath(this);
        // With no current song, nothing happens and no message is shown.
        if(currentSong!=null){
            	boolean isDownloaded = false;
            	isDownloaded = Until.getInstance().isSongDownloaded(currentSong.getId(),playlistDb);
            	boolean isInQueue = false;
            	isInQueue = Until.getInstance().isSongInDownloadQueue(currentSong);
            	// Without a network only a long toast is shown. With a network, an already
            	// downloaded song also just gets a toast. Otherwise the queue call receives the
            	// in-queue flag, so that call can tell a repeat request apart.
            	if (isNetworkAvailable) {
            		if (isDownloaded) {
            			Toast.makeText(this, "Bài đang phát đã được tải !", Toast.LENGTH_LONG).show();
            		} else {
            			Until.getInstance().addToDownloadQueue(this,isInQueue,loadPath,sdCard,currentSong);
					}
				} else {
					Toast.makeText(this,"Không có kết nối internet mời bạn thử lại!", Toast.LENGTH_LONG).show();
				}
    	}
    }
    
    int songCount;
    
    // * Handle Playlist.
    private void showNewPlaylistDialog(Context context) {
    	// Builds a borderless dialog that closes on an outside touch. OK and Cancel are handled by
    	// listener objects that hold the name field and the dialog.
    	Dialog dialog = new Dialog(context);
    	dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The title feature must be dropped before setContentView takes effect.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.music_new_playlist);
        EditText editTextNamePlalist = (EditText) dialog.findViewById(R.id.edtNamePlaylist);
        BetterTextView btnOk = (BetterTextView) dialog.findViewById(R.id.btnNewPlaylistOk);
        BetterTextView btnCancel = (BetterTextView) dialog.findViewById(R.id.btnNewPlaylistCancel);
        
        btnOk.setOnClickListener(new NewPlaylistCreateListener(this, editTextNamePlalist, dialog));

        btnCancel.setOnClickListener(new NewPlaylistCancelListener(this, dialog));
        
        dialog.show();
    }
    
    /**
     * Same construction as the new-playlist dialog, but OK appends to the existing playlist
     * albumId instead of asking for a name.
     */
    private void showOldPlaylistDialog(final int albumId, final Context context){
    	Dialog dialog = new Dialog(context);
    	dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.music_old_playlist);
        BetterTextView btnOk = (BetterTextView) dialog.findViewById(R.id.btnOldPlaylistOk);
        BetterTextView btnCancel = (BetterTextView) dialog.findViewById(R.id.btnOldPlaylistCancel);
        
        btnOk.setOnClickListener(new OldPlaylistAppendListener(this, albumId, dialog));
        
        btnCancel.setOnClickListener(new OldPlaylistCancelListener(this, dialog));
        
        dialog.show();
    }
    
    /**
     * currentSong must be non-null; only its name and singer are shown.
     */
    private void updateSongInfo(SongModel currentSong){
    	this.songNameView.setText(currentSong.getName());
        this.singerNameView.setText(currentSong.getSinger());
    }
    
    private void handlePlaylistAction(){
    	// When playing a saved playlist, saving means appending to it. Otherwise a new playlist is
    	// offered, but only when the play array has songs. The dialog context follows the same
    	// fromSongDetail rule as the menu.
    	if(this.playPlaylist){
    		if (fromSongDetail){
    			showOldPlaylistDialog(this.albumId,this);
    		}
    		else {
    			showOldPlaylistDialog(this.albumId,getParent());
    		}
        } else if (SongProviderManager.getInstance().getArrPlay().size() != 0) {
            if (fromSongDetail) {
                showNewPlaylistDialog(this);
            } 
            else {
            	showNewPlaylistDialog(getParent());
            }
        }
    }
    
    private void removeSongFromPlaylist(){
        // At least two songs are required, so the list is never emptied. With one song, a long
        // toast is shown instead.
        if(PlayerService.getPlaylist().size()>1){
   	 		int selectedItemPosition = this.playlistView.getSelectedItemPosition();
   	 		SongModel currentSong = SongProviderManager.getInstance().getArrPlay().get(selectedItemPosition);
   	 		if(selectedItemPosition == PlayerService.currentIndex){
   	 			// When the current song is removed, playback moves to the row that will take its
   	 			// place. Example: size 4 and current 3 (the last row) gives newPos 2; current 1
   	 			// gives newPos 1, which the following song fills after removal.
   	 			int newPos = (PlayerService.currentIndex == PlayerService.getPlaylist().size()-1)?selectedItemPosition-1 : selectedItemPosition;
					    	 			
				Intent intent = new Intent(this, PlayerService.class);
				intent.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
				Bundle mBundle = new Bundle();
				mBundle.putInt("POS", newPos);
				intent.putExtras(mBundle);
				this.startService(intent);
   	 		}
   	 		else if (selectedItemPosition < PlayerService.currentIndex) {
   	 			// When a row above the current song is removed, the index drops by one so it still
   	 			// points at the same song. Example: removing row 1 while current is 3 leaves
   	 			// current at 2.
   	 			PlayerService.currentIndex--;
   	 		}
   	 		// The row is removed after the play intent has been sent. The song is captured earlier
   	 		// because the database delete needs its id.
   	 		SongProviderManager.getInstance().getArrPlay().remove(selectedItemPosition);
   	 		this.playAdapter.notifyDataSetChanged();
   	 		// Only a saved playlist has database rows. A plain queue returns here, after updating
   	 		// the list only.
   	 		if(!this.playPlaylist) return;
   	 		playlistDb.deleteRows( "songInPlaylist", "id_song = ? AND playlist = ?", new String[]{String.valueOf(currentSong.getId()),String.valueOf(this.albumId)} );
   	 	} else {
   	 		Toast.makeText(this.fromSongDetail ? PlayerActivity.this : getParent(), "Không thể xóa bài hát cuối cùng trong danh sách. Vui lòng chọn bài hát khác", Toast.LENGTH_LONG).show();
   	 	}
    }
    
    @Override
    public final void onActionChosen(ActionMode mode) {        
        // Actions other than these three are ignored.
        switch (mode) {
            case SAVE_PLAYLIST:
            	this.handlePlaylistAction();
                break;
            case DELETE:
                this.removeSongFromPlaylist();
                break;
            case DONWLOAD:
            	// Free space is re-checked only when songs are stored on the primary external storage
            	if (Until.getInstance().getSdCardPath(this).equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            		this.enoughStorage = Until.getInstance().getFreeInStorage();
            	} else {
            		this.enoughStorage = true;
            	}
            	if (this.enoughStorage) {
            		// Enough storage is not sufficient on its own: hasStorageSpace must also have
            		// reached 3000, or a short toast asks the user to wait.
            		if (this.hasStorageSpace >= 3000) {
            			this.startDownloadTask();
            		} else {
            			Toast.makeText(this, "Bạn vui lòng chờ một lát rùi tải bài hát !", Toast.LENGTH_SHORT).show();
            		}
            	} else {
            		Toast.makeText(this, "Bộ nhớ không đủ. Xin vui lòng chọn nơi lưu bài hát mới", Toast.LENGTH_SHORT).show();
            	}
                break;
            default:
                break;
        }
    }
    
    private int currentSongId;
    
    /**
     * Resolves a pay-per-view URL for songId, reusing the same pre-execute hook and delegate type
     * as downloads. The delegate acts only on download tasks, so this task's result reaches no
     * branch in it.
     */
    private void startPayViewTask(int songId){
        GetUrlPayViewTask getUrlStreamTask = new GetUrlPayViewTask(this, songId);
        getUrlStreamTask.setOnPreExecuteDelegate(this); 
        getUrlStreamTask.setOnPostExecuteSuperDelegate(new PostExecuteDelegate(this, songId));
        getUrlStreamTask.execute();
    }
    
    @Override
    public final void onCancel() {
    }
    
    @Override
    public final void onPayPackage() {
    }
    
    /**
     * Starts the download chain for the current song. GetUrlDownloadTask resolves the URL, and its
     * delegate then queues the file. Nothing starts when no song is current.
     */
    private void startDownloadTask(){
    	SongModel song = SongProviderManager.getInstance().getCurentSong();
    	if (song != null) {
	        // The song id is narrowed to int to match the task constructor, and it is kept in
	        // currentSongId.
	        this.currentSongId = (int) song.getId();
	        GetUrlDownloadTask getUrlDownloadTask = new GetUrlDownloadTask(this, this.currentSongId);
	        getUrlDownloadTask.setOnPreExecuteDelegate(this);
	        getUrlDownloadTask.setOnPostExecuteSuperDelegate(new PostExecuteDelegate(this, this.currentSongId));
	        getUrlDownloadTask.execute();
    	}
    }
    
    @Override
    public final void onPreExecute2(RestClientTask task) {        
    }
    
    @SuppressWarnings("unused")
	private class PostExecuteDelegate implements OnPostExecuteSuperDelegate {
        private PlayerActivity context;
        private int songId;
        
        PostExecuteDelegate(PlayerActivity context, int songId) {
            this.context = context;
            this.songId = songId;
        }
        
        @Override
        public void onPostExecuteSuper(RestClientTask task, Object content) {
            // A null content value is skipped. Any other content must be a JSONObject, or the cast
            // throws ClassCastException.
            if (task instanceof GetUrlDownloadTask && content != null) {
                // An answer without a file (an error such as 902, shown by the task) queues nothing.
                SongFileModel file = ParserLauncher.parseUrlDownloadModel((JSONObject) content).getUrlSong();
                if (file != null) {
                    // Queues the parsed file URI for the song that is current when the reply
                    // arrives.
                    addSongsToPlaylist(file.getUri());
                }
            }
        }
    }
    
    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * already exists when initViews attaches it.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new PlayerSeekBarListener(this);
    
    /**
     * Drag-in-progress flag, cleared in initViews before the seek listener is attached.
     */
    boolean seeking;
}
