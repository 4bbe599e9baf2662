/*
 * Keeps a karaoke catalogue in a local SQLite database built on BaseDatabaseHelper. It declares
 * the schema for languages, genres, singers, authors, albums, songs, hot songs, likes, downloads,
 * videos and preferences, and offers insert-or-update writers and paged readers. Static name-to-id
 * maps act as per-process caches: the first time a language, genre or album name is seen, a row is
 * inserted, and later sightings add one to that row's songs counter. The song loaders and searches
 * share one currentSongs list; each call replaces its contents with the page it read and returns
 * the total number of matches. Callers get the shared object from getInstance or a separate one
 * from newInstance.
 */
package com.quarotro.karaoke.database;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.util.SparseArray;

import com.quarotro.karaoke.model.AlbumEntry;
import com.quarotro.karaoke.model.AuthorEntry;
import com.quarotro.karaoke.model.GenreEntry;
import com.quarotro.karaoke.model.LangEntry;
import com.quarotro.karaoke.model.SingerEntry;
import com.quarotro.karaoke.model.SongInfo;
import com.quarotro.karaoke.model.VideoItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.ztv.karaoke.helper.FormatCore;
import org.ztv.karaoke.helper.Logger;

/**
 * The methods of this class join these constants into SQL text. Many queries also spell names such
 * as tbl_songs, singer_id, favorite or state directly, so renaming a constant does not change
 * those queries.
 */
public final class KaraokeDatabase extends BaseDatabaseHelper {
    /**
     * These four columns live in tbl_songs and copy the singer's and author's keys onto each song.
     * This lets searchSongsBySinger and searchSongsByAuthor filter without a join.
     */
    public static final String singerSkey = "singer_skey";
    public static final String singerFkey = "singer_fkey";
    public static final String authorSkey = "author_skey";
    public static final String authorFkey = "author_fkey";
    public static final String singerTable = "singer";
    public static final String authorTable = "author";
    public static final String avatarTable = "avatar";
    public static final String songsColumn = "songs";
    public static final String keyColumn = "key";
    public static final String valueColumn = "value";
    public static final String songIdColumn = "song_id";
    public static final String singerIdColumn = "singer_id";
    public static final String langsIdColumn = "langs_id";
    public static final String authorIdColumn = "author_id";
    public static final String genreIdColumn = "genre_id";
    public static final String langIdColumn = "lang_id";
    public static final String langsTable = "tbl_langs";
    public static final String songTable = "tbl_songs";
    public static final String albumsTable = "tbl_albums";
    public static final String recentsTable = "tbl_recents";
    public static final String hotsTable = "tbl_hots";
    public static final String likesTable = "tbl_likes";
    public static final String singersTable = "tbl_singers";
    public static final String genresTable = "tbl_genres";
    public static final String authorsTable = "tbl_authors";
    public static final String prefsTable = "tbl_prefs";
    public static final String videosTable = "tbl_videos";
    public static final String downloadsTable = "tbl_downloads";
    public static final String databaseName = "karaoke.db";
    public static final int databaseVersion = 1;
    public static final String idColumn = "id";
    public static final String nameColumn = "name";
    public static final String codeColumn = "code";
    public static final String stateColumn = "state";
    public static final String priceColumn = "price";
    /**
     * The songs table schema writes this column as the literal "count" instead of using the
     * constant.
     */
    public static final String countColumn = "count";
    public static final String skeyColumn = "skey";
    public static final String fkeyColumn = "fkey";
    public static final String thumbColumn = "thumb";
    public static final String descColumn = "desc";
    public static final String timeColumn = "time";
    public static final String loadTimeColumn = "loadtime";
    public static final String fileSizeColumn = "filesize";
    public static final String filePathColumn = "filepath";
    public static final String ratesColumn = "rates";
    public static final String recordsColumn = "records";
    public static final String favoriteColumn = "favorite";
    public static final String singerNameColumn = "singer_name";
    public static final String authorNameColumn = "author_name";
    /**
     * The private column names below are referenced only inside this class.
     */
    private static final String wordFileColumn = "wordfile";
    private static final String isUploadColumn = "isupload";
    private static final String isVideoColumn = "isvideo";
    private static final String lrFormatColumn = "lrformat";
    private static final String ezipKeyColumn = "ezipkey";
    private static final String uzipKeyColumn = "uzipkey";
    private static final String hotOrderColumn = "hot_order";
    private static final String videoUrlColumn = "video_url";
    private static final String imageUrlColumn = "image_url";
    private static final String resolutionColumn = "resolution";
    private static final String durationColumn = "duration";
    // khai báo kiểu thời gian của sql là kiểu text dạng dd-MM-yyyy HH:mm:ss
    private static final DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * Created on the first getInstance or getSharedInstance call and returned by every later one;
     * newInstance and createInstance never assign it.
     */
    private static KaraokeDatabase instance = null;
    /**
     * These name-keyed id caches are shared by all instances. They start empty in each process,
     * are filled only after a successful insert and are never read back from the database, so a
     * name stored in an earlier run goes down the insert path again.
     */
    private static HashMap<String, Integer> authorIds = new HashMap<>();
    private static HashMap<String, Integer> singerIds = new HashMap<>();
    private static HashMap<String, Integer> langIds = new HashMap<>();
    private static HashMap<String, Integer> albumIds = new HashMap<>();
    private static HashMap<String, Integer> genreIds = new HashMap<>();
    /**
     * Holds the page produced by the most recent load or search call; each such call clears and
     * refills it. getSongs and loadPlayableSongs hand out this same list object, so anyone holding
     * it sees later changes.
     */
    private List<SongInfo> currentSongs;

    /**
     * The share flag is passed on to the base helper: true for the singleton, false for
     * newInstance and createInstance.
     */
    private KaraokeDatabase(Context context, boolean share) {
        super(context, share);
        currentSongs = new ArrayList<>();
    }

    /**
     * Follows the same lazy path as getInstance; the context matters only on the call that creates
     * the singleton.
     */
    private static KaraokeDatabase getSharedInstance(Context context) {
        if (instance == null)
            instance = new KaraokeDatabase(context, true);
        return instance;
    }

