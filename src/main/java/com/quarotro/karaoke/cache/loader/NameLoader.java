/*
 * A load task that searches by name and page. loadData passes the stored name and the inherited
 * count to the data source's countryIndex and puts the int it returns into progress. The ready and
 * finish callbacks are empty.
 */
package com.quarotro.karaoke.cache.loader;

import android.content.Context;

import com.quarotro.karaoke.database.SongLoadTask;

public final class NameLoader extends SongLoadTask {

    /**
     * @param context
     */
    private NameLoader(Context context, String key) {
        super(context);
        name = "";
        name = key;
    }

    /**
     * @param context
     * @param name
     * @param pageNumber
     */
    private NameLoader(Context context, String name, int pageNumber) {
        super(context);
        // The page number is kept in the inherited count field, which loadData reads as the page
        // argument.
        count = pageNumber;
        this.name = name;
    }

    String name;

    private String getContext() {
        return name;
    }

    /* (non-Javadoc)
     * @see com.quarotro.karaoke.database.SongLoadTask#loadData()
     */
    @Override
    protected final void loadData() {
        progress = dataSource.countryIndex(name, count);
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
