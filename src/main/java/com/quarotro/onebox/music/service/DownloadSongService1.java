/*
 * Downloads the first queued song on a background thread when the service is started with
 * FLAGDOWNLOAD 0, then broadcasts the outcome. Each such start reloads the song and status lists
 * from the SongProviderManager singleton and marks the first song as the current download. It then
 * hands the URL, root and song name to Until on a new thread. The result goes out as STATUS 1 or 0
 * with ROOT, unless onDestroy has already set the destroyed flag.
 */
package com.quarotro.onebox.music.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quarotro.onebox.model.lossless.ManagerModel;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.untils.Until;

import java.util.ArrayList;

public class DownloadSongService1 extends Service {
    /**
     * Entry 0 of songs and entry 0 of statuses are read together as one download: the name comes
     * from the song, and the URL and root come from the status.
     */
    ArrayList<SongModel> songs = new ArrayList<>();
    ArrayList<ManagerModel> statuses = new ArrayList<>();
    /**
     * Written by the lifecycle callbacks and read by the download thread, which drops its result
     * broadcast once the service has been destroyed.
     */
    boolean destroyed = false;

    private void loadDownloadQueue() {
        SongProviderManager SPM = SongProviderManager.getInstance();
        songs=SPM.getArrDown();
        statuses = SPM.getArrStatusDown();

    }

    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        destroyed=false;
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        destroyed=true;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an absent extra gives -1, so only an explicit 0 starts a download.
        int flag = intent != null ? intent.getIntExtra("FLAGDOWNLOAD", -1) : -1;
        if (flag == 0) {
            SongProviderManager SPM = SongProviderManager.getInstance();
            songs=SPM.getArrDown();
            statuses = SPM.getArrStatusDown();
            // Requires a non-empty queue, since element 0 is read from both lists.
            SongProviderManager.getInstance().setCurentSongDownload(songs.get(0));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("com.quarotro.onebox.music.ok");
                    // Addressed to this app, so the manifest's DownloadSongReceiver gets it.
                    intent.setPackage(getPackageName());
                    boolean ok = false;
                    String url1 = statuses.get(0).getUrlDownload();
                    // With no URL the download is skipped and ok stays false, so STATUS 0 is sent.
                    if (url1 != null) {
                        ok = Until.getInstance().downloadSongFile(statuses.get(0).getRoot(), url1, songs.get(0).getName());
                    }
                    if (ok) {
                        intent.putExtra("STATUS", 1);
                        intent.putExtra("ROOT",statuses.get(0).getRoot());

                    } else {
                        intent.putExtra("STATUS", 0);
                        intent.putExtra("ROOT",statuses.get(0).getRoot());
                    }
                    if(!destroyed) sendBroadcast(intent);
                }
            }).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