    /**
     * The context argument is used only when the singleton does not exist yet; later calls ignore
     * it and return the existing object.
     */
    public static KaraokeDatabase getInstance(Context context) {
        if (instance == null)
            instance = new KaraokeDatabase(context, true);
        return instance;
    }

    /**
     * Each call builds a separate, non-shared helper that does not replace the singleton. Its
     * currentSongs list is independent of the shared one, while the static id caches stay common
     * to both.
     */
    public static KaraokeDatabase newInstance(Context context) {
        return new KaraokeDatabase(context, false);
    }

    private static KaraokeDatabase createInstance(Context context) {
        return new KaraokeDatabase(context, false);
    }

    /**
     * Kiểm tra tên có chứa nhiều ca sĩ (dạng " & ", " - ", "ft.")
     */
    private static boolean hasMultipleArtists(String name) {
        // Checks plain substrings only. "A & B" and "A ft.B" return true, while "A-B" returns
        // false because " - " needs spaces on both sides; null returns false.
        return name != null && (name.contains(" & ") || name.contains(" - ") || name.contains("ft.") || name.contains(".ft"));
    }

    public static void iterateSongs(List<SongInfo> songs) {
        // duyệt danh sách mà không xử lý gì
        for (Object song : songs) {
        }
    }

    public static void noOp() {
    }

    @Override
    public final String getDatabaseName() {
        return databaseName;
    }

    @Override
    public final int getVersion() {
        return databaseVersion;
    }

    /**
     * Returns eleven names in a fixed order, building a new array on each call.
     */
    @Override
    public final String[] getTableNames() {
        return new String[]{
                langsTable,
                songTable,
                authorsTable,
                genresTable,
                singersTable,
                albumsTable,
                recentsTable,
                hotsTable,
                likesTable,
                videosTable,
                downloadsTable
        };
    }

