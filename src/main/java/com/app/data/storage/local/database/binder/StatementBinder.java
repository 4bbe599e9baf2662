/*
 * Contract for writing one object's fields into a prepared SQLite statement's parameters.
 */
package com.app.data.storage.local.database.binder;

import android.database.sqlite.SQLiteStatement;

public interface StatementBinder {
    public void bind(SQLiteStatement statement, Object value);
}
