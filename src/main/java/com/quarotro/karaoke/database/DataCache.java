/*
 * Keeps a process-wide cache of SongInfo keyed by song id in front of KaraokeDatabase and forwards
 * paged song queries to it. getInstance creates the single instance lazily with the first Context
 * it receives, and later contexts are ignored. Most methods first call ensureReady before touching
 * the database. The public int methods return whatever the matching database loader returns. The
 * entries table is refilled from loadPlayableSongs by the rebuild methods and updated by putName.
 */
package com.quarotro.karaoke.database;

import android.content.Context;
import android.util.SparseArray;

import com.quarotro.karaoke.mixer.PlaylistPlayer;
import com.quarotro.karaoke.model.AuthorEntry;
import com.quarotro.karaoke.model.GenreEntry;
import com.quarotro.karaoke.model.LangEntry;
import com.quarotro.karaoke.model.SingerEntry;
import com.quarotro.karaoke.model.SongInfo;
import com.quarotro.karaoke.model.VideoItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import org.ztv.karaoke.helper.Logger;

public final class DataCache {

    private Context context;
    private KaraokeDatabase db;

    /**
     * Set once by getInstance and then returned to every caller.
     */
    protected static DataCache instance = null;
    /**
     * Maps song id to SongInfo, and Hashtable makes each single get or put synchronized.
     */
    protected Hashtable<Integer, SongInfo> entries;
    /**
     * Holds lists of songs by non-negative list index, created on first use by addToList.
     */
    protected Hashtable<Integer, ArrayList<SongInfo>> songLists = new Hashtable<Integer, ArrayList<SongInfo>>();


    private DataCache(Context context) {
        this.entries = new Hashtable<Integer, SongInfo>();
        this.context = context;

        db = KaraokeDatabase.getInstance(context);
    }

    /**
     * Drops each item's id from the cache and returns the number of items looked at, not the
     * number removed: three items with one cached return 3. A null list returns 0 without touching
     * the database.
     */
    private int removeEntries(List<SongInfo> items) {
        int count = 0;
        if (items != null) {
            ensureReady();
            for (int i = 0; i < items.size(); i++) {
                SongInfo entry = items.get(i);
                Integer key = Integer.valueOf(entry.getId());
                SongInfo res = entries.get(key);
                if (res != null)
                    entries.remove(key);
                count++;
            }
        }
        return count;
    }


    public static DataCache getInstance(final Context c) {
        if (instance == null)
            instance = new DataCache(c);
        return instance;
    }

    private void addAuthor(AuthorEntry item) {
        db.saveOrUpdateAuthor(item);
    }

    private void addSinger(SingerEntry item) {
        db.saveOrUpdateSinger(item);
    }

    /**
     * A negative index is rejected with false. Otherwise the item is appended once, using SongInfo
     * equality to skip duplicates, and true is returned.
     */
    private boolean addToList(SongInfo item, int index) {
        if (index < 0)
            return false;
        ArrayList<SongInfo> list = songLists.get(index);
        if (list == null) {
            list = new ArrayList<SongInfo>();
            songLists.put(index, list);
        }
        if (!list.contains(item))
            list.add(item);
        return true;
    }


    /**
     * A cache hit returns true at once, and only a miss triggers ensureReady.
     */
    private boolean containsEntry(SongInfo e) {
        if (entries.containsKey(Integer.valueOf(e.getId())))
            return true;
        ensureReady();
        return false;
    }

    private void addHistory(VideoItem item) {
        ensureReady();
        db.videoExists(item);
    }

    private void addLanguages(List<LangEntry> items) {
        db.saveOrUpdateLang(items);
    }

    /**
     * Returns true whether or not an entry was removed.
     */
    private boolean removeEntry(int index) {
        SongInfo entry = entries.get(index);
        if (entry != null)
            entries.remove(index);
        return true;
    }

    /**
     * Static variant of rebuildEntries on the shared instance, and it does nothing before
     * getInstance has run.
     */
    private static void reinitialize() {
        if (instance != null) {
            instance.ensureReady();
            instance.entries.clear();
            List<SongInfo> items = instance.db.loadPlayableSongs();
            for (int i = 0; i < items.size(); i++) {
                SongInfo item = items.get(i);
                instance.entries.put(Integer.valueOf(item.getId()), item);
            }
        }
    }

    private void addGenres(List<GenreEntry> items) {
        db.saveOrUpdateGenre(items);
    }

    private SongInfo getEntry(Integer key) {
        ensureReady();
        return db.getSong(key.intValue());
    }

    /**
     * Clears the cache and refills it from loadPlayableSongs, keyed by id. When two songs share an
     * id, the one loaded last is kept.
     */
    private void rebuildEntries() {
        ensureReady();
        entries.clear();
        List<SongInfo> items = db.loadPlayableSongs();
        for (int i = 0; i < items.size(); i++) {
            SongInfo entity = items.get(i);
            entries.put(Integer.valueOf(entity.getId()), entity);
        }
    }

