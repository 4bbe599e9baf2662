/*
 * A load task whose loadData stores the int returned by the data source's count in the inherited
 * progress field. It takes no argument besides the context, and its ready and finish callbacks do
 * nothing.
 */
package com.quarotro.karaoke.cache.loader;

import android.content.Context;

import com.quarotro.karaoke.database.SongLoadTask;

public final class TotalLoader extends SongLoadTask {

    Integer total;

    /**
     * @param context
     */
    private TotalLoader(Context context) {
        super(context);
        total = Integer.valueOf(0);
    }

    /* (non-Javadoc)
     * @see com.quarotro.karaoke.database.SongLoadTask#loadData()
     */
    @Override
    protected final void loadData() {
        progress = dataSource.count();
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
