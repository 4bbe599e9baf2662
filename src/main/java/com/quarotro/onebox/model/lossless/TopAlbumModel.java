/*
 * Wraps a top-albums reply: "data" becomes arrTopAlbum, an ArrayList of AlbumModel, while
 * apiVersion and status are bound by field annotation and have no accessors.
 */
package com.quarotro.onebox.model.lossless;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class TopAlbumModel {
    @JsonProperty("apiVersion")
    private int apiVersion;
    @JsonProperty("status")
    private int status;
    @JsonProperty("data")
    ArrayList<AlbumModel> arrTopAlbum;

    public ArrayList<AlbumModel> getArrTopALbum() {
        return arrTopAlbum;
    }

    public void setArrTopALbum(ArrayList<AlbumModel> arrTopAlbum) {
        this.arrTopAlbum = arrTopAlbum;
    }
}
