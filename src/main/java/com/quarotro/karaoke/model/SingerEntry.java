/*
 * Singer record that can cross an Android Parcel and load its songs from the local database on
 * demand. A parcel carries singerId, trackCount, rank, name, photoUrl, bio and joinedAt, in that
 * order. The song list is a cache filled by loadSongs and is never parceled.
 */
package com.quarotro.karaoke.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarotro.karaoke.database.KaraokeDatabase;

import java.util.List;

public class SingerEntry extends AbsKaraObject {

	public static final Parcelable.Creator<SingerEntry> CREATOR = new Parcelable.Creator() {

		private SingerEntry createEntry(Parcel parcel) {
			return new SingerEntry(parcel);
		}

		private SingerEntry[] createArray(int size) {
			return new SingerEntry[size];
		}

		@Override
		public final Object createFromParcel(Parcel parcel) {
			return new SingerEntry(parcel);
		}

		@Override
		public final Object[] newArray(int size) {
			return new SingerEntry[size];
		}
	};
	public String bio;
	public long joinedAt;
	public Integer trackCount;
	public String photoUrl;
	public Integer rank;
	private List<SongInfo> songs;
	public String name;
	public Integer singerId;

	/**
	 * trackCount and rank default to 0 so they can be unboxed when parceled; singerId has no
	 * default.
	 */
	public SingerEntry() {
		this.trackCount = 0;
		this.rank = 0;
	}

	/**
	 * Reads three ints, then three strings, then a long, matching writeToParcel; joinedAt comes
	 * last on both sides.
	 */
	public SingerEntry(Parcel parcel) {
		this();
		this.singerId = parcel.readInt();
		this.trackCount = parcel.readInt();
		this.rank = parcel.readInt();
		this.name = parcel.readString();
		this.photoUrl = parcel.readString();
		this.bio = parcel.readString();
		this.joinedAt = parcel.readLong();
	}

	/**
	 * Opens the database, fetches songs by the unboxed singerId, closes it and caches the list.
	 * singerId must be non-null. Later calls skip the database.
	 */
	private List<SongInfo> loadSongs(Context context) {
		if (this.songs == null) {
			KaraokeDatabase db = (KaraokeDatabase) KaraokeDatabase.newInstance(context)
					.open();
			this.songs = db.getSongsBySinger(this.singerId.intValue());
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
	 * Each intValue call throws NullPointerException if singerId, trackCount or rank is null.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.singerId.intValue());
		dest.writeInt(this.trackCount.intValue());
		dest.writeInt(this.rank.intValue());
		dest.writeString(this.name);
		dest.writeString(this.photoUrl);
		dest.writeString(this.bio);
		dest.writeLong(this.joinedAt);
	}
}
