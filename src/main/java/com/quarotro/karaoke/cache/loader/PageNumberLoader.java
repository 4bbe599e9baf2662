/*
 * A load task that turns a page number into a scaled key. loadData multiplies pageNumber by 90,
 * passes the boxed product to the data source's indexOfKey and stores the int it returns in
 * progress. The callbacks are empty.
 */
package com.quarotro.karaoke.cache.loader;

import android.content.Context;

import com.quarotro.karaoke.database.SongLoadTask;

public final class PageNumberLoader extends SongLoadTask {

    /**
     * @param context
     */
    private PageNumberLoader(Context context) {
        super(context);
        pageNumber = 0;
    }

    /**
     * @param context
     * @param pageNumber
     */
    private PageNumberLoader(Context context, int pageNumber) {
        super(context);
        this.pageNumber = pageNumber;
    }

    Integer pageNumber;

    /* (non-Javadoc)
     * @see com.quarotro.karaoke.database.SongLoadTask#loadData()
     */
    @Override
    protected final void loadData() {
        // For example, pageNumber 2 gives 180 and page 0 gives 0, and the field is unboxed before
        // the multiply.
        progress = dataSource.indexOfKey(Integer.valueOf(pageNumber * 90));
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
