/*
 * Holds a playlist's id, name and image URL, with no JSON binding; it is Serializable with a fixed
 * serialVersionUID of 1 rather than one computed from the class shape.
 */
package com.quarotro.onebox.model.lossless;

import java.io.Serializable;

public class PlayList implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String imageUrl;

    public PlayList() {
    }

    /**
     * This constructor sets only name and imageUrl, so id stays 0 until setId is called.
     */
    public PlayList(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
