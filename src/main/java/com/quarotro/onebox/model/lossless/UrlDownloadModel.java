/*
 * Wraps a download-link reply whose "data" object is a single SongFileModel, so
 * getUrlSong().getUri() gives the file uri when data is present.
 */
package com.quarotro.onebox.model.lossless;

import org.codehaus.jackson.annotate.JsonProperty;

public class UrlDownloadModel {
    @JsonProperty("apiVersion")
    private int apiVersion;
    @JsonProperty("status")
    private int status;
    @JsonProperty("data")
    private SongFileModel urlSong;

    public SongFileModel getUrlSong() {
        return urlSong;
    }

    public void setUrlSong(SongFileModel urlSong) {
        this.urlSong = urlSong;
    }
}
