/*
 * Genre record that can cross an Android Parcel, carrying id, song count and name. It also loads
 * and caches its songs from the local database. Neither the song list nor its cache is parceled.
 */
package com.quarotro.karaoke.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarotro.karaoke.database.KaraokeDatabase;

import java.util.ArrayList;

public class GenreEntry extends AbsKaraObject {

	public static final Parcelable.Creator<GenreEntry> CREATOR = new Parcelable.Creator() {
		private GenreEntry createEntry(Parcel parcel) {
			return new GenreEntry(parcel);
		}

		private GenreEntry[] createArray(int size) {
			return new GenreEntry[size];
		}

		@Override
		public final Object createFromParcel(Parcel parcel) {
			return new GenreEntry(parcel);
		}

		@Override
		public final Object[] newArray(int size) {
			return new GenreEntry[size];
		}
	};
	public Integer genreId;
	public String name;
	/**
	 * Has no default, so it may be null; getSongCount reads it as 0.
	 */
	public Integer songCount;
	private ArrayList<SongInfo> songs;

	public GenreEntry() {
	}

	public GenreEntry(int genreId, String name) {
		this();
		this.genreId = genreId;
		this.name = name;
	}

	/**
	 * Reads genreId, songCount and name in the order writeToParcel writes them. Skipping this()
	 * changes nothing, since the no-argument constructor is empty.
	 */
	public GenreEntry(Parcel parcel) {
		this.genreId = parcel.readInt();
		this.songCount = parcel.readInt();
		this.name = parcel.readString();
	}

	private int getSongCount() {
		return songCount == null ? 0 : this.songCount;
	}

	/**
	 * Queries the database by genreId once and closes it; later calls return the cached list.
	 */
	private ArrayList<SongInfo> loadSongs(Context context) {
		if (this.songs == null) {
			KaraokeDatabase db = (KaraokeDatabase) KaraokeDatabase.newInstance(context)
					.open();
			this.songs = db.getSongsByGenre(this.genreId);
			db.close();
		}
		return songs;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * genreId is unboxed, so it must be set before parceling; a missing songCount is written as 0.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.genreId);
		dest.writeInt(getSongCount());
		dest.writeString(this.name);
	}
}
