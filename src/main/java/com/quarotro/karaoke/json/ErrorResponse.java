/*
 * Wraps one server JSON reply and reads it through JsonHelper's lenient getters, so absent or
 * mistyped fields come back as -1, empty strings or empty lists instead of exceptions. Public
 * methods answer status and error questions and build video items, while private parsers turn
 * named arrays into language, song, album, country, category, singer, musician and genre models.
 * Several parsers read the same data array, so which one fits depends on the reply being read.
 * Nested values such as the MP3 url, timecode and app details are reached through the data, error
 * and appDetail objects.
 */
package com.quarotro.karaoke.json;

import com.quarotro.karaoke.model.AlbumEntry;
import com.quarotro.karaoke.model.AuthorEntry;
import com.quarotro.karaoke.model.GenreEntry;
import com.quarotro.karaoke.model.LabelItem;
import com.quarotro.karaoke.model.LangEntry;
import com.quarotro.karaoke.model.SingerEntry;
import com.quarotro.karaoke.model.SongInfo;
import com.quarotro.karaoke.model.TagItem;
import com.quarotro.karaoke.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorResponse extends JsonHelper{
    private JSONObject json;

    /**
     * If the text is not valid JSON the field stays null; every getter then falls back, because
     * JsonHelper and the appDetail getters catch the resulting NullPointerException.
     */
    private ErrorResponse(String str) {
        try {
            this.json = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ErrorResponse(JSONObject jSONObject) {
        this.json = jSONObject;
    }

    private int getIntField(String str) {
        return getInt(this.json, str);
    }

    private boolean getBooleanField(String str) {
        return getBoolean(this.json, str);
    }

    /**
     * Each element of the language array becomes a LangEntry; an element that is not an object
     * yields an entry with id -1 and empty names.
     */
    private List<LangEntry> parseLanguages() {
        ArrayList arrayList = new ArrayList();
        JSONArray array = getArray(this.json, "language");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = getObjectAt(array, i);
            LangEntry langEntry = new LangEntry();
            langEntry.id = getInt(object, "id");
            langEntry.name = getString(object, "name");
            langEntry.shortName = getString(object, "shortName");
            arrayList.add(langEntry);
        }
        return arrayList;
    }

    /**
     * The result holds one new SongInfo per element of the song array, so its size matches the
     * array length; no element fields are read into it.
     */
    private List<SongInfo> parseSongs() {
        ArrayList arrayList = new ArrayList();
        JSONArray array = getArray(this.json, "song");
        for (int i = 0; i < array.length(); i++) {
            getObjectAt(array, i);
            arrayList.add(new SongInfo());
        }
        return arrayList;
    }

    private List<SongInfo> parseHotSongs() {
        ArrayList arrayList = new ArrayList();
        JSONArray array = getArray(this.json, "hotsong");
        for (int i = 0; i < array.length(); i++) {
            getObjectAt(array, i);
            arrayList.add(new SongInfo());
        }
        return arrayList;
    }

    /**
     * Reads albums from the data array, mapping name to title, thumb to thumbUrl, view and like to
     * their counts, and songs to trackCount.
     */
    private List<AlbumEntry> parseAlbums() {
        ArrayList arrayList = new ArrayList();
        JSONArray array = getArray(this.json, "data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = getObjectAt(array, i);
            AlbumEntry albumEntry = new AlbumEntry();
            albumEntry.albumId = getInt(object, "albumid");
            albumEntry.title = getString(object, "name");
            albumEntry.thumbUrl = getString(object, "thumb");
            albumEntry.genre = getString(object, "genre");
            albumEntry.viewCount = getInt(object, "view");
            albumEntry.singer = getString(object, "singer");
            albumEntry.likeCount = getInt(object, "like");
            albumEntry.trackCount = getInt(object, "songs");
            arrayList.add(albumEntry);
        }
        return arrayList;
    }

    /**
     * Also reads the data array; each LabelItem gets its id and name through the constructor, then
     * its country and language codes.
     */
    private List<LabelItem> parseCountries() {
        ArrayList arrayList = new ArrayList();
        JSONArray array = getArray(this.json, "data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = getObjectAt(array, i);
            LabelItem labelItem = new LabelItem(getInt(object, "id"), getString(object, "name"));
            labelItem.setCountryCode(getString(object, "countrycode"));
            labelItem.setLangCode(getString(object, "langcode"));
            arrayList.add(labelItem);
        }
        return arrayList;
    }

    private List<TagItem> parseCategories() {
        ArrayList arrayList = new ArrayList();
        JSONArray array = getArray(this.json, "data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = getObjectAt(array, i);
            arrayList.add(new TagItem(getInt(object, "id"), getString(object, "name")));
        }
        return arrayList;
    }

    private List<SingerEntry> parseSingers() {
        ArrayList arrayList = new ArrayList();
        JSONArray array = getArray(this.json, "singer");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = getObjectAt(array, i);
            SingerEntry singerEntry = new SingerEntry();
            singerEntry.singerId = getInt(object, "id");
            singerEntry.name = getString(object, "name");
            arrayList.add(singerEntry);
        }
        return arrayList;
    }

    private List<AuthorEntry> parseMusicians() {
        ArrayList arrayList = new ArrayList();
        JSONArray array = getArray(this.json, "musicians");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = getObjectAt(array, i);
            AuthorEntry authorEntry = new AuthorEntry();
            authorEntry.authorId = getInt(object, "id");
            authorEntry.name = getString(object, "name");
            arrayList.add(authorEntry);
        }
        return arrayList;
    }

    /**
     * Both total getters read the same total key and return -1 when it is absent.
     */
    private int getTotal() {
        return getIntField("total");
    }

    private int getTotalCount() {
        return getIntField("total");
    }

    private List<GenreEntry> parseGenres() {
        ArrayList arrayList = new ArrayList();
        JSONArray array = getArray(this.json, "category");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = getObjectAt(array, i);
            arrayList.add(new GenreEntry(getInt(object, "id"), getString(object, "name")));
        }
        return arrayList;
    }

    /**
     * Goes through the public getString, so the data value is URL-decoded like any other string
     * field.
     */
    private String getDataString() {
        return getString("data");
    }

    private long getDate() {
        return getLong(this.json, "date");
    }

    private String getUrl() {
        return getString(this.json, "url");
    }

    /**
     * A missing appDetail object makes getJSONObject throw, which lands in the catch and yields an
     * empty path.
     */
    private String getApkPath() {
        String str = "";
        try {
            return getString(this.json.getJSONObject("appDetail"), "apkPath");
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * The fallback here is 0, not the -1 that getInt returns when appDetail exists but lacks
     * sizes.
     */
    private int getApkSize() {
        int i = 0;
        try {
            return getInt(this.json.getJSONObject("appDetail"), "sizes");
        } catch (Exception e) {
            return i;
        }
    }

    /**
     * getObject gives an empty object when data is missing, so the url then comes back as an empty
     * string.
     */
    private String getMp3Url() {
        return getString(getObject(this.json, "data"), "mp3");
    }

    private String getTimecode() {
        return getString(getObject(this.json, "data"), "timecode");
    }

    public final String getString(String str) {
        return getString(this.json, str);
    }

    /**
     * A reply without a numeric status reads as -1 and therefore counts as an error; a status of 0
     * or 1 does not.
     */
    public final boolean isError() {
        return getInt(this.json, "status") < 0;
    }

    /**
     * Message and code live in a nested error object; without that object they return an empty
     * string and -1.
     */
    public final String getErrorMessage() {
        return getString(getObject(this.json, "error"), "message");
    }

    public final int getErrorCode() {
        return getInt(getObject(this.json, "error"), "code");
    }

    public final String getKey() {
        return getString(this.json, "key");
    }

    /**
     * Each video url is the reply's top-level server_video_url followed by the element's video
     * path; for example, base/ plus a.mp4 gives base/a.mp4. A missing part adds an empty string,
     * and image urls are built the same way from server_image_url and image.
     */
    public final List<VideoItem> parseVideos() {
        ArrayList arrayList = new ArrayList();
        JSONArray array = getArray(this.json, "list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = getObjectAt(array, i);
            VideoItem videoItem = new VideoItem();
            videoItem.videoId = getInt(object, "id");
            videoItem.fileName = getString(object, "name");
            videoItem.description = getString(object, "desc");
            StringBuilder sb = new StringBuilder();
            String str = "server_video_url";
            sb.append (getString(this.json, str));
            String str2 = "video";
            sb.append(getString(object, str2));
            videoItem.videoUrl = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            String str3 = "server_image_url";
            sb2.append(getString(this.json, str3));
            String str4 = "image";
            sb2.append(getString(object, str4));
            videoItem.imageUrl = sb2.toString();
            videoItem.resolution = getString(object, "resolution");
            videoItem.sizeBytes = getLong(object, "size");
            videoItem.duration = getLong(object, "duration");
            arrayList.add(videoItem);
        }
        return arrayList;
    }
}
