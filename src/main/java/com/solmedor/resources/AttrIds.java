/*
 * Holds 47 int constants whose values share the upper half 0x7f04 and whose low halves fill 0x0000
 * through 0x002e exactly once each, so no two names share a value. Each field is a compile-time
 * constant, so Java copies the number into every class that reads it, and changing a value here
 * takes effect only after those classes are recompiled. The upper half differs from those used in
 * ColorIds, DimenIds, LayoutIds, StringIds and StyleableAttrIds, so a value from this class never
 * equals one from those.
 */
package com.solmedor.resources;

public final class AttrIds {
	/**
	 * The upper-case names take the top of the range: attrUpperA is 0x1a, one past attrLowerZ at
	 * 0x19, and each later letter adds one, up to attrUpperU at 0x2e.
	 */
	public static final int attrUpperA = 0x7f04001a;
	public static final int attrUpperB = 0x7f04001b;
	public static final int attrUpperC = 0x7f04001c;
	public static final int attrUpperD = 0x7f04001d;
	public static final int attrUpperE = 0x7f04001e;
	public static final int attrUpperF = 0x7f04001f;
	public static final int attrUpperG = 0x7f040020;
	public static final int attrUpperH = 0x7f040021;
	public static final int attrUpperI = 0x7f040022;
	public static final int attrUpperJ = 0x7f040023;
	public static final int attrUpperK = 0x7f040024;
	public static final int attrUpperL = 0x7f040025;
	public static final int attrUpperM = 0x7f040026;
	public static final int attrUpperN = 0x7f040027;
	public static final int attrUpperO = 0x7f040028;
	public static final int attrUpperP = 0x7f040029;
	public static final int attrUpperQ = 0x7f04002a;
	public static final int attrUpperR = 0x7f04002b;
	public static final int attrUpperS = 0x7f04002c;
	public static final int attrUpperT = 0x7f04002d;
	public static final int attrUpperU = 0x7f04002e;
	/**
	 * Though declared after the upper-case names, the lower-case names hold the bottom of the
	 * range, starting at 0x7f040000 and rising by one per letter.
	 */
	public static final int attrLowerA = 0x7f040000;
	public static final int attrLowerB = 0x7f040001;
	public static final int attrLowerC = 0x7f040002;
	public static final int attrLowerD = 0x7f040003;
	public static final int attrLowerE = 0x7f040004;
	public static final int attrLowerF = 0x7f040005;
	public static final int attrLowerG = 0x7f040006;
	public static final int attrLowerH = 0x7f040007;
	public static final int attrLowerI = 0x7f040008;
	public static final int attrLowerJ = 0x7f040009;
	public static final int attrLowerK = 0x7f04000a;
	public static final int attrLowerL = 0x7f04000b;
	public static final int attrLowerM = 0x7f04000c;
	public static final int attrLowerN = 0x7f04000d;
	public static final int attrLowerO = 0x7f04000e;
	public static final int attrLowerP = 0x7f04000f;
	public static final int attrLowerQ = 0x7f040010;
	public static final int attrLowerR = 0x7f040011;
	public static final int attrLowerS = 0x7f040012;
	public static final int attrLowerT = 0x7f040013;
	public static final int attrLowerU = 0x7f040014;
	public static final int attrLowerV = 0x7f040015;
	public static final int attrLowerW = 0x7f040016;
	public static final int attrLowerX = 0x7f040017;
	public static final int attrLowerY = 0x7f040018;
	/**
	 * With 0x2e the highest value in use, the next unused value in this run is 0x7f04002f.
	 */
	public static final int attrLowerZ = 0x7f040019;
}
