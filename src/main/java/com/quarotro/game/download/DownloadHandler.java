/*
 * Downloads an APK on a background thread while a main-thread loop shows the bytes received in a
 * progress dialog, then opens the system's package-install screen for the saved file. The
 * constructor starts both the thread and the poll loop. The thread and the poll share three
 * volatile fields: received, total and succeeded. The thread never touches the UI. It only sets
 * succeeded and posts the poll, and the poll is what finishes the job.
 */
package com.quarotro.game.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quarotro.onebox.model.game.AppDetail;
import com.quarotro.onebox.rest.RestClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an app's APK to the box's storage while a progress dialog polls the bytes received, then
 * asks the device to install it (the package-archive VIEW intent).
 */
public class DownloadHandler {
	private static final long POLL_MS = 200;

	private final Context context;
	private final File file;
	private final ProgressDialog dialog;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * These are written by the download thread and read by the poll on the main thread.
	 */
	private volatile int received, total;
	/**
	 * Null while the download is running, then true or false with its result. The poll waits on
	 * exactly this null.
	 */
	private volatile Boolean succeeded;

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			// Clamped to at least 1 so that an unknown size of 0 never gives the dialog a zero
			// max.
			dialog.setMax(Math.max(total, 1));
			dialog.setProgress(received);
			if (succeeded == null) {
				handler.postDelayed(this, POLL_MS);
				return;
			}
			// The poll can run more than once after the end, once from the thread's post and once
			// from a delayed repost. Dismissing here makes every later run skip the install or the
			// failure toast.
			if (dialog.isShowing()) {
				dialog.dismiss();
				if (succeeded) {
					Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					context.startActivity(install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} else {
					Toast.makeText(context, "Không tải được ứng dụng", Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	public DownloadHandler(final AppDetail detail, Context context) {
		this.context = context;
		final String url = RestClientFactory.resolve(detail.getApkPath());
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		file = new File(dir, Uri.parse(url).getLastPathSegment());
		// This is a first guess from the app's metadata. A positive Content-Length from the server
		// replaces it later.
		total = detail.getSize() == null ? 0 : detail.getSize();
		dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage("Đang tải " + file.getName());
		dialog.setCancelable(false);
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				succeeded = download(url);
				handler.post(poll);
			}
		}, "apk-download").start();
		// This starts the 200 ms loop. Before the thread finishes, each run just updates the
		// dialog and reposts itself.
		schedulePoll();
	}

	private boolean download(String url) {
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Any status other than 200 counts as a failure before the file is opened.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
			if (connection.getContentLength() > 0) total = connection.getContentLength();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				// The loop stops at end of stream, which is -1. It also stops on a zero-length
				// read. received grows only after each chunk is written.
				for (int n; (n = in.read(buffer)) > 0; received += n) {
					out.write(buffer, 0, n);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Updates the progress every 200 ms until the download ends. */
	public void schedulePoll() {
		// Removing first keeps exactly one poll chain queued, however often this is called.
		handler.removeCallbacks(poll);
		handler.post(poll);
	}

	/**
	 * This stops the repost chain. The download thread's own post when it ends still runs the poll
	 * once.
	 */
	public void cancelPoll() {
		handler.removeCallbacks(poll);
	}
}
