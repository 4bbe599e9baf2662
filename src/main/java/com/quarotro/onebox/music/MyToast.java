package com.quarotro.onebox.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarotro.onebox.common.Config;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.DownloadSongService1;
import com.quarotro.onebox.music.service.PlayerService;
import com.solmedor.stb.R;

import java.util.ArrayList;

/**
 * The last-toast time is static, so the 2000 ms window is shared by every caller in the process.
 */
public class MyToast {
    private static  long lastToastTime = 0;
    public static void showToast(Context context, String message) {
        long currentTime = System.currentTimeMillis();
        // A second call within 2000 ms of the last shown toast shows nothing. Instead it closes
        // the activity, stops the player and download services and empties the shared play and
        // download state. The context must then be an Activity, or the cast throws.
        if (currentTime - lastToastTime < 2000) {
            ((Activity) context).finish();
            context.stopService(new Intent(context, PlayerService.class));
            context.stopService(new Intent(context, DownloadSongService1.class));
            SongProviderManager.getInstance().setArrPlay(new ArrayList<SongModel>());
            SongProviderManager.getInstance().setArrDown(new ArrayList<>());
            SongProviderManager.getInstance().setArrStatusDown(new ArrayList<>());
            SongProviderManager.getInstance().setCurentSong(new SongModel());
            SongProviderManager.getInstance().setCurentSongDownload(new SongModel());
            Config.enabled = false;
        } else {
            View toastLayout = LayoutInflater.from(context).inflate(R.layout.music_layout_toast, null);

            TextView toastText = toastLayout.findViewById(R.id.toast_text);

            toastText.setText(message);

            Toast toast = new Toast(context);

            toast.setGravity(Gravity.CENTER, 0, 0);

            toast.setDuration(Toast.LENGTH_SHORT);

            toast.setView(toastLayout);

            toast.show();

            // The time is recorded only when a toast is actually shown, so the window always
            // counts from the last visible toast.
            lastToastTime = currentTime;
        }
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }
}
