/*
 * Wraps a top-songs reply: "data" becomes arrTopSong, an ArrayList of SongModel, while apiVersion
 * and status are bound by field annotation and have no accessors.
 */
package com.quarotro.onebox.model.lossless;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class TopSongModel {
    @JsonProperty("apiVersion")
    private int apiVersion;
    @JsonProperty("status")
    private int status;
    @JsonProperty("data")
    ArrayList<SongModel> arrTopSong;

    public ArrayList<SongModel> getArrTopSong() {
        return arrTopSong;
    }

    public void setArrTopSong(ArrayList<SongModel> arrTopSong) {
        this.arrTopSong = arrTopSong;
    }
}
