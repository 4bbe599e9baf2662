/*
 * Holds the "data" part of a search reply as three lists: albums matched by name, songs matched by
 * artist and songs matched by name. Jackson binds each list from the key named on its field, and
 * SearchResultMusicHolder wraps this object.
 */
package com.quarotro.onebox.model.lossless;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SearchResultMusic {
    @JsonProperty("listAlbumByName")
    private List<AlbumModel> listAlbumByName;
    @JsonProperty("listSongByArtist")
    private List<SongModel> listSongByArtist;
    @JsonProperty("listSongByName")
    private List<SongModel> listSongByName;

    public List<AlbumModel> getListAlbumByName() {
        return listAlbumByName;
    }

    public List<SongModel> getListSongByArtist() {
        return listSongByArtist;
    }

    public List<SongModel> getListSongByName() {
        return listSongByName;
    }

    public void setListAlbumByName(List<AlbumModel> listAlbumByName) {
        this.listAlbumByName = listAlbumByName;
    }

    public void setListSongByArtist(List<SongModel> listSongByArtist) {
        this.listSongByArtist = listSongByArtist;
    }

    public void setListSongByName(List<SongModel> listSongByName) {
        this.listSongByName = listSongByName;
    }
}
