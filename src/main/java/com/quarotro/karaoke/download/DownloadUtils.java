/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.quarotro.karaoke.download;

public final class DownloadUtils {
}
