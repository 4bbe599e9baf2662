package com.solmedor.image;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The loader's bitmaps by url, the 30 most recently used; a failed load is kept as null.
 */
final class MemoryCache {

    private final Map<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            return size() > 30;
        }
    };

    synchronized Bitmap get(String url) {
        return cache.get(url);
    }

    synchronized void put(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

    synchronized void clear() {
        cache.clear();
    }
}
