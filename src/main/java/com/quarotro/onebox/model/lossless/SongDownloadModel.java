/*
 * Holds one song's details as plain fields with no JSON binding. It carries the same song facts as
 * SongModel, minus price and the nested SongFileModel, plus a uri string held directly. Every
 * member is a simple getter or setter, so values are only what callers set: numeric fields default
 * to 0 and strings to null.
 */
package com.quarotro.onebox.model.lossless;

public class SongDownloadModel {
    private long id;
    private String name;
    /**
     * downloadCount, duration, viewCount and lastUpdate are longs, the same types as the matching
     * SongModel fields, so values pass between the two without a cast.
     */
    private long downloadCount;
    private long duration;
    private String urlImg;
    private String urlImgBanner;
    private String lyrics;
    private long viewCount;
    private String language;
    private String category;
    private String singer;
    private String album;
    private String musician;
    private long lastUpdate;
    /**
     * uri sits directly on this object, whereas SongModel holds its uri one level down, reached
     * through getSongFile().getUri().
     */
    private String uri;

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

    public String getLyrics() {
        return lyrics;
    }

    public String getMusician() {
        return musician;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getUri() {
        return uri;
    }

    public String getUrlImg() {
        return urlImg;
    }

    /**
     * The accessor names use urlImg_banner while the field is urlImgBanner, so bean introspection
     * reports a property named urlImg_banner.
     */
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

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setMusician(String musician) {
        this.musician = musician;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setUri(String uri) {
        this.uri = uri;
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
