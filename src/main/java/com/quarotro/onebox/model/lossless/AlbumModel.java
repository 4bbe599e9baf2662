/*
 * Holds one album as Jackson reads it from JSON, with each private field bound to the key named in
 * its @JsonProperty, so the keys "image" and "imageBanner" fill urlImg and urlImgBanner.
 * TopAlbumModel and SearchResultMusic carry lists of these objects.
 */
package com.quarotro.onebox.model.lossless;

import org.codehaus.jackson.annotate.JsonProperty;

public class AlbumModel {
    @JsonProperty("id")
    private long id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("image")
    private String urlImg;
    @JsonProperty("imageBanner")
    private String urlImgBanner;
    @JsonProperty("category")
    private String category;
    @JsonProperty("singer")
    private String singer;
    @JsonProperty("musicians")
    private String musicians;

    public String getCategory() {
        return category;
    }

    public long getId() {
        return id;
    }

    public String getMusicians() {
        return musicians;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getUrlImg() {
        return urlImg;
    }

    /**
     * The bean name this getter implies is urlImg_banner, which differs from the JSON key
     * "imageBanner" bound on the field.
     */
    public String getUrlImg_banner() {
        return urlImgBanner;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMusicians(String musicians) {
        this.musicians = musicians;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

    public void setUrlImg_banner(String urlImgBanner) {
        this.urlImgBanner = urlImgBanner;
    }
}
