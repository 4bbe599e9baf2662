package com.solmedor.resources;

/**
 * These are compile-time constants, so the number is inlined into each class that reads it. After
 * changing a value, rebuild every class that uses it.
 */
public final class ResourceIds {
 public static final int RES_7F0C0046 = 2131427398;
 public static final int RES_7F0C0047 = 2131427399;
 public static final int RES_7F0C004A = 2131427402;
 public static final int RES_7F0C0041 = 2131427393;
 public static final int RES_7F0C0043 = 2131427395;
 public static final int RES_7F0C0049 = 2131427401;
 public static final int RES_7F0C0036 = 2131427382;
 public static final int RES_7F0C0039 = 2131427385;
 public static final int RES_7F0C003A = 2131427386;
 public static final int RES_7F0C0037 = 2131427383;
 public static final int RES_7F0C0038 = 2131427384;
 public static final int RES_7F0C003D = 2131427389;
 public static final int RES_7F0C003E = 2131427390;
 public static final int RES_7F0C003B = 2131427387;
 public static final int RES_7F0C003C = 2131427388;
 public static final int RES_7F0C0045 = 2131427397;
 public static final int RES_7F0C003F = 2131427391;
 public static final int RES_7F0C0040 = 2131427392;
 public static final int RES_7F0C0042 = 2131427394;
 public static final int RES_7F0C0044 = 2131427396;
 public static final int RES_7F0C0079 = 2131427449;
 public static final int RES_7F0C0066 = 2131427430;
 public static final int RES_7F0C004F = 2131427407;
 public static final int RES_7F0C0057 = 2131427415;
 public static final int RES_7F0C0054 = 2131427412;
 public static final int RES_7F0C0050 = 2131427408;
 public static final int RES_7F0C006D = 2131427437;
 public static final int RES_7F0C0017 = 2131427351;
 public static final int RES_7F0C001F = 2131427359;
 public static final int RES_7F0C0021 = 2131427361;
 public static final int RES_7F0C002A = 2131427370;
 public static final int RES_7F0C0004 = 2131427332;
 public static final int RES_7F0C0005 = 2131427333;
 public static final int RES_7F0C0006 = 2131427334;
 public static final int RES_7F0C000B = 2131427339;
 public static final int RES_7F0C000C = 2131427340;
 public static final int RES_7F0C000E = 2131427342;
 public static final int RES_7F0C000F = 2131427343;
 public static final int RES_7F0C0008 = 2131427336;
 public static final int RES_7F0C0009 = 2131427337;
 public static final int RES_7F0C0011 = 2131427345;
 public static final int RES_7F0C0013 = 2131427347;
 public static final int RES_7F0C0015 = 2131427349;
 public static final int RES_7F0C0018 = 2131427352;
 public static final int RES_7F0C0019 = 2131427353;
 public static final int RES_7F0C0020 = 2131427360;
 public static final int RES_7F0C0022 = 2131427362;
 public static final int RES_7F0C002B = 2131427371;
 public static final int RES_7F0C001B = 2131427355;
 public static final int RES_7F0C0028 = 2131427368;
 public static final int RES_7F0C001D = 2131427357;
 public static final int RES_7F0C002D = 2131427373;
 public static final int RES_7F0C0030 = 2131427376;
 public static final int RES_7F0C0051 = 2131427409;
 public static final int RES_7F0C0056 = 2131427414;
 public static final int RES_7F0C0058 = 2131427416;
 public static final int RES_7F0C0055 = 2131427413;
 public static final int RES_7F0C0053 = 2131427411;
 public static final int RES_7F0C0052 = 2131427410;
 public static final int RES_7F0C0067 = 2131427431;
 public static final int RES_7F0C0077 = 2131427447;
 public static final int RES_7F0C0076 = 2131427446;
 /**
  * This is the lowest value in the table, the bare block base 2131427328 with entry 0.
  */
 public static final int RES_7F0C0000 = 2131427328;
 public static final int RES_7F0C0060 = 2131427424;
 public static final int RES_7F0C0061 = 2131427425;
 public static final int RES_7F0C0062 = 2131427426;
 public static final int RES_7F0C0064 = 2131427428;
 public static final int RES_7F0C0063 = 2131427427;
 /**
  * This is the highest value in the table: 2131427328 + 0x7A (122) = 2131427450.
  */
 public static final int RES_7F0C007A = 2131427450;
 public static final int RES_7F0C005B = 2131427419;
 public static final int RES_7F0C0065 = 2131427429;
 public static final int RES_7F0C0002 = 2131427330;
 public static final int RES_7F0C0003 = 2131427331;
 public static final int RES_7F0C000A = 2131427338;
 public static final int RES_7F0C000D = 2131427341;
 public static final int RES_7F0C0007 = 2131427335;
 public static final int RES_7F0C0010 = 2131427344;
 public static final int RES_7F0C0012 = 2131427346;
 public static final int RES_7F0C0014 = 2131427348;
 public static final int RES_7F0C006E = 2131427438;
 public static final int RES_7F0C0032 = 2131427378;
 public static final int RES_7F0C0025 = 2131427365;
 public static final int RES_7F0C001A = 2131427354;
 public static final int RES_7F0C0027 = 2131427367;
 public static final int RES_7F0C001C = 2131427356;
 public static final int RES_7F0C002C = 2131427372;
 public static final int RES_7F0C002E = 2131427374;
 public static final int RES_7F0C0031 = 2131427377;
 public static final int RES_7F0C002F = 2131427375;
 public static final int RES_7F0C0024 = 2131427364;
 public static final int RES_7F0C0033 = 2131427379;
 public static final int RES_7F0C005C = 2131427420;
 public static final int RES_7F0C0069 = 2131427433;
 public static final int RES_7F0C006A = 2131427434;
 public static final int RES_7F0C005D = 2131427421;
 public static final int RES_7F0C005E = 2131427422;
 public static final int RES_7F0C006B = 2131427435;
 public static final int RES_7F0C006C = 2131427436;
 public static final int RES_7F0C005F = 2131427423;
 public static final int RES_7F0C0071 = 2131427441;
 public static final int RES_7F0C006F = 2131427439;
 public static final int RES_7F0C0070 = 2131427440;
 public static final int RES_7F0C0072 = 2131427442;
 public static final int RES_7F0C0075 = 2131427445;
 public static final int RES_7F0C0073 = 2131427443;
 public static final int RES_7F0C0074 = 2131427444;
 public static final int RES_7F0C0059 = 2131427417;
 public static final int RES_7F0C005A = 2131427418;
 public static final int RES_7F0C0034 = 2131427380;
 public static final int RES_7F0C0035 = 2131427381;
 public static final int RES_7F0C0078 = 2131427448;
 public static final int RES_7F0C0068 = 2131427432;
 public static final int RES_7F0C0048 = 2131427400;
 public static final int RES_7F0C004B = 2131427403;
 public static final int RES_7F0C004D = 2131427405;
 public static final int RES_7F0C004E = 2131427406;
 public static final int RES_7F0C004C = 2131427404;
 public static final int RES_7F0C0001 = 2131427329;
 public static final int RES_7F0C0016 = 2131427350;
 public static final int RES_7F0C001E = 2131427358;
 public static final int RES_7F0C0029 = 2131427369;
 public static final int RES_7F0C0026 = 2131427366;
 public static final int RES_7F0C0023 = 2131427363;
}
