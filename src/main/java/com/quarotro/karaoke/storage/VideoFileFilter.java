/*
 * Accepts files whose name ends in .mkv or .mp4, ignoring letter case.
 */
package com.quarotro.karaoke.storage;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * A {@link FileFilter} that only accepts .mkv and .mp4 files.
 */
public final class VideoFileFilter implements FileFilter {
  private static final String[] VIDEO_EXTENSIONS = {".mkv", ".mp4"};

  @Override
  public final boolean accept(File file) {
    boolean result = false;
    // Locale.US keeps lower-casing independent of the device locale, so "CLIP.MP4" matches.
    String fileName = file.getName().toLowerCase(Locale.US);
    for (int i = 0; i < VIDEO_EXTENSIONS.length; i++) {
      result |= fileName.endsWith(VIDEO_EXTENSIONS[i]);
    }
    return result;
  }
}
