/*
 * Unpacks a zip archive into a target folder on an AsyncTask worker thread and reports the result
 * to the VideoDownloader that created it. doInBackground passes the zip path and folder to
 * extractZip, which walks every entry, creates directories, renames longer file names using the
 * owner's model id and copies the bytes of each file. onPostExecute then hands the Boolean to the
 * owner's observers. Any exception stops the walk and yields false, and files written before it
 * stay on disk.
 */
package com.quarotro.karaoke.download2;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.ztv.karaoke.helper.Logger;

/**
 * Extracts off the UI thread, then notifies the owner's observers with whether extraction
 * succeeded.
 */
final class ZipExtractTask extends AsyncTask {
	final VideoDownloader owner;

	public ZipExtractTask(VideoDownloader owner) {
		super();
		this.owner = owner;
	}

	private Boolean extractZip(String... fileStrings) {
		String zipLocation = fileStrings[0];
		String unzipLocation = fileStrings[1];
		File zipFile = new File(zipLocation);
		// Stays true unless an exception reaches the catch below.
		Boolean returnVal = Boolean.valueOf(true);
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipFile);
			Enumeration<?> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				if (entry.isDirectory()) {
					String dir = entry.getName();
					// Directory entries are checked against the target folder and created,
					// including missing parents.
					ensureDirectory(resolveInside(unzipLocation, dir));
					continue;
				}
				// Read again for every file entry; a null model throws here and the catch turns it
				// into false.
				int id = Integer.valueOf(owner.model.getId());
				String name = entry.getName();
				if (name == null) {
					name = "";
				} else if (name.length() >= 9) {
					String prefix = String.valueOf(id);
					name = new StringBuilder(prefix).append("_").append(name.substring(Math.max(0, name.lastIndexOf(".") - 4))).toString();
				}

				File file = resolveInside(unzipLocation, name);
				// A failed mkdirs throws a RuntimeException, which the catch below also turns into
				// false.
				if (!file.getParentFile().exists()) {
					ensureDirectory(file.getParentFile());
				}
				Logger.d(getClass(), "Extracting... #" + entry);
				InputStream instream = zip.getInputStream(entry);
				BufferedInputStream inputStream = new BufferedInputStream(instream);

				BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
				// The finally closes both streams even if the copy throws; closing the buffered
				// output flushes its remaining bytes to the file.
				try {
					IOUtils.copy(inputStream, outputStream);
				} finally {
					outputStream.close();
					inputStream.close();
				}

			}
		} catch (Exception ioe) {
			// Catching Exception rather than IOException also covers RuntimeExceptions from
			// ensureDirectory and the model lookup.
			Logger.d(getClass(), "Error while extracting file " + zipFile);
			returnVal = Boolean.valueOf(false);
			return returnVal;

		}
		return returnVal;
	}

	/**
	 * Applies the same rename rule as the loop in extractZip and turns a null name into "".
	 */
	private static String prefixName(int id, String name) {
		if (name == null) {
			name = "";
		} else if (name.length() >= 9) {
			name = new StringBuilder(String.valueOf(id)).append("_").append(name.substring(Math.max(0, name.lastIndexOf(".") - 4))).toString();
		}
		return name;
	}

	/**
	 * Calls notifyObservers with no argument, so observers receive null instead of the extraction
	 * result.
	 */
	private void notifyChanged() {
		this.owner.setChanged();
		this.owner.notifyObservers();
	}
	
	/**
	 * Compares canonical paths, so ".." parts and symbolic links are resolved first; the result
	 * must be the base itself or start with base plus separator. The separator suffix keeps base
	 * "/data/k" from matching "/data/k2/x".
	 */
	private static File resolveInside(String baseDir, String name) throws IOException {
		File file = new File(baseDir, name);
		String basePath = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix)) {
			throw new IOException("Entry is outside of the target dir: " + name);
		}
		return file;
	}

	/**
	 * Does nothing if the directory exists, and throws an unchecked exception when mkdirs returns
	 * false.
	 */
	private static void ensureDirectory(File dir) {
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }
    }

	/**
	 * Handles one entry with the same steps as the loop body in extractZip, but lets failures
	 * propagate as exceptions instead of returning false.
	 */
	private void extractEntry(ZipFile zip, ZipEntry entry, String unzipLocation) throws IOException {
		if (entry.isDirectory()) {
			String dir = entry.getName();
			ensureDirectory(resolveInside(unzipLocation, dir));
		} else {
			int id = Integer.valueOf(owner.model.getId());
			String name = entry.getName();
			if (name == null) {
				name = "";
			} else if (name.length() >= 9) {
				String prefix = String.valueOf(id);
				name = new StringBuilder(prefix).append("_").append(name.substring(Math.max(0, name.lastIndexOf(".") - 4))).toString();
			}

			File file = resolveInside(unzipLocation, name);
			if (!file.getParentFile().exists()) {
				ensureDirectory(file.getParentFile());
			}
			Logger.d(getClass(), "Extracting... #" + entry);
			InputStream instream = zip.getInputStream(entry);
			BufferedInputStream inputStream = new BufferedInputStream(instream);

			BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
			try {
				IOUtils.copy(inputStream, outputStream);
			} finally {
				outputStream.close();
				inputStream.close();
			}

		}
	}

	@Override
	protected final Object doInBackground(Object ... objects) {
		// Both parameters must be Strings; any other type throws ClassCastException on the worker
		// thread.
		return extractZip((String) objects[0], (String) objects[1]);
	}

	@Override
	protected final void onPostExecute(Object object) {
		// notifyObservers does nothing unless the changed flag is set first. Observers get the
		// extraction result, false on a failure.
		owner.setChanged();
		owner.notifyObservers(object);
	}
}
