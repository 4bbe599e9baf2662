/*
 * Downloads the first entry of the activity's video list as "<name>.mp4" into its video directory,
 * showing percent progress in the activity's video dialog. On success it marks the download done,
 * saves the file name through KaraUtil, and launches the karaoke player. On failure it shows the
 * server-error toast and closes the activity.
 */
package com.quarotro.karaoke;

import android.os.AsyncTask;
import android.widget.Toast;

import com.quarotro.karaoke.background.KaraUtil;
import com.solmedor.stb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The splash's download of the first background video into its videoDir, with the progress
 * dialog; when done the video becomes the background and the player opens.
 */
final class DownloadVideoTask extends AsyncTask<String, Integer, Boolean> {
    private final InitActivity act;
    private final String fileName;

    DownloadVideoTask(InitActivity act) {
        this.act = act;
        // The list needs at least one video, because the name is fixed here, before the task runs.
        this.fileName = act.videos.get(0).getName() + ".mp4";
    }

    @Override
    protected void onPreExecute() {
        act.connectDialog.dismiss();
        act.videoDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        File dir = new File(act.videoDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(urls[0]).openConnection();
            // getContentLength gives -1 when the size is unknown. In that case no progress is
            // published at all.
            long length = c.getContentLength();
            InputStream in = c.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long total = 0;
            for (int n; (n = in.read(buffer)) != -1 && !isCancelled(); ) {
                out.write(buffer, 0, n);
                total += n;
                // For example, 2,500,000 of 10,000,000 bytes gives 25. total is a long, so 100 *
                // total cannot overflow int.
                if (length > 0)
                    publishProgress((int) (100 * total / length));
            }
            out.close();
            in.close();
            // A cancelled download leaves no partial file. An exception below deletes it too.
            if (isCancelled())
                file.delete();
            // This returns false when cancelled. AsyncTask then calls onCancelled instead of
            // onPostExecute.
            return !isCancelled();
        } catch (Exception e) {
            file.delete();
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        act.videoDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        act.videoDialog.dismiss();
        if (ok) {
            act.downloadDone = true;
            KaraUtil.getInstance().saveVideoName(act, fileName);
            act.launchKaraoke();
        } else {
            Toast.makeText(act, R.string.server_error, Toast.LENGTH_LONG).show();
            act.finish();
        }
    }
}
