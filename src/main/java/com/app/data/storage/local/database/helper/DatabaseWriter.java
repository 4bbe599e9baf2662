/*
 * Static helpers that turn playlist, song, download and home-entry models into parallel
 * column-name and value arrays and hand them to a PlaylistDatabase for insert or update, plus two
 * readers that build their own helper and return lists. Every writer calls open() on the passed
 * helper first, because insertRow and updateRows use the helper's database field without opening
 * it. Each update matches rows through a where clause with one bound argument. The column arrays
 * and value arrays must stay in the same order, since they are paired by index.
 */
package com.app.data.storage.local.database.helper;

import android.content.Context;

import com.quarotro.onebox.common.Config;
import com.quarotro.onebox.model.lossless.PlayList;
import com.quarotro.onebox.model.lossless.SongDownloadModel;
import com.quarotro.onebox.model.lossless.SongInPlaylist;
import com.quarotro.onebox.model.lossless.SongModel;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseWriter
extends Config {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DatabaseWriter databaseWriterInstance;

    private DatabaseWriter() {
    }

    public static DatabaseWriter getInstance() {
        if (DatabaseWriter.databaseWriterInstance == null) {
            DatabaseWriter.databaseWriterInstance = new DatabaseWriter();
        }
        return DatabaseWriter.databaseWriterInstance;
    }

    /**
     * Builds a fresh helper per call and opens it before delegating, so no earlier open state is
     * needed.
     */
    public static ArrayList<SongModel> loadSongsInPlaylist(Context context, int playlistId) {
        PlaylistDatabase playlistDatabase = new PlaylistDatabase(context);
        playlistDatabase.open();
        return playlistDatabase.listSongsInPlaylist(playlistId);
    }

    /**
     * page counts from 1, as the paging offset in listPlaylistsPage shows.
     */
    public static List<PlayList> loadPlaylistsPage(Context context, int pageSize, int page) {
        PlaylistDatabase playlistDatabase = new PlaylistDatabase(context);
        playlistDatabase.open();
        return playlistDatabase.listPlaylistsPage(pageSize, page);
    }

    /**
     * Matches the home row by id; because null values are dropped when building ContentValues,
     * passing null for a field leaves that column unchanged.
     */
    private static void updateHome(int id, String name, String uri, String type, String key, String imageUrl, PlaylistDatabase playlistDatabase) {
        playlistDatabase.open();
        playlistDatabase.updateRows("home", new String[]{"name", "uri", "type", "key", "urlImage"}, new Object[]{name, uri, type, key, imageUrl}, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The id is not written; AUTOINCREMENT assigns it, and findLatestPlaylist can read it back.
     */
    public static void insertPlayList(PlayList playList, PlaylistDatabase playlistDatabase) {
        playlistDatabase.open();
        playlistDatabase.insertRow("playList", new String[]{"name", "urlImage"}, new Object[]{playList.getName(), playList.getImageUrl()});
    }

    /**
     * Numeric fields go in as strings to match the TEXT columns; the id string is stored in the
     * INTEGER PRIMARY KEY column, and insertOrThrow throws if that id already exists, so existing
     * rows go through updateSongDownload.
     */
    public static void insertSongDownload(SongDownloadModel songDownloadModel, PlaylistDatabase playlistDatabase) {
        playlistDatabase.open();
        playlistDatabase.insertRow("songDownload", new String[]{"id", "name", "download_count", "duration", "url", "urlbanner", "lyric", "view_count", "language", "category", "singer", "album", "musician", "updated", "uri"}, new Object[]{String.valueOf(songDownloadModel.getId()), songDownloadModel.getName(), String.valueOf(songDownloadModel.getDownloadCount()), String.valueOf(songDownloadModel.getDuration()), songDownloadModel.getUrlImg(), songDownloadModel.getUrlImg_banner(), songDownloadModel.getLyrics(), String.valueOf(songDownloadModel.getViewCount()), songDownloadModel.getLanguage(), songDownloadModel.getCategory(), songDownloadModel.getSinger(), songDownloadModel.getAlbum(), songDownloadModel.getMusician(), String.valueOf(songDownloadModel.getLastUpdate()), songDownloadModel.getUri()});
    }

    /**
     * The uri column is not written; getStreaming fills streamlink, which listSongsInPlaylist
     * later reads as the song file URI.
     */
    public static void insertSongInPlaylist(SongInPlaylist songInPlaylist, PlaylistDatabase playlistDatabase) {
        playlistDatabase.open();
        playlistDatabase.insertRow("songInPlaylist", new String[]{"playlist", "id_song", "name", "url", "urlbanner", "download", "duration", "updated", "category", "singer", "album", "downloadlink", "streamlink"}, new Object[]{songInPlaylist.getIdPlaylist(), songInPlaylist.getIdSong(), songInPlaylist.getName(), songInPlaylist.getUrlImg(), songInPlaylist.getUrlImg_banner(), songInPlaylist.getDownload(), songInPlaylist.getDuration(), songInPlaylist.getUpdate(), songInPlaylist.getCategory(), songInPlaylist.getSinger(), songInPlaylist.getAlbum(), songInPlaylist.getDownloadlink(), songInPlaylist.getStreaming()});
    }

    /**
     * The id is left to AUTOINCREMENT, as in insertPlayList.
     */
    private static void insertHome(String name, String uri, String type, String key, String imageUrl, PlaylistDatabase playlistDatabase) {
        playlistDatabase.open();
        playlistDatabase.insertRow("home", new String[]{"name", "uri", "type", "key", "urlImage"}, new Object[]{name, uri, type, key, imageUrl});
    }

    /**
     * Only the name changes; urlImage keeps its stored value.
     */
    private static void updatePlayList(PlayList playList, PlaylistDatabase playlistDatabase) {
        playlistDatabase.open();
        playlistDatabase.updateRows("playList", new String[]{"name"}, new Object[]{playList.getName()}, "id = ?", new String[]{String.valueOf(playList.getId())});
    }

    /**
     * Matches on id and also rewrites id with the same value, so the row keeps its key.
     */
    public static void updateSongDownload(SongDownloadModel songDownloadModel, PlaylistDatabase playlistDatabase) {
        playlistDatabase.open();
        playlistDatabase.updateRows("songDownload", new String[]{"id", "name", "download_count", "duration", "url", "urlbanner", "lyric", "view_count", "language", "category", "singer", "album", "musician", "updated", "uri"}, new Object[]{String.valueOf(songDownloadModel.getId()), songDownloadModel.getName(), String.valueOf(songDownloadModel.getDownloadCount()), String.valueOf(songDownloadModel.getDuration()), songDownloadModel.getUrlImg(), songDownloadModel.getUrlImg_banner(), songDownloadModel.getLyrics(), String.valueOf(songDownloadModel.getViewCount()), songDownloadModel.getLanguage(), songDownloadModel.getCategory(), songDownloadModel.getSinger(), songDownloadModel.getAlbum(), songDownloadModel.getMusician(), String.valueOf(songDownloadModel.getLastUpdate()), songDownloadModel.getUri()}, "id = ?", new String[]{String.valueOf(songDownloadModel.getId())});
    }

    /**
     * Matches on the playlist id alone, so every song row of that playlist receives the same
     * values, including the same id_song.
     */
    private static void updateSongInPlaylist(SongInPlaylist songInPlaylist, PlaylistDatabase playlistDatabase) {
        playlistDatabase.open();
        playlistDatabase.updateRows("songInPlaylist", new String[]{"playlist", "id_song", "name", "url", "urlbanner", "download", "duration", "updated", "category", "singer", "album", "downloadlink", "streamlink"}, new Object[]{songInPlaylist.getIdPlaylist(), songInPlaylist.getIdSong(), songInPlaylist.getName(), songInPlaylist.getUrlImg(), songInPlaylist.getUrlImg_banner(), songInPlaylist.getDownload(), songInPlaylist.getDuration(), songInPlaylist.getUpdate(), songInPlaylist.getCategory(), songInPlaylist.getSinger(), songInPlaylist.getAlbum(), songInPlaylist.getDownloadlink(), songInPlaylist.getStreaming()}, "playlist = ?", new String[]{String.valueOf(songInPlaylist.getIdPlaylist())});
    }
}
