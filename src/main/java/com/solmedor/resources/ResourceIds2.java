/*
 * Defines a table of int constants and nothing else: there are no methods, no changing state and
 * no order of calls to respect. Each value is the decimal form of the eight hex digits ending its
 * name, so every value equals 2130903040 (0x7f030000) plus the name's last two hex digits. The 233
 * constants cover every offset from 0x00 through 0xe8 exactly once, with no gaps or duplicates,
 * but they are declared in runs out of numeric order. Being static final with constant
 * initializers, they are compile-time constants that Java copies into any class reading them, so
 * changing a value requires recompiling those readers.
 */
package com.solmedor.resources;

/**
 * Final, so no subclass can add to or shadow these constants; the fields are read as ResourceIds2
 * plus the field name, with no instance needed.
 */
public final class ResourceIds2 {
  /**
   * First run, 26 constants from offset 0x1a to 0x33, each one above the previous; for example
   * 2130903040 + 0x1a (26) gives 2130903066 here, and 0x33 (51) gives 2130903091 at the run's end.
   */
  public static final int resourceId7f03001a = 2130903066;
  
  public static final int resourceId7f03001b = 2130903067;
  
  public static final int resourceId7f03001c = 2130903068;
  
  public static final int resourceId7f03001d = 2130903069;
  
  public static final int resourceId7f03001e = 2130903070;
  
  public static final int resourceId7f03001f = 2130903071;
  
  public static final int resourceId7f030020 = 2130903072;
  
  public static final int resourceId7f030021 = 2130903073;
  
  public static final int resourceId7f030022 = 2130903074;
  
  public static final int resourceId7f030023 = 2130903075;
  
  public static final int resourceId7f030024 = 2130903076;
  
  public static final int resourceId7f030025 = 2130903077;
  
  public static final int resourceId7f030026 = 2130903078;
  
  public static final int resourceId7f030027 = 2130903079;
  
  public static final int resourceId7f030028 = 2130903080;
  
  public static final int resourceId7f030029 = 2130903081;
  
  public static final int resourceId7f03002a = 2130903082;
  
  public static final int resourceId7f03002b = 2130903083;
  
  public static final int resourceId7f03002c = 2130903084;
  
  public static final int resourceId7f03002d = 2130903085;
  
  public static final int resourceId7f03002e = 2130903086;
  
  public static final int resourceId7f03002f = 2130903087;
  
  public static final int resourceId7f030030 = 2130903088;
  
  public static final int resourceId7f030031 = 2130903089;
  
  public static final int resourceId7f030032 = 2130903090;
  
  public static final int resourceId7f030033 = 2130903091;
  
  /**
   * Offset 0x00 sits between runs, not at the top; its value 2130903040 is the base every other
   * constant adds its offset to, and the smallest value in the class.
   */
  public static final int resourceId7f030000 = 2130903040;
  
  /**
   * Run of 26 from 0x4e to 0x67, declared before the 0x34 to 0x4d run that follows it, so
   * neighbours must be checked by value, not by position, when adding a constant; 0x4e is 78, so
   * 2130903040 + 78 = 2130903118.
   */
  public static final int resourceId7f03004e = 2130903118;
  
  public static final int resourceId7f03004f = 2130903119;
  
  public static final int resourceId7f030050 = 2130903120;
  
  public static final int resourceId7f030051 = 2130903121;
  
  public static final int resourceId7f030052 = 2130903122;
  
  public static final int resourceId7f030053 = 2130903123;
  
  public static final int resourceId7f030054 = 2130903124;
  
  public static final int resourceId7f030055 = 2130903125;
  
  public static final int resourceId7f030056 = 2130903126;
  
  public static final int resourceId7f030057 = 2130903127;
  
  public static final int resourceId7f030058 = 2130903128;
  
  public static final int resourceId7f030059 = 2130903129;
  
  public static final int resourceId7f03005a = 2130903130;
  
  public static final int resourceId7f03005b = 2130903131;
  
  public static final int resourceId7f03005c = 2130903132;
  
  public static final int resourceId7f03005d = 2130903133;
  
  public static final int resourceId7f03005e = 2130903134;
  
  public static final int resourceId7f03005f = 2130903135;
  
  public static final int resourceId7f030060 = 2130903136;
  
  public static final int resourceId7f030061 = 2130903137;
  
  public static final int resourceId7f030062 = 2130903138;
  
  public static final int resourceId7f030063 = 2130903139;
  
  public static final int resourceId7f030064 = 2130903140;
  
