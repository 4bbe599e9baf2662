/*
 * Started service that appends the intent's "log" extra to the package-named ".log" file through
 * RWFile. Because it returns START_NOT_STICKY, it is not restarted if killed.
 */
package com.quarotro.onebox.service.movie;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quarotro.onebox.common.MeLog;

public class LogWritterService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String content = intent.getStringExtra("log");
        String message = "content = " + content;
        MeLog.logWarning();
        RWFile.appendToFile(content, this, getPackageName() + ".log");
        return START_NOT_STICKY;
    }
}
