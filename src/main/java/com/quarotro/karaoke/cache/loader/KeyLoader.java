/*
 * A load task that runs a key search for one page. loadData hands the stored key and the inherited
 * count to the data source's indexOfName and stores the int result in progress. The ready and
 * finish callbacks do nothing.
 */
package com.quarotro.karaoke.cache.loader;

import android.content.Context;

import com.quarotro.karaoke.database.SongLoadTask;

public final class KeyLoader extends SongLoadTask {
    private String key;

    /**
     * @param context
     */
    private KeyLoader(Context context, String key) {
        // This form leaves count at whatever value the superclass gave it, so that value is the
        // page searched.
        super(context);
        this.key = key;
    }

    /**
     * @param context
     * @param key
     * @param pageNumber
     */
    private KeyLoader(Context context, String key, int pageNumber) {
        super(context);
        count = pageNumber;
        this.key = key;
    }

    private String getContext() {
        return key;
    }

    /* (non-Javadoc)
     * @see com.quarotro.karaoke.database.SongLoadTask#loadData()
     */
    @Override
    protected final void loadData() {
        progress = dataSource.indexOfName(key, count);
    }

    /* (non-Javadoc)
     * @see com.quarotro.karaoke.database.SongLoadTask#onReady()
     */
    @Override
    public final void onReady() {

    }

    /* (non-Javadoc)
     * @see com.quarotro.karaoke.database.SongLoadTask#onFinish()
     */
    @Override
    public final void onFinish() {

    }
}
