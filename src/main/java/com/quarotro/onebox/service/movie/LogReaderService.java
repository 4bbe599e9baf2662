/*
 * Broadcast receiver that, while logging is enabled, reads the app's comma-joined log file, wraps
 * its entries as a JSON array under "data" and posts it with PostLogVODTask. After an empty file,
 * content that fails to parse, no internet, or any post response, it sets an alarm that fires it
 * again one minute later, so the read-and-post cycle repeats. The file is deleted when the server
 * answers with "a" equal to 0, or when the content cannot be parsed.
 */
package com.quarotro.onebox.service.movie;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.task.movie.PostLogVODTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the stored log file and posts it to the server.
 */
public class LogReaderService extends BroadcastReceiver implements RestClientTask.NoInternetDelegate,
        RestClientTask.OnPostExecuteDelegate {

    private Context context;
    /**
     * Set from the package name in onReceive. The file it names, plus ".log", is the same file
     * LogWritterService appends to.
     */
    private String logFileName;

    private void postLog(String content) {
        PostLogVODTask vodTask = new PostLogVODTask(context, content);
        vodTask.setOnPostExecuteDelegate(this);
        vodTask.execute();
    }

    private void scheduleAlarm() {
        Intent recieverIntent = new Intent(context, LogReaderService.class);
        // The same request code and explicit intent give back the same PendingIntent, so each call
        // replaces any pending alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, recieverIntent, 0);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 60 * 1000 = 60,000 ms, so the receiver fires again about one minute from now and wakes
        // the device if needed.
        manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, pendingIntent);
    }

    @Override
    public void onReceive(Context context1, Intent intent) {
        LogTrackingManager.getInstance();
        // When logging is off, no alarm is set, so the cycle stops until something else broadcasts
        // to this receiver.
        if (!LogTrackingManager.isLogEnabled(context1)) {
            MeLog.logObject();
            return;
        }

        context = context1;
        logFileName = context1.getPackageName();
        String result = RWFile.readFile(logFileName + ".log", context);
        if (!result.equals("")) {
            // RWFile.appendToFile joins entries with commas, so adding brackets turns, e.g.,
            // {..},{..} into [{..},{..}], which JSONArray can parse.
            result = "[" + result + "]";
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray dataArray = new JSONArray(result);
                jsonObject.put("data", dataArray);
            } catch (JSONException e) {
                e.printStackTrace();
                // Entries that do not parse can never be sent, so the file starts over.
                RWFile.deleteFile(context, logFileName + ".log");
                scheduleAlarm();
                return;
            }

            String message = "ReadLog = " + jsonObject.toString();
            MeLog.logObject();

            postLog(jsonObject.toString());
        } else {
            MeLog.logObject();
            scheduleAlarm();
        }
    }

    @Override
    public final void onNoInternet() {
        MeLog.logObject();
        scheduleAlarm();
    }

    @Override
    public final void onPostExecute2(RestClientTask client, JSONObject result) {
        String message = "POST LOG RESPONSE | result = " + result;
        MeLog.logObject();

        if (result != null) {
            try {
                // Only a present "a" equal to 0 counts as success. Any other value, or a missing
                // field, keeps the file for the next attempt.
                if (!result.isNull("a") && result.getInt("a") == 0) {
                    RWFile.deleteFile(context, logFileName + ".log");
                    MeLog.logObject();
                } else {
                    MeLog.logObject();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            MeLog.logObject();
        }

        // Runs whatever the outcome, including a null result.
        scheduleAlarm();
    }
}
