/*
 * A load task that searches by title and page. loadData sends the stored title and the inherited
 * count to the data source's languageIndexOf and keeps the int result in progress, while the ready
 * and finish callbacks stay empty.
 */
package com.quarotro.karaoke.cache.loader;

import android.content.Context;

import com.quarotro.karaoke.database.SongLoadTask;

public final class TitleLoader extends SongLoadTask {

    String title;

    /**
     * @param context
     */
    private TitleLoader(Context context, String title) {
        super(context);
        this.title = "";
        this.title = title;
    }

    /**
     * @param context
     * @param title
     * @param pageNumber
     */
    private TitleLoader(Context context, String title, int pageNumber) {
        super(context);
        // The page number goes into the inherited count, which loadData passes as the second
        // argument. The two-argument form leaves count as the superclass set it.
        count = pageNumber;
        this.title = title;
    }

    private String getContext() {
        return title;
    }

    /* (non-Javadoc)
     * @see com.quarotro.karaoke.database.SongLoadTask#loadData()
     */
    @Override
    protected final void loadData() {
        progress = dataSource.languageIndexOf(title, count);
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
