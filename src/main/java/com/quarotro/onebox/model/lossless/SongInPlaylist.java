/*
 * Links a song to a playlist by their ids and also carries copies of song display fields: name,
 * singer, album, images, links and duration. It has no JSON binding, so ids stay 0 and strings
 * stay null until set.
 */
package com.quarotro.onebox.model.lossless;

public class SongInPlaylist {

    private int idPlaylist;
    private int idSong;

    /**
     * Leaves every field at its default, so the caller builds the entry through the setters.
     */
    public SongInPlaylist() {
    }

    /**
     * Private, so only code inside this class can call it; an outside call such as new
     * SongInPlaylist(3, 7) resolves to the public (int, long) constructor by widening 7 to a long.
     */
    private SongInPlaylist(int idPlaylist, int idSong) {
        this.idPlaylist = idPlaylist;
        this.idSong = idSong;
    }

    private String name;
    private String category;
    private String singer;
    private String album;
    private String urlImg;
    private String urlImgBanner;
    /**
     * update is a String here, unlike SongModel's lastUpdate, which is a long.
     */
    private String update;
    private int download;
    private String downloadlink;
    private String streaming;

    private long duration;

    /**
     * Takes the song id as a long, matching SongModel ids, and narrows it to int, keeping only the
     * low 32 bits: 4294967297L becomes 1.
     */
    public SongInPlaylist(int idPlaylist, long idSong) {
        this.idPlaylist = idPlaylist;
        this.idSong = (int) idSong;
    }

    public String getAlbum() {
        return album;
    }

    public String getCategory() {
        return category;
    }

    public int getDownload() {
        return download;
    }

    public String getDownloadlink() {
        return downloadlink;
    }

    public long getDuration() {
        return duration;
    }

    public int getIdPlaylist() {
        return idPlaylist;
    }

    public int getIdSong() {
        return idSong;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getStreaming() {
        return streaming;
    }

    public String getUpdate() {
        return update;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public String getUrlImg_banner() {
        return urlImgBanner;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public void setDownloadlink(String downloadlink) {
        this.downloadlink = downloadlink;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIdPlaylist(int idPlaylist) {
        this.idPlaylist = idPlaylist;
    }

    public void setIdSong(int idSong) {
        this.idSong = idSong;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setStreaming(String streaming) {
        this.streaming = streaming;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

    public void setUrlImg_banner(String urlImgBanner) {
        this.urlImgBanner = urlImgBanner;
    }
}