  public static final int resourceId7f030065 = 2130903141;
  
  public static final int resourceId7f030066 = 2130903142;
  
  public static final int resourceId7f030067 = 2130903143;
  
  /**
   * Run of 26 from 0x34 (52, value 2130903092) to 0x4d (77, value 2130903117), which closes the
   * gap between the end of the 0x1a run and the start of the 0x4e run above.
   */
  public static final int resourceId7f030034 = 2130903092;
  
  public static final int resourceId7f030035 = 2130903093;
  
  public static final int resourceId7f030036 = 2130903094;
  
  public static final int resourceId7f030037 = 2130903095;
  
  public static final int resourceId7f030038 = 2130903096;
  
  public static final int resourceId7f030039 = 2130903097;
  
  public static final int resourceId7f03003a = 2130903098;
  
  public static final int resourceId7f03003b = 2130903099;
  
  public static final int resourceId7f03003c = 2130903100;
  
  public static final int resourceId7f03003d = 2130903101;
  
  public static final int resourceId7f03003e = 2130903102;
  
  public static final int resourceId7f03003f = 2130903103;
  
  public static final int resourceId7f030040 = 2130903104;
  
  public static final int resourceId7f030041 = 2130903105;
  
  public static final int resourceId7f030042 = 2130903106;
  
  public static final int resourceId7f030043 = 2130903107;
  
  public static final int resourceId7f030044 = 2130903108;
  
  public static final int resourceId7f030045 = 2130903109;
  
  public static final int resourceId7f030046 = 2130903110;
  
  public static final int resourceId7f030047 = 2130903111;
  
  public static final int resourceId7f030048 = 2130903112;
  
  public static final int resourceId7f030049 = 2130903113;
  
  public static final int resourceId7f03004a = 2130903114;
  
  public static final int resourceId7f03004b = 2130903115;
  
  public static final int resourceId7f03004c = 2130903116;
  
  public static final int resourceId7f03004d = 2130903117;
  
  /**
   * Offset 0x01, another lone constant placed between runs rather than next to 0x00; 2130903040 +
   * 1 = 2130903041.
   */
  public static final int resourceId7f030001 = 2130903041;
  
  /**
   * Run of 26 from 0x82 (130, value 2130903170) to 0x9b (155, value 2130903195); as with the pair
   * above, the higher run is declared before the lower one that follows.
   */
  public static final int resourceId7f030082 = 2130903170;
  
  public static final int resourceId7f030083 = 2130903171;
  
  public static final int resourceId7f030084 = 2130903172;
  
  public static final int resourceId7f030085 = 2130903173;
  
  public static final int resourceId7f030086 = 2130903174;
  
  public static final int resourceId7f030087 = 2130903175;
  
  public static final int resourceId7f030088 = 2130903176;
  
  public static final int resourceId7f030089 = 2130903177;
  
  public static final int resourceId7f03008a = 2130903178;
  
  public static final int resourceId7f03008b = 2130903179;
  
  public static final int resourceId7f03008c = 2130903180;
  
  public static final int resourceId7f03008d = 2130903181;
  
  public static final int resourceId7f03008e = 2130903182;
  
  public static final int resourceId7f03008f = 2130903183;
  
  public static final int resourceId7f030090 = 2130903184;
  
  public static final int resourceId7f030091 = 2130903185;
  
  public static final int resourceId7f030092 = 2130903186;
  
  public static final int resourceId7f030093 = 2130903187;
  
  public static final int resourceId7f030094 = 2130903188;
  
  public static final int resourceId7f030095 = 2130903189;
  
  public static final int resourceId7f030096 = 2130903190;
  
  public static final int resourceId7f030097 = 2130903191;
  
  public static final int resourceId7f030098 = 2130903192;
  
  public static final int resourceId7f030099 = 2130903193;
  
  public static final int resourceId7f03009a = 2130903194;
  
  public static final int resourceId7f03009b = 2130903195;
  
  /**
   * Run of 26 from 0x68 (104, value 2130903144) to 0x81 (129, value 2130903169), joining the end
   * of the 0x4e to 0x67 run to the start of the 0x82 run without a gap.
   */
  public static final int resourceId7f030068 = 2130903144;
  
  public static final int resourceId7f030069 = 2130903145;
  
  public static final int resourceId7f03006a = 2130903146;
  
  public static final int resourceId7f03006b = 2130903147;
  
  public static final int resourceId7f03006c = 2130903148;
  
  public static final int resourceId7f03006d = 2130903149;
  
