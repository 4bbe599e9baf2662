/*
 * Abstract Parcelable base that the album, author, genre and singer entry classes extend.
 */
package com.quarotro.karaoke.model;

import android.os.Parcelable;

public abstract class AbsKaraObject implements Parcelable {
	public AbsKaraObject() {
		super();
	}

}
