package com.library.app.base.common.db;

import android.content.Context;

import com.app.data.storage.local.database.binder.AppObjectBinder;
import com.sdk.core.base.lib.db.mapper.AppObjectMapper;
import com.quarotro.onebox.model.launcher.AppObject;

import java.util.ArrayList;

/**
 * Static helpers for tbl_launcher, where every method makes a new DbExecutor from the given
 * context.
 */
public final class LauncherDao {

	private static final String TAG = "DatabaseUtility";

	private static String INSERT_SQL;

	static {
		// INSERT OR IGNORE skips a row that breaks a table constraint instead of failing.
		// AppObjectBinder must bind the six values in this column order.
		INSERT_SQL = "INSERT OR IGNORE INTO tbl_launcher" +
				"("+LauncherDbSchema.COLUMN_PACKAGE_NAME+" ,"+LauncherDbSchema.COLUMN_ICON+" ,"+
				LauncherDbSchema.COLUMN_NAME+" ," + 		LauncherDbSchema.COLUMN_TYPE+" ," +
				LauncherDbSchema.COLUMN_URL+" ,"+			LauncherDbSchema.COLUMN_SESSION_ID+")" +
				" VALUES (?, ?, ?, ?, ?, ?)";
	}

	/**
	 * 하나의 데이터를 Database 에 Insert 합니다.
	 */
	public static boolean insert(Context context, AppObject data) {

		DbExecutor dbExecutor = new DbExecutor(context);

		boolean result = dbExecutor.insert(INSERT_SQL, data, new AppObjectBinder());

		return result;
	}

	/**
	 * 목록의 모든 데이터를 Database 에 Insert 합니다.
	 */
	private static boolean insertAll(Context context, ArrayList<Object> object) {

		DbExecutor dbExecutor = new DbExecutor(context);

		boolean result = dbExecutor.insertAll(INSERT_SQL, object, new AppObjectBinder());

		return result;
	}

	/**
	 * Database 에 저장된 모든 데이터를 반환한다. 조회에 실패하면 빈 목록을 반환한다.
	 */
	private static ArrayList<AppObject> queryAll(Context context) {

		DbExecutor dbExecutor = new DbExecutor(context);
		ArrayList<AppObject > data;
		try {
			// '1 == 1' is always true, so every row is returned.
			data = dbExecutor.query(LauncherDbSchema.TABLE_LAUNCHER, "*", "1 == 1", new AppObjectMapper());
		} catch (Exception e) {
			data = new ArrayList<AppObject>();
		}

		return data;
	}

	/**
	 * Database 에 저장된 데이터 중에서 지정된 세션 ID 의 데이터를 반환한다. 조회에 실패하면 빈 목록을 반환한다.
	 */
	public static ArrayList<AppObject> queryBySessionId(Context context, int index) {

		DbExecutor dbExecutor = new DbExecutor(context);
		ArrayList<AppObject > data;
		try {
			// Example: index 3 gives the clause sessionId==3.
			data = dbExecutor.query(LauncherDbSchema.TABLE_LAUNCHER, "*", LauncherDbSchema.COLUMN_SESSION_ID+"=="+index, new AppObjectMapper());
		} catch (Exception e) {
			data = new ArrayList<AppObject>();
		}

		return data;
	}

	/**
	 * Database 에 저장된 모든 데이터를 삭제한다.
	 */
	private static boolean deleteAll(Context context) {

		DbExecutor dbExecutor = new DbExecutor(context);

		StringBuilder sql = new StringBuilder();
		sql.append("Delete from  ");
		sql.append(LauncherDbSchema.TABLE_LAUNCHER);

		// There is no WHERE clause, so this removes every row.
		boolean result = dbExecutor.execute(sql.toString());

		return result;
	}

	/**
	 * Database 에 저장된 데이터 중에서 지정된 패키지명의 데이타를 삭제한다.
	 */
	public static boolean deleteByPackageName(Context context, String packageName)	{

		DbExecutor dbExecutor = new DbExecutor(context);

		StringBuilder sql = new StringBuilder();
		sql.append("Delete from  ");
		sql.append(LauncherDbSchema.TABLE_LAUNCHER);
		sql.append(" where ");
		sql.append(LauncherDbSchema.COLUMN_PACKAGE_NAME);
		sql.append(" = '");
		// Escape single quotes so the value stays inside the SQL literal.
		sql.append(packageName == null ? null : packageName.replace("'", "''"));
		// For a null packageName the clause becomes packageName = 'null', a text match and not an
		// IS NULL test.
		sql.append("'");

		boolean result = dbExecutor.execute(sql.toString());

		return result;
	}

	/**
	 * Database 에 저장된 데이터 중에서 지정된 세션 ID 의 데이타를 삭제한다.
	 */
	public static boolean deleteBySessionId(Context context, int index)	{

		DbExecutor dbExecutor = new DbExecutor(context);

		StringBuilder sql = new StringBuilder();
		sql.append("Delete from  ");
		sql.append(LauncherDbSchema.TABLE_LAUNCHER);
		sql.append(" where ");
		sql.append(LauncherDbSchema.COLUMN_SESSION_ID);
		sql.append(" = ");
		// Example: index 7 gives "Delete from  tbl_launcher where sessionId = 7".
		sql.append(index);

		boolean result = dbExecutor.execute(sql.toString());

		return result;
	}
}
