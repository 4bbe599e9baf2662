/*
 * Keeps the path of the Movies folder under external storage and lists that folder's entries.
 */
package com.quarotro.onebox.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The box's movie folder on its storage.
 */
public final class FileManager {

	private static File movieDir = new File(Environment.getExternalStorageDirectory(), "Movies");

	private FileManager() {
	}

	public static void initDirectories(Context context) {
		// Rebuilds the path, then creates the folder along with any missing parents; the context
		// is not used.
		movieDir = new File(Environment.getExternalStorageDirectory(), "Movies");
		movieDir.mkdirs();
	}

	public static File[] getMoviceFiles() {
		File[] files = movieDir.listFiles();
		// listFiles returns null when the folder is missing or unreadable, so callers get an empty
		// array instead.
		return files == null ? new File[0] : files;
	}
}
