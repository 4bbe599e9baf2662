/*
 * Wraps a search reply: "status" and "apiVersion" become ints and "data" becomes a
 * SearchResultMusic. Unlike the other wrappers, this one gives status and apiVersion public
 * accessors.
 */
package com.quarotro.onebox.model.lossless;

import org.codehaus.jackson.annotate.JsonProperty;

public class SearchResultMusicHolder {
    @JsonProperty("status")
    private int status;
    @JsonProperty("apiVersion")
    private int apiVersion;
    @JsonProperty("data")
    private SearchResultMusic searchResultMusic;

    public int getApiVersion() {
        return apiVersion;
    }

    public SearchResultMusic getSearchResultMusic() {
        return searchResultMusic;
    }

    public int getStatus() {
        return status;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setSearchResultMusic(SearchResultMusic searchResultMusic) {
        this.searchResultMusic = searchResultMusic;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