  public static final int resourceId7f03006e = 2130903150;
  
  public static final int resourceId7f03006f = 2130903151;
  
  public static final int resourceId7f030070 = 2130903152;
  
  public static final int resourceId7f030071 = 2130903153;
  
  public static final int resourceId7f030072 = 2130903154;
  
  public static final int resourceId7f030073 = 2130903155;
  
  public static final int resourceId7f030074 = 2130903156;
  
  public static final int resourceId7f030075 = 2130903157;
  
  public static final int resourceId7f030076 = 2130903158;
  
  public static final int resourceId7f030077 = 2130903159;
  
  public static final int resourceId7f030078 = 2130903160;
  
  public static final int resourceId7f030079 = 2130903161;
  
  public static final int resourceId7f03007a = 2130903162;
  
  public static final int resourceId7f03007b = 2130903163;
  
  public static final int resourceId7f03007c = 2130903164;
  
  public static final int resourceId7f03007d = 2130903165;
  
  public static final int resourceId7f03007e = 2130903166;
  
  public static final int resourceId7f03007f = 2130903167;
  
  public static final int resourceId7f030080 = 2130903168;
  
  public static final int resourceId7f030081 = 2130903169;
  
  /**
   * Offset 0x02, a lone constant between runs: 2130903040 + 2 = 2130903042.
   */
  public static final int resourceId7f030002 = 2130903042;
  
  /**
   * Run of 26 from 0xb6 (182, value 2130903222) to 0xcf (207, value 2130903247), again declared
   * ahead of the lower run below it.
   */
  public static final int resourceId7f0300b6 = 2130903222;
  
  public static final int resourceId7f0300b7 = 2130903223;
  
  public static final int resourceId7f0300b8 = 2130903224;
  
  public static final int resourceId7f0300b9 = 2130903225;
  
  public static final int resourceId7f0300ba = 2130903226;
  
  public static final int resourceId7f0300bb = 2130903227;
  
  public static final int resourceId7f0300bc = 2130903228;
  
  public static final int resourceId7f0300bd = 2130903229;
  
  public static final int resourceId7f0300be = 2130903230;
  
  public static final int resourceId7f0300bf = 2130903231;
  
  public static final int resourceId7f0300c0 = 2130903232;
  
  public static final int resourceId7f0300c1 = 2130903233;
  
  public static final int resourceId7f0300c2 = 2130903234;
  
  public static final int resourceId7f0300c3 = 2130903235;
  
  public static final int resourceId7f0300c4 = 2130903236;
  
  public static final int resourceId7f0300c5 = 2130903237;
  
  public static final int resourceId7f0300c6 = 2130903238;
  
  public static final int resourceId7f0300c7 = 2130903239;
  
  public static final int resourceId7f0300c8 = 2130903240;
  
  public static final int resourceId7f0300c9 = 2130903241;
  
  public static final int resourceId7f0300ca = 2130903242;
  
  public static final int resourceId7f0300cb = 2130903243;
  
  public static final int resourceId7f0300cc = 2130903244;
  
  public static final int resourceId7f0300cd = 2130903245;
  
  public static final int resourceId7f0300ce = 2130903246;
  
  public static final int resourceId7f0300cf = 2130903247;
  
  /**
   * Run of 26 from 0x9c (156, value 2130903196) to 0xb5 (181, value 2130903221), filling the span
   * between the 0x82 to 0x9b run and the 0xb6 run declared just above.
   */
  public static final int resourceId7f03009c = 2130903196;
  
  public static final int resourceId7f03009d = 2130903197;
  
  public static final int resourceId7f03009e = 2130903198;
  
  public static final int resourceId7f03009f = 2130903199;
  
  public static final int resourceId7f0300a0 = 2130903200;
  
  public static final int resourceId7f0300a1 = 2130903201;
  
  public static final int resourceId7f0300a2 = 2130903202;
  
  public static final int resourceId7f0300a3 = 2130903203;
  
  public static final int resourceId7f0300a4 = 2130903204;
  
  public static final int resourceId7f0300a5 = 2130903205;
  
  public static final int resourceId7f0300a6 = 2130903206;
  
  public static final int resourceId7f0300a7 = 2130903207;
  
  public static final int resourceId7f0300a8 = 2130903208;
  
  public static final int resourceId7f0300a9 = 2130903209;
  
  public static final int resourceId7f0300aa = 2130903210;
  
  public static final int resourceId7f0300ab = 2130903211;
  
