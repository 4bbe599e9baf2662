/*
 * Describes a unit of work as a Runnable tagged with a type code, carrying only the arguments that
 * type uses: an id pair, a single id, a song, an index range or an indexed label. Private
 * factories build each shape and attach a shared Hashtable of DownloadJob entries. run walks that
 * table and, for each entry, unboxes the arguments the type requires. The STATE constants give a
 * scale of download states from idle to failed.
 */
package com.quarotro.karaoke.download;

import android.content.Context;

import com.quarotro.karaoke.model.SongInfo;

import java.util.Hashtable;

public final class DownloadTask implements Runnable {
     /**
      * Type codes select which fields run reads: 0 uses firstId and secondId, 5 uses startIndex
      * and endIndex, 7 uses firstId, and the other codes read none.
      */
     public static final int TYPE_INT_PAIR = 0;
     int type;
     Integer firstId;
     Integer secondId;
     String label;
     public static final int TYPE_SONG_A = 3;
     public static final int TYPE_SONG_B = 4;
     public static final int TYPE_SONG_RANGE = 5;
     public static final int TYPE_SONG_C = 6;
     public static final int TYPE_SONG_D = 7;
     public static final int TYPE_SONG_E = 8;
     public static final int TYPE_TEXT = 9;
     public static final int STATE_IDLE = 0;
     public static final int STATE_STARTED = 1;
     public static final int STATE_DOWNLOADING = 2;
     public static final int STATE_PAUSED = 3;
     public static final int STATE_COMPLETED = 4;
     public static final int STATE_FAILED = 5;
     SongInfo song;
     Integer startIndex;
     Integer endIndex;
     int index;
     static Context context;
     /**
      * Shared with the factory's caller by reference; run iterates its values, and a null table
      * makes run throw NullPointerException before the loop starts.
      */
     Hashtable<String, DownloadJob> tasks;
     private static DownloadTask createSongTask(Hashtable<String, DownloadJob> map, SongInfo song, int type) {
        DownloadTask task = new DownloadTask();
        task.type = type;
        task.song = song;
        task.tasks = map;
        return task;
    }

    private static DownloadTask createRangeTask(Hashtable<String, DownloadJob> map, SongInfo song, int start, int end) {
        DownloadTask task = new DownloadTask();
        task.type = TYPE_SONG_RANGE;
        task.song = song;
        task.startIndex = start;
        task.endIndex = end;
        task.tasks = map;
        return task;
    }

    private static DownloadTask createNamedTask(Hashtable<String, DownloadJob> map, SongInfo song, int index, String label) {
        DownloadTask task = new DownloadTask();
        task.type = TYPE_TEXT;
        task.song = song;
        task.index = index;
        task.tasks = map;
        task.label = label;
        return task;
    }

    private DownloadTask() {
    }

    /**
     * Sets only firstId; with type 7 that is the one argument run reads.
     */
    private static DownloadTask newTaskWithId(Hashtable<String, DownloadJob> map, int type, int id) {
        DownloadTask task = new DownloadTask();
        task.type = type;
        task.firstId = id;
        task.tasks = map;
        return task;
    }

    /**
     * The only factory that fills secondId, which type 0 needs in run.
     */
    private static DownloadTask newPairTask(Hashtable<String, DownloadJob> map, int firstId, int secondId) {
        DownloadTask task = new DownloadTask();
        task.type = TYPE_INT_PAIR;
        task.firstId = firstId;
        task.secondId = secondId;
        task.tasks = map;
        return task;
    }

    @Override
    public final void run() {

        // Per entry only the boxed arguments of the type are unboxed; a missing one is swallowed.
        for (DownloadJob task : tasks.values()) {
            try {
                    // Code 8 has no case and takes the default branch, reading nothing.
                    switch (type){
                        case TYPE_INT_PAIR:
                            firstId.intValue();
                            secondId.intValue();
                            break;
                        case TYPE_SONG_A:
                            break;
                        case TYPE_SONG_B:
                            break;
                        case TYPE_SONG_C:
                            break;
                        case TYPE_SONG_D:
                            firstId.intValue();
                            break;
                        case TYPE_SONG_RANGE:
                            startIndex.intValue();
                            endIndex.intValue();
                            break;
                        case TYPE_TEXT:
                            break;
                        default:
                            break;
                    }
            } catch (Throwable th) {
            }
        }

    }

}
