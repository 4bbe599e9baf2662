package com.sdk.core.base.lib.db.mapper;

import android.database.Cursor;

/**
 * Maps the current row of a cursor to an object.
 */
public interface RowMapper<E> {

    /**
     * @param cursor cursor positioned at the row to map.
     * @return the mapped object.
     */
    E map(Cursor cursor);
}
