package com.quarotro.onebox.help.model;

/**
 * The Class ItemHelpDesk contain url and text of content help desk
 */
public class ItemHelpDesk {
    /** The url image. */
    private String urlImage;

    /** The url text. */
    private String urlText;

    /**
     * No constructor fills these fields, so both getters return null until the matching setter
     * runs.
     */
    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlText() {
        return urlText;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setUrlText(String urlText) {
        this.urlText = urlText;
    }

}
