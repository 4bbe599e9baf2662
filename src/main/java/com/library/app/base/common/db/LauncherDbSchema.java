/*
 * Table and column names that LauncherDao splices into its insert, query and delete SQL.
 */
package com.library.app.base.common.db;

public final class LauncherDbSchema {

	// Table name
	public static String TABLE_LAUNCHER = "tbl_launcher";
	public static String TABLE_SESSION = "tbl_session";

	// Column name
	public static String COLUMN_PACKAGE_NAME = "packageName";
	public static String COLUMN_ICON = "icon";
	public static String COLUMN_NAME = "name";
	public static String COLUMN_TYPE = "type";
	public static String COLUMN_URL = "url";
	/**
	 * LauncherDao selects and deletes rows by this column's integer value.
	 */
	public static String COLUMN_SESSION_ID = "sessionId";
}
