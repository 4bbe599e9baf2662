/*
 * Album record that can cross an Android Parcel. Only albumId, trackCount, year, discNumber,
 * coverUrl, title, artist and description are written and read back. The other public fields reach
 * a reconstructed copy as their defaults, 0 or null.
 */
package com.quarotro.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumEntry extends AbsKaraObject {

	/**
	 * Rebuilds entries through the Parcel constructor, which reads fields in the order
	 * writeToParcel writes them.
	 */
	public static final Parcelable.Creator<AlbumEntry> CREATOR = new Parcelable.Creator() {
		private AlbumEntry createEntry(Parcel parcel) {
			return new AlbumEntry(parcel);
		}

		private AlbumEntry[] createArray(int size) {
			return new AlbumEntry[size];
		}

		@Override
		public final Object createFromParcel(Parcel parcel) {
			return new AlbumEntry(parcel);
		}

		@Override
		public final Object[] newArray(int size) {
			return new AlbumEntry[size];
		}

	};
	public String artist;
	public Integer albumId;
	public String title;
	public String description;
	public String coverUrl;
	public int playCount;
	public int rank;
	public long createdTime;
	public int duration;
	public Integer trackCount;
	public Integer discNumber;
	public Integer year;
	public String thumbUrl;
	public String genre;
	public int viewCount;
	public String singer;
	public int likeCount;

	/**
	 * Boxed counters start at 0 so they can be unboxed when parceled; albumId gets no default.
	 */
	public AlbumEntry() {
		this.trackCount = 0;
		this.discNumber = 0;
		this.year = 0;
	}

	/**
	 * Reads four ints and then four strings, matching writeToParcel one for one; reordering either
	 * side shifts every later field.
	 */
	public AlbumEntry(Parcel parcel) {
		this();
		this.albumId = parcel.readInt();
		this.trackCount = parcel.readInt();
		this.year = parcel.readInt();
		this.discNumber = parcel.readInt();
		this.coverUrl = parcel.readString();
		this.title = parcel.readString();
		this.artist = parcel.readString();
		this.description = parcel.readString();
	}

	public int describeContents() {
		return 0;
	}

	public String toString() {
		return new StringBuilder().append(this.getClass().getSimpleName())
				.append(": ").append(this.title).toString();
	}

	/**
	 * albumId, trackCount, year and discNumber are unboxed here, so a null in any of them throws
	 * before anything is written.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.albumId);
		dest.writeInt(this.trackCount);
		dest.writeInt(this.year);
		dest.writeInt(this.discNumber);
		dest.writeString(this.coverUrl);
		dest.writeString(this.title);
		dest.writeString(this.artist);
		dest.writeString(this.description);
	}
}
