/*
 * Holds 110 int constants whose values share the upper half 0x7f06. Their low halves fill 0x0000
 * through 0x006d exactly once each, so each value is unique and the run is unbroken. Names follow
 * character-code order in the listing, but values do not follow the names. Because the values are
 * compile-time constants copied into the classes that read them, any change needs those classes
 * recompiled. The upper half differs from the other id classes here, so a string value never
 * equals an attr, color, dimen, layout or styleable value.
 */
package com.solmedor.resources;

public final class StringIds {
	/**
	 * stringUpperA is 0x0b, in the middle of the low values. Among the upper-case names only R
	 * through Z, without W, form a rising run, 0x59 to 0x60.
	 */
	public static final int stringUpperA = 0x7f06000b;
	public static final int stringUpperB = 0x7f06002a;
	public static final int stringUpperC = 0x7f06002e;
	public static final int stringUpperD = 0x7f06002d;
	public static final int stringUpperE = 0x7f060012;
	public static final int stringUpperF = 0x7f060013;
	public static final int stringUpperG = 0x7f060023;
	public static final int stringUpperH = 0x7f06003d;
	public static final int stringUpperI = 0x7f06003b;
	public static final int stringUpperJ = 0x7f060044;
	public static final int stringUpperK = 0x7f060015;
	public static final int stringUpperL = 0x7f060017;
	public static final int stringUpperM = 0x7f06004b;
	public static final int stringUpperN = 0x7f06004c;
	public static final int stringUpperO = 0x7f06004a;
	public static final int stringUpperP = 0x7f060045;
	public static final int stringUpperQ = 0x7f06001e;
	public static final int stringUpperR = 0x7f060059;
	public static final int stringUpperS = 0x7f06005a;
	public static final int stringUpperT = 0x7f06005b;
	public static final int stringUpperU = 0x7f06005c;
	public static final int stringUpperV = 0x7f06005d;
	/**
	 * stringUpperW sits apart at 0x4d, so stringUpperX at 0x5e directly follows stringUpperV at
	 * 0x5d.
	 */
	public static final int stringUpperW = 0x7f06004d;
	public static final int stringUpperX = 0x7f06005e;
	public static final int stringUpperY = 0x7f06005f;
	public static final int stringUpperZ = 0x7f060060;
	/**
	 * stringLowerA through stringLowerI take 0x00 to 0x08. C and D hold 0x04 and 0x05, ahead of E
	 * and F at 0x02 and 0x03.
	 */
	public static final int stringLowerA = 0x7f060000;
	public static final int stringLowerAA = 0x7f060032;
	public static final int stringLowerAB = 0x7f06003a;
	public static final int stringLowerAC = 0x7f060040;
	public static final int stringLowerAD = 0x7f060046;
	public static final int stringLowerAE = 0x7f06004e;
	public static final int stringLowerAF = 0x7f06004f;
	public static final int stringLowerAG = 0x7f06003c;
	public static final int stringLowerAH = 0x7f06001a;
	public static final int stringLowerAI = 0x7f06001b;
	public static final int stringLowerAJ = 0x7f060016;
	public static final int stringLowerAK = 0x7f060011;
	public static final int stringLowerAL = 0x7f060048;
	public static final int stringLowerAM = 0x7f060041;
	/**
	 * AN through AS are consecutive, 0x66 to 0x6b. stringLowerBb and stringLowerBc continue the
	 * run at 0x6c and 0x6d, the highest values in the table.
	 */
	public static final int stringLowerAN = 0x7f060066;
	public static final int stringLowerAO = 0x7f060067;
	public static final int stringLowerAP = 0x7f060068;
	public static final int stringLowerAQ = 0x7f060069;
	public static final int stringLowerAR = 0x7f06006a;
	public static final int stringLowerAS = 0x7f06006b;
	/**
	 * AT through AZ cover 0x51 to 0x57, but in the order 0x51, 0x52, 0x55, 0x56, 0x53, 0x54, 0x57.
	 */
	public static final int stringLowerAT = 0x7f060051;
	public static final int stringLowerAU = 0x7f060052;
	public static final int stringLowerAV = 0x7f060055;
	public static final int stringLowerAW = 0x7f060056;
	public static final int stringLowerAX = 0x7f060053;
	public static final int stringLowerAY = 0x7f060054;
	public static final int stringLowerAZ = 0x7f060057;
	/**
	 * The mixed-case Aa to Az names span 0x09, stringLowerAh, to 0x61, which is stringLowerAa
	 * itself.
	 */
	public static final int stringLowerAa = 0x7f060061;
	public static final int stringLowerAb = 0x7f060028;
	public static final int stringLowerAc = 0x7f060018;
	public static final int stringLowerAd = 0x7f060019;
	public static final int stringLowerAe = 0x7f06001f;
	public static final int stringLowerAf = 0x7f06000f;
	public static final int stringLowerAg = 0x7f060020;
	/**
	 * 0x09 fills the slot between stringLowerI at 0x08 and stringLowerZ at 0x0a.
	 */
	public static final int stringLowerAh = 0x7f060009;
	public static final int stringLowerAi = 0x7f060024;
	public static final int stringLowerAj = 0x7f060027;
	public static final int stringLowerAk = 0x7f060026;
	public static final int stringLowerAl = 0x7f060025;
	public static final int stringLowerAm = 0x7f060038;
	public static final int stringLowerAn = 0x7f060039;
	public static final int stringLowerAo = 0x7f060037;
	public static final int stringLowerAp = 0x7f06001d;
	public static final int stringLowerAq = 0x7f060050;
	public static final int stringLowerAr = 0x7f06002c;
	public static final int stringLowerAs = 0x7f060034;
	public static final int stringLowerAt = 0x7f060033;
	public static final int stringLowerAu = 0x7f060035;
	public static final int stringLowerAv = 0x7f060036;
	public static final int stringLowerAw = 0x7f06001c;
	public static final int stringLowerAx = 0x7f060042;
	public static final int stringLowerAy = 0x7f060021;
	public static final int stringLowerAz = 0x7f060031;
	public static final int stringLowerB = 0x7f060001;
	/**
	 * Only six B names exist, Ba through Bf. Ba at 0x58 sits just below stringUpperR at 0x59.
	 */
	public static final int stringLowerBa = 0x7f060058;
	public static final int stringLowerBb = 0x7f06006c;
	public static final int stringLowerBc = 0x7f06006d;
	public static final int stringLowerBd = 0x7f060010;
	public static final int stringLowerBe = 0x7f060022;
	public static final int stringLowerBf = 0x7f06003f;
	public static final int stringLowerC = 0x7f060004;
	public static final int stringLowerD = 0x7f060005;
	public static final int stringLowerE = 0x7f060002;
	public static final int stringLowerF = 0x7f060003;
	public static final int stringLowerG = 0x7f060006;
	public static final int stringLowerH = 0x7f060007;
	public static final int stringLowerI = 0x7f060008;
	/**
	 * J through M are consecutive at 0x62 to 0x65. They sit between stringLowerAa at 0x61 and
	 * stringLowerAN at 0x66.
	 */
	public static final int stringLowerJ = 0x7f060062;
	public static final int stringLowerK = 0x7f060063;
	public static final int stringLowerL = 0x7f060064;
	public static final int stringLowerM = 0x7f060065;
	public static final int stringLowerN = 0x7f060014;
	public static final int stringLowerO = 0x7f06003e;
	public static final int stringLowerP = 0x7f060047;
	public static final int stringLowerQ = 0x7f060043;
	public static final int stringLowerR = 0x7f060049;
	public static final int stringLowerS = 0x7f06002f;
	public static final int stringLowerT = 0x7f060030;
	public static final int stringLowerU = 0x7f060029;
	public static final int stringLowerV = 0x7f06002b;
	public static final int stringLowerW = 0x7f06000d;
	public static final int stringLowerX = 0x7f06000c;
	public static final int stringLowerY = 0x7f06000e;
	/**
	 * Z at 0x0a and W, X and Y at 0x0d, 0x0c and 0x0e surround stringUpperA at 0x0b. Because the
	 * highest value in use is 0x6d, the next unused value is 0x7f06006e.
	 */
	public static final int stringLowerZ = 0x7f06000a;
}
