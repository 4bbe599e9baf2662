/*
 * Keeps bitmaps in a synchronized map keyed by URL, each held through a SoftReference so the
 * garbage collector may reclaim it when memory runs low.
 */
package com.quarotro.game.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache for bitmaps
 *
 */

public final class BitmapCache {

    private Map<String, SoftReference<Bitmap>> bitmaps = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    private Bitmap getBitmap(String url) {
        if (!bitmaps.containsKey(url))
            return null;
        SoftReference<Bitmap> ref = bitmaps.get(url);
        // Returns null for an unknown URL and also for an entry whose bitmap has already been
        // reclaimed, so a non-null result is never guaranteed.
        return ref.get();     
    }
    
    
    private void clear() {
        bitmaps.clear();
    }

    private void putBitmap(final String url, Bitmap bitmap) {
    			
        bitmaps.put(url, new SoftReference<Bitmap>(bitmap));    			
    }
	

}
