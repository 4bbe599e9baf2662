/*
 * Parcelable creator that rebuilds a LiveProgram from a parcel and makes LiveProgram arrays.
 */
package com.quarotro.onebox.model.live;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveProgramCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel in) {
		return new LiveProgram(in, (byte) 0);
	}

	@Override
	public final Object[] newArray(final int size) {
		// A typed LiveProgram[] of the requested size, so it can be cast to that type.
		return new LiveProgram[size];
	}
}
