/*
 * One instance, created eagerly, holds this state. Every getter returns the live list itself, so
 * callers that add or remove items change what every other screen and service sees, and setters
 * replace a list outright. DownloadSongReceiver treats arrDown and arrStatusDown as parallel,
 * removing index 0 from both together.
 */
package com.quarotro.onebox.music.provider;

import com.quarotro.onebox.model.lossless.ManagerModel;
import com.quarotro.onebox.model.lossless.SongModel;

import java.util.ArrayList;

/**
 * The music queues shared by the screens and the services: songs playing, songs waiting to be
 * downloaded with their download states, and the current songs.
 */
public final class SongProviderManager {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final SongProviderManager instance = new SongProviderManager();

	private ArrayList<SongModel> arrPlay = new ArrayList<SongModel>();
	private ArrayList<SongModel> arrDown = new ArrayList<SongModel>();
	private ArrayList<ManagerModel> arrStatusDown = new ArrayList<ManagerModel>();
	/**
	 * Both current songs are null until a setter fills them.
	 */
	private SongModel curentSong;
	private SongModel curentSongDownload;

	private SongProviderManager() {
	}

	public static SongProviderManager getInstance() {
		return instance;
	}

	public ArrayList<SongModel> getArrPlay() {
		return arrPlay;
	}

	public void setArrPlay(ArrayList<SongModel> arrPlay) {
		this.arrPlay = arrPlay;
	}

	public ArrayList<SongModel> getArrDown() {
		return arrDown;
	}

	public void setArrDown(ArrayList<SongModel> arrDown) {
		this.arrDown = arrDown;
	}

	public ArrayList<ManagerModel> getArrStatusDown() {
		return arrStatusDown;
	}

	public void setArrStatusDown(ArrayList<ManagerModel> arrStatusDown) {
		this.arrStatusDown = arrStatusDown;
	}

	public SongModel getCurentSong() {
		return curentSong;
	}

	public void setCurentSong(SongModel curentSong) {
		this.curentSong = curentSong;
	}

	public SongModel getCurentSongDownload() {
		return curentSongDownload;
	}

	public void setCurentSongDownload(SongModel curentSongDownload) {
		this.curentSongDownload = curentSongDownload;
	}
}
