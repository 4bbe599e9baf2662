/*
 * Holds a zip file name, a folder and a source URL, and on start hands the zip at folder/fileName
 * to a ZipExtractTask that unpacks it into that same folder. As an Observable it receives the
 * task's outcome: the task sets its changed flag and passes the Boolean result to observers. The
 * model field is read by the task for each file entry, so a null model makes extraction report
 * false.
 */
package com.quarotro.karaoke.download2;

import com.quarotro.karaoke.model.SongInfo;

import java.util.Observable;

public final class VideoDownloader extends Observable {
	private String url;
	private String fileName;
	private String folder;
	/**
	 * Package-private so ZipExtractTask can read the model id used to rename extracted files.
	 */
	SongInfo model;

	private VideoDownloader(final String name, final String saveInFolder, final String bySourceURL) {
		super();
		this.fileName = name;
		this.folder = saveInFolder;
		this.url = bySourceURL;
	}

	@SuppressWarnings("unused")
	private String getFileName() {
		return this.fileName;
	}

	@SuppressWarnings("unused")
	private String getFolder() {
		return this.folder;
	}

	@SuppressWarnings("unused")
	private String getUrl() {
		return this.url;
	}

	@SuppressWarnings("unused")
	private void start() {
		// Builds the zip path from folder and name, for example folder "/sdcard/k" and name
		// "a.zip" give "/sdcard/k/a.zip"; a null folder becomes the text "null".
		final String zipFilepath = new StringBuilder(String.valueOf(this.folder)).append("/").append(this.fileName).toString();
		// The zip path becomes objects[0] and the target folder objects[1] in doInBackground,
		// which runs on a worker thread.
		new ZipExtractTask(this).execute(zipFilepath, this.folder);
	}

	// Lets ZipExtractTask, in the same package, mark this downloader as changed.
	@Override
	protected synchronized void setChanged() {
		super.setChanged();
	}

}
