/*
 * Downloads a file from a URL into a VideoKaraoke folder on external storage on a background
 * thread, then broadcasts a background-change action. execute(url, name) reaches downloadFile
 * through doInBackground, and downloadFile returns null on success or the exception text on
 * failure. onPostExecute reads that result on the UI thread to decide whether to show an error
 * toast. It then broadcasts and may refresh the settings grid of the MenuActivity held in act.
 */
package com.quarotro.karaoke;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.quarotro.karaoke.background.KaraUtil;
import com.solmedor.stb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class KaraokeFileDownloadTask extends AsyncTask {
	final MenuActivity act;

	KaraokeFileDownloadTask(MenuActivity act) {
		this.act = act;
	}

	/**
	 * uri[0] is the URL and uri[1] the file name inside the folder; a missing folder is created
	 * before anything else.
	 */
	private String downloadFile(String... uri) {
		// this is the file directory
		File apkStorage = null;
		File outputFile = null;
		HttpURLConnection c = null;
		try {
			String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
			File pathRoot=new File(ROOT_PATH+"/VideoKaraoke/");
			if(!pathRoot.exists()){
				pathRoot.mkdirs();
			}		
			URL url = new URL(uri[0]);
			c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			apkStorage = pathRoot;
			

			File target = new File(apkStorage, uri[1]);
			String basePath = apkStorage.getCanonicalPath() + File.separator;
			// Comparing canonical paths rejects names that leave the folder: a name such as ../x
			// resolves outside basePath and throws before the response is read or any file is
			// opened.
			if (!target.getCanonicalPath().startsWith(basePath)) {
				throw new IOException("Invalid file name: " + uri[1]);
			}
			outputFile = target;
			InputStream in = c.getInputStream();
			OutputStream out = new FileOutputStream(outputFile);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			out.flush();

			// The file name is recorded only after the whole body has been copied and flushed.
			KaraUtil.getInstance().saveVideoName(act,uri[1]);
			out.close();
			in.close();

		} catch (Exception e) {
			// outputFile is set only after the name check, so a rejected name deletes nothing; a
			// failure after that point removes the partly written file.
			if (outputFile != null) {
				outputFile.delete();
			}

			return e.toString();
		}

		return null;

	}

	private void notifyBackgroundChanged() {
		Intent intent = new Intent("com.vtc.set.background");
		act.sendBroadcast(intent);
		if (act.currentTab == R.id.tab_setting) {
			act.videoAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected final Object doInBackground(Object... params) {
		// execute(url, name) hands in an Object[]; each param is a String.
		return downloadFile((String) params[0], (String) params[1]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The background change is broadcast whatever the download result. The settings grid
		// refreshes only when its tab is current. A failed download (its error in result) is told.
		if (result != null)
			Toast.makeText(act, R.string.server_error, Toast.LENGTH_LONG).show();
		notifyBackgroundChanged();
	}
}
