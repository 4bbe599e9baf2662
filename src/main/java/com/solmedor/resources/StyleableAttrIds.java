/*
 * Holds 135 int constants whose values share the upper half 0x7f01. Their low halves fill 0x0000
 * through 0x0086 exactly once each, so every value is unique with no gaps. Names are listed in
 * character-code order, with A to Z first, then single lower-case letters, AA to AZ, Aa to Az, BA
 * to BE and Ba to Bz, while the values are scattered across these groups. The upper half differs
 * from AttrIds' 0x7f04, so a value here never equals an AttrIds value, even when names match
 * letter for letter. The values are compile-time constants copied into reading classes, so any
 * change needs those classes rebuilt.
 */
package com.solmedor.resources;

public final class StyleableAttrIds {
	/**
	 * styleableUpperA and styleableUpperB are the consecutive values 0x02 and 0x03. The later
	 * upper-case names scatter as high as 0x86.
	 */
	public static final int styleableUpperA = 0x7f010002;
	public static final int styleableUpperB = 0x7f010003;
	public static final int styleableUpperC = 0x7f010040;
	public static final int styleableUpperD = 0x7f010053;
	public static final int styleableUpperE = 0x7f010019;
	public static final int styleableUpperF = 0x7f01006f;
	public static final int styleableUpperG = 0x7f010079;
	public static final int styleableUpperH = 0x7f010041;
	public static final int styleableUpperI = 0x7f01003b;
	public static final int styleableUpperJ = 0x7f010005;
	public static final int styleableUpperK = 0x7f010029;
	public static final int styleableUpperL = 0x7f01002d;
	public static final int styleableUpperM = 0x7f01002f;
	public static final int styleableUpperN = 0x7f010050;
	/**
	 * O, P and Q hold the three highest values, 0x85, 0x86 and 0x84, with P at 0x86 the table's
	 * maximum.
	 */
	public static final int styleableUpperO = 0x7f010085;
	public static final int styleableUpperP = 0x7f010086;
	public static final int styleableUpperQ = 0x7f010084;
	/**
	 * R is 0x72. S through X fill 0x7a to 0x7f in the order S 0x7a, W 0x7b, U 0x7c, T 0x7d, V
	 * 0x7e, X 0x7f.
	 */
	public static final int styleableUpperR = 0x7f010072;
	public static final int styleableUpperS = 0x7f01007a;
	public static final int styleableUpperT = 0x7f01007d;
	public static final int styleableUpperU = 0x7f01007c;
	public static final int styleableUpperV = 0x7f01007e;
	public static final int styleableUpperW = 0x7f01007b;
	public static final int styleableUpperX = 0x7f01007f;
	public static final int styleableUpperY = 0x7f010052;
	public static final int styleableUpperZ = 0x7f010078;
	/**
	 * styleableLowerA is 0x39, not zero. Offset 0x00 belongs to styleableLowerBh further down.
	 */
	public static final int styleableLowerA = 0x7f010039;
	public static final int styleableLowerAA = 0x7f01003a;
	public static final int styleableLowerAB = 0x7f010073;
	public static final int styleableLowerAC = 0x7f01002e;
	public static final int styleableLowerAD = 0x7f01004e;
	public static final int styleableLowerAE = 0x7f010045;
	public static final int styleableLowerAF = 0x7f010043;
	public static final int styleableLowerAG = 0x7f010074;
	public static final int styleableLowerAH = 0x7f010060;
	public static final int styleableLowerAI = 0x7f010067;
	public static final int styleableLowerAJ = 0x7f010058;
	public static final int styleableLowerAK = 0x7f010081;
	public static final int styleableLowerAL = 0x7f010070;
	public static final int styleableLowerAM = 0x7f010075;
	/**
	 * AN and AO are 0x22 and 0x21, the reverse of letter order. AP through AS follow as 0x56,
	 * 0x57, 0x55 and 0x54.
	 */
	public static final int styleableLowerAN = 0x7f010022;
	public static final int styleableLowerAO = 0x7f010021;
	public static final int styleableLowerAP = 0x7f010056;
	public static final int styleableLowerAQ = 0x7f010057;
	public static final int styleableLowerAR = 0x7f010055;
	public static final int styleableLowerAS = 0x7f010054;
	public static final int styleableLowerAT = 0x7f010076;
	public static final int styleableLowerAU = 0x7f01003d;
	/**
	 * This is 0x01, the second-lowest value, just above styleableLowerBh.
	 */
	public static final int styleableLowerAV = 0x7f010001;
	public static final int styleableLowerAW = 0x7f010062;
	public static final int styleableLowerAX = 0x7f010059;
	public static final int styleableLowerAY = 0x7f01001b;
	public static final int styleableLowerAZ = 0x7f010026;
	public static final int styleableLowerAa = 0x7f01004a;
	public static final int styleableLowerAb = 0x7f010004;
	public static final int styleableLowerAc = 0x7f01002c;
	public static final int styleableLowerAd = 0x7f010042;
	public static final int styleableLowerAe = 0x7f010048;
	public static final int styleableLowerAf = 0x7f01003e;
	public static final int styleableLowerAg = 0x7f01005e;
	public static final int styleableLowerAh = 0x7f010061;
	public static final int styleableLowerAi = 0x7f01005d;
	public static final int styleableLowerAj = 0x7f010044;
	public static final int styleableLowerAk = 0x7f01004f;
	public static final int styleableLowerAl = 0x7f01004b;
	public static final int styleableLowerAm = 0x7f01004d;
	public static final int styleableLowerAn = 0x7f010046;
	public static final int styleableLowerAo = 0x7f010047;
	public static final int styleableLowerAp = 0x7f01005a;
	public static final int styleableLowerAq = 0x7f01005c;
	public static final int styleableLowerAr = 0x7f01005b;
	public static final int styleableLowerAs = 0x7f010080;
	public static final int styleableLowerAt = 0x7f010077;
	public static final int styleableLowerAu = 0x7f010036;
	/**
	 * Av, Aw and Ax are consecutive at 0x23 to 0x25. styleableLowerAZ takes 0x26, and BA and BB
	 * continue at 0x27 and 0x28.
	 */
	public static final int styleableLowerAv = 0x7f010023;
	public static final int styleableLowerAw = 0x7f010024;
	public static final int styleableLowerAx = 0x7f010025;
	public static final int styleableLowerAy = 0x7f01003f;
	public static final int styleableLowerAz = 0x7f010066;
	public static final int styleableLowerB = 0x7f01000e;
	/**
	 * The upper-case BA to BE group sorts ahead of Ba to Bz. Its values are 0x27, 0x28, 0x31, 0x35
	 * and 0x5f.
	 */
	public static final int styleableLowerBA = 0x7f010027;
	public static final int styleableLowerBB = 0x7f010028;
	public static final int styleableLowerBC = 0x7f010031;
	public static final int styleableLowerBD = 0x7f010035;
	public static final int styleableLowerBE = 0x7f01005f;
	/**
	 * Ba through Be form the run 0x1c to 0x20, with Ba at 0x1d and Bb at 0x1c swapped.
	 */
	public static final int styleableLowerBa = 0x7f01001d;
	public static final int styleableLowerBb = 0x7f01001c;
	public static final int styleableLowerBc = 0x7f01001e;
	public static final int styleableLowerBd = 0x7f01001f;
	public static final int styleableLowerBe = 0x7f010020;
	public static final int styleableLowerBf = 0x7f01003c;
	public static final int styleableLowerBg = 0x7f010082;
	/**
	 * styleableLowerBh holds 0x0000, the lowest value in the table.
	 */
	public static final int styleableLowerBh = 0x7f010000;
	public static final int styleableLowerBi = 0x7f010083;
	public static final int styleableLowerBj = 0x7f010051;
	public static final int styleableLowerBk = 0x7f010063;
	public static final int styleableLowerBl = 0x7f010071;
	public static final int styleableLowerBm = 0x7f010064;
	public static final int styleableLowerBn = 0x7f010065;
	public static final int styleableLowerBo = 0x7f010049;
	/**
	 * Bp through Bu take 0x69 to 0x6e, except that Bs is 0x6d and Bt is 0x6c.
	 */
	public static final int styleableLowerBp = 0x7f010069;
	public static final int styleableLowerBq = 0x7f01006a;
	public static final int styleableLowerBr = 0x7f01006b;
	public static final int styleableLowerBs = 0x7f01006d;
	public static final int styleableLowerBt = 0x7f01006c;
	public static final int styleableLowerBu = 0x7f01006e;
	public static final int styleableLowerBv = 0x7f010032;
	public static final int styleableLowerBw = 0x7f010033;
	public static final int styleableLowerBx = 0x7f010034;
	public static final int styleableLowerBy = 0x7f01004c;
	public static final int styleableLowerBz = 0x7f01001a;
	/**
	 * Single letters B through J, with W, fill 0x06 to 0x0f. The order is h 0x06, g 0x07, i 0x08,
	 * W 0x09, f 0x0a, e 0x0b, j 0x0c, d 0x0d, b 0x0e, c 0x0f.
	 */
	public static final int styleableLowerC = 0x7f01000f;
	public static final int styleableLowerD = 0x7f01000d;
	public static final int styleableLowerE = 0x7f01000b;
	public static final int styleableLowerF = 0x7f01000a;
	public static final int styleableLowerG = 0x7f010007;
	public static final int styleableLowerH = 0x7f010006;
	public static final int styleableLowerI = 0x7f010008;
	public static final int styleableLowerJ = 0x7f01000c;
	public static final int styleableLowerK = 0x7f01002b;
	public static final int styleableLowerL = 0x7f010068;
	public static final int styleableLowerM = 0x7f01002a;
	/**
	 * N through V take the nine values 0x10 to 0x18: N 0x10, O 0x11, V 0x12, Q 0x13, P 0x14, U
	 * 0x15, R 0x16, T 0x17, S 0x18.
	 */
	public static final int styleableLowerN = 0x7f010010;
	public static final int styleableLowerO = 0x7f010011;
	public static final int styleableLowerP = 0x7f010014;
	public static final int styleableLowerQ = 0x7f010013;
	public static final int styleableLowerR = 0x7f010016;
	public static final int styleableLowerS = 0x7f010018;
	public static final int styleableLowerT = 0x7f010017;
	public static final int styleableLowerU = 0x7f010015;
	public static final int styleableLowerV = 0x7f010012;
	public static final int styleableLowerW = 0x7f010009;
	public static final int styleableLowerX = 0x7f010030;
	public static final int styleableLowerY = 0x7f010038;
	/**
	 * Y at 0x38 and Z at 0x37 are the reverse of letter order. Since the highest value in use is
	 * 0x86, the next unused value is 0x7f010087.
	 */
	public static final int styleableLowerZ = 0x7f010037;
}
