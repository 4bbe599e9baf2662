/*
 * A load task that looks up one int. loadData passes its offset to the data source's indexOf and
 * records the result in progress, while the ready and finish callbacks are empty.
 */
package com.quarotro.karaoke.cache.loader;

import android.content.Context;

import com.quarotro.karaoke.database.SongLoadTask;

public final class OffsetLoader extends SongLoadTask {

    int offset;

    /**
     * @param context
     */
    private OffsetLoader(Context context) {
        super(context);
        offset = 0;
    }

    /**
     * @param context
     */
    private OffsetLoader(Context context, int id) {
        super(context);
        // The id argument becomes the offset that loadData sends, and the no-argument form sends
        // 0.
        offset = id;
    }

    /* (non-Javadoc)
     * @see com.quarotro.karaoke.database.SongLoadTask#loadData()
     */
    @Override
    protected final void loadData() {
        progress = dataSource.indexOf(offset);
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
