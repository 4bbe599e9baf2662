package com.quarotro.karaoke.adapter;

import android.widget.GridView;

// Holds the grid of one pager page
final class KaraokeGridHolder {

	GridView grid;
	final KaraokePagerAdapter owner;

	/**
	 * The constructor is private, so only this class can create an instance.
	 */
	private KaraokeGridHolder(KaraokePagerAdapter owner) {
		this.owner = owner;
	}

}
