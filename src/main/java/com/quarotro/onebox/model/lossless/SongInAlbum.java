/*
 * Wraps a reply holding an album's songs: "data" becomes an ArrayList of SongModel, while
 * apiVersion and status are bound by field annotation and have no accessors.
 */
package com.quarotro.onebox.model.lossless;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class SongInAlbum {
    @JsonProperty("apiVersion")
    private int apiVersion;
    @JsonProperty("status")
    private int status;
    @JsonProperty("data")
    private ArrayList<SongModel> arrSongInAlbum;

    public ArrayList<SongModel> getArrSongInAlbum() {
        return arrSongInAlbum;
    }

    public void setArrSongInAlbum(ArrayList<SongModel> arrSongInAlbum) {
        this.arrSongInAlbum = arrSongInAlbum;
    }
}
