/*
 * Sets up a fixed folder tree under external storage: a "Karaoke" folder with images, zips,
 * lyrics, datas, audios, logs and videos subfolders held in static fields. The static initializer
 * calls getInstance, whose constructor creates any missing folders, so the fields are set before
 * any static getter runs. The getters then build file paths inside these folders from song ids,
 * video ids or a stored preference. createDirectories repeats the same creation steps and
 * reassigns the same fields.
 */
package com.quarotro.karaoke.storage;

import android.os.Environment;

import com.quarotro.karaoke.model.SongInfo;
import com.quarotro.karaoke.model.VideoItem;
import com.quarotro.karaoke.prefs.PrefsHelper;

import java.io.File;

public final class AppStorage extends StorageSpace {

	private static AppStorage instance = null;
	private static File audiosDir;
	private static File datasDir;
	private static File imagesDir;
	private static File karaokeDir;
	private static File logsDir;
	private static File lyricsDir;
	private static File videosDir;
	private static File zipsDir;

	static {
		// Runs during class initialization, so the folders exist before the first static method
		// returns a path.
		getInstance();
	}

	private AppStorage() {
		try {
			File root = Environment.getExternalStorageDirectory();
			String external = root.getAbsolutePath();
			karaokeDir = new File(external, "Karaoke");
			// mkdirs also creates missing parents; its result is ignored, so the field is assigned
			// even if creation failed.
			if(karaokeDir.exists()==false) {
				karaokeDir.mkdirs();
			}

			imagesDir = new File(karaokeDir, "images");
			if(imagesDir.exists()==false) {
				imagesDir.mkdirs();
			}

			zipsDir = new File(karaokeDir, "zips");
			if(zipsDir.exists()==false) {
				zipsDir.mkdirs();
			}

			lyricsDir = new File(karaokeDir, "lyrics");
			if(lyricsDir.exists()==false) {
				lyricsDir.mkdirs();
			}

			datasDir = new File(karaokeDir, "datas");
			if(datasDir.exists()==false) {
				datasDir.mkdirs();
			}

			audiosDir = new File(karaokeDir, "audios");
			if(audiosDir.exists()==false) {
				audiosDir.mkdirs();
			}

			logsDir = new File(karaokeDir, "logs");
			if(logsDir.exists()==false) {
				logsDir.mkdirs();
			}

			videosDir = new File(karaokeDir, "videos");
			if(videosDir.exists()==false) {
				videosDir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static File getImagesDir() {
		return imagesDir;
	}

	private static File getKaraokeDir() {
		return karaokeDir;
	}

	private static File getLogsDir() {
		return logsDir;
	}

	private static File getBackgroundVideo() {
		// The file name comes from the "background_video" preference, falling back to
		// "background.mp4".
		return new File(videosDir, (String)PrefsHelper.get("background_video", "background.mp4"));
	}

	private static File getVideoFileByName(String name) {
		return new File(AppStorage.videosDir, name);
	}

	public static File getSongVideoFile(VideoItem song) {
		// Both song and video files are named from videoId, e.g. "abc" gives videos/abc.mp4.
		return new File(videosDir, song.videoId + ".mp4");
	}

	public static File getVideoFile(VideoItem video) {
		return new File(videosDir, video.videoId + ".mp4");
	}

	private static File getVideosDir() {
		return videosDir;
	}

	/**
	 * Friendlier name for video file
	 */
	private static String getVideoName(String loadFileName) {
		// hashCode can be negative, giving names like "-12345.mp4"; equal input strings always
		// give the same name.
		return loadFileName.hashCode() + ".mp4";
	}

	/**
	 * Mac dinh la dang xml
	 */
	private static File getTimingFile(int songId) {
		// Song 42 gives audios/42_TC.xml, the name deleteTempFiles also targets.
		return new File(audiosDir, String.valueOf(songId) + "_TC.xml");
	}

	private static File getMp3File(int songId) {
		return new File(audiosDir, String.valueOf(songId) + "_IM.mp3");
	}

	private static boolean hasAudioFile(SongInfo song) {
		// Checks the same 42_IM.mp3 naming that getMp3File builds.
		File audio = new File(audiosDir, song.getId() + "_IM.mp3");
		return audio.exists();
	}

	public static File getUpdateFile() {
		return new File(datasDir, "updates.zip");
	}

	/**
	 * Xoa cac file tam thoi
	 */
	private static void deleteTempFiles(SongInfo playedSong) {
		// deleteOnExit only schedules removal for when the virtual machine terminates normally;
		// the files stay until then.
		new File(audiosDir, String.valueOf(Integer.valueOf(playedSong.getId())) + "_IM.mp3").deleteOnExit();
		new File(audiosDir, String.valueOf(Integer.valueOf(playedSong.getId())) + "_TC.xml").deleteOnExit();
	}

	/**
	 * @return the instance
	 */
	private static AppStorage getInstance() {
		if (instance == null) {
			// Not synchronized; in practice it first runs from the static initializer under the
			// class-init lock.
			instance = new AppStorage();
		}
		return instance;
	}

	/**
	 * Tao cac thu muc moi
	 */
	private static void createDirectories() {
		File root = Environment.getExternalStorageDirectory();
		String external = root.getAbsolutePath();
		karaokeDir = new File(external, "Karaoke");
		if(karaokeDir.exists()==false) {
			karaokeDir.mkdirs();
		}

		imagesDir = new File(karaokeDir, "images");
		if(imagesDir.exists()==false) {
			imagesDir.mkdirs();
		}

		zipsDir = new File(karaokeDir, "zips");
		if(zipsDir.exists()==false) {
			zipsDir.mkdirs();
		}

		lyricsDir = new File(karaokeDir, "lyrics");
		if(lyricsDir.exists()==false) {
			lyricsDir.mkdirs();
		}

		datasDir = new File(karaokeDir, "datas");
		if(datasDir.exists()==false) {
			datasDir.mkdirs();
		}

		audiosDir = new File(karaokeDir, "audios");
		if(audiosDir.exists()==false) {
			audiosDir.mkdirs();
		}

		logsDir = new File(karaokeDir, "logs");
		if(logsDir.exists()==false) {
			logsDir.mkdirs();
		}

		videosDir = new File(karaokeDir, "videos");
		if(videosDir.exists()==false) {
			videosDir.mkdirs();
		}
	}
}
