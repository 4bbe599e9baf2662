/*
 * Splash screen that makes sure a background video exists under VideoKaraoke on external storage
 * before opening KaraokeActivity. onCreate resets DownloadState and the playlist, shows a
 * connecting dialog and, two seconds later, checks for the file named by KaraUtil. If the file is
 * there, KaraokeActivity opens and the splash finishes. Otherwise GetVideoSetingKaraTask fetches
 * the video list and the first item's URL goes to a DownloadVideoTask. onStop dismisses both
 * dialogs and cancels running tasks, and onStart restarts a task that was cancelled.
 */
package com.quarotro.karaoke;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quarotro.karaoke.api.MediaResponse;
import com.quarotro.karaoke.api.ResponseParser;
import com.quarotro.karaoke.api.VideoItem;
import com.quarotro.karaoke.api.VideoListResponse;
import com.quarotro.karaoke.background.KaraUtil;
import com.quarotro.karaoke.download.DownloadState;
import com.quarotro.karaoke.mixer.PlaylistPlayer;
import com.quarotro.karaoke.model.SongInfo;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.DownloadProgressListener;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.task.karaoke.GetVideoSetingKaraTask;
import com.quarotro.onebox.untils.Until;
import com.solmedor.stb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InitActivity extends Activity implements OnPostExecuteDelegate,
		RestClientTask.OnPreExecuteDelegate, DownloadProgressListener {
	ProgressDialog connectDialog;
	ProgressDialog videoDialog;
	List<VideoItem> videos;
	boolean downloadDone = false;
	boolean videoCached;
	String videoDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/VideoKaraoke/";
	GetVideoSetingKaraTask settingTask;
	private DownloadVideoTask downloadTask = null;

	/**
	 * Deletes the files in this directory and in its subdirectories, but not the directories
	 * themselves. A missing path does nothing, and so does a non-directory path, since listFiles
	 * returns null for it.
	 */
	private void deleteRecursively(File file) {
		if (file.exists()) {
			File[] files = file.listFiles();
			if (files == null) {
				return;
			}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteRecursively(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
	}

	private void checkCachedVideo() {
		String fileName = KaraUtil.getInstance().getVideoName(this);
		// The result is kept in a field so startSettingTask, which onStart can also call, skips
		// the request once the file is known to exist.
		videoCached = Until.getInstance().fileExists(videoDir + fileName);

		if (videoCached)
			launchKaraoke();
		else
			startSettingTask();
	}

	@Override
	public void onDownloadProgress() {

	}

	@Override
	public void onPostExecute2(RestClientTask task, JSONObject resData) {
		// A null response means the request failed: the user sees a server error and the splash
		// closes.
		if (resData == null) {
			Toast.makeText(this, R.string.server_error,
					Toast.LENGTH_LONG).show();
			connectDialog.dismiss();
			InitActivity.this.finish();
		} else if (task instanceof GetVideoSetingKaraTask) {
			VideoListResponse respo = ResponseParser.parseVideoList(resData);
			videos = new ArrayList<VideoItem>();
			// The freshly created list is replaced by the parsed data; only the first video's URL
			// is downloaded.
			videos = respo.getData();
			if (videos.size() != 0) {
				downloadTask = new DownloadVideoTask(this);
				downloadTask.execute(videos.get(0).getVideoUrl());
			} else {
				Toast.makeText(this, R.string.server_error,
						Toast.LENGTH_LONG).show();
				connectDialog.dismiss();
				InitActivity.this.finish();
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		DownloadState.getInstance().setItems(new ArrayList<MediaResponse>());
		PlaylistPlayer.getInstance().setPlaylist(new ArrayList<SongInfo>());
		connectDialog = new ProgressDialog(InitActivity.this);
		connectDialog.setMessage("Khởi tạo kết nối...");
		connectDialog.setIndeterminate(true);
		connectDialog.setCancelable(true);
		videoDialog = new ProgressDialog(InitActivity.this);
		videoDialog.setMessage("Vui lòng chờ tải video ...");
		videoDialog.setIndeterminate(false);
		videoDialog.setMax(100);
		videoDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		videoDialog.setCancelable(true);
		connectDialog.show();
		// With no looper argument the Handler binds to the current thread's looper, here the main
		// thread, so checkCachedVideo runs on the UI thread after 2000 ms.
		Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				checkCachedVideo();
			}
		};
		handler.sendEmptyMessageDelayed(0, 2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onPreExecute2(RestClientTask paramRestClientTask) {

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with onStop: a task cancelled when the activity stopped is started again on
		// return. A download is only created after the video list arrived, so videos is set
		// whenever downloadTask is non-null.
		if (downloadTask != null && downloadTask.isCancelled()) {
			downloadTask = new DownloadVideoTask(this);
			downloadTask.execute(videos.get(0).getVideoUrl());
		}
		if (settingTask != null && settingTask.isCancelled()) {
			startSettingTask();
		}
	}

	private void startSettingTask() {
		if (videoCached) {
			launchKaraoke();
		} else {
			settingTask = new GetVideoSetingKaraTask(this);
			settingTask.setOnPostExecuteDelegate(this);
			settingTask.setOnPreExecuteDelegate(this);
			settingTask.execute();
		}

	}

	void launchKaraoke() {

		// Finishing after startActivity removes the splash from the back stack, so Back from
		// KaraokeActivity does not return here.
		startActivity(new Intent(InitActivity.this, KaraokeActivity.class));
		InitActivity.this.finish();
	}

	@Override
	protected void onStop() {
		// Both dialogs go with the splash: a cached video opens the player with no download.
		connectDialog.dismiss();
		videoDialog.dismiss();
		if(downloadTask!=null){
			if(downloadTask.getStatus()==AsyncTask.Status.RUNNING){
				// cancel(true) also interrupts the task's worker thread, and the files are deleted
				// right after the request to stop.
				downloadTask.cancel(true);
				// Discard the partial download
				deleteRecursively(new File(videoDir));
				KaraUtil.getInstance().saveVideoName(this, "AAA");
			}
		}
		if(settingTask!=null){
			if(settingTask.getStatus()== AsyncTask.Status.RUNNING){
				// The settings request stops through the task's own shutdownAndCancel; onStart
				// starts it again if isCancelled then reports true.
				settingTask.shutdownAndCancel();
			}
		}
		super.onStop();
	}
}
