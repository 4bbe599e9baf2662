/*
 * Holds the download session as a process-wide singleton: the MediaResponse items queued for
 * download, songs by id and as a list, grouped songs, the current song, a target folder, counts
 * and several status flags. Setters swap whole references and getters hand back the live objects,
 * so a caller that edits a returned list changes what every other reader sees. DownloadKara reads
 * the first item of getItems to decide which song to fetch.
 */
package com.quarotro.karaoke.download;

import com.quarotro.karaoke.api.MediaResponse;
import com.quarotro.karaoke.model.SongInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DownloadState{
    /**
     * Created on the first getInstance call and kept for the life of the process; the constructor
     * is private, so this is the only instance.
     */
    private static DownloadState instance;
    private ArrayList<MediaResponse> items = new ArrayList<>();
    private HashMap<Integer, SongInfo> songsById = new HashMap<>();
    private List<SongInfo> songs = new ArrayList<>();
    private SongInfo currentSong = new SongInfo();
    /**
     * Starts true, while the cancelled and finished flags start false; groups and folder stay null
     * and totalCount stays 0 until set.
     */
    private boolean ready = true;
    private int retryCount = 0;
    private boolean cancelled = false;
    private boolean finished = false;
    private List<List<SongInfo>> groups;
    private String folder;
    private int totalCount;
    private boolean autoStart;

    private DownloadState() {
    }

    public static DownloadState getInstance() {
        DownloadState downloadState = instance;
        if (downloadState == null) {
            downloadState = new DownloadState();
            instance = downloadState;
        }
        return downloadState;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setCurrentSong(SongInfo currentSong) {
        this.currentSong = currentSong;
    }

    public final void setFolder(String folder) {
        this.folder = folder;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes made through that
     * reference are visible here.
     */
    public final void setItems(ArrayList<MediaResponse> items) {
        this.items = items;
    }

    public final void setSongsById(HashMap<Integer, SongInfo> songsById) {
        this.songsById = songsById;
    }

    public final void setSongs(List<SongInfo> songs) {
        this.songs = songs;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final ArrayList<MediaResponse> getItems() {
        return this.items;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setGroups(List<List<SongInfo>> groups) {
        this.groups = groups;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public final List<SongInfo> getSongs() {
        return this.songs;
    }

    public final void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final HashMap<Integer, SongInfo> getSongsById() {
        return this.songsById;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final SongInfo getCurrentSong() {
        return this.currentSong;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    public final boolean isAutoStart() {
        return this.autoStart;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final String getFolder() {
        return this.folder;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final List<List<SongInfo>> getGroups() {
        return this.groups;
    }
}
