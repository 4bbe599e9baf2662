/*
 * Each getter checks the cursor, then the column name, then the column index before it reads, so a
 * null cursor or an unknown column never reaches the Cursor read call. Only getString is public.
 */
package com.sdk.core.base.lib.db.mapper;

import android.database.Cursor;

/**
 * Reads single columns from a cursor, falling back to defaults when the cursor,
 * the column or the value is missing.
 */
public final class CursorUtils {

    /**
     * Looks up the column index up to three times and reads the value twice; a SQL NULL or a
     * missing column both give "".
     */
    public static String getString(Cursor cursor, String column) {
        return (cursor == null || column == null || column.equalsIgnoreCase("") || cursor.getColumnIndex(column) == -1)
                ? "" : cursor.getString(cursor.getColumnIndex(column)) != null ? cursor.getString(cursor.getColumnIndex(column)) : "";
    }

    /**
     * Returns true only when the stored text is "1"; values such as "true", "2" or NULL give
     * false.
     */
    private static boolean getBoolean(Cursor cursor, String column) {
        return (cursor == null || column == null || column.equalsIgnoreCase("") || cursor.getColumnIndex(column) == -1)
                ? false : cursor.getString(cursor.getColumnIndex(column)) != null
                ? cursor.getString(cursor.getColumnIndex(column)).equalsIgnoreCase("1") : false;
    }

    /**
     * A missing cursor or column gives 0.0; otherwise the value comes straight from
     * Cursor.getDouble.
     */
    private static double getDouble(Cursor cursor, String column) {
        return (cursor == null || column == null || column.equalsIgnoreCase("") || cursor.getColumnIndex(column) == -1)
                ? 0 : cursor.getColumnIndex(column) == -1 ? 0 : cursor.getDouble(cursor.getColumnIndex(column));
    }

    /**
     * A missing cursor or column gives 0; otherwise the value comes straight from Cursor.getInt.
     */
    private static int getInt(Cursor cursor, String column) {
        return (cursor == null || column == null || column.equalsIgnoreCase("") || cursor.getColumnIndex(column) == -1)
                ? 0 : cursor.getColumnIndex(column) == -1 ? 0 : cursor.getInt(cursor.getColumnIndex(column));
    }
}
