package com.library.app.base.common.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quarotro.onebox.common.MeLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asset 에 포함된 Database 파일을 애플리케이션 디렉토리로 복사하여 사용하기 위한 Helper 이다.
 */
public final class LauncherDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "OpenDBHelper";

    private static String DB_NAME;

    private Context context = null;

    private DbPathHelper pathHelper = null;

    private static String dbFilePath;
    // Set when the last copy from assets failed, so that the next helper copies again.
    private static boolean copyFailed;

    private static String assetDir;

    static {
        new DbPathHelper();
        DB_NAME = DbPathHelper.getDbName();
        assetDir = "db";
    }

    /**
     * 생성자
     */
    public LauncherDbHelper(Context context, DbPathHelper pathHelper) {
        // Name and version come from DbPathHelper, so this helper opens the same file that
        // copyDatabaseFromAssets writes.
        super(context, DbPathHelper.getDbName(), null, DbPathHelper.getVersion());
        this.context = context;
        this.pathHelper = pathHelper;
        new DbPathHelper();
        // dbFilePath is static, so each new helper overwrites it for dbFileExists and
        // copyAssetDirectory.
        dbFilePath=DbPathHelper.getDatabasePath(context);

        // The copy happens only when no file exists yet or the last copy failed, so an installed
        // database is never replaced from assets.
        if (!dbFileExists() || copyFailed) {
            // Opening once creates the databases directory and an empty file, and FileOutputStream
            // needs that directory. Closing first lets the copy overwrite the file.
            getReadableDatabase();
            close();
            try {
                copyDatabaseFromAssets();
                copyFailed = false;
            } catch (IOException e) {
                // A failed copy is logged and marked, so the next helper tries the copy again.
                MeLog.error();
                copyFailed = true;
            }
        }
    }

    /**
     * Left empty because the tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 데이터베이스를 제공되는 asset 으로 부터 복사한다.
     *
     * @throws IOException
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream inputStream;
        OutputStream outputStream;

        String message = "Copy database into application directory : " + pathHelper.getDatabasePath(context);
        MeLog.debug();
        // Reads the asset data/<db name>, for example data/launcher.db.
        inputStream = context.getAssets().open("data/" + pathHelper.getDbName());
        outputStream = new FileOutputStream(pathHelper.getDatabasePath(context));

        byte[] buffer = new byte[1024];
        int length;

        // read returns -1 at end of stream, and the > 0 test stops the loop there.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }

        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    /**
     * Joins every file under assets/db, in list order, into the one database file.
     */
    private static void copyAssetDirectory(Context context) throws IOException {
        String[] list = context.getAssets().list(assetDir);

        OutputStream outputStream = new FileOutputStream(dbFilePath);

        for(int i = 0; i < list.length; i++){
            InputStream inputStream = context.getAssets().open(assetDir + "/" + list[i]);

            byte[] buffer = new byte[1024];
            int length;

            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            inputStream.close();
        }


        outputStream.flush();
        outputStream.close();
    }

    /**
     * 데이터 베이스 파일이 파일시스템 상의 지정된 경로에 존재하는지를 확인한다.
     *
     * @return 존재여부
     */
    private static boolean dbFileExists() {


        File dbFile = new File(dbFilePath);

        return dbFile.exists();
    }
}
