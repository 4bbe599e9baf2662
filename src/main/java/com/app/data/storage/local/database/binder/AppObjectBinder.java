/*
 * Binds an AppObject's package name, icon, name, type and URL as strings and its session id as a
 * long to a prepared statement's parameters 1 to 6; bindString rejects a null value with
 * IllegalArgumentException.
 */
package com.app.data.storage.local.database.binder;

import android.database.sqlite.SQLiteStatement;

import com.quarotro.onebox.model.launcher.AppObject;

public final class AppObjectBinder
implements StatementBinder {
    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        // Any value that is not an AppObject fails this cast.
        AppObject appObject = (AppObject)value;
        statement.bindString(1, appObject.getPackageName());
        statement.bindString(2, appObject.getIcon());
        statement.bindString(3, appObject.getName());
        statement.bindString(4, appObject.getType());
        statement.bindString(5, appObject.getUrl());
        statement.bindLong(6, appObject.getSessionId());
    }
}
