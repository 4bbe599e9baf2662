/*
 * SQLite helper for the idcapp.sqlite file holding four tables: downloaded songs, playlists, songs
 * within playlists and home entries. Most read methods call open() to set the shared database
 * field, run SQL, map cursor columns by position into model objects and close the cursor.
 * insertRow and updateRows instead rely on the field being set beforehand and convert parallel
 * value arrays into ContentValues. close() clears the field, so after findSongDownloadById, which
 * closes at its end, writes need another open() first. Any schema version change drops and
 * recreates every table.
 */
package com.app.data.storage.local.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quarotro.onebox.launcher.model.ApplicationDbModel;
import com.quarotro.onebox.model.lossless.PlayList;
import com.quarotro.onebox.model.lossless.SongDownloadModel;
import com.quarotro.onebox.model.lossless.SongFileModel;
import com.quarotro.onebox.model.lossless.SongModel;

import java.util.ArrayList;
import java.util.List;

import org.ztv.karaoke.helper.base.Logger;

public final class PlaylistDatabase extends SQLiteOpenHelper {
    /**
     * Null until open(), reset to null by close(); insertRow and updateRows use it without opening
     * it.
     */
    private SQLiteDatabase database;

    public PlaylistDatabase(Context context) {
        // Version 3: raising it makes the next open run onUpgrade, which discards all stored rows.
        super(context, "idcapp.sqlite", null, 3);
    }

    /**
     * Closes the cursor it counts, so the caller must not use that cursor afterwards.
     */
    public static int countRows(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Pairs columns[i] with values[i] for every column, so values must be at least as long as
     * columns. A value of a type not tested here, including null, is skipped and its column left
     * out: an insert stores the column default and an update leaves it unchanged. For example,
     * {"Rock", null} for name and urlImage puts only name.
     */
    private static ContentValues toContentValues(String[] columns, Object[] values) {
        ContentValues contentValues = new ContentValues();
        int i = 0;
        while (i < columns.length) {
            if (values[i] instanceof String) {
                contentValues.put(columns[i], (String)values[i]);
            } else if (values[i] instanceof Byte) {
                contentValues.put(columns[i], (Byte)values[i]);
            } else if (values[i] instanceof Short) {
                contentValues.put(columns[i], (Short)values[i]);
            } else if (values[i] instanceof Integer) {
                contentValues.put(columns[i], (Integer)values[i]);
            } else if (values[i] instanceof Long) {
                contentValues.put(columns[i], (Long)values[i]);
            } else if (values[i] instanceof Float) {
                contentValues.put(columns[i], (Float)values[i]);
            } else if (values[i] instanceof Double) {
                contentValues.put(columns[i], (Double)values[i]);
            } else if (values[i] instanceof byte[]) {
                contentValues.put(columns[i], (byte[])values[i]);
            }
            ++i;
        }
        return contentValues;
    }

    /**
     * Opens first so the field is set, then delegates; the caller must close the returned cursor.
     */
    private Cursor queryTable(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        this.open();
        return this.database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * Does not call open(); any exception, including one from an unset field or a bad where
     * clause, is printed and 0 is returned, and the cursor is closed on every path.
     */
    private int countWhere(String table, String whereClause, String[] whereArgs) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("SELECT count(*) FROM " + table + " WHERE " + whereClause, whereArgs);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Fills only id and name from the first matching row, or returns a PlayList with unset fields
     * when nothing matches.
     */
    private PlayList findPlaylistByName(String name) {
        this.open();
        // String.valueOf turns a null name into the text "null", which then matches a playlist
        // stored under that literal name.
        Cursor cursor = this.database.rawQuery("SELECT  * FROM playList where name=?", new String[]{String.valueOf(name)});
        PlayList playList = new PlayList();
        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            // Column 0 is id and column 1 is name, following the playList column order in
            // onCreate.
            playList.setId(Integer.parseInt(cursor.getString(0)));
            playList.setName(cursor.getString(1));
        }
        cursor.close();
        return playList;
    }

    private SongDownloadModel findSongDownloadByPlaylist(int playlistId) {
        this.open();
        Cursor cursor = this.database.rawQuery("SELECT  * FROM songDownload where playlist='" + playlistId + "'", null);
        SongDownloadModel songDownloadModel = new SongDownloadModel();
        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
        }
        cursor.close();
        return songDownloadModel;
    }

