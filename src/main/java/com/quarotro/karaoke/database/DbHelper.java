/*
 * A version-1 SQLite helper whose schema comes from its owning BaseDatabaseHelper. On create it
 * runs the owner's create statements, then afterCreate. On upgrade it drops each owner table and
 * recreates the schema.
 */
package com.quarotro.karaoke.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DbHelper extends SQLiteOpenHelper
{
	public DbHelper(BaseDatabaseHelper owner, Context context, String source)
	{
		super(context, source, null, 1);
		this.m_owner = owner;
	}

	final BaseDatabaseHelper m_owner;

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		for (String createStatement : m_owner.getCreateStatements())
		{
			db.execSQL(createStatement);
		}
		m_owner.afterCreate();
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		for (String tableName : m_owner.getTableNames())
		{
			db.execSQL("DROP TABLE IF EXISTS " + tableName);
		}

		onCreate(db);
		// Runs after the rebuild so the owner's shared instance is reset.
		BaseDatabaseHelper.resetInstance();
	}
}
