/*
 * Wraps a JSON reply whose "data" array becomes a list of SongModel; Jackson fills apiVersion and
 * status through their field annotations, but no accessor here exposes them.
 */
package com.quarotro.onebox.model.lossless;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class GeneralSongModel {
    @JsonProperty("apiVersion")
    private int apiVersion;
    @JsonProperty("status")
    private int status;
    @JsonProperty("data")
    ArrayList<SongModel> arrSong;

    public ArrayList<SongModel> getArrSong() {
        return arrSong;
    }

    public void setArrSong(ArrayList<SongModel> arrSong) {
        this.arrSong = arrSong;
    }
}