    /**
     * Each createStatement call turns its NamedValue column and type pairs into one statement
     * string. The returned array holds eleven statements in this order: languages, songs, authors,
     * singers, genres, preferences, albums, hots, likes, videos, downloads.
     */
    @Override
    public final String[] getCreateStatements() {
        // id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so saveOrUpdateLang supplies
        // the id itself and a repeated id violates the key.
        String a = createStatement(langsTable,
                new NamedValue(this, idColumn, "INTEGER PRIMARY KEY"),// mã ngôn ngữ
                new NamedValue(this, nameColumn, "VARCHAR(30) NOT NULL"),// tên ngôn ngữ
                new NamedValue(this, codeColumn, "VARCHAR(10) NOT NULL"),
                new NamedValue(this, songsColumn, "INTEGER DEFAULT 0")); // tổng số bài hát
        // Because name is UNIQUE, SQLite refuses a second row with the same genre name, whatever
        // id it carries.
        String b = createStatement(genresTable,
                new NamedValue(this, idColumn, "INTEGER PRIMARY KEY"),
                new NamedValue(this, nameColumn, "VARCHAR(30) UNIQUE"),
                new NamedValue(this, songsColumn, "INTEGER DEFAULT 0"));
        // fkey and skey are filled at insert time by applying FormatCore to the name. The UNIQUE
        // name makes insertSingerName reject a name that is already stored.
        String c = createStatement(singersTable,
                new NamedValue(this, idColumn, "INTEGER PRIMARY KEY"),
                new NamedValue(this, nameColumn, "VARCHAR(30) UNIQUE"),
                new NamedValue(this, fkeyColumn, "VARCHAR(30)"),
                new NamedValue(this, skeyColumn, "VARCHAR(30)"),
                new NamedValue(this, songsColumn, "INTEGER DEFAULT 0"));
        String d = createStatement(authorsTable,
                new NamedValue(this, idColumn, "INTEGER PRIMARY KEY"),
                new NamedValue(this, nameColumn, "VARCHAR(30) UNIQUE"),
                new NamedValue(this, fkeyColumn, "VARCHAR(30)"),
                new NamedValue(this, skeyColumn, "VARCHAR(30)"),
                new NamedValue(this, songsColumn, "INTEGER DEFAULT 0"));
        // name, fkey and skey are NOT NULL with no default, so every album insert must supply all
        // three.
        String e = createStatement(albumsTable,
                new NamedValue(this, idColumn, "INTEGER PRIMARY KEY"),
                new NamedValue(this, singerIdColumn, "INTEGER DEFAULT 0"),
                new NamedValue(this, authorIdColumn, "INTEGER DEFAULT 0"),
                new NamedValue(this, langsIdColumn, "INTEGER DEFAULT 0"),
                new NamedValue(this, nameColumn, "VARCHAR(50) NOT NULL"), // tên đĩa hát
                new NamedValue(this, fkeyColumn, "VARCHAR(50) NOT NULL"), // FKEY
                new NamedValue(this, skeyColumn, "VARCHAR(30) NOT NULL"), // SKEY
                new NamedValue(this, priceColumn, "INTEGER DEFAULT 0")); // giá mua
        // Each song carries copies of its singer's and author's names and keys besides their ids,
        // so list and search queries read a single table. lrformat is NOT NULL without a default
        // and must be given on every insert.
        String f = createStatement(songTable,
                new NamedValue(this, idColumn, "INTEGER PRIMARY KEY"), // ID bài hát
                new NamedValue(this, langIdColumn, "INTEGER DEFAULT 0"), // ID ngôn ngữ
                new NamedValue(this, genreIdColumn, "INTEGER DEFAULT 0"), // ID thể loại
                new NamedValue(this, singerIdColumn, "INTEGER DEFAULT 0"), // ID ca sĩ
                new NamedValue(this, authorIdColumn, "INTEGER DEFAULT 0"), // ID tác giả
                new NamedValue(this, nameColumn, "VARCHAR(50) NOT NULL"), // tên bài hát
                new NamedValue(this, codeColumn, "VARCHAR(10) NOT NULL"), // mã bài hát
                new NamedValue(this, singerNameColumn, "VARCHAR(30) DEFAULT ''"), // tên ca sĩ
                new NamedValue(this, authorNameColumn, "VARCHAR(30) DEFAULT ''"), // tên tác giả
                new NamedValue(this, fkeyColumn, "VARCHAR(50) NOT NULL"), // FKEY
                new NamedValue(this, skeyColumn, "VARCHAR(10) NOT NULL"), // SKEY
                new NamedValue(this, singerSkey, "VARCHAR(30) DEFAULT ''"), // SKEY CA SI
                new NamedValue(this, singerFkey, "VARCHAR(10) DEFAULT ''"), // FKEY CA SI
                new NamedValue(this, authorSkey, "VARCHAR(30) DEFAULT ''"), // SKEY TAC GIA
                new NamedValue(this, authorFkey, "VARCHAR(10) DEFAULT ''"),// FKEY TAC GIA
                new NamedValue(this, priceColumn, "INTEGER DEFAULT 0"), // giá mua
                new NamedValue(this, "count", "INTEGER DEFAULT 0"), // lượt xem
                new NamedValue(this, favoriteColumn, "INTEGER DEFAULT 0"), // yêu thích
                new NamedValue(this, ratesColumn, "INTEGER DEFAULT 0"), // sao
                new NamedValue(this, wordFileColumn, "INTEGER DEFAULT 0"),
                new NamedValue(this, isUploadColumn, "INTEGER DEFAULT 0"),
                new NamedValue(this, lrFormatColumn, "VARCHAR(15) NOT NULL"),
                new NamedValue(this, stateColumn, "INTEGER DEFAULT 0"), // trạng thái bài hát
                new NamedValue(this, fileSizeColumn, "INTEGER DEFAULT 0"), // dung lượng file
                new NamedValue(this, ezipKeyColumn, "VARCHAR(100) DEFAULT ''"),
                new NamedValue(this, filePathColumn, "VARCHAR(100) DEFAULT ''"),
                new NamedValue(this, loadTimeColumn, "VARCHAR(15)"), // thời gian cập nhật key
                new NamedValue(this, timeColumn, "VARCHAR(15)")); // thời gian đăng
        // song_id is the primary key, so a song appears at most once in the hot list. hot_order
        // drives the descending sort in loadHotSongs.
        String g = createStatement(hotsTable,
                new NamedValue(this, songIdColumn, "INTEGER PRIMARY KEY"),
                new NamedValue(this, hotOrderColumn, "INTEGER NOT NULL"),
                new NamedValue(this, timeColumn, "VARCHAR(15)"));
        // id is generated by AUTOINCREMENT while song_id is UNIQUE, which allows one like row per
        // song.
        String h = createStatement(likesTable,
                new NamedValue(this, idColumn, "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new NamedValue(this, songIdColumn, "INTEGER UNIQUE"),
                new NamedValue(this, timeColumn, "VARCHAR(15)"));
        // Uses the same generated id and unique song_id as likes, adding download state, path,
        // size and key for each song.
        String l = createStatement(downloadsTable,
                new NamedValue(this, idColumn, "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new NamedValue(this, songIdColumn, "INTEGER UNIQUE"),
                new NamedValue(this, stateColumn, "INTEGER DEFAULT 0"),
                new NamedValue(this, filePathColumn, "VARCHAR(100) DEFAULT ''"),
                new NamedValue(this, fileSizeColumn, "INTEGER DEFAULT 0"),
                new NamedValue(this, ezipKeyColumn, "VARCHAR(100) DEFAULT ''"),
                new NamedValue(this, timeColumn, "VARCHAR(15)"));
        // Video ids come from saveOrUpdateVideo rather than being generated.
        String j = createStatement(videosTable,
                new NamedValue(this, idColumn, "INTEGER PRIMARY KEY"),
                new NamedValue(this, nameColumn, "VARCHAR(30) NOT NULL"),
                new NamedValue(this, descColumn, "VARCHAR(50) DEFAULT NULL"),
                new NamedValue(this, videoUrlColumn, "VARCHAR(50) DEFAULT NULL"),
                new NamedValue(this, imageUrlColumn, "VARCHAR(50) DEFAULT NULL"),
                new NamedValue(this, resolutionColumn, "VARCHAR(15) DEFAULT NULL"),
                new NamedValue(this, durationColumn, "INTEGER DEFAULT 0"),
                new NamedValue(this, fileSizeColumn, "INTEGER DEFAULT 0"));
        // No column here is a key, so SQLite keeps duplicate preference keys side by side.
        String i = createStatement(prefsTable,
                new NamedValue(this, keyColumn, "VARCHAR(50) NOT NULL"),
                new NamedValue(this, valueColumn, "VARCHAR(50) NOT NULL"),
                new NamedValue(this, descColumn, "VARCHAR(50) DEFAULT NULL"));
        return new String[]{a, f, d, c, b, i, e, g, h, j, l};
    }

    /**
     * Has no statements, so this class adds no migration step of its own.
     */
    @Override
    public final void onUpgrade() {
    }

    /**
     * Đếm số dòng của bảng có cột bằng giá trị cho trước
     */
    private int countRows(Object table, Object column, Object value) {
        // Builds SELECT * with table and column spliced into the text, binds only the value as an
        // argument, and uses the cursor's row count. Three matching rows yield 3; no match or any
        // exception yields 0, and the finally block closes the cursor on both paths.
        int count = 0;
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM " + table + " WHERE " + column + "=?";
            // String.valueOf turns any value into bound text, including null, which becomes the
            // string "null".
            cursor = db.rawQuery(sql, new String[]{String.valueOf(value)});
            if (cursor.moveToFirst()) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            return count;
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    /**
     * Lấy số bài hát của bản ghi theo id
     */
    private int getSongsCount(String table, int id) {
        // Reads the songs counter of the row whose id matches. A missing row or a failing query
        // both give 0, which the saveOrUpdate writers then store as 1.
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, idColumn + "=" + id, null, null, null, null);
            if (cursor.moveToFirst()) {
                return readInt(cursor, songsColumn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return 0;
    }

    /* ---------------------------- START Table langs -------------------------*/
    private void saveOrUpdateLang(LangEntry lang) {
        // The cache is checked by name, not by id. On a miss, the row is inserted with its songs
        // counter left at the default 0, and the name is cached only when insert reports rows > 0.
        // A failed insert leaves the name uncached, so the next call with that name tries to
        // insert again instead of counting.
        if (!langIds.containsKey(lang.name)) {
            int rows = insert(langsTable, new String[]{
                    idColumn,
                    nameColumn,
                    codeColumn
            }, new Object[]{
                    lang.langId,
                    lang.name,
                    lang.code
            });
            if (rows > 0) {
                langIds.put(lang.name, lang.langId);
                Logger.i(KaraokeDatabase.class, "Insert language >> " + rows + " >> " + lang.name);
            }
        } else {
            // On a cache hit, the counter is read and written back plus one. A language seen three
            // times in one process ends with songs = 2: the first call inserts with 0 and the next
            // two each add one.
            int songs = getSongsCount(langsTable, lang.langId);
            update(langsTable, new String[]{
                            songsColumn
                    }, new Object[]{
                            songs + 1
                    },
                    idColumn + "=" + lang.langId);
        }
    }

    /**
     * Entries are processed in list order, each with an insert or with a read followed by an
     * update.
     */
    public final void saveOrUpdateLang(List<LangEntry> langs) {
        for (LangEntry lang : langs) {
            saveOrUpdateLang(lang);
        }
    }
    /* ---------------------------- END TABLE langs -------------------------*/

    /* ---------------------------- START TABLE genres -------------------------*/
    private void saveOrUpdateGenre(GenreEntry genre) {
        // Uses the same cache-then-increment scheme as languages, keyed by genre name; the UNIQUE
        // name column also refuses a second row with that name.
        if (!genreIds.containsKey(genre.name)) {
            int rows = insert(genresTable, new String[]{
                    idColumn,
                    nameColumn
            }, new Object[]{
                    genre.genreId,
                    genre.name
            });
            if (rows > 0) {
                genreIds.put(genre.name, genre.genreId);
                Logger.i(KaraokeDatabase.class, "Insert genre >> " + rows + " >> " + genre.name);
            }
        } else {
            int songs = getSongsCount(genresTable, genre.genreId);
            update(genresTable, new String[]{
                            songsColumn
                    }, new Object[]{
                            songs + 1
                    },
                    idColumn + "=" + genre.genreId);
        }
    }

    public final void saveOrUpdateGenre(List<GenreEntry> genres) {
        for (GenreEntry genre : genres) {
            saveOrUpdateGenre(genre);
        }
    }
    /* ---------------------------- END TABLE genres -------------------------*/

    /* ---------------------------- START TABLE albums -------------------------*/
    private void saveOrUpdateAlbum(AlbumEntry album) {
        // Keyed by album title in albumIds; fkey and skey are both computed from the title by
        // FormatCore. Values pair with column names by position, so the two arrays must keep the
        // same order and length.
        if (!albumIds.containsKey(album.title)) {
            int rows = insert(albumsTable, new String[]{
                    idColumn,
                    nameColumn,
                    fkeyColumn,
                    skeyColumn,
                    timeColumn,
                    singerIdColumn,
                    langIdColumn,
                    authorIdColumn
            }, new Object[]{
                    album.albumId,
                    album.title,
                    FormatCore.fkey(album.title),
                    FormatCore.skey(album.title),
                    String.valueOf(album.createdTime),
                    // singer_id
                    album.playCount,
                    album.duration,
                    // id tác giả
                    album.rank
            });
            // Only a positive row count caches the title; later calls with that title take the
            // increment branch below.
            if (rows > 0) {
                Logger.e(KaraokeDatabase.class, "Insert album >> " + rows + " >> " + album.title);
                albumIds.put(album.title, album.albumId);
            }
        } else {
            // Reads the album's songs counter by id and stores it plus one, as for languages and
            // genres.
            int songs = getSongsCount(albumsTable, album.albumId);
            update(albumsTable, new String[]{
                            songsColumn
                    }, new Object[]{
                            songs + 1
                    },
                    idColumn + "=" + album.albumId);
        }
    }

    /**
     * Processes albums in list order; being private, it can only be reached from code in this
     * class.
     */
    private void saveOrUpdateAlbum(List<AlbumEntry> albums) {
        for (AlbumEntry album : albums) {
            saveOrUpdateAlbum(album);
        }
    }
    /* ---------------------------- END TABLE albums -------------------------*/

    /* ---------------------------- START TABLE singer -------------------------*/
    private int insertSingerName(String name) {
        // Leaves id out so SQLite assigns the next rowid, and starts the songs counter at 1.
        // Because name is UNIQUE, a second call with the same name fails its insert.
        return insert(singersTable, new String[]{
                nameColumn,
                fkeyColumn,
                skeyColumn,
                songsColumn
        }, new Object[]{
                name,
                FormatCore.fkey(name),
                FormatCore.skey(name),
                1
        });
    }

    /**
     * Tries an insert first. Only a negative result runs the update by id with the same four
     * values, so a result of 0 leaves the row untouched.
     */
    public final void saveOrUpdateSinger(SingerEntry singer) {
        int rows = insert(singersTable, new String[]{
                idColumn,
                nameColumn,
                fkeyColumn,
                skeyColumn
        }, new Object[]{
                singer.singerId,
                singer.name,
                FormatCore.fkey(singer.name),
                FormatCore.skey(singer.name)
        });
        if (rows < 0) {
            update(singersTable, new String[]{
                            idColumn,
                            nameColumn,
                            fkeyColumn,
                            skeyColumn
                    }, new Object[]{
                            singer.singerId,
                            singer.name,
                            FormatCore.fkey(singer.name),
                            FormatCore.skey(singer.name)
                    },
                    idColumn + "=" + singer.singerId);
        }

    }

    /**
     * The join matches the song by its primary key, so at most one singer comes back. No match
     * gives an empty list and an exception gives null, and callers must tell these apart.
     */
    private List<SingerEntry> getSingersOfSong(int songId) {
        List<SingerEntry> singerList = new ArrayList<>();
        String query = "SELECT * FROM tbl_singers a INNER JOIN tbl_songs b ON a.id=b.singer_id WHERE b.id=?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, new String[]{songId + ""});
            SingerEntry entry;
            while (cursor.moveToNext()) {
                entry = new SingerEntry();
                entry.singerId = readInt(cursor, idColumn);
                entry.name = readString(cursor, nameColumn);
                // photoUrl and bio are filled from the fkey and skey columns, as in the other
                // singer readers of this class.
                entry.photoUrl = readString(cursor, fkeyColumn);
                entry.bio = readString(cursor, skeyColumn);
                entry.trackCount = readInt(cursor, songsColumn);
                singerList.add(entry);
            }
        } catch (Exception ignore) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return singerList;
    }

    /**
     * Hàm lấy thông tin ca sĩ theo mã
     */
    private SingerEntry getSinger(int singerId) {
        // Returns null both when no singer has this id and when the query throws.
        Cursor cursor = null;
        try {
            cursor = db.query(singersTable, null, idColumn + "=" + singerId, null, null, null, null);
            if (cursor.moveToFirst()) {
                SingerEntry singer = new SingerEntry();
                singer.singerId = readInt(cursor, idColumn);
                singer.name = readString(cursor, nameColumn);
                singer.photoUrl = readString(cursor, fkeyColumn);
                singer.bio = readString(cursor, skeyColumn);
                singer.trackCount = readInt(cursor, songsColumn);
                return singer;
            }
        } catch (Exception ignore) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    public final void saveSingersBatch(List<SingerEntry> singers) {
        // Groups rows into blocks of up to 100 and passes each block to insert in one call. With
        // 250 singers, the buffers hold 100, 100 and 50 rows, inserted at i = 99, 199 and 249;
        // after the last flush the buffer shrinks to length 0. An empty list creates a zero-length
        // buffer and never calls insert.
        Object[][] objectArray = new Object[Math.min(100, singers.size())][4];
        for (int i = 0; i < singers.size(); i++) {
            SingerEntry singer = singers.get(i);
            // i % 100 is the slot within the current block. The buffer length always equals the
            // number of rows in that block, so no slot is left null when it is flushed.
            objectArray[i % 100] = new Object[]{
                    singer.singerId,
                    singer.name,
                    FormatCore.fkey(singer.name),
                    FormatCore.skey(singer.name)
            };
            if (i % 100 == 99 || i == singers.size() - 1) {
                int row = insert(singersTable, new String[]{
                        idColumn,
                        nameColumn,
                        fkeyColumn,
                        skeyColumn
                }, objectArray);
                Logger.e(KaraokeDatabase.class, "row id: " + row);
                // Sizes the next buffer for the rows that remain, capped at 100.
                objectArray = new Object[Math.min(100, singers.size() - i - 1)][4];
            }
        }
    }
    /* ---------------------------- END TABLE singer -------------------------*/

    /* ---------------------------- START TABLE author -------------------------*/
    public final void saveOrUpdateAuthor(AuthorEntry author) {
        // Unlike saveOrUpdateSinger, any result that is not positive, including 0, falls through
        // to the update by id. The error log in that branch is written after every update,
        // whatever the update returned.
        int rows = insert(authorsTable, new String[]{
                idColumn,
                nameColumn,
                fkeyColumn,
                skeyColumn
        }, new Object[]{
                author.authorId,
                author.name,
                FormatCore.fkey(author.name),
                FormatCore.skey(author.name)
        });
        if (rows > 0) {
            Logger.i(KaraokeDatabase.class, "Insert author >> " + author.name + " ok");
        } else {
            update(authorsTable, new String[]{
                            idColumn,
                            nameColumn,
                            fkeyColumn,
                            skeyColumn
                    }, new Object[]{
                            author.authorId,
                            author.name,
                            FormatCore.fkey(author.name),
                            FormatCore.skey(author.name)
                    },
                    idColumn + "=" + author.authorId);
            Logger.e(KaraokeDatabase.class, "Update author >> " + author.name + " failed");
        }
    }

    public final void saveOrUpdateAuthors(List<AuthorEntry> authors) {
        for (AuthorEntry author : authors) {
            saveOrUpdateAuthor(author);
        }
    }
    /* ---------------------------- END TABLE author -------------------------*/

    public final int loadHotSongs(Integer offset) {
        // Runs two queries on the hot-to-song join. The first only counts all joined rows; the
        // second reads one page of 90 ordered by hot_order, highest first. A null offset starts at
        // 0; an offset of 90 skips the first 90 rows and returns the next 90.
        List<SongInfo> songs = new ArrayList<>();
        int songCount = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT id  FROM tbl_hots a INNER JOIN tbl_songs b ON a.song_id=b.id", null);
            songCount = cursor.getCount();
            // Closing here releases the count cursor before the variable is reused, because the
            // finally block closes only the cursor it holds last.
            cursor.close();
            String sql = "SELECT * FROM tbl_hots a INNER JOIN tbl_songs b ON a.song_id=b.id ORDER BY hot_order DESC  LIMIT " + (offset == null ? 0 : offset) + ", " + 90;
            cursor = db.rawQuery(sql, null);
            // One SongInfo is added per row of the page, so the list length equals the number of
            // rows read.
            while (cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                songs.add(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        // The shared list is replaced after the finally block, so even a failing query clears the
        // previous page; it then holds only the rows read before the failure.
        currentSongs.clear();
        currentSongs.addAll(songs);
        return songCount;
    }

    public final int loadLatestSongs(Integer offset) {
        // Counts every song, then reads 90 ordered by the time text, compared as strings with the
        // highest first. Unlike the other loaders, this one joins offset without a null check. A
        // null becomes the word null in the LIMIT clause, the query throws, and the caught
        // exception leaves an empty page while the count already read is still returned.
        List<SongInfo> songs = new ArrayList<>();
        int songCount = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT id FROM tbl_songs", null);
            songCount = cursor.getCount();
            cursor.close();
            String sql = "SELECT * FROM tbl_songs ORDER BY time DESC  LIMIT " + offset + ", " + 90;
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                songs.add(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        currentSongs.clear();
        currentSongs.addAll(songs);
        return songCount;
    }

    public final int loadFavorites(Integer offset) {
        // Restricted to rows with favorite = 1 and sorted by name; the return value counts all
        // favorites, not just the page.
        List<SongInfo> songs = new ArrayList<>();
        int favoriteCount = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT id FROM tbl_songs WHERE favorite=1", null);
            favoriteCount = cursor.getCount();
            cursor.close();
            String sql = "SELECT * FROM tbl_songs WHERE favorite=1 ORDER BY name ASC LIMIT " + (offset == null ? 0 : offset) + ", 90";
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                songs.add(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        currentSongs.clear();
        currentSongs.addAll(songs);
        return favoriteCount;
    }

    public final int loadDownloadedSongs(Integer offset) {
        // State 2 selects the songs this loader lists. Sorting uses the loadtime text that
        // updateSongKeys writes through dateFormat, compared as strings.
        List<SongInfo> songs = new ArrayList<>();
        int downloadCount = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT id FROM tbl_songs WHERE state=2", null);
            downloadCount = cursor.getCount();
            cursor.close();
            String sql = "SELECT * FROM tbl_songs WHERE state=2 ORDER BY loadtime DESC  LIMIT " + (offset == null ? 0 : offset) + ", " + 90;
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                songs.add(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        currentSongs.clear();
        currentSongs.addAll(songs);
        return downloadCount;
    }

    public final List<SongInfo> loadPlayableSongs() {
        // The inner join keeps only songs in state 1 whose singer_id matches a singer row, and
        // exposes the singer's name as the singer column. The method returns currentSongs itself,
        // so the caller's list is cleared and refilled by any later load or search.
        List<SongInfo> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT a.*, b.name as singer FROM tbl_songs a INNER JOIN tbl_singers b ON a.singer_id=b.id WHERE a.state=1";
            Logger.e(getClass(), query);
            cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                songs.add(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        currentSongs.clear();
        currentSongs.addAll(songs);
        return currentSongs;
    }

    /**
     * Tìm kiếm bài hát theo từ khóa
     *
     * @param keyword: từ khóa tìm kiếm
     */
    public final int searchSongs(String keyword, Integer offset) {
        // Appending % makes a prefix match: "ab" becomes "ab%" and matches code, skey or fkey
        // values that start with ab, and SQLite's LIKE ignores ASCII case by default. A null
        // keyword becomes "null%". The same three arguments serve both queries.
        String skey = keyword + '%';
        String[] args = new String[]{skey, skey, skey};
        int songCount = 0;
        Cursor cursor = null;
        List<SongInfo> songs = new ArrayList<>();
        try {
            String sql = "SELECT id FROM tbl_songs WHERE code LIKE ? OR " + skeyColumn + " LIKE ? OR " + fkeyColumn + " LIKE ?";
            cursor = db.rawQuery(sql, args);
            songCount = cursor.getCount();
            cursor.close();
            // The page query fetches seven columns sorted by fkey, 10 rows per page, while
            // songCount still counts every match.
            sql = "SELECT id, name, code, singer_name, author_name,ezipkey, favorite FROM tbl_songs WHERE code LIKE ? OR " +
                    skeyColumn + " LIKE ? OR " + fkeyColumn + " LIKE ? ORDER BY fkey ASC LIMIT " + (offset == null ? 0 : offset) + ", " + 10;
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                songs.add(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        long endTime = SystemClock.elapsedRealtime();
        Logger.e(getClass(), "execute time #" + (endTime - 0));
        currentSongs.clear();
        // currentSongs is cleared first, so a search with no results leaves it empty rather than
        // keeping the previous page.
        if (songs.size() > 0)
            currentSongs.addAll(songs);
        return songCount;
    }

    /**
     * Tìm kiếm danh sách ca sĩ
     *
     * @param keyword     từ khóa search
     * @param limitOffset vị trí bắt đầu của giới hạn
     */
    private List<SingerEntry> searchSingers(String keyword, Integer limitOffset) {
        // Wrapping the keyword in % on both sides matches it anywhere in fkey or skey. A null
        // limitOffset returns every match sorted by name. The songs counter is not read into these
        // entries, and if the query throws, the entries gathered so far are returned.
        Cursor cursor = null;
        String fkey = "%" + keyword + "%";
        List<SingerEntry> singers = new ArrayList<>();
        try {
            if (limitOffset == null) {
                cursor = db.query(singersTable, null, fkeyColumn + " LIKE ? or " + skeyColumn + " LIKE ?", new String[]{
                        fkey, fkey
                }, null, null, nameColumn + " ASC");
            } else {
                cursor = db.query(singersTable, null, fkeyColumn + " LIKE ? or " + skeyColumn + " LIKE ? LIMIT " + limitOffset + ", 90", new String[]{
                        fkey, fkey
                }, null, null, nameColumn + " ASC");
            }
            if (cursor.moveToFirst()) {
                do {
                    SingerEntry singer = new SingerEntry();
                    singer.singerId = readInt(cursor, idColumn);
                    singer.name = readString(cursor, nameColumn);
                    singer.photoUrl = readString(cursor, fkeyColumn);
                    singer.bio = readString(cursor, skeyColumn);
                    singers.add(singer);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return singers;
        } finally {
            if (cursor != null) cursor.close();
        }
        return singers;
    }

    /**
     * Tìm kiếm danh sách tác giả
     *
     * @param keyword     từ khóa search
     */
    private List<AuthorEntry> searchAuthors(String keyword) {
        // Matches anywhere in fkey or skey, like searchSingers, but without paging, and it reads
        // the songs counter into songCount. A failure returns the partial list.
        Cursor cursor = null;
        String fkey = "%" + keyword + "%";
        List<AuthorEntry> authors = new ArrayList<>();
        try {
            cursor = db.query(authorsTable, null, fkeyColumn + " LIKE ? OR " + skeyColumn + " LIKE ?", new String[]{
                    fkey, fkey
            }, null, null, nameColumn + " ASC");
            if (cursor.moveToFirst()) {
                do {
                    AuthorEntry author = new AuthorEntry();
                    author.authorId = readInt(cursor, idColumn);
                    author.name = readString(cursor, nameColumn);
                    author.photoUrl = readString(cursor, fkeyColumn);
                    author.bio = readString(cursor, skeyColumn);
                    author.songCount = readInt(cursor, songsColumn);
                    authors.add(author);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return authors;
        } finally {
            if (cursor != null) cursor.close();
        }
        return authors;
    }

    /**
     * Tìm kiếm bài hát theo tác giả
     *
     * @param keyword: từ khóa tìm kiếm
     */
    public final int searchSongsByAuthor(String keyword, Integer offset) {
        // Prefix-matches the author keys copied into tbl_songs, 10 rows per page ordered by
        // author_fkey; the return value is the full match count.
        String skey = keyword + '%';
        String[] args = new String[]{skey, skey};
        int songCount = 0;
        Cursor cursor = null;
        List<SongInfo> songs = new ArrayList<>();
        try {
            String sql = "SELECT id FROM tbl_songs WHERE author_skey LIKE ? OR author_fkey LIKE ?";
            cursor = db.rawQuery(sql, args);
            songCount = cursor.getCount();
            cursor.close();
            sql = "SELECT id, name, code, singer_name, author_name,ezipkey, favorite FROM tbl_songs WHERE author_skey LIKE ? OR author_fkey LIKE ? ORDER BY author_fkey ASC LIMIT " + (offset == null ? 0 : offset) + ", " + 10;
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                songs.add(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        currentSongs.clear();
        if (songs.size() > 0)
            currentSongs.addAll(songs);
        return songCount;
    }

    /**
     * Tìm kiếm bài hát theo ca sĩ
     *
     * @param keyword: từ khóa tìm kiếm
     */
    public final int searchSongsBySinger(String keyword, Integer offset) {
        // Uses the same scheme on the singer keys copied into each song, sorted by singer_fkey; an
        // empty result also empties currentSongs.
        String skey = keyword + '%';
        String[] args = new String[]{skey, skey};
        int songCount = 0;
        Cursor cursor = null;
        List<SongInfo> songs = new ArrayList<>();
        try {
            String sql = "SELECT id FROM tbl_songs WHERE singer_skey LIKE ? OR singer_fkey LIKE ?";
            cursor = db.rawQuery(sql, args);
            songCount = cursor.getCount();
            cursor.close();
            sql = "SELECT id, name, code, singer_name, author_name,ezipkey, favorite FROM tbl_songs WHERE singer_skey LIKE ? OR singer_fkey LIKE ? ORDER BY singer_fkey ASC LIMIT " + (offset == null ? 0 : offset) + ", " + 10;
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                songs.add(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        currentSongs.clear();
        if (songs.size() > 0)
            currentSongs.addAll(songs);
        return songCount;
    }

    /**
     * Lấy danh sách bài hát của ca sĩ
     *
     * @param singerId mã ca sĩ
     */
    public final List<SongInfo> getSongsBySinger(int singerId) {
        // Builds its own list and leaves currentSongs alone. No match gives an empty list; an
        // exception gives null.
        List<SongInfo> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM tbl_songs WHERE singer_id=?", new String[]{String.valueOf(singerId)});
            while (cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                songs.add(song);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return songs;
    }

    /**
     * Lấy danh sách bài hát của tác giả
     *
     * @param authorId mã tác giả
     */
    public final List<SongInfo> getSongsByAuthor(Integer authorId) {
        // String.valueOf on a null Integer yields "null", which matches no integer author_id, so
        // the result is an empty list rather than an error.
        List<SongInfo> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM tbl_songs WHERE author_id=?", new String[]{String.valueOf(authorId)});
            while (cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                songs.add(song);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return songs;
    }

    /**
     * Lấy danh sách bài hát theo thể loại
     *
     * @param genreId mã thể loại
     */
    public final ArrayList<SongInfo> getSongsByGenre(Integer genreId) {
        // Uses the same pattern on genre_id, returned as an ArrayList: null on failure, empty when
        // no song has the genre.
        ArrayList<SongInfo> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM tbl_songs WHERE genre_id=?", new String[]{String.valueOf(genreId)});
            while (cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                songs.add(song);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return songs;
    }

    /**
     * Lấy danh sách ca sĩ
     */
    private List<SingerEntry> listSingers(Integer limitOffset) {
        // With a null limitOffset, every singer is read in name order, including its songs
        // counter. An exception returns the entries read so far.
        Cursor cursor = null;
        List<SingerEntry> singers = new ArrayList<>();
        try {
            if (limitOffset == null) {
                cursor = db.query(singersTable, null, null, null, null, null, nameColumn + " ASC");
            } else {
                cursor = db.query(singersTable, null, "LIMIT " + limitOffset + ", 90", null, null, null, nameColumn + " ASC");
            }
            if (cursor.moveToFirst()) {
                do {
                    SingerEntry singer = new SingerEntry();
                    singer.singerId = readInt(cursor, idColumn);
                    singer.name = readString(cursor, nameColumn);
                    singer.photoUrl = readString(cursor, fkeyColumn);
                    singer.bio = readString(cursor, skeyColumn);
                    singer.trackCount = readInt(cursor, songsColumn);
                    singers.add(singer);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return singers;
        } finally {
            if (cursor != null) cursor.close();
        }
        return singers;
    }

    /**
     * Lấy danh sách tác giả
     */
    private List<AuthorEntry> listAuthors(int limit, Integer offset) {
        // limit and offset are spliced into the SQL. A limit of 20 with an offset of 40 returns
        // the 41st to 60th authors by name; a null offset becomes the word null, the query throws,
        // and the list comes back empty.
        Cursor cursor = null;
        List<AuthorEntry> authors = new ArrayList<>();
        try {
            String sql = "SELECT * FROM " + authorsTable + " ORDER BY " + nameColumn + " ASC LIMIT " + offset + ", " + limit;
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    AuthorEntry author = new AuthorEntry();
                    author.authorId = readInt(cursor, idColumn);
                    author.name = readString(cursor, nameColumn);
                    author.photoUrl = readString(cursor, fkeyColumn);
                    author.bio = readString(cursor, skeyColumn);
                    author.songCount = readInt(cursor, songsColumn);
                    authors.add(author);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return authors;
        } finally {
            if (cursor != null) cursor.close();
        }
        return authors;
    }

    /**
     * Fills only id, name and song count, which is all authorNames reads.
     */
    private List<AuthorEntry> listAllAuthors() {
        Cursor cursor = null;
        List<AuthorEntry> authors = new ArrayList<>();
        try {
            cursor = db.query(authorsTable, null, null, null, null, null, nameColumn + " ASC");
            if (cursor.moveToFirst()) {
                do {
                    AuthorEntry author = new AuthorEntry();
                    author.authorId = readInt(cursor, idColumn);
                    author.name = readString(cursor, nameColumn);
                    author.songCount = readInt(cursor, songsColumn);
                    authors.add(author);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return authors;
        } finally {
            if (cursor != null) cursor.close();
        }
        return authors;
    }

    /**
     * Fills only id, name and track count, the fields singerNames uses.
     */
    private List<SingerEntry> listAllSingers() {
        Cursor cursor = null;
        List<SingerEntry> singers = new ArrayList<>();
        try {
            cursor = db.query(singersTable, null, null, null, null, null, nameColumn + " ASC");
            if (cursor.moveToFirst()) {
                do {
                    SingerEntry singer = new SingerEntry();
                    singer.singerId = readInt(cursor, idColumn);
                    singer.name = readString(cursor, nameColumn);
                    singer.trackCount = readInt(cursor, songsColumn);
                    singers.add(singer);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return singers;
        } finally {
            if (cursor != null) cursor.close();
        }
        return singers;
    }

    /**
     * Lấy danh sách thể loại
     */
    public final List<GenreEntry> listGenres() {
        // Ordered by name. An error is printed and whatever was read is returned, so the caller
        // never receives null.
        Cursor cursor = null;
        List<GenreEntry> genres = new ArrayList<>();
        try {
            cursor = db.query(genresTable, null, null, null, null, null, nameColumn + " ASC");
            if (cursor.moveToFirst()) {
                do {
                    GenreEntry genre = new GenreEntry();
                    genre.genreId = readInt(cursor, idColumn);
                    genre.name = readString(cursor, nameColumn);
                    genre.songCount = readInt(cursor, songsColumn);
                    genres.add(genre);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return genres;
    }

    private void insertEmptyVideo() {
        insert(videosTable, new String[0], new Object[0]);
    }

    /**
     * Lưu thông tin video
     */
    public final boolean saveOrUpdateVideo(VideoItem video) {
        // Only inserts and has no update branch, so the result is true only when insert reports a
        // positive row count. The seven values pair with the seven column names by position.
        int row = insert(videosTable, new String[]{
                idColumn,
                nameColumn,
                descColumn,
                videoUrlColumn,
                imageUrlColumn,
                resolutionColumn,
                fileSizeColumn
        }, new Object[]{
                video.videoId,
                video.fileName,
                video.thumbnailUrl,
                video.title,
                video.folder,
                video.localPath,
                video.sizeBytes
        });
        return row > 0;
    }

    /**
     * Hàm kiểm tra video tồn tại trong database chưa
     */
    public final boolean videoExists(VideoItem item) {
        // Counts rows whose id equals the video's id; any positive count means the video is
        // stored.
        return countWhere(videosTable, "id=" + item.videoId) > 0;
    }

    /**
     * Lấy tất cả video trong db
     */
    public final List<VideoItem> listVideos() {
        // Only id and fileName are read back, from the id and name columns; a failing query
        // returns the partial list.
        Cursor cursor = null;
        List<VideoItem> videos = new ArrayList<>();
        try {
            cursor = db.query(videosTable, null, null, null, null, null, nameColumn + " ASC");
            if (cursor.moveToFirst()) {
                do {
                    VideoItem video = new VideoItem();
                    video.videoId = readInt(cursor, idColumn);
                    video.fileName = readString(cursor, nameColumn);
                    videos.add(video);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            return videos;
        } finally {
            if (cursor != null) cursor.close();
        }
        return videos;
    }

    /**
     * Hàm lấy danh sách tên tác giả
     */
    public final SparseArray<String> authorNames() {
        // Authors arrive sorted by name, not by id. SparseArray.append still places each key
        // correctly, falling back to an ordered insert when a key is smaller than the last one,
        // and an id seen twice keeps the later name.
        List<AuthorEntry> singerList = listAllAuthors();
        SparseArray<String> authorArray = new SparseArray<>();
        for (AuthorEntry entry : singerList) {
            authorArray.append(entry.authorId, entry.name);
        }
        return authorArray;
    }

    /**
     * Builds the same id-to-name mapping for singers from listAllSingers.
     */
    public final SparseArray<String> singerNames() {
        List<SingerEntry> singerList = listAllSingers();
        SparseArray<String> singerArray = new SparseArray<>();
        for (SingerEntry entry : singerList) {
            singerArray.append(entry.singerId, entry.name);
        }
        return singerArray;
    }

    /**
     * Empties the shared page without touching the database.
     */
    public final void clearSongs() {
        currentSongs.clear();
    }

    /**
     * Returns the live list, not a copy, so later loads and searches change what the caller holds.
     */
    public final List<SongInfo> getSongs() {
        return currentSongs;
    }

    public final SongInfo getSong(int songId) {
        // The id is spliced into the selection. Returns a newly constructed SongInfo when a row
        // with that id exists, and null when there is none or the query fails.
        Cursor cursor = null;
        try {
            cursor = db.query(songTable, null, idColumn + " = " + songId, null, null, null, null);
            if (cursor.moveToNext()) {
                return new SongInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    private String getUzipKey(int songId) {
        // Reads a single column for the song id. Returns an empty string when no row matches or
        // the query throws, so callers cannot tell those cases from a stored empty value.
        Cursor cursor = null;
        try {
            cursor = db.query(songTable, new String[]{uzipKeyColumn}, idColumn + " = " + songId, null, null, null, null);
            if (cursor.moveToNext()) {
                return readString(cursor, uzipKeyColumn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return "";
    }

    public final int updateSongKeys(int songId, String ezipKey) {
        // Writes the new key and the current time, formatted by dateFormat, into one song's row,
        // and returns update's result unchanged. The loadtime written here is the sort key of
        // loadDownloadedSongs.
        return update(songTable, new String[]{
                        ezipKeyColumn,
                        loadTimeColumn
                }, new Object[]{
                        ezipKey,
                        dateFormat.format(new Date())
                },
                idColumn + "=" + songId);
    }
}
