/*
 * Full-screen video background for the karaoke screen. It plays a local file under VideoKaraoke on
 * external storage, named by KaraUtil, and on each resume launches KaraokeActivity for a result,
 * finishing itself when any result comes back. While registered it handles three broadcasts. The
 * start action fetches a stream URL for a song id through GetTreamingKaraokeTask and plays it,
 * while the stop and background actions return to the local video depending on KaraUtil's play
 * flag. Every URI change sets this activity as the prepare callback, so onPrepared starts
 * playback.
 */
package com.quarotro.karaoke;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.quarotro.karaoke.api.ResponseParser;
import com.quarotro.karaoke.api.StreamInfo;
import com.quarotro.karaoke.background.KaraUtil;
import com.quarotro.karaoke.json.ErrorResponse;
import com.quarotro.karaoke.api.VideoItem;
import com.quarotro.karaoke.prefs.PrefsHelper;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.task.karaoke.GetTreamingKaraokeTask;
import com.quarotro.onebox.widget.BetterVideoView;
import com.solmedor.stb.R;

import java.util.List;

import org.json.JSONObject;
import org.ztv.karaoke.helper.Logger;

public class BackgroundActivity extends Activity implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener,OnPostExecuteDelegate,
		RestClientTask.OnPreExecuteDelegate {
	public static final int REQUEST_KARAOKE = 111;
	BetterVideoView videoView;
	private ImageView backgroundView;
	private List<VideoItem> songs;
	String mediaDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	private BroadcastReceiver startReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra falls back to "0"; a non-numeric value makes Integer.valueOf throw
			// NumberFormatException inside the receiver.
			String codeSong = intent.getStringExtra("id_karaoke");
			if (codeSong == null) {
				codeSong = "0";
			}
			Logger.e(getClass(), "Vao day 3 " + codeSong);
			GetTreamingKaraokeTask task = new GetTreamingKaraokeTask(
					BackgroundActivity.this, Integer.valueOf(codeSong));
			// This activity takes both callbacks of the task, and onPostExecute2 then plays the
			// returned stream or falls back to the local video.
			task.setOnPostExecuteDelegate(BackgroundActivity.this);
			task.setOnPreExecuteDelegate(BackgroundActivity.this);
			task.execute();
		}
	};

	private BroadcastReceiver stopReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only while KaraUtil reports a song video playing: it clears that flag and
			// switches back to the local background video.
			if (KaraUtil.getInstance().isVideoPlay(BackgroundActivity.this)) {
				KaraUtil.getInstance().clearVideoPlay(BackgroundActivity.this);
				String fileNama = KaraUtil.getInstance().getVideoName(
						BackgroundActivity.this);
				videoView.setOnPrepareCallback(BackgroundActivity.this);
				videoView.setVideoURI(Uri.parse(mediaDir + "/VideoKaraoke/"
						+ fileNama));
			}

		}
	};
	private BroadcastReceiver backgroundReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.e(getClass(), "set video nao");
			// The inverse of stopReceiver: the local video is reloaded only when no song video is
			// flagged, so a playing song is left untouched.
			if (!KaraUtil.getInstance().isVideoPlay(BackgroundActivity.this)) {
				String fileNama = KaraUtil.getInstance().getVideoName(
						BackgroundActivity.this);
				videoView.setOnPrepareCallback(BackgroundActivity.this);
				videoView.setVideoURI(Uri.parse(mediaDir + "/VideoKaraoke/"
						+ fileNama));
			}

		}
	};
	private void bindViews() {

		videoView = (BetterVideoView) findViewById(R.id.videoViewKaraoke);
		backgroundView = (ImageView) findViewById(R.id.background);

	}
	private void launchKaraoke(){
		// PrefsHelper is initialised before KaraokeActivity starts, matching onResume; the result
		// arrives in onActivityResult, which finishes this activity.
		PrefsHelper.init(this);
		startActivityForResult(new Intent(this, KaraokeActivity.class),
	            REQUEST_KARAOKE);
	}
	private void playDefaultVideo() {

		// All five player callbacks are wired before the URI is set, so preparation of the new
		// source reaches onPrepared.
		videoView.setOnPrepareCallback(this);
		videoView.setOnErrorCallback(this);
		videoView.setOnCompleteCallback(this);
		videoView.setOnBufferCallback(this);
		videoView.setOnInfoCallback(this);

		String fileNama = KaraUtil.getInstance().getVideoName(this);
		videoView
				.setVideoURI(Uri.parse(mediaDir + "/VideoKaraoke/" + fileNama));

	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Listeners hear that a song video finished. After any completion the local video is set
		// again, so the background keeps replaying.
		if (KaraUtil.getInstance().isVideoPlay(this)) {
			sendBroadcast(new Intent("com.vtc.check.complete.song_video"));
		}
		String fileNama = KaraUtil.getInstance().getVideoName(this);
		videoView.setOnPrepareCallback(this);
		videoView.setVideoURI(Uri.parse(mediaDir + "/VideoKaraoke/" + fileNama));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video);
		videoView = (BetterVideoView) findViewById(R.id.videoViewKaraoke);
		backgroundView = (ImageView) findViewById(R.id.background);
		// Callbacks are attached before setVideoURI so the first preparation already triggers
		// onPrepared and starts the video.
		videoView.setOnPrepareCallback(this);
		videoView.setOnErrorCallback(this);
		videoView.setOnCompleteCallback(this);
		videoView.setOnBufferCallback(this);
		videoView.setOnInfoCallback(this);
		String fileNama = KaraUtil.getInstance().getVideoName(this);
		videoView.setVideoURI(Uri.parse(mediaDir + "/VideoKaraoke/" + fileNama));
	}

	@Override
	protected void onDestroy() {
		Log.e("BackgroundActivity",
				"onDestroy");
		// The three receivers are registered in onResume. unregisterReceiver throws
		// IllegalArgumentException for a receiver that was never registered, for example if the
		// activity is destroyed without having resumed.
		unregisterReceiver(startReceiver);
		unregisterReceiver(stopReceiver);
		unregisterReceiver(backgroundReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false reports the error as not handled by this activity.
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Starts any source set on the view as soon as it is prepared, whether the local file or a
		// stream.
		videoView.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PrefsHelper.init(this);
		// Runs on every resume: KaraokeActivity is launched each time, and the three receivers are
		// registered only from this point on.
		startActivityForResult(new Intent(this,
        		KaraokeActivity.class),
                REQUEST_KARAOKE);
		IntentFilter startFilter = new IntentFilter();
		startFilter.addAction("com.solmedor.karaoke.start");
		registerReceiver(startReceiver, startFilter);

		IntentFilter stopFilter = new IntentFilter();
		stopFilter.addAction("com.solmedor.karaoke.stop");
		registerReceiver(stopReceiver, stopFilter);

		IntentFilter backgroundFilter = new IntentFilter();
		backgroundFilter.addAction("com.vtc.set.background");
		registerReceiver(backgroundReceiver, backgroundFilter);

	}

	@Override
	protected void onStop() {
		Log.e("BackgroundActivity", "onStop");
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result from KaraokeActivity, whatever its resultCode, finishes this activity, so the
		// background exists only alongside the karaoke screen.
		if (requestCode == REQUEST_KARAOKE) {
			Logger.e("Finish", "Finish ok");
			finish();
		}
	}
	@Override
	public void onPostExecute2(RestClientTask task, JSONObject resData) {
		Logger.e(getClass(), ""+resData);
		// An error response shows its code and message in a toast and restores the local video.
		// Otherwise a streaming task's parsed data supplies the URI to play.
		ErrorResponse error = new ErrorResponse(resData);
		if (error.isError()) {
			Toast.makeText(
					this,
					"Mã lỗi #" + error.getErrorCode() + " Mô tả #"
							+ error.getErrorMessage(), Toast.LENGTH_SHORT)
					.show();
			String fileNama = KaraUtil.getInstance().getVideoName(this);
			videoView.setOnPrepareCallback(this);
			videoView.setVideoURI(Uri.parse(mediaDir + "/VideoKaraoke/"
					+ fileNama));
		} else if (task instanceof GetTreamingKaraokeTask) {
				StreamInfo info = ResponseParser.parseStreamResponse(resData).getData();
				// A response without stream data leaves the current video running.
				if(info != null){
					String url = info.getStreamUri();
					videoView.setOnPrepareCallback(this);
					videoView.setVideoURI(Uri.parse(url));
				}
			}
		}

	@Override
	public void onPreExecute2(RestClientTask task) {

	}
	
}
