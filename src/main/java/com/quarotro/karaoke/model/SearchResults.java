/*
 * Search result holder with song and genre lists created empty, so callers can add to them without
 * null checks.
 */
package com.quarotro.karaoke.model;

import java.util.ArrayList;
import java.util.List;

public final class SearchResults {
	public List<SongInfo> songs;
	public List<GenreEntry> genres;

	public SearchResults() {
		this.songs = new ArrayList();
		this.genres = new ArrayList();
	}

}
