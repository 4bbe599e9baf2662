/*
 * Holds a song's file record from JSON, with the keys "id", "uri" and "fileTypeName" bound to the
 * fields of the same names. SongModel nests it under "songFile" and UrlDownloadModel under "data".
 */
package com.quarotro.onebox.model.lossless;

import org.codehaus.jackson.annotate.JsonProperty;

public class SongFileModel
{
    @JsonProperty("id")
    private long     id;
    @JsonProperty("uri")
    private String   uri;
    @JsonProperty("fileTypeName")
    private String   fileTypeName;

    public String getFileTypeName() {
        return fileTypeName;
    }

    public long getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public void setFileTypeName(String fileTypeName) {
        this.fileTypeName = fileTypeName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