  public static final int resourceId7f0300ac = 2130903212;
  
  public static final int resourceId7f0300ad = 2130903213;
  
  public static final int resourceId7f0300ae = 2130903214;
  
  public static final int resourceId7f0300af = 2130903215;
  
  public static final int resourceId7f0300b0 = 2130903216;
  
  public static final int resourceId7f0300b1 = 2130903217;
  
  public static final int resourceId7f0300b2 = 2130903218;
  
  public static final int resourceId7f0300b3 = 2130903219;
  
  public static final int resourceId7f0300b4 = 2130903220;
  
  public static final int resourceId7f0300b5 = 2130903221;
  
  /**
   * Offset 0x03, the last lone constant between runs: 2130903040 + 3 = 2130903043.
   */
  public static final int resourceId7f030003 = 2130903043;
  
  /**
   * Run of 25, one shorter than the runs above, from 0xd0 (208, value 2130903248) to 0xe8 (232,
   * value 2130903272); 0xe8 is the highest offset and 2130903272 the largest value in the class,
   * far below Integer.MAX_VALUE 2147483647, so no value here overflows an int.
   */
  public static final int resourceId7f0300d0 = 2130903248;
  
  public static final int resourceId7f0300d1 = 2130903249;
  
  public static final int resourceId7f0300d2 = 2130903250;
  
  public static final int resourceId7f0300d3 = 2130903251;
  
  public static final int resourceId7f0300d4 = 2130903252;
  
  public static final int resourceId7f0300d5 = 2130903253;
  
  public static final int resourceId7f0300d6 = 2130903254;
  
  public static final int resourceId7f0300d7 = 2130903255;
  
  public static final int resourceId7f0300d8 = 2130903256;
  
  public static final int resourceId7f0300d9 = 2130903257;
  
  public static final int resourceId7f0300da = 2130903258;
  
  public static final int resourceId7f0300db = 2130903259;
  
  public static final int resourceId7f0300dc = 2130903260;
  
  public static final int resourceId7f0300dd = 2130903261;
  
  public static final int resourceId7f0300de = 2130903262;
  
  public static final int resourceId7f0300df = 2130903263;
  
  public static final int resourceId7f0300e0 = 2130903264;
  
  public static final int resourceId7f0300e1 = 2130903265;
  
  public static final int resourceId7f0300e2 = 2130903266;
  
  public static final int resourceId7f0300e3 = 2130903267;
  
  public static final int resourceId7f0300e4 = 2130903268;
  
  public static final int resourceId7f0300e5 = 2130903269;
  
  public static final int resourceId7f0300e6 = 2130903270;
  
  public static final int resourceId7f0300e7 = 2130903271;
  
  public static final int resourceId7f0300e8 = 2130903272;
  
  /**
   * Closing run of 22 from 0x04 (value 2130903044) to 0x19 (25, value 2130903065), which fills the
   * space between the lone 0x03 and the first run's 0x1a and so completes 0x00 through 0xe8.
   */
  public static final int resourceId7f030004 = 2130903044;
  
  public static final int resourceId7f030005 = 2130903045;
  
  public static final int resourceId7f030006 = 2130903046;
  
  public static final int resourceId7f030007 = 2130903047;
  
  public static final int resourceId7f030008 = 2130903048;
  
  public static final int resourceId7f030009 = 2130903049;
  
  public static final int resourceId7f03000a = 2130903050;
  
  public static final int resourceId7f03000b = 2130903051;
  
  public static final int resourceId7f03000c = 2130903052;
  
  public static final int resourceId7f03000d = 2130903053;
  
  public static final int resourceId7f03000e = 2130903054;
  
  public static final int resourceId7f03000f = 2130903055;
  
  public static final int resourceId7f030010 = 2130903056;
  
  public static final int resourceId7f030011 = 2130903057;
  
  public static final int resourceId7f030012 = 2130903058;
  
  public static final int resourceId7f030013 = 2130903059;
  
  public static final int resourceId7f030014 = 2130903060;
  
  public static final int resourceId7f030015 = 2130903061;
  
  public static final int resourceId7f030016 = 2130903062;
  
  public static final int resourceId7f030017 = 2130903063;
  
  public static final int resourceId7f030018 = 2130903064;
  
  /**
   * Ends the class; the next unused offset is 0xe9 (233), and a constant following the same naming
   * rule would be resourceId7f0300e9 with value 2130903040 + 233 = 2130903273.
   */
  public static final int resourceId7f030019 = 2130903065;
}
