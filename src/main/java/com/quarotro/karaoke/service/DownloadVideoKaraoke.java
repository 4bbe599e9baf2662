/*
 * Service that is started rather than bound, and on each start command runs one download of a
 * fixed background video through Until on a new thread. When the download finishes it broadcasts
 * an intent with action "com.quarotro.karaoke.ok" and an int STATUS extra, 1 on success and 0
 * otherwise.
 */
package com.quarotro.karaoke.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.untils.Until;

import java.util.ArrayList;

public class DownloadVideoKaraoke extends Service {

    private ArrayList<SongModel> songs = new ArrayList<SongModel>();
    private boolean destroyed = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind and must use startService.
        return null;
    }

    @Override
    public void onCreate() {
        destroyed = false;
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Runnable runTask = new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent("com.quarotro.karaoke.ok");
                if (Until.getInstance().downloadVideo(RestClientFactory.resolve("http://203.0.113.10:443/data/karaoke/videoBackground/404_Video_Backround_01.mp4"), DownloadVideoKaraoke.this)) {
                    mIntent.putExtra("STATUS", 1);
                } else {
                    mIntent.putExtra("STATUS", 0);
                }
                sendBroadcast(mIntent);
            }
        };
        // Each start command gets its own thread, so repeated starts run downloads at the same
        // time, each sending its own broadcast.
        Thread thread = new Thread(runTask);
        thread.start();

        return super.onStartCommand(intent, flags, startId);
    }
}
