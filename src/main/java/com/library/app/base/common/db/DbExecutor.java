/*
 * Wraps a LauncherDbHelper built from the context and DbPathHelper's shared instance, and runs
 * inserts, selects and raw statements on its database. Each method gets the database from the
 * helper and closes the helper before it returns, so no connection is held between calls. insert
 * wraps its single value in a list and hands it to insertAll.
 */
package com.library.app.base.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.app.data.storage.local.database.binder.StatementBinder;
import com.sdk.core.base.lib.db.mapper.RowMapper;

import java.util.ArrayList;

/**
 * Runs statements on the launcher database that LauncherDbHelper opens.
 */
public final class DbExecutor {

	private final LauncherDbHelper helper;

	public DbExecutor(Context context) {
		helper = new LauncherDbHelper(context, DbPathHelper.getInstance());
	}

	public boolean insert(String sql, Object value, StatementBinder binder) {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(value);
		return insertAll(sql, values, binder);
	}

	/** Inserts every value in one transaction; false when any insert fails. */
	public boolean insertAll(String sql, ArrayList<Object> values, StatementBinder binder) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// All inserts share one transaction. An SQLException skips setTransactionSuccessful, so
		// endTransaction rolls back every row inserted so far. An empty list commits nothing and
		// still returns true.
		db.beginTransaction();
		try {
			SQLiteStatement statement = db.compileStatement(sql);
			for (Object value : values) {
				// One compiled statement is reused for every value. Clearing it first stops a
				// binding left by the previous value from carrying into a value the binder leaves
				// unbound.
				statement.clearBindings();
				binder.bind(statement, value);
				statement.executeInsert();
			}
			db.setTransactionSuccessful();
			return true;
		} catch (SQLException e) {
			return false;
		} finally {
			db.endTransaction();
			helper.close();
		}
	}

	public <E> ArrayList<E> query(String table, String columns, String where, RowMapper<E> mapper) {
		ArrayList<E> result = new ArrayList<E>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT " + columns + " FROM " + table + " WHERE " + where, null);
		try {
			// Rows are mapped in cursor order, with one mapper call per row. A query that matches
			// nothing returns an empty list.
			while (cursor.moveToNext()) {
				result.add(mapper.map(cursor));
			}
		} finally {
			cursor.close();
			helper.close();
		}
		return result;
	}

	public boolean execute(String sql) {
		try {
			helper.getWritableDatabase().execSQL(sql);
			return true;
		} catch (SQLException e) {
			// An SQLException while executing the statement is reported as false rather than
			// thrown.
			return false;
		} finally {
			helper.close();
		}
	}
}
