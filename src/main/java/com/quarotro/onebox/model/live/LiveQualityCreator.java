/*
 * Parcelable creator that rebuilds a LiveQuality from a parcel and makes LiveQuality arrays.
 */
package com.quarotro.onebox.model.live;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveQualityCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel in) {
		return new LiveQuality(in, (byte) 0);
	}

	@Override
	public final Object[] newArray(final int size) {
		// A typed LiveQuality[] of the requested size, so it can be cast to that type.
		return new LiveQuality[size];
	}
}
