package com.library.app.base.common.db;

import android.content.Context;

import com.quarotro.stb.StbConfig;

public final class DbPathHelper {

    private static DbPathHelper instance = null;

    public static DbPathHelper getInstance() {
        if (instance == null) {
            instance = new DbPathHelper();
        }

        return instance;
    }

    private static String DB_NAME = "launcher.db";

    /**
     * Passed to SQLiteOpenHelper as the schema version, so raising it makes the helper call
     * onUpgrade.
     */
    private static int DB_VERSION = 3;

    private static String getDirectoryPath(final Context context) {
        // Defines StbConfig class instance.
        final StbConfig 	stbConfig 					= new StbConfig ();

        // Defines database path: the app's database directory, /data/data/<package>/databases/ on a
        // device.
        final String		sharedDataDirectoryPath		= context.getDatabasePath(DB_NAME).getParent() + "/";

        return sharedDataDirectoryPath;
    }

    /**
     * DataBase 경로를 반환한다.
     *
     * @param context 이 값이 null 일 수 없다.
     * @return 데이터베이스 경로
     */
    public static String getDatabasePath(final Context context) {

        // Example: package com.x gives /data/data/com.x/databases/launcher.db.
        return getDirectoryPath(context) + DB_NAME;
    }

    public static String getDbName() {

        return DB_NAME;
    }

    public static int getVersion() {

        return DB_VERSION;
    }
}
