/*
 * Singleton entry point for usage tracking. Each public track or log call starts a new thread
 * running a dedicated Runnable that gets this manager, the event data and the context, so callers
 * return at once and events finish in no guaranteed order. Whether logging is on is a boolean in a
 * SharedPreferences file named after the package plus ".log", under a key from a string resource,
 * and it defaults to false.
 */
package com.quarotro.onebox.service.movie;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarotro.onebox.model.movie.Meta;
import com.solmedor.stb.R;

public class LogTrackingManager {

    private static LogTrackingManager instance = null;
    private final boolean enabled = false ;

    /**
     * public synchronized to prevent concurrent threads duplicate the instance
     *
     * @return singleton instance of the class.
     */
    public static synchronized LogTrackingManager getInstance() {
        if (instance == null) {
            instance = new LogTrackingManager();
        }
        return instance;
    }

    private static void init() {

    }

    private static void clearState() {

    }

    public final void trackQueryEvent(final Context context, final String query) {
        // Each call creates a new thread with no pooling, so a burst of events means as many
        // threads.
        new Thread(new TrackQueryEventRunnable(this, query, context)).start();
    }

    public final void trackMetaEvent(final Context context, final Meta meta) {
        new Thread(new TrackMetaEventRunnable(this, meta, context)).start();
    }

    public final void trackIdEvent(final Context context, final int typeId) {
        new Thread(new TrackIdEventRunnable(this, typeId, context)).start();
    }

    private void trackItemEvent(final Context context, final int typeId) {
        new Thread(new TrackItemEventRunnable(this, typeId, context)).start();
    }

    public final void logAddFavorite(final Context context, final int movieId) {
        // Passes the movie id unchanged as the type id, exactly as logRemoveFavorite and
        // logViewMovie do.
        trackItemEvent(context, movieId);
    }

    public final void logRemoveFavorite(final Context context, final int movieId) {
        trackItemEvent(context, movieId);
    }

    public final void logViewMovie(final Context context, final int movieId) {
        trackItemEvent(context, movieId);
    }

    private void trackPageEvent(final Context context, final int typeId) {
        new Thread(new TrackPageEventRunnable(this, typeId, context)).start();
    }

    public final void trackCategoryEvent(final Context context, final int typeId) {
        new Thread(new TrackCategoryEventRunnable(this, typeId, context)).start();
    }

    public final void trackSourceEvent(final Context context, final int typeId) {
        new Thread(new TrackSourceEventRunnable(this, typeId, context)).start();
    }

    public final void trackSearchEvent(final Context context, final String query) {
        new Thread(new TrackSearchEventRunnable(this, query, context)).start();
    }

    private void trackPlaybackEvent(final Context context, final int typeId, final long transactionId, final int totalTime) {
        // Playback and timed events also carry a transaction id and total time; the timed variant
        // adds a code.
        new Thread(new TrackPlaybackEventRunnable(this, typeId, transactionId, totalTime, context)).start();
    }

    private void trackTimedEvent(final Context context, final int typeId, final long transactionId, final int totalTime, final int code) {
        new Thread(new TrackTimedEventRunnable(this, typeId, transactionId, totalTime, code, context)).start();
    }

    static void saveLog() {
    }

    private static void setLogEnabled(Context context, boolean enabled) {
        // Mode 0 is MODE_PRIVATE. The file name and key must match those read in isLogEnabled, or
        // the stored flag would not be seen.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + ".log", 0).edit();
        editor.putBoolean(context.getString(R.string.log_storage), enabled);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit();
    }

    public static boolean isLogEnabled(Context context) {
        // Returns false when the flag was never stored. LogReaderService checks this before every
        // read.
        return context.getSharedPreferences(context.getPackageName() + ".log", 0).getBoolean(context.getString(R.string.log_storage), false);
    }
}
