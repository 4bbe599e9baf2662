/*
 * Builds an AppObject from the cursor's current row. Text columns go through
 * CursorUtils.getString, so absent columns and null values become "". The session id is read as an
 * int, and map only delegates to toAppObject.
 */
package com.sdk.core.base.lib.db.mapper;

import android.database.Cursor;

import com.library.app.base.common.db.LauncherDbSchema;
import com.quarotro.onebox.model.launcher.AppObject;

/**
 * Maps a cursor row to an {@link AppObject}.
 */
public final class AppObjectMapper implements RowMapper {

    private static AppObject toAppObject(Cursor cursor) {
        AppObject object = new AppObject();
        object.setPackageName(CursorUtils.getString(cursor, LauncherDbSchema.COLUMN_PACKAGE_NAME));
        object.setIcon(CursorUtils.getString(cursor, LauncherDbSchema.COLUMN_ICON));
        object.setName(CursorUtils.getString(cursor, LauncherDbSchema.COLUMN_NAME));
        object.setType(CursorUtils.getString(cursor, LauncherDbSchema.COLUMN_TYPE));
        object.setUrl(CursorUtils.getString(cursor, LauncherDbSchema.COLUMN_URL));
        // Session id falls back to 0 when the column is missing
        String sessionColumn = LauncherDbSchema.COLUMN_SESSION_ID;
        // CursorUtils.getInt is private, so the same null, empty-name and column-index checks are
        // repeated here before reading the int.
        object.setSessionId(cursor != null && sessionColumn != null && !sessionColumn.equalsIgnoreCase("")
                && cursor.getColumnIndex(sessionColumn) != -1 && cursor.getColumnIndex(sessionColumn) != -1
                ? cursor.getInt(cursor.getColumnIndex(sessionColumn)) : 0);
        return object;
    }

    /**
     * RowMapper is implemented as a raw type, so map returns Object and callers must cast the
     * result to AppObject.
     */
    @Override
    public Object map(Cursor cursor) {
        return toAppObject(cursor);
    }
}
