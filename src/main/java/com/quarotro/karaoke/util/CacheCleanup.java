package com.quarotro.karaoke.util;

import android.os.Environment;

import java.io.File;

/**
 * Deletes the songs downloaded for singing (/SongKara on external storage) when the player closes.
 */
public final class CacheCleanup {
    private CacheCleanup() {
    }

    public static void clear() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "SongKara").listFiles();
        // listFiles gives null when the folder is missing; non-empty subfolders are not deleted.
        if (files != null)
            for (File f : files)
                f.delete();
    }
}
