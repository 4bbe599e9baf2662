/*
 * Pairs a root string with a download URL string and has no JSON binding.
 */
package com.quarotro.onebox.model.lossless;

public class ManagerModel {
    private String root;
    private String urlDownload;

    /**
     * The no-argument constructor leaves both fields null until the setters run.
     */
    public ManagerModel() {
    }

    public ManagerModel(String root, String urlDownload) {
        this.root = root;
        this.urlDownload = urlDownload;
    }

    public String getRoot() {
        return root;
    }

    public String getUrlDownload() {
        return urlDownload;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }
}
