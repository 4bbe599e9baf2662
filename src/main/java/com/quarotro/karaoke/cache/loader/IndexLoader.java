/*
 * A load task whose loadData passes its stored index to the data source's removeIndex and keeps
 * the returned int in the inherited progress field. Both callbacks are empty, so the task's work
 * happens only in loadData.
 */
package com.quarotro.karaoke.cache.loader;

import android.content.Context;

import com.quarotro.karaoke.database.SongLoadTask;

public final class IndexLoader extends SongLoadTask {

    Integer index;

    /**
     * @param context
     */
    private IndexLoader(Context context) {
        super(context);
        // Without an index argument the task queries index 0.
        index = Integer.valueOf(0);
    }

    /**
     * @param context
     */
    private IndexLoader(Context context, int index) {
        super(context);
        this.index = index;
    }

    /* (non-Javadoc)
     * @see com.quarotro.karaoke.database.SongLoadTask#loadData()
     */
    @Override
    protected final void loadData() {
        progress = dataSource.removeIndex(index);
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
