/*
 * Video record with catalogue fields, local file details and an availability flag. Its on-disk
 * file name is derived from videoId, and its File is resolved by AppStorage.
 */
package com.quarotro.karaoke.model;

import java.io.File;

import com.quarotro.karaoke.storage.AppStorage;

public final class VideoItem {
	public int videoId;
	public String folder;
	public String title;
	public String localPath;
	public String fileName;
	public long sizeBytes;
	public String thumbnailUrl;
	public long lastPlayed;
	public int rating;
	public int score;
	public String description;
	public String videoUrl;
	public String imageUrl;
	public String resolution;
	public long duration;
	/**
	 * Starts true in the constructor; only setAvailable changes it.
	 */
	private boolean available;

	public VideoItem() {
		this.sizeBytes = 0L;
		this.lastPlayed = 0L;
		this.rating = 0;
		this.score = 0;
		this.available = true;
	}

	private String getFileName() {
		return this.fileName;
	}

	private void setAvailable(boolean av) {
		this.available = av;
	}

	private String getFolder() {
		return this.folder;
	}

	private boolean isAvailable() {
		return this.available;
	}

	/**
	 * Builds the name from the numeric id alone; videoId 42 gives "42.mp4".
	 */
	private String getVideoFileName() {
		return new StringBuilder().append(this.videoId).append(".mp4")
				.toString();
	}

	private long getSizeBytes() {
		return this.sizeBytes;
	}

	/**
	 * Delegates the path lookup to AppStorage, passing this whole item.
	 */
	private File getVideoFile() {
		return AppStorage.getSongVideoFile(this);
	}

	/**
	 * Same value as getSizeBytes.
	 */
	private long getSizeInBytes() {
		return this.sizeBytes;
	}
}
