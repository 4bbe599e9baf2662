/*
 * Id and name pair that Android can pass in a Parcel; writeToParcel writes id then name, and the
 * private constructor reads them back in that same order.
 */
package com.quarotro.onebox.model.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveQuality implements Parcelable {
	private int id;
	private String name;

	public LiveQuality() {
	}

	private LiveQuality(Parcel parcel) {
		id = parcel.readInt();
		name = parcel.readString();
	}

	/**
	 * Lets LiveQualityCreator reach the private parcel constructor.
	 */
	LiveQuality(Parcel parcel, byte unused) {
		this(parcel);
	}

	/**
	 * Android reads this field by name to unparcel a LiveQuality.
	 */
	public static final Parcelable.Creator<LiveQuality> CREATOR = new LiveQualityCreator();

	public int describeContents() {
		return 0;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
	}

}
