/*
 * Holds 125 int constants whose values share the upper half 0x7f07. Their low halves fill 0x0000
 * through 0x007c exactly once each, so every value is unique and the run has no gaps. Neither
 * declaration order nor letter order follows the numbers. To find the name for a value, the whole
 * int must be matched: 0x7f070040, for example, is dimenUpperQ. As compile-time constants, the
 * values are copied into each class that reads them, so those classes must be recompiled after any
 * change here.
 */
package com.solmedor.resources;

public final class DimenIds {
	public static final int dimenUpperA = 0x7f070070;
	public static final int dimenUpperB = 0x7f070071;
	public static final int dimenUpperC = 0x7f070073;
	public static final int dimenUpperD = 0x7f070072;
	public static final int dimenUpperE = 0x7f070074;
	public static final int dimenUpperF = 0x7f070075;
	public static final int dimenUpperG = 0x7f070077;
	public static final int dimenUpperH = 0x7f070078;
	public static final int dimenUpperI = 0x7f070076;
	public static final int dimenUpperJ = 0x7f070079;
	public static final int dimenUpperK = 0x7f07007a;
	public static final int dimenUpperL = 0x7f07007b;
	public static final int dimenUpperM = 0x7f07007c;
	/**
	 * From dimenUpperN on, the upper-case names drop into the middle and low part of the range, N
	 * and O at 0x24 and 0x25, and share it with lower-case entries.
	 */
	public static final int dimenUpperN = 0x7f070024;
	public static final int dimenUpperO = 0x7f070025;
	public static final int dimenUpperP = 0x7f070059;
	public static final int dimenUpperQ = 0x7f070040;
	public static final int dimenUpperR = 0x7f070041;
	public static final int dimenUpperS = 0x7f070044;
	public static final int dimenUpperT = 0x7f070047;
	public static final int dimenUpperU = 0x7f070018;
	public static final int dimenUpperV = 0x7f070062;
	public static final int dimenUpperW = 0x7f070065;
	public static final int dimenUpperX = 0x7f07001a;
	public static final int dimenUpperY = 0x7f070067;
	public static final int dimenUpperZ = 0x7f070019;
	/**
	 * dimenLowerA is 0x01, not the lowest; offset 0x00 belongs to dimenLowerI.
	 */
	public static final int dimenLowerA = 0x7f070001;
	/**
	 * The two-letter AA to AZ names are spread from 0x0e, dimenLowerAB, to 0x6e, dimenLowerAM.
	 */
	public static final int dimenLowerAA = 0x7f070035;
	public static final int dimenLowerAB = 0x7f07000e;
	public static final int dimenLowerAC = 0x7f070050;
	public static final int dimenLowerAD = 0x7f07004f;
	public static final int dimenLowerAE = 0x7f07002d;
	public static final int dimenLowerAF = 0x7f07002f;
	public static final int dimenLowerAG = 0x7f07002a;
	public static final int dimenLowerAH = 0x7f07002c;
	public static final int dimenLowerAI = 0x7f070029;
	public static final int dimenLowerAJ = 0x7f070046;
	public static final int dimenLowerAK = 0x7f07004c;
	public static final int dimenLowerAL = 0x7f070043;
	public static final int dimenLowerAM = 0x7f07006e;
	public static final int dimenLowerAN = 0x7f070068;
	public static final int dimenLowerAO = 0x7f070013;
	public static final int dimenLowerAP = 0x7f070042;
	public static final int dimenLowerAQ = 0x7f070045;
	public static final int dimenLowerAR = 0x7f070028;
	public static final int dimenLowerAS = 0x7f070016;
	public static final int dimenLowerAT = 0x7f070058;
	public static final int dimenLowerAU = 0x7f07004b;
	public static final int dimenLowerAV = 0x7f07005d;
	public static final int dimenLowerAW = 0x7f07005c;
	public static final int dimenLowerAX = 0x7f070056;
	public static final int dimenLowerAY = 0x7f070034;
	public static final int dimenLowerAZ = 0x7f07005b;
	/**
	 * The mixed-case Aa to Az names come after AZ in character-code order, where 'Z' precedes 'a'.
	 * Their values run from 0x1b, dimenLowerAc, to 0x6a, dimenLowerAm.
	 */
	public static final int dimenLowerAa = 0x7f070061;
	public static final int dimenLowerAb = 0x7f070064;
	public static final int dimenLowerAc = 0x7f07001b;
	public static final int dimenLowerAd = 0x7f070066;
	public static final int dimenLowerAe = 0x7f07001c;
	public static final int dimenLowerAf = 0x7f07001e;
	public static final int dimenLowerAg = 0x7f07001d;
	public static final int dimenLowerAh = 0x7f07001f;
	public static final int dimenLowerAi = 0x7f070063;
	public static final int dimenLowerAj = 0x7f07005f;
	public static final int dimenLowerAk = 0x7f070031;
	public static final int dimenLowerAl = 0x7f070021;
	public static final int dimenLowerAm = 0x7f07006a;
	public static final int dimenLowerAn = 0x7f070069;
	public static final int dimenLowerAo = 0x7f07003f;
	public static final int dimenLowerAp = 0x7f070036;
	public static final int dimenLowerAq = 0x7f070038;
	public static final int dimenLowerAr = 0x7f070039;
	public static final int dimenLowerAs = 0x7f070023;
	public static final int dimenLowerAt = 0x7f070057;
	public static final int dimenLowerAu = 0x7f07004a;
	public static final int dimenLowerAv = 0x7f070049;
	public static final int dimenLowerAw = 0x7f070052;
	public static final int dimenLowerAx = 0x7f070051;
	public static final int dimenLowerAy = 0x7f070053;
	public static final int dimenLowerAz = 0x7f07003e;
	/**
	 * dimenLowerB is 0x02. The Ba to Bu group that follows stops at the letter u and spans 0x10,
	 * dimenLowerBc, to 0x6f, dimenLowerBm.
	 */
	public static final int dimenLowerB = 0x7f070002;
	public static final int dimenLowerBa = 0x7f07005a;
	public static final int dimenLowerBb = 0x7f070027;
	public static final int dimenLowerBc = 0x7f070010;
	public static final int dimenLowerBd = 0x7f070012;
	public static final int dimenLowerBe = 0x7f070011;
	public static final int dimenLowerBf = 0x7f070017;
	public static final int dimenLowerBg = 0x7f070060;
	public static final int dimenLowerBh = 0x7f070055;
	public static final int dimenLowerBi = 0x7f070054;
	public static final int dimenLowerBj = 0x7f070048;
	public static final int dimenLowerBk = 0x7f07004e;
	public static final int dimenLowerBl = 0x7f070032;
	public static final int dimenLowerBm = 0x7f07006f;
	public static final int dimenLowerBn = 0x7f07005e;
	public static final int dimenLowerBo = 0x7f070020;
	public static final int dimenLowerBp = 0x7f070030;
	public static final int dimenLowerBq = 0x7f070033;
	public static final int dimenLowerBr = 0x7f07003b;
	public static final int dimenLowerBs = 0x7f07002e;
	public static final int dimenLowerBt = 0x7f070037;
	public static final int dimenLowerBu = 0x7f07003a;
	/**
	 * dimenLowerA through dimenLowerO fill 0x00 to 0x0f except 0x0e, which is dimenLowerAB. Within
	 * that run, C is 0x06 while D, E and F are 0x04, 0x05 and 0x03, and M and N take 0x0d and
	 * 0x0c.
	 */
	public static final int dimenLowerC = 0x7f070006;
	public static final int dimenLowerD = 0x7f070004;
	public static final int dimenLowerE = 0x7f070005;
	public static final int dimenLowerF = 0x7f070003;
	public static final int dimenLowerG = 0x7f070007;
	public static final int dimenLowerH = 0x7f070008;
	/**
	 * This is offset 0x0000, the lowest value in the table.
	 */
	public static final int dimenLowerI = 0x7f070000;
	public static final int dimenLowerJ = 0x7f070009;
	public static final int dimenLowerK = 0x7f07000a;
	public static final int dimenLowerL = 0x7f07000b;
	public static final int dimenLowerM = 0x7f07000d;
	public static final int dimenLowerN = 0x7f07000c;
	public static final int dimenLowerO = 0x7f07000f;
	/**
	 * From dimenLowerP the single letters scatter. P is 0x4d, and Q, R and S sit near the top at
	 * 0x6c, 0x6b and 0x6d.
	 */
	public static final int dimenLowerP = 0x7f07004d;
	public static final int dimenLowerQ = 0x7f07006c;
	public static final int dimenLowerR = 0x7f07006b;
	public static final int dimenLowerS = 0x7f07006d;
	public static final int dimenLowerT = 0x7f07003c;
	public static final int dimenLowerU = 0x7f07003d;
	public static final int dimenLowerV = 0x7f070022;
	public static final int dimenLowerW = 0x7f070026;
	public static final int dimenLowerX = 0x7f07002b;
	/**
	 * dimenLowerY at 0x15 and dimenLowerZ at 0x14 are the reverse of letter order.
	 */
	public static final int dimenLowerY = 0x7f070015;
	/**
	 * The highest value in use is 0x7f07007c, dimenUpperM, so the next unused value is 0x7f07007d.
	 */
	public static final int dimenLowerZ = 0x7f070014;
}