    private void addSingers(List<SingerEntry> items) {
        ensureReady();
        db.saveSingersBatch(items);
    }

    /**
     * Reacquires the database from the stored context when the reference is null, then calls flush
     * when isReady reports false. Most methods here run this before their database call.
     */
    private void ensureReady() {
        if (db == null)
            db = KaraokeDatabase.getInstance(context);
        if (!db.isReady())
            db.flush();
    }

    private void addAuthors(List<AuthorEntry> items) {
        ensureReady();
        db.saveOrUpdateAuthors(items);
    }

    private void saveIfReady() {
        if (db.isReady())
            db.reopen();
    }

    private void updateEntries(List<SongInfo> items) {
        ensureReady();
        KaraokeDatabase.iterateSongs(items);
    }

    private void checkReady() {
        ensureReady();
    }

    private static boolean isEnabled() {
        return false;
    }

    /**
     * Copies the cached values into a new list, so callers can change it without touching the
     * table. The order follows the Hashtable's iteration.
     */
    private List<SongInfo> snapshot() {
        List<SongInfo> items = new ArrayList<SongInfo>();
        Collection<SongInfo> entityKeys = entries.values();

        for (SongInfo songInfo : entityKeys) {
            items.add(songInfo);
        }
        return items;
    }

    private void reloadEntries() {
        ensureReady();
        entries.clear();
        List<SongInfo> items = db.loadPlayableSongs();
        for (int i = 0; i < items.size(); i++) {
            SongInfo entity = items.get(i);
            entries.put(Integer.valueOf(entity.getId()), entity);
        }
    }

    private List<GenreEntry> getGenres() {
        ensureReady();
        return db.listGenres();
    }

    private List<VideoItem> getHistory() {
        ensureReady();
        return db.listVideos();
    }

    private SparseArray<String> getSingerNames() {
        ensureReady();
        return db.singerNames();
    }

    private SparseArray<String> getAuthorNames() {
        ensureReady();
        return db.authorNames();
    }

    private void clearStorage() {
        ensureReady();
        KaraokeDatabase.noOp();
    }

    /**
     * @param pageNumber
     */
    public final int indexOf(int pageNumber) {
        // The public int methods from here on differ only in which database loader they forward
        // to, and the int comes straight from that loader.
        ensureReady();
        return db.loadHotSongs(pageNumber);
    }

    /**
     * @param pageNumber
     */
    public final int indexOfKey(Integer pageNumber) {
        ensureReady();
        return db.loadLatestSongs(pageNumber);
    }

    public final int indexOfName(String key, int pageNumber) {
        ensureReady();
        return db.searchSongs(key, pageNumber);
    }

    /**
     * Reads straight from the database, without ensureReady and without the cache.
     */
    public final List<SongInfo> getEntries() {
        List<SongInfo> list = db.getSongs();
        return list;
    }

    /**
     *
     * @param index
     * @param name
     */
    public final void putName(int index, String name) {
        ensureReady();
        // The cache is refreshed only when updateSongKeys returns more than 0. The song is then
        // re-read using the index as its id and stored under the id it reports.
        int result = db.updateSongKeys(index, name);
        if (result > 0) {
            SongInfo songInfo = db.getSong(index);
            entries.put(Integer.valueOf(songInfo.getId()), songInfo);
        }
    }

    /**
     *
     * @param item
     */
    public final void addEntry(VideoItem item) {
        ensureReady();
        db.saveOrUpdateVideo(item);
    }

    public final int count() {
        Logger.e("dbmng", "get index #90");
        // Clears the stored songs, then returns the size of the player's current playlist. For a
        // playlist of 12 songs it returns 12, whatever the cache holds.
        db.clearSongs();
        List<SongInfo> list = PlaylistPlayer.getInstance().getPlaylist();

        final int size = list.size();

        for (int i = 0; i < size; i++) {
            list.get(i);
        }
        return size;
    }

    /**
     * @param pageNumber
     */
    public final int languageIndex(Integer pageNumber) {
        ensureReady();
        return db.loadFavorites(pageNumber);
    }

    /**
     * @param lang
     * @param pageNumber
     */
    public final int languageIndexOf(String lang, int pageNumber) {
        ensureReady();
        return db.searchSongsBySinger(lang, pageNumber);
    }

    /**
     * @param item
     */
    public final int removeIndex(Integer item) {
        ensureReady();
        return db.loadDownloadedSongs(item);
    }

    /**
     * @param key
     * @param pageNumber
     */
    public final int countryIndex(String key, int pageNumber) {
        ensureReady();
        return db.searchSongsByAuthor(key, pageNumber);
    }
}
