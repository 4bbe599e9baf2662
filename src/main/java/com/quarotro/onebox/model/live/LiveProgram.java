/*
 * A list entry for one program (id, name, start time, play and status) that never counts as a
 * section. It can pass between Android components in a Parcel: writeToParcel writes the fields in
 * a fixed order and the private constructor reads them back in that same order.
 */
package com.quarotro.onebox.model.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveProgram implements Item, Parcelable {
	int id;
	long starttime;
	String name;
	int play;
	int status;

	public LiveProgram() {
	}

	private LiveProgram(int id, String name, long time, int status, int play) {
		this.id = id;
		this.name = name;
		this.starttime = time;
		this.status = status;
		this.play = play;
	}

	/**
	 * Reads id, starttime, name, play, status, the exact order writeToParcel writes; reordering
	 * either side shifts every later field.
	 */
	private LiveProgram(Parcel parcel) {
		id = parcel.readInt();
		starttime = parcel.readLong();
		name = parcel.readString();
		play = parcel.readInt();
		status = parcel.readInt();
	}

	/**
	 * Package-level constructor so LiveProgramCreator can reach the private parcel constructor; the
	 * byte argument only picks this overload.
	 */
	LiveProgram(Parcel parcel, byte unused) {
		this(parcel);
	}

	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<LiveProgram> CREATOR = new LiveProgramCreator();

	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPlay() {
		return play;
	}

	public long getStarttime() {
		return starttime;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public final boolean isSection() {
		return false;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlay(int play) {
		this.play = play;
	}

	public void setStarttime(long time) {
		this.starttime = time;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeLong(starttime);
		out.writeString(name);
		out.writeInt(play);
		out.writeInt(status);
	}

}