    private ArrayList<SongDownloadModel> listSongDownloadsByPlaylist(int playlistId) {
        this.open();
        Cursor cursor = this.database.rawQuery("SELECT  * FROM songDownload where playlist='" + playlistId + "'", null);
        ArrayList<SongDownloadModel> arrayList = new ArrayList<SongDownloadModel>();
        if (cursor.moveToFirst()) {
            while (cursor.moveToNext()) {
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Maps every home row in column order id, name, uri, type, key, urlImage; the do-while after
     * moveToFirst keeps the first row, and an empty table yields an empty list.
     */
    private List<ApplicationDbModel> listHomeApps() {
        this.open();
        Cursor cursor = this.database.rawQuery("SELECT  * FROM home", null);
        List<ApplicationDbModel> arrayList = new ArrayList<ApplicationDbModel>();
        if (cursor.moveToFirst()) {
            do {
                ApplicationDbModel applicationDbModel = new ApplicationDbModel();
                applicationDbModel.setId(Integer.parseInt(cursor.getString(0)));
                applicationDbModel.setName(cursor.getString(1));
                applicationDbModel.setUri(cursor.getString(2));
                applicationDbModel.setType(cursor.getString(3));
                applicationDbModel.setKey(cursor.getString(4));
                applicationDbModel.setUrl_img(cursor.getString(5));
                arrayList.add(applicationDbModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * The returned cursor stays open and the caller must close it.
     */
    public final Cursor queryRaw(String sql) {
        this.open();
        return this.database.rawQuery(sql, null);
    }

    /**
     * Leaves a default model when no row has this id, and closes the database before returning.
     */
    public final SongDownloadModel findSongDownloadById(long id) {
        this.open();
        Cursor cursor = this.database.rawQuery("SELECT  * FROM songDownload where id='" + id + "'", null);
        SongDownloadModel songDownloadModel = new SongDownloadModel();
        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            // Counts, duration and timestamp are TEXT columns, so they are parsed here;
            // Long.parseLong throws NumberFormatException on a null or non-numeric value.
            songDownloadModel.setId(Long.parseLong(cursor.getString(0)));
            songDownloadModel.setName(cursor.getString(1));
            songDownloadModel.setDownloadCount(Long.parseLong(cursor.getString(2)));
            songDownloadModel.setDuration(Long.parseLong(cursor.getString(3)));
            songDownloadModel.setUrlImg(cursor.getString(4));
            songDownloadModel.setUrlImg_banner(cursor.getString(5));
            songDownloadModel.setLyrics(cursor.getString(6));
            songDownloadModel.setViewCount(Long.parseLong(cursor.getString(7)));
            songDownloadModel.setLanguage(cursor.getString(8));
            songDownloadModel.setCategory(cursor.getString(9));
            songDownloadModel.setSinger(cursor.getString(10));
            songDownloadModel.setAlbum(cursor.getString(11));
            songDownloadModel.setMusician(cursor.getString(12));
            songDownloadModel.setLastUpdate(Long.parseLong(cursor.getString(13)));
            songDownloadModel.setUri(cursor.getString(14));
        }
        cursor.close();
        // Clears the shared field, so a later insertRow or updateRows on this helper needs open()
        // again.
        this.close();
        return songDownloadModel;
    }

    /**
     * Column positions follow songInPlaylist in onCreate: 1 id_song, 2 name, 3 url, 4 urlbanner, 6
     * duration, 8 category, 9 singer, 10 album, 12 streamlink; playlist, download, updated,
     * downloadlink and uri are not read.
     */
    public final ArrayList<SongModel> listSongsInPlaylist(int playlistId) {
        this.open();
        Cursor cursor = this.database.rawQuery("SELECT  * FROM songInPlaylist where playlist='" + playlistId + "'", null);
        ArrayList<SongModel> arrayList = new ArrayList<SongModel>();
        if (cursor.moveToFirst()) {
            do {
                SongModel songModel = new SongModel();
                songModel.setId(Integer.parseInt(cursor.getString(1)));
                songModel.setName(cursor.getString(2));
                songModel.setUrlImg(cursor.getString(3));
                songModel.setUrlImg_banner(cursor.getString(4));
                songModel.setDuration(Long.parseLong(cursor.getString(6)));
                songModel.setCategory(cursor.getString(8));
                songModel.setSinger(cursor.getString(9));
                songModel.setAlbum(cursor.getString(10));
                SongFileModel songFileModel = new SongFileModel();
                // Column 12 is streamlink, so the streaming link becomes the file URI, and the
                // file type name is fixed to "128" for every song.
                songFileModel.setUri(cursor.getString(12));
                songFileModel.setFileTypeName("128");
                songModel.setSongFile(songFileModel);
                arrayList.add(songModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * page counts from 1: the LIMIT offset, count form gets offset (page - 1) * pageSize, so
     * pageSize 10 and page 3 give LIMIT 20, 10, the 21st to 30th playlists by descending id.
     */
    public final List<PlayList> listPlaylistsPage(int pageSize, int page) {
        List<PlayList> arrayList = new ArrayList<PlayList>();
        this.open();
        Cursor cursor = this.database.rawQuery("SELECT  * FROM playList ORDER BY id DESC LIMIT " + (page - 1) * pageSize + ", " + pageSize, null);
        if (cursor.moveToFirst()) {
            do {
                PlayList playList = new PlayList();
                playList.setId(Integer.parseInt(cursor.getString(0)));
                playList.setName(cursor.getString(1));
                playList.setImageUrl(cursor.getString(2));
                Logger.d("CONCRETE", " ID =  " + playList.getId());
                Logger.d("CONCRETE", " NAME =  " + playList.getName());
                Logger.d("CONCRETE", " IMAGE =  " + playList.getImageUrl());
                arrayList.add(playList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * getWritableDatabase reuses the helper's open connection or opens the file, running onCreate
     * or onUpgrade as needed, so repeated calls from each read method are cheap.
     */
    public final void open() {
        this.database = this.getWritableDatabase();
    }

    /**
     * Opens only when the field is null, unlike the read methods, which call open() every time.
     */
    public final void deleteRows(String table, String whereClause, String[] whereArgs) {
        if (this.database == null) {
            this.open();
        }
        this.database.delete(table, whereClause, whereArgs);
    }

    /**
     * Requires open() beforehand; insertOrThrow raises SQLException when the insert fails, for
     * example on a duplicate songDownload id.
     */
    public final void insertRow(String table, String[] columns, Object[] values) {
        ContentValues contentValues = PlaylistDatabase.toContentValues(columns, values);
        this.database.insertOrThrow(table, null, contentValues);
    }

    /**
     * Requires open() beforehand; the count of changed rows is discarded, so a where clause that
     * matches nothing goes unnoticed.
     */
    public final void updateRows(String table, String[] columns, Object[] values, String whereClause, String[] whereArgs) {
        ContentValues contentValues = PlaylistDatabase.toContentValues(columns, values);
        this.database.update(table, contentValues, whereClause, whereArgs);
    }

    /**
     * The highest id is the most recently inserted playlist because playList uses AUTOINCREMENT;
     * only id and name are filled, and an empty table gives a PlayList with unset fields.
     */
    public final PlayList findLatestPlaylist() {
        this.open();
        Cursor cursor = this.database.rawQuery("SELECT  * FROM playList ORDER BY id DESC LIMIT 1", null);
        PlayList playList = new PlayList();
        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            playList.setId(Integer.parseInt(cursor.getString(0)));
            playList.setName(cursor.getString(1));
            Logger.d("CONCRETE", " ID =  " + playList.getId());
            Logger.d("CONCRETE", " NAME =  " + playList.getName());
        }
        cursor.close();
        return playList;
    }

    /**
     * Uses the same column positions and parsing as findSongDownloadById but keeps the database
     * open; an empty table gives an empty list.
     */
    public final ArrayList<SongDownloadModel> listAllSongDownloads() {
        this.open();
        Cursor cursor = this.database.rawQuery("SELECT  * FROM songDownload", null);
        ArrayList<SongDownloadModel> arrayList = new ArrayList<SongDownloadModel>();
        if (cursor.moveToFirst()) {
            do {
                SongDownloadModel songDownloadModel = new SongDownloadModel();
                songDownloadModel.setId(Long.parseLong(cursor.getString(0)));
                songDownloadModel.setName(cursor.getString(1));
                songDownloadModel.setDownloadCount(Long.parseLong(cursor.getString(2)));
                songDownloadModel.setDuration(Long.parseLong(cursor.getString(3)));
                songDownloadModel.setUrlImg(cursor.getString(4));
                songDownloadModel.setUrlImg_banner(cursor.getString(5));
                songDownloadModel.setLyrics(cursor.getString(6));
                songDownloadModel.setViewCount(Long.parseLong(cursor.getString(7)));
                songDownloadModel.setLanguage(cursor.getString(8));
                songDownloadModel.setCategory(cursor.getString(9));
                songDownloadModel.setSinger(cursor.getString(10));
                songDownloadModel.setAlbum(cursor.getString(11));
                songDownloadModel.setMusician(cursor.getString(12));
                songDownloadModel.setLastUpdate(Long.parseLong(cursor.getString(13)));
                songDownloadModel.setUri(cursor.getString(14));
                arrayList.add(songDownloadModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    @Override
    public final void close() {
        // Does nothing when already closed; the field is set to null so the next read reopens it.
        if (this.database != null) {
            this.database.close();
        }
        this.database = null;
    }

    /**
     * Returns every playlist in table order with id and name only; urlImage is not read.
     */
    public final ArrayList<PlayList> listPlaylists() {
        this.open();
        Cursor cursor = this.database.rawQuery("SELECT  * FROM playList", null);
        ArrayList<PlayList> arrayList = new ArrayList<PlayList>();
        if (cursor.moveToFirst()) {
            do {
                PlayList playList = new PlayList();
                playList.setId(Integer.parseInt(cursor.getString(0)));
                playList.setName(cursor.getString(1));
                arrayList.add(playList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Runs only when the file is first created. songInPlaylist has no primary key, so the same
     * song can appear in a playlist more than once; playList and home ids come from AUTOINCREMENT,
     * while songDownload ids come from the caller.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Counts, durations and timestamps are TEXT here, which is why DatabaseWriter stores
        // String.valueOf results and readers parse them back.
        db.execSQL("CREATE TABLE songDownload(id INTEGER PRIMARY KEY,name TEXT,download_count TEXT,duration TEXT,url TEXT,urlbanner TEXT,lyric TEXT,view_count TEXT,language TEXT,category TEXT,singer TEXT,album TEXT,musician TEXT,updated TEXT,uri TEXT)");
        db.execSQL("CREATE TABLE playList(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,urlImage TEXT)");
        db.execSQL("CREATE TABLE songInPlaylist(playlist INTEGER,id_song INTEGER,name TEXT,url TEXT,urlbanner TEXT,download INTEGER,duration TEXT,updated TEXT,category TEXT,singer TEXT,album TEXT,downloadlink TEXT,streamlink TEXT,uri TEXT)");
        db.execSQL("CREATE TABLE home(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,uri TEXT,type TEXT,key TEXT,urlImage TEXT)");
    }

    /**
     * Ignores the version numbers and drops all four tables before rebuilding them, so every
     * version change loses all saved playlists, songs and home entries.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS songDownload");
        db.execSQL("DROP TABLE IF EXISTS playList");
        db.execSQL("DROP TABLE IF EXISTS songInPlaylist");
        db.execSQL("DROP TABLE IF EXISTS home");
        this.onCreate(db);
    }
}
