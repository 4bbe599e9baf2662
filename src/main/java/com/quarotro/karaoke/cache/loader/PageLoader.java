/*
 * A load task whose loadData calls the data source's languageIndex with the fixed value 90 and
 * stores the int result in progress.
 */
package com.quarotro.karaoke.cache.loader;

import android.content.Context;

import com.quarotro.karaoke.database.SongLoadTask;

public final class PageLoader extends SongLoadTask {

    Integer page;

    /**
     * @param context
     */
    private PageLoader(Context context) {
        super(context);
        page = Integer.valueOf(0);
    }

    /* (non-Javadoc)
     * @see com.quarotro.karaoke.database.SongLoadTask#loadData()
     */
    @Override
    protected final void loadData() {
        // Every instance makes the same call, since the argument is the constant 90 for all of
        // them.
        progress = dataSource.languageIndex(Integer.valueOf(90));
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
