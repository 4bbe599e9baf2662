/*
 * Holds one song as Jackson reads it from JSON, binding each private field to the key named in its
 * @JsonProperty. That includes a nested SongFileModel under "songFile", which carries the file
 * uri. GeneralSongModel, TopSongModel, SongInAlbum, SongInCategoryModel and SearchResultMusic
 * collect these objects in lists. The setters only store their argument, except setSinger, which
 * replaces null.
 */
package com.quarotro.onebox.model.lossless;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Model bài hát
 */
public class SongModel
{
    @JsonProperty("id")
    private long     id;
    @JsonProperty("name")
    private String   name;
    @JsonProperty("downloadCount")
    private long     downloadCount;
    @JsonProperty("duration")
    private long     duration;
    /**
     * The JSON keys "image", "imageBanner" and "lyrics" land in fields named urlImg, urlImgBanner
     * and lyric, so the Java names differ from the names in the JSON.
     */
    @JsonProperty("image")
    private String   urlImg;
    @JsonProperty("imageBanner")
    private String   urlImgBanner;
    @JsonProperty("lyrics")
    private String   lyric;
    @JsonProperty("viewCount")
    private long     viewCount;
    @JsonProperty("language")
    private String   language;
    @JsonProperty("category")
    private String   category;
    @JsonProperty("singer")
    private String   singer;
    @JsonProperty("album")
    private String   album;
    @JsonProperty("musician")
    private String   musician;
    @JsonProperty("lastUpdate")
    private long     lastUpdate;
    /**
     * price is an int, while the counters and times around it are longs; a reply without "price"
     * leaves it at 0.
     */
    @JsonProperty("price")
    private int      price;
    /**
     * songFile stays null when the reply has no "songFile" object, and then getSongFile().getUri()
     * throws NullPointerException.
     */
    @JsonProperty("songFile")
    private SongFileModel songFile;

    public String getAlbum() {
        return album;
    }

    public String getCategory() {
        return category;
    }

    public long getDownloadCount() {
        return downloadCount;
    }

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getLyric() {
        return lyric;
    }

    public String getMusician() {
        return musician;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getSinger() {
        return singer;
    }

    public SongFileModel getSongFile() {
        return songFile;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public String getUrlImg_banner() {
        return urlImgBanner;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setMusician(String musician) {
        this.musician = musician;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * A null argument is stored as a fixed Vietnamese placeholder text, so after this setter runs
     * getSinger does not return null. Jackson passes an explicit JSON null for "singer" through
     * this setter, but a reply with no "singer" key never calls it, which leaves the field null.
     */
    public void setSinger(String singer) {
        this.singer = singer == null ? "Đang cập nhật" : singer;
    }

    public void setSongFile(SongFileModel songFile) {
        this.songFile = songFile;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

    public void setUrlImg_banner(String urlImgBanner) {
        this.urlImgBanner = urlImgBanner;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }
}
