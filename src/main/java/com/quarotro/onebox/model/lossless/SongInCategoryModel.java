/*
 * Wraps the reply that lists a category's songs: "data" becomes arrSongInCategory, and apiVersion
 * and status are read from JSON but kept private with no accessors.
 */
package com.quarotro.onebox.model.lossless;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Model danh sách bài hát trong thể loại
 */
public class SongInCategoryModel {
    @JsonProperty("apiVersion")
    private int apiVersion;
    @JsonProperty("status")
    private int status;
    @JsonProperty("data")
    ArrayList<SongModel> arrSongInCategory;

    public ArrayList<SongModel> getArrSongInCategory() {
        return arrSongInCategory;
    }

    public void setArrSongInCategory(ArrayList<SongModel> arrSongInCategory) {
        this.arrSongInCategory = arrSongInCategory;
    }
}
