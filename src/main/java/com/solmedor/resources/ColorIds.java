/*
 * Holds thirteen int constants that fill 0x7f050000 through 0x7f05000c once each, but not in name
 * order.
 */
package com.solmedor.resources;

public final class ColorIds {
	public static final int colorLowerA = 0x7f050000;
	public static final int colorLowerB = 0x7f050002;
	public static final int colorLowerC = 0x7f050004;
	public static final int colorLowerD = 0x7f050005;
	public static final int colorLowerE = 0x7f050003;
	/**
	 * colorLowerF takes 0x01 and colorLowerL takes 0x06, so sorting by value does not give a to m.
	 */
	public static final int colorLowerF = 0x7f050001;
	public static final int colorLowerG = 0x7f050008;
	public static final int colorLowerH = 0x7f050009;
	public static final int colorLowerI = 0x7f05000a;
	public static final int colorLowerJ = 0x7f05000b;
	public static final int colorLowerK = 0x7f05000c;
	public static final int colorLowerL = 0x7f050006;
	public static final int colorLowerM = 0x7f050007;
}
