/*
 * Author record that can cross an Android Parcel and load its songs from the local database on
 * demand. A parcel carries authorId, songCount, updatedAt, name, photoUrl and bio. The song list
 * is a lazily filled cache that is never parceled, so a copy rebuilt from a parcel queries again.
 */
package com.quarotro.karaoke.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarotro.karaoke.database.KaraokeDatabase;

import java.util.List;

public class AuthorEntry extends AbsKaraObject {

	public static final Parcelable.Creator<AuthorEntry> CREATOR = new Parcelable.Creator() {

		private AuthorEntry createEntry(Parcel parcel) {
			return new AuthorEntry(parcel);
		}

		private AuthorEntry[] createArray(int size) {
			return new AuthorEntry[size];
		}

		@Override
		public final Object createFromParcel(Parcel parcel) {
			return new AuthorEntry(parcel);
		}

		@Override
		public final Object[] newArray(int size) {
			return new AuthorEntry[size];
		}
	};

	public Integer authorId;
	public String bio;
	public String photoUrl;
	public Integer songCount;
	/**
	 * Cache filled by loadSongs; null means not yet loaded.
	 */
	private List<SongInfo> songs;
	public long updatedAt;
	public String name;

	public AuthorEntry() {
		this.songCount = 0;
	}

	/**
	 * Reads int, int, long and then three strings, the exact order writeToParcel uses.
	 */
	public AuthorEntry(Parcel parcel) {
		this();
		this.authorId = parcel.readInt();
		this.songCount = parcel.readInt();
		this.updatedAt = parcel.readLong();
		this.name = parcel.readString();
		this.photoUrl = parcel.readString();
		this.bio = parcel.readString();
	}

	/**
	 * Opens the database, asks it for this author's songs, closes it and keeps the result. Later
	 * calls return the cached list without reopening the database, even if the data changed
	 * meanwhile.
	 */
	private List<SongInfo> loadSongs(Context context) {
		if (this.songs == null) {
			KaraokeDatabase db = (KaraokeDatabase) KaraokeDatabase.newInstance(context)
					.open();
			this.songs = db.getSongsByAuthor(this.authorId);
			db.close();
		}
		return songs;
	}

	public int describeContents() {
		return 0;
	}

	public String toString() {
		return new StringBuilder().append(this.getClass().getSimpleName())
				.append(": ").append(this.name).toString();
	}

	/**
	 * authorId and songCount are unboxed, so both must be non-null; the field order must match the
	 * Parcel constructor.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.authorId);
		dest.writeInt(this.songCount);
		dest.writeLong(this.updatedAt);
		dest.writeString(this.name);
		dest.writeString(this.photoUrl);
		dest.writeString(this.bio);
	}
}
