package com.solmedor.resources;

/**
 * Four ids fill 0x7f0c0000–0x7f0c0003 once each. Name order is not value order: idLowerC is
 * 0x7f0c0000 and idLowerA is 0x7f0c0001.
 */
public final class ViewIds {
	public static final int idLowerA = 0x7f0c0001;
	public static final int idLowerB = 0x7f0c0003;
	public static final int idLowerC = 0x7f0c0000;
	public static final int idLowerD = 0x7f0c0002;
}
