/*
 * Pair of integer bounds, read back divided by ten and rounded to the nearest whole number.
 */
package com.quarotro.karaoke.model;

public final class RoundedRange {
	public int startTenths;
	public int endTenths;

	public RoundedRange() {
		this.startTenths = 0;
		this.endTenths = 0;
	}

	private void reset() {
		this.startTenths = 0;
		this.endTenths = 0;
	}

	private void setRange(int startTenths, int endTenths) {
		this.startTenths = startTenths;
		this.endTenths = endTenths;
	}

	private int getStartRounded() {
		// Math.round rounds halves upward: 25 gives 3, 37 gives 4 and -25 gives -2.
		return Math.round(this.startTenths / 10.0F);
	}

	private int getEndRounded() {
		return Math.round(this.endTenths / 10.0F);
	}
}
