/*
 * Picks one cache directory and creates it if needed: LiveTVCache on external storage when that is
 * mounted, otherwise the app's internal cache directory. Each URL then maps to a file in that
 * directory.
 */
package com.quarotro.game.cache;

import android.content.Context;

import java.io.File;

public final class DiskCache {

	private File cacheDir;

	private DiskCache(Context context){
		
	    //Find the dir to save cached files
	    String sdState = android.os.Environment.getExternalStorageState();
	    if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) 
	        cacheDir = new File(android.os.Environment.getExternalStorageDirectory(),"LiveTVCache");
	    else
	        cacheDir = context.getCacheDir();
	    
	    if (!cacheDir.exists())
	        cacheDir.mkdirs();
		
	}
	
    private File cacheFileFor(String url) {
        // The file name is the URL's hashCode, so two URLs with equal hashes share one file, and a
        // negative hash yields a name starting with a minus sign.
        String filename = String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);
        return f;
     
    }

    private void clearCache() {
        // listFiles gives null when the directory is missing or unreadable. Only direct children
        // are deleted, so a subdirectory that is not empty stays.
        File[] files = cacheDir.listFiles();
        if (files == null)
            return;
        for (File f : files)
            f.delete();
    }   
	
}
