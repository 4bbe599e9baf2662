/*
 * Holds six int constants, 0x7f080000 through 0x7f080005, one per letter in order, without gaps or
 * repeats.
 */
package com.solmedor.resources;

public final class LayoutIds {
	public static final int layoutLowerA = 0x7f080000;
	public static final int layoutLowerB = 0x7f080001;
	public static final int layoutLowerC = 0x7f080002;
	public static final int layoutLowerD = 0x7f080003;
	public static final int layoutLowerE = 0x7f080004;
	public static final int layoutLowerF = 0x7f080005;
}
