package com.quarotro.karaoke.download;

/**
 * An entry of DownloadTask's job table.
 */
public interface DownloadJob {
}
