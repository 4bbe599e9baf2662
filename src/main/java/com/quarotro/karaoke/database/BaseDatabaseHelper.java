package com.quarotro.karaoke.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens a SQLite database through DbHelper and gives its subclass small insert, update and read
 * helpers. A shared helper keeps one open connection; otherwise each use opens its own.
 */
public abstract class BaseDatabaseHelper {
    /**
     * One per process; the first shared helper creates it with its own database name, and later
     * shared helpers reuse it whatever name they return.
     */
    private static DbHelper sharedHelper;
    private final Context context;
    private final boolean share;
    private DbHelper helper;
    protected SQLiteDatabase db;

    protected BaseDatabaseHelper(Context context, boolean share) {
        // The application context keeps a long-lived connection from holding an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.share = share;
        // Runs inside the base constructor, before the subclass's fields are set, so
        // getDatabaseName must not depend on them.
        open();
    }

    public abstract String getDatabaseName();

    public abstract int getVersion();

    public abstract String[] getTableNames();

    public abstract String[] getCreateStatements();

    public abstract void onUpgrade();

    /** Runs once the tables have been created. */
    public void afterCreate() {
    }

    /** Forgets the shared connection, so that the next shared helper opens a new one. */
    public static void resetInstance() {
        sharedHelper = null;
    }

    public final BaseDatabaseHelper open() {
        if (share) {
            if (sharedHelper == null)
                sharedHelper = new DbHelper(this, context, getDatabaseName());
            helper = sharedHelper;
        } else {
            helper = new DbHelper(this, context, getDatabaseName());
        }
        // The first call creates or upgrades the database through DbHelper.
        db = helper.getWritableDatabase();
        return this;
    }

    public final boolean isReady() {
        return db != null && db.isOpen();
    }

    /** Opens the database again if it was closed. */
    public final void flush() {
        if (!isReady())
            open();
    }

    /** Closes and opens the connection again. */
    public final void reopen() {
        close();
        open();
    }

    /**
     * A shared connection is never closed here, so reopen on a shared helper keeps the same one.
     */
    public void close() {
        if (!share && helper != null)
            helper.close();
    }

    protected final int readInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    protected final String readString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Columns and values pair by index, and values needs at least as many entries as columns;
     * other types are stored as text, for example Boolean true becomes "true".
     */
    private static ContentValues values(String[] columns, Object[] values) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            Object v = values[i];
            if (v == null)
                cv.putNull(columns[i]);
            else if (v instanceof Integer)
                cv.put(columns[i], (Integer) v);
            else if (v instanceof Long)
                cv.put(columns[i], (Long) v);
            else
                cv.put(columns[i], String.valueOf(v));
        }
        return cv;
    }

    /** Inserts one row; its rowid, or -1. */
    protected final int insert(String table, String[] columns, Object[] values) {
        // The rowid is cut to int; -1 means the insert failed.
        return (int) db.insert(table, null, values(columns, values));
    }

    /** Inserts each non-null row in one transaction; the last rowid, or -1. */
    protected final int insert(String table, String[] columns, Object[][] rows) {
        int last = -1;
        db.beginTransaction();
        try {
            // Rows that are null or whose first value is null are skipped; last reflects the last
            // attempted row, so it is -1 if that one failed.
            for (Object[] row : rows)
                if (row != null && row[0] != null)
                    last = insert(table, columns, row);
            db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached; an exception rolls every row
            // back.
            db.endTransaction();
        }
        return last;
    }

    protected final int update(String table, String[] columns, Object[] values, String where) {
        // A null where updates every row; returns the number of rows changed.
        return db.update(table, values(columns, values), where, null);
    }

    protected final int countWhere(String table, String where) {
        Cursor c = db.query(table, new String[]{"COUNT(*)"}, where, null, null, null, null);
        try {
            // An empty cursor counts as 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** CREATE TABLE statement from the columns' names and SQL types. */
    protected final String createStatement(String table, NamedValue... columns) {
        // Running it on an existing table does nothing; columns ("id", "INTEGER") and ("name",
        // "TEXT") on table song give "CREATE TABLE IF NOT EXISTS song (id INTEGER, name TEXT)".
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0)
                sql.append(", ");
            sql.append(columns[i].name).append(' ').append(columns[i].value);
        }
        return sql.append(')').toString();
    }
}
