/*
 * Maps image URLs to files in one cache directory chosen at construction: a folder on mounted
 * external storage, otherwise the app's internal cache directory.
 */
package com.solmedor.image;

import android.content.Context;

import java.io.File;

public final class DiskCache {

	private File cacheDir;

    public DiskCache(Context context)
    {
        // Find the dir to save cached images
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED))
            cacheDir = new File(
                    android.os.Environment.getExternalStorageDirectory(),
                    "TTImages_cache");
        else
            cacheDir = context.getCacheDir();

        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

	public final File fileFor(String url) {
		// images are identified by the hash code of their url
		String filename = String.valueOf(url.hashCode());
		// Two URLs with equal hashCode share one file; negative hashes give names starting with a
		// minus sign.
		return new File(cacheDir, filename);
	}

    public final void clear() {
        File[] files = cacheDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable; only top-level files
        // are deleted.
        if (files == null)
            return;
        for (File f : files)
            f.delete();
    }

}
