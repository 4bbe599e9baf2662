/*
 * Android service that, once created, runs a DailyNewDataBroadcastTask on a Timer every 24 hours
 * to broadcast the launcher's new-data intent, and cancels the timer when destroyed. Binding
 * returns a LocalBinder that exposes the service.
 */
package com.quarotro.onebox.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class AutoUpdateAdsAfterADay extends Service {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. It is both the first delay and the period, so the first
     * broadcast comes one day after onCreate, not at once.
     */
    private static final long DAY_IN_MILLIS = 86400000L;
    private final IBinder binder = new AutoUpdateAdsAfterADay$LocalBinder(this);
    private Timer timer;
    private TimerTask timerTask;

    private void sendNewDataBroadcast(){
        Intent intent = new Intent("com.vtc.ztv.launcher.NewData");
        sendBroadcast(intent);
    }

    // Used by the timer task to announce new data
    static void broadcastNewData(AutoUpdateAdsAfterADay service) {
        service.sendBroadcast(new Intent("com.vtc.ztv.launcher.NewData"));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timerTask = new DailyNewDataBroadcastTask(this);

        timer = new Timer();
        timer.scheduleAtFixedRate(timerTask, DAY_IN_MILLIS, DAY_IN_MILLIS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e("TAG", "Stop auto service");
        // Both timer and task are set in onCreate, which must have run before this point.
        timer.cancel();
        timerTask.cancel();
        System.out.println("Destroy");
    }
}
