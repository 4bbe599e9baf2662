/*
 * Holds a flat table of named int constants whose values run without gaps or repeats from
 * 2130837504 to 2130838187, each equal to 2130837504 plus the number in its name. No code here
 * reads or combines them; other code refers to the names directly. Every field is a static final
 * int set from a literal, so each is a compile-time constant and can also serve as a switch case
 * label. The declarations come in runs of up to 26 that do not follow numeric order, yet order has
 * no effect because no initialiser depends on another field.
 */
package com.solmedor.resources;

/**
 * Declared final so no subclass can add or hide members, and it holds no instance state, so all
 * use goes through the static fields. The 684 fields cover every suffix from 0 to 683 exactly
 * once, so subtracting 2130837504 from any value gives back its suffix: for example, 2130837700 -
 * 2130837504 = 196, the value of drawable196. The largest value, 2130838187, is 16645460 below
 * Integer.MAX_VALUE (2147483647), so continuing the same pattern stays inside int for a long run
 * of new entries.
 */
public final class DrawableIds {
	
	/**
	 * The first run covers drawable26 through drawable51, values 2130837530 to 2130837555, so
	 * 2130837504 + 26 = 2130837530 starts it and each next line adds one. Because these are
	 * compile-time constants, any class that reads them has the number copied in when it is
	 * compiled, and changing a value here means recompiling every class that uses it.
	 */
	public static final int drawable26 = 2130837530;
	public static final int drawable27 = 2130837531;
	public static final int drawable28 = 2130837532;
	public static final int drawable29 = 2130837533;
	public static final int drawable30 = 2130837534;
	public static final int drawable31 = 2130837535;
	public static final int drawable32 = 2130837536;
	public static final int drawable33 = 2130837537;
	public static final int drawable34 = 2130837538;
	public static final int drawable35 = 2130837539;
	public static final int drawable36 = 2130837540;
	public static final int drawable37 = 2130837541;
	public static final int drawable38 = 2130837542;
	public static final int drawable39 = 2130837543;
	public static final int drawable40 = 2130837544;
	public static final int drawable41 = 2130837545;
	public static final int drawable42 = 2130837546;
	public static final int drawable43 = 2130837547;
	public static final int drawable44 = 2130837548;
	public static final int drawable45 = 2130837549;
	public static final int drawable46 = 2130837550;
	public static final int drawable47 = 2130837551;
	public static final int drawable48 = 2130837552;
	public static final int drawable49 = 2130837553;
	public static final int drawable50 = 2130837554;
	public static final int drawable51 = 2130837555;
	/**
	 * drawable0 holds the base value 2130837504 and is the smallest value in the table. Every
	 * other constant is this number plus its own suffix, so a new entry keeps the table gap-free
	 * only if it takes the next unused suffix and the matching sum.
	 */
	public static final int drawable0 = 2130837504;
	/**
	 * drawable78 to drawable103 take 2130837582 to 2130837607, since 2130837504 + 78 = 2130837582.
	 * This run jumps ahead of drawable52 to drawable77, which are declared right after it. The
	 * jump does not matter, because each value comes from its own literal and not from its
	 * position.
	 */
	public static final int drawable78 = 2130837582;
	public static final int drawable79 = 2130837583;
	public static final int drawable80 = 2130837584;
	public static final int drawable81 = 2130837585;
	public static final int drawable82 = 2130837586;
	public static final int drawable83 = 2130837587;
	public static final int drawable84 = 2130837588;
	public static final int drawable85 = 2130837589;
	public static final int drawable86 = 2130837590;
	public static final int drawable87 = 2130837591;
	public static final int drawable88 = 2130837592;
	public static final int drawable89 = 2130837593;
	public static final int drawable90 = 2130837594;
	public static final int drawable91 = 2130837595;
	public static final int drawable92 = 2130837596;
	public static final int drawable93 = 2130837597;
	public static final int drawable94 = 2130837598;
	public static final int drawable95 = 2130837599;
	public static final int drawable96 = 2130837600;
	public static final int drawable97 = 2130837601;
	public static final int drawable98 = 2130837602;
	public static final int drawable99 = 2130837603;
	public static final int drawable100 = 2130837604;
	public static final int drawable101 = 2130837605;
	public static final int drawable102 = 2130837606;
	public static final int drawable103 = 2130837607;	
	/**
	 * drawable52 to drawable77 fill the gap between drawable51 (2130837555) and drawable78
	 * (2130837582) with 2130837556 to 2130837581. With this run in place, suffixes 26 through 103
	 * are all covered with no value used twice.
	 */
	public static final int drawable52 = 2130837556;
	public static final int drawable53 = 2130837557;
	public static final int drawable54 = 2130837558;
	public static final int drawable55 = 2130837559;
	public static final int drawable56 = 2130837560;
	public static final int drawable57 = 2130837561;
	public static final int drawable58 = 2130837562;
	public static final int drawable59 = 2130837563;
	public static final int drawable60 = 2130837564;
	public static final int drawable61 = 2130837565;
	public static final int drawable62 = 2130837566;
	public static final int drawable63 = 2130837567;
	public static final int drawable64 = 2130837568;
	public static final int drawable65 = 2130837569;
	public static final int drawable66 = 2130837570;
	public static final int drawable67 = 2130837571;
	public static final int drawable68 = 2130837572;
	public static final int drawable69 = 2130837573;
	public static final int drawable70 = 2130837574;
	public static final int drawable71 = 2130837575;
	public static final int drawable72 = 2130837576;
	public static final int drawable73 = 2130837577;
	public static final int drawable74 = 2130837578;
	public static final int drawable75 = 2130837579;
	public static final int drawable76 = 2130837580;
	public static final int drawable77 = 2130837581;
	/**
	 * drawable1 is 2130837505, one above the base. From here each single entry drawableK (K from 1
	 * to 12) starts a group, and that group then lists the 26 names from 52(K+1)+26 upward,
	 * followed by the 26 from 52(K+1) upward; for K = 1 that gives 130 and then 104.
	 */
	public static final int drawable1 = 2130837505;
	/**
	 * drawable130 to drawable155 hold 2130837634 to 2130837659: 2130837504 + 130 = 2130837634, and
	 * the run ends 25 higher. As the upper half of the 104 to 155 span, it is declared before the
	 * lower half that follows.
	 */
	public static final int drawable130 = 2130837634;
	public static final int drawable131 = 2130837635;
	public static final int drawable132 = 2130837636;
	public static final int drawable133 = 2130837637;
	public static final int drawable134 = 2130837638;
	public static final int drawable135 = 2130837639;
	public static final int drawable136 = 2130837640;
	public static final int drawable137 = 2130837641;
	public static final int drawable138 = 2130837642;
	public static final int drawable139 = 2130837643;
	public static final int drawable140 = 2130837644;
	public static final int drawable141 = 2130837645;
	public static final int drawable142 = 2130837646;
	public static final int drawable143 = 2130837647;
	public static final int drawable144 = 2130837648;
	public static final int drawable145 = 2130837649;
	public static final int drawable146 = 2130837650;
	public static final int drawable147 = 2130837651;
	public static final int drawable148 = 2130837652;
	public static final int drawable149 = 2130837653;
	public static final int drawable150 = 2130837654;
	public static final int drawable151 = 2130837655;
	public static final int drawable152 = 2130837656;
	public static final int drawable153 = 2130837657;
	public static final int drawable154 = 2130837658;
	public static final int drawable155 = 2130837659;	
	/**
	 * drawable104 to drawable129 hold 2130837608 to 2130837633, which closes the gap between
	 * drawable103 (2130837607) and drawable130 (2130837634). Any two neighbouring suffixes differ
	 * by exactly one in value, so a lookup that steps through values one at a time visits every
	 * name.
	 */
	public static final int drawable104 = 2130837608;
	public static final int drawable105 = 2130837609;
	public static final int drawable106 = 2130837610;
	public static final int drawable107 = 2130837611;
	public static final int drawable108 = 2130837612;
	public static final int drawable109 = 2130837613;
	public static final int drawable110 = 2130837614;
	public static final int drawable111 = 2130837615;
	public static final int drawable112 = 2130837616;
	public static final int drawable113 = 2130837617;
	public static final int drawable114 = 2130837618;
	public static final int drawable115 = 2130837619;
	public static final int drawable116 = 2130837620;
	public static final int drawable117 = 2130837621;
	public static final int drawable118 = 2130837622;
	public static final int drawable119 = 2130837623;
	public static final int drawable120 = 2130837624;
	public static final int drawable121 = 2130837625;
	public static final int drawable122 = 2130837626;
	public static final int drawable123 = 2130837627;
	public static final int drawable124 = 2130837628;
	public static final int drawable125 = 2130837629;
	public static final int drawable126 = 2130837630;
	public static final int drawable127 = 2130837631;
	public static final int drawable128 = 2130837632;
	public static final int drawable129 = 2130837633;	
	/**
	 * drawable2 equals 2130837506 and starts the group for K = 2, whose runs begin at 52 * 3 + 26
	 * = 182 and 52 * 3 = 156.
	 */
	public static final int drawable2 = 2130837506;
	/**
	 * drawable182 to drawable207 map to 2130837686 to 2130837711; for example, drawable200 =
	 * 2130837504 + 200 = 2130837704.
	 */
	public static final int drawable182 = 2130837686;
	public static final int drawable183 = 2130837687;
	public static final int drawable184 = 2130837688;
	public static final int drawable185 = 2130837689;
	public static final int drawable186 = 2130837690;
	public static final int drawable187 = 2130837691;
	public static final int drawable188 = 2130837692;
	public static final int drawable189 = 2130837693;
	public static final int drawable190 = 2130837694;
	public static final int drawable191 = 2130837695;
	public static final int drawable192 = 2130837696;
	public static final int drawable193 = 2130837697;
	public static final int drawable194 = 2130837698;
	public static final int drawable195 = 2130837699;
	public static final int drawable196 = 2130837700;
	public static final int drawable197 = 2130837701;
	public static final int drawable198 = 2130837702;
	public static final int drawable199 = 2130837703;
	public static final int drawable200 = 2130837704;
	public static final int drawable201 = 2130837705;
	public static final int drawable202 = 2130837706;
	public static final int drawable203 = 2130837707;
	public static final int drawable204 = 2130837708;
	public static final int drawable205 = 2130837709;
	public static final int drawable206 = 2130837710;
	public static final int drawable207 = 2130837711;
	/**
	 * drawable156 to drawable181 map to 2130837660 to 2130837685, which ties drawable155
	 * (2130837659) to drawable182 (2130837686) without a gap.
	 */
	public static final int drawable156 = 2130837660;
	public static final int drawable157 = 2130837661;
	public static final int drawable158 = 2130837662;
	public static final int drawable159 = 2130837663;
	public static final int drawable160 = 2130837664;
	public static final int drawable161 = 2130837665;
	public static final int drawable162 = 2130837666;
	public static final int drawable163 = 2130837667;
	public static final int drawable164 = 2130837668;
	public static final int drawable165 = 2130837669;
	public static final int drawable166 = 2130837670;
	public static final int drawable167 = 2130837671;
	public static final int drawable168 = 2130837672;
	public static final int drawable169 = 2130837673;
	public static final int drawable170 = 2130837674;
	public static final int drawable171 = 2130837675;
	public static final int drawable172 = 2130837676;
	public static final int drawable173 = 2130837677;
	public static final int drawable174 = 2130837678;
	public static final int drawable175 = 2130837679;
	public static final int drawable176 = 2130837680;
	public static final int drawable177 = 2130837681;
	public static final int drawable178 = 2130837682;
	public static final int drawable179 = 2130837683;
	public static final int drawable180 = 2130837684;
	public static final int drawable181 = 2130837685;
	/**
	 * drawable3 is 2130837507. Its group's runs start at 52 * 4 + 26 = 234 and 52 * 4 = 208.
	 */
	public static final int drawable3 = 2130837507;
	/**
	 * drawable234 to drawable259 take 2130837738 to 2130837763. As a check, 2130837763 -
	 * 2130837504 = 259 matches the last name in the run.
	 */
	public static final int drawable234 = 2130837738;
	public static final int drawable235 = 2130837739;
	public static final int drawable236 = 2130837740;
	public static final int drawable237 = 2130837741;
	public static final int drawable238 = 2130837742;
	public static final int drawable239 = 2130837743;
	public static final int drawable240 = 2130837744;
	public static final int drawable241 = 2130837745;
	public static final int drawable242 = 2130837746;
	public static final int drawable243 = 2130837747;
	public static final int drawable244 = 2130837748;
	public static final int drawable245 = 2130837749;
	public static final int drawable246 = 2130837750;
	public static final int drawable247 = 2130837751;
	public static final int drawable248 = 2130837752;
	public static final int drawable249 = 2130837753;
	public static final int drawable250 = 2130837754;
	public static final int drawable251 = 2130837755;
	public static final int drawable252 = 2130837756;
	public static final int drawable253 = 2130837757;
	public static final int drawable254 = 2130837758;
	public static final int drawable255 = 2130837759;
	public static final int drawable256 = 2130837760;
	public static final int drawable257 = 2130837761;
	public static final int drawable258 = 2130837762;
	public static final int drawable259 = 2130837763;
	/**
	 * drawable208 to drawable233 take 2130837712 to 2130837737, sitting between drawable207
	 * (2130837711) and drawable234 (2130837738).
	 */
	public static final int drawable208 = 2130837712;
	public static final int drawable209 = 2130837713;
	public static final int drawable210 = 2130837714;
	public static final int drawable211 = 2130837715;
	public static final int drawable212 = 2130837716;
	public static final int drawable213 = 2130837717;
	public static final int drawable214 = 2130837718;
	public static final int drawable215 = 2130837719;
	public static final int drawable216 = 2130837720;
	public static final int drawable217 = 2130837721;
	public static final int drawable218 = 2130837722;
	public static final int drawable219 = 2130837723;
	public static final int drawable220 = 2130837724;
	public static final int drawable221 = 2130837725;
	public static final int drawable222 = 2130837726;
	public static final int drawable223 = 2130837727;
	public static final int drawable224 = 2130837728;
	public static final int drawable225 = 2130837729;
	public static final int drawable226 = 2130837730;
	public static final int drawable227 = 2130837731;
	public static final int drawable228 = 2130837732;
	public static final int drawable229 = 2130837733;
	public static final int drawable230 = 2130837734;
	public static final int drawable231 = 2130837735;
	public static final int drawable232 = 2130837736;
	public static final int drawable233 = 2130837737;
	/**
	 * drawable4 is 2130837508, and it begins the group whose runs start at 52 * 5 + 26 = 286 and
	 * 52 * 5 = 260.
	 */
	public static final int drawable4 = 2130837508;
	/**
	 * drawable286 to drawable311 carry 2130837790 to 2130837815; for example, drawable300 =
	 * 2130837504 + 300 = 2130837804.
	 */
	public static final int drawable286 = 2130837790;
	public static final int drawable287 = 2130837791;
	public static final int drawable288 = 2130837792;
	public static final int drawable289 = 2130837793;
	public static final int drawable290 = 2130837794;
	public static final int drawable291 = 2130837795;
	public static final int drawable292 = 2130837796;
	public static final int drawable293 = 2130837797;
	public static final int drawable294 = 2130837798;
	public static final int drawable295 = 2130837799;
	public static final int drawable296 = 2130837800;
	public static final int drawable297 = 2130837801;
	public static final int drawable298 = 2130837802;
	public static final int drawable299 = 2130837803;
	public static final int drawable300 = 2130837804;
	public static final int drawable301 = 2130837805;
	public static final int drawable302 = 2130837806;
	public static final int drawable303 = 2130837807;
	public static final int drawable304 = 2130837808;
	public static final int drawable305 = 2130837809;
	public static final int drawable306 = 2130837810;
	public static final int drawable307 = 2130837811;
	public static final int drawable308 = 2130837812;
	public static final int drawable309 = 2130837813;
	public static final int drawable310 = 2130837814;
	public static final int drawable311 = 2130837815;
	/**
	 * drawable260 to drawable285 carry 2130837764 to 2130837789, which links drawable259
	 * (2130837763) to drawable286 (2130837790).
	 */
	public static final int drawable260 = 2130837764;
	public static final int drawable261 = 2130837765;
	public static final int drawable262 = 2130837766;
	public static final int drawable263 = 2130837767;
	public static final int drawable264 = 2130837768;
	public static final int drawable265 = 2130837769;
	public static final int drawable266 = 2130837770;
	public static final int drawable267 = 2130837771;
	public static final int drawable268 = 2130837772;
	public static final int drawable269 = 2130837773;
	public static final int drawable270 = 2130837774;
	public static final int drawable271 = 2130837775;
	public static final int drawable272 = 2130837776;
	public static final int drawable273 = 2130837777;
	public static final int drawable274 = 2130837778;
	public static final int drawable275 = 2130837779;
	public static final int drawable276 = 2130837780;
	public static final int drawable277 = 2130837781;
	public static final int drawable278 = 2130837782;
	public static final int drawable279 = 2130837783;
	public static final int drawable280 = 2130837784;
	public static final int drawable281 = 2130837785;
	public static final int drawable282 = 2130837786;
	public static final int drawable283 = 2130837787;
	public static final int drawable284 = 2130837788;
	public static final int drawable285 = 2130837789;	
	/**
	 * drawable5 is 2130837509. Its group covers 312 to 363, declared as 338 to 363 first and then
	 * 312 to 337.
	 */
	public static final int drawable5 = 2130837509;
	/**
	 * drawable338 to drawable363 are set to 2130837842 to 2130837867, since 2130837504 + 338 =
	 * 2130837842.
	 */
	public static final int drawable338 = 2130837842;
	public static final int drawable339 = 2130837843;
	public static final int drawable340 = 2130837844;
	public static final int drawable341 = 2130837845;
	public static final int drawable342 = 2130837846;
	public static final int drawable343 = 2130837847;
	public static final int drawable344 = 2130837848;
	public static final int drawable345 = 2130837849;
	public static final int drawable346 = 2130837850;
	public static final int drawable347 = 2130837851;
	public static final int drawable348 = 2130837852;
	public static final int drawable349 = 2130837853;
	public static final int drawable350 = 2130837854;
	public static final int drawable351 = 2130837855;
	public static final int drawable352 = 2130837856;
	public static final int drawable353 = 2130837857;
	public static final int drawable354 = 2130837858;
	public static final int drawable355 = 2130837859;
	public static final int drawable356 = 2130837860;
	public static final int drawable357 = 2130837861;
	public static final int drawable358 = 2130837862;
	public static final int drawable359 = 2130837863;
	public static final int drawable360 = 2130837864;
	public static final int drawable361 = 2130837865;
	public static final int drawable362 = 2130837866;
	public static final int drawable363 = 2130837867;
	/**
	 * drawable312 to drawable337 are set to 2130837816 to 2130837841, continuing straight on from
	 * drawable311 (2130837815).
	 */
	public static final int drawable312 = 2130837816;
	public static final int drawable313 = 2130837817;
	public static final int drawable314 = 2130837818;
	public static final int drawable315 = 2130837819;
	public static final int drawable316 = 2130837820;
	public static final int drawable317 = 2130837821;
	public static final int drawable318 = 2130837822;
	public static final int drawable319 = 2130837823;
	public static final int drawable320 = 2130837824;
	public static final int drawable321 = 2130837825;
	public static final int drawable322 = 2130837826;
	public static final int drawable323 = 2130837827;
	public static final int drawable324 = 2130837828;
	public static final int drawable325 = 2130837829;
	public static final int drawable326 = 2130837830;
	public static final int drawable327 = 2130837831;
	public static final int drawable328 = 2130837832;
	public static final int drawable329 = 2130837833;
	public static final int drawable330 = 2130837834;
	public static final int drawable331 = 2130837835;
	public static final int drawable332 = 2130837836;
	public static final int drawable333 = 2130837837;
	public static final int drawable334 = 2130837838;
	public static final int drawable335 = 2130837839;
	public static final int drawable336 = 2130837840;
	public static final int drawable337 = 2130837841;	
	/**
	 * drawable6 is 2130837510 and begins the group whose runs start at 52 * 7 + 26 = 390 and 52 *
	 * 7 = 364.
	 */
	public static final int drawable6 = 2130837510;
	/**
	 * drawable390 to drawable415 hold 2130837894 to 2130837919; for example, drawable400 =
	 * 2130837504 + 400 = 2130837904.
	 */
	public static final int drawable390 = 2130837894;
	public static final int drawable391 = 2130837895;
	public static final int drawable392 = 2130837896;
	public static final int drawable393 = 2130837897;
	public static final int drawable394 = 2130837898;
	public static final int drawable395 = 2130837899;
	public static final int drawable396 = 2130837900;
	public static final int drawable397 = 2130837901;
	public static final int drawable398 = 2130837902;
	public static final int drawable399 = 2130837903;
	public static final int drawable400 = 2130837904;
	public static final int drawable401 = 2130837905;
	public static final int drawable402 = 2130837906;
	public static final int drawable403 = 2130837907;
	public static final int drawable404 = 2130837908;
	public static final int drawable405 = 2130837909;
	public static final int drawable406 = 2130837910;
	public static final int drawable407 = 2130837911;
	public static final int drawable408 = 2130837912;
	public static final int drawable409 = 2130837913;
	public static final int drawable410 = 2130837914;
	public static final int drawable411 = 2130837915;
	public static final int drawable412 = 2130837916;
	public static final int drawable413 = 2130837917;
	public static final int drawable414 = 2130837918;
	public static final int drawable415 = 2130837919;
	/**
	 * drawable364 to drawable389 hold 2130837868 to 2130837893, between drawable363 (2130837867)
	 * and drawable390 (2130837894).
	 */
	public static final int drawable364 = 2130837868;
	public static final int drawable365 = 2130837869;
	public static final int drawable366 = 2130837870;
	public static final int drawable367 = 2130837871;
	public static final int drawable368 = 2130837872;
	public static final int drawable369 = 2130837873;
	public static final int drawable370 = 2130837874;
	public static final int drawable371 = 2130837875;
	public static final int drawable372 = 2130837876;
	public static final int drawable373 = 2130837877;
	public static final int drawable374 = 2130837878;
	public static final int drawable375 = 2130837879;
	public static final int drawable376 = 2130837880;
	public static final int drawable377 = 2130837881;
	public static final int drawable378 = 2130837882;
	public static final int drawable379 = 2130837883;
	public static final int drawable380 = 2130837884;
	public static final int drawable381 = 2130837885;
	public static final int drawable382 = 2130837886;
	public static final int drawable383 = 2130837887;
	public static final int drawable384 = 2130837888;
	public static final int drawable385 = 2130837889;
	public static final int drawable386 = 2130837890;
	public static final int drawable387 = 2130837891;
	public static final int drawable388 = 2130837892;
	public static final int drawable389 = 2130837893;	
	/**
	 * drawable7 is 2130837511; its group covers suffixes 416 to 467.
	 */
	public static final int drawable7 = 2130837511;
	/**
	 * drawable442 to drawable467 take 2130837946 to 2130837971: 2130837504 + 442 = 2130837946, and
	 * the run ends 25 higher.
	 */
	public static final int drawable442 = 2130837946;
	public static final int drawable443 = 2130837947;
	public static final int drawable444 = 2130837948;
	public static final int drawable445 = 2130837949;
	public static final int drawable446 = 2130837950;
	public static final int drawable447 = 2130837951;
	public static final int drawable448 = 2130837952;
	public static final int drawable449 = 2130837953;
	public static final int drawable450 = 2130837954;
	public static final int drawable451 = 2130837955;
	public static final int drawable452 = 2130837956;
	public static final int drawable453 = 2130837957;
	public static final int drawable454 = 2130837958;
	public static final int drawable455 = 2130837959;
	public static final int drawable456 = 2130837960;
	public static final int drawable457 = 2130837961;
	public static final int drawable458 = 2130837962;
	public static final int drawable459 = 2130837963;
	public static final int drawable460 = 2130837964;
	public static final int drawable461 = 2130837965;
	public static final int drawable462 = 2130837966;
	public static final int drawable463 = 2130837967;
	public static final int drawable464 = 2130837968;
	public static final int drawable465 = 2130837969;
	public static final int drawable466 = 2130837970;
	public static final int drawable467 = 2130837971;	
	/**
	 * drawable416 to drawable441 take 2130837920 to 2130837945, following drawable415 (2130837919)
	 * without a gap.
	 */
	public static final int drawable416 = 2130837920;
	public static final int drawable417 = 2130837921;
	public static final int drawable418 = 2130837922;
	public static final int drawable419 = 2130837923;
	public static final int drawable420 = 2130837924;
	public static final int drawable421 = 2130837925;
	public static final int drawable422 = 2130837926;
	public static final int drawable423 = 2130837927;
	public static final int drawable424 = 2130837928;
	public static final int drawable425 = 2130837929;
	public static final int drawable426 = 2130837930;
	public static final int drawable427 = 2130837931;
	public static final int drawable428 = 2130837932;
	public static final int drawable429 = 2130837933;
	public static final int drawable430 = 2130837934;
	public static final int drawable431 = 2130837935;
	public static final int drawable432 = 2130837936;
	public static final int drawable433 = 2130837937;
	public static final int drawable434 = 2130837938;
	public static final int drawable435 = 2130837939;
	public static final int drawable436 = 2130837940;
	public static final int drawable437 = 2130837941;
	public static final int drawable438 = 2130837942;
	public static final int drawable439 = 2130837943;
	public static final int drawable440 = 2130837944;
	public static final int drawable441 = 2130837945;
	/**
	 * drawable8 is 2130837512; its group runs start at 52 * 9 + 26 = 494 and 52 * 9 = 468.
	 */
	public static final int drawable8 = 2130837512;
	/**
	 * drawable494 to drawable519 hold 2130837998 to 2130838023. The values roll over from
	 * 2130837999 (drawable495) to 2130838000 (drawable496), so the trailing digits are not a
	 * fixed-width copy of the suffix; only the difference from 2130837504 is.
	 */
	public static final int drawable494 = 2130837998;
	public static final int drawable495 = 2130837999;
	public static final int drawable496 = 2130838000;
	public static final int drawable497 = 2130838001;
	public static final int drawable498 = 2130838002;
	public static final int drawable499 = 2130838003;
	public static final int drawable500 = 2130838004;
	public static final int drawable501 = 2130838005;
	public static final int drawable502 = 2130838006;
	public static final int drawable503 = 2130838007;
	public static final int drawable504 = 2130838008;
	public static final int drawable505 = 2130838009;
	public static final int drawable506 = 2130838010;
	public static final int drawable507 = 2130838011;
	public static final int drawable508 = 2130838012;
	public static final int drawable509 = 2130838013;
	public static final int drawable510 = 2130838014;
	public static final int drawable511 = 2130838015;
	public static final int drawable512 = 2130838016;
	public static final int drawable513 = 2130838017;
	public static final int drawable514 = 2130838018;
	public static final int drawable515 = 2130838019;
	public static final int drawable516 = 2130838020;
	public static final int drawable517 = 2130838021;
	public static final int drawable518 = 2130838022;
	public static final int drawable519 = 2130838023;
	/**
	 * drawable468 to drawable493 hold 2130837972 to 2130837997, which joins drawable467
	 * (2130837971) to drawable494 (2130837998).
	 */
	public static final int drawable468 = 2130837972;
	public static final int drawable469 = 2130837973;
	public static final int drawable470 = 2130837974;
	public static final int drawable471 = 2130837975;
	public static final int drawable472 = 2130837976;
	public static final int drawable473 = 2130837977;
	public static final int drawable474 = 2130837978;
	public static final int drawable475 = 2130837979;
	public static final int drawable476 = 2130837980;
	public static final int drawable477 = 2130837981;
	public static final int drawable478 = 2130837982;
	public static final int drawable479 = 2130837983;
	public static final int drawable480 = 2130837984;
	public static final int drawable481 = 2130837985;
	public static final int drawable482 = 2130837986;
	public static final int drawable483 = 2130837987;
	public static final int drawable484 = 2130837988;
	public static final int drawable485 = 2130837989;
	public static final int drawable486 = 2130837990;
	public static final int drawable487 = 2130837991;
	public static final int drawable488 = 2130837992;
	public static final int drawable489 = 2130837993;
	public static final int drawable490 = 2130837994;
	public static final int drawable491 = 2130837995;
	public static final int drawable492 = 2130837996;
	public static final int drawable493 = 2130837997;
	/**
	 * drawable9 is 2130837513; its group covers suffixes 520 to 571.
	 */
	public static final int drawable9 = 2130837513;
	/**
	 * drawable546 to drawable571 are 2130837504 + 546 = 2130838050 through 2130838075.
	 */
	public static final int drawable546 = 2130838050;
	public static final int drawable547 = 2130838051;
	public static final int drawable548 = 2130838052;
	public static final int drawable549 = 2130838053;
	public static final int drawable550 = 2130838054;
	public static final int drawable551 = 2130838055;
	public static final int drawable552 = 2130838056;
	public static final int drawable553 = 2130838057;
	public static final int drawable554 = 2130838058;
	public static final int drawable555 = 2130838059;
	public static final int drawable556 = 2130838060;
	public static final int drawable557 = 2130838061;
	public static final int drawable558 = 2130838062;
	public static final int drawable559 = 2130838063;
	public static final int drawable560 = 2130838064;
	public static final int drawable561 = 2130838065;
	public static final int drawable562 = 2130838066;
	public static final int drawable563 = 2130838067;
	public static final int drawable564 = 2130838068;
	public static final int drawable565 = 2130838069;
	public static final int drawable566 = 2130838070;
	public static final int drawable567 = 2130838071;
	public static final int drawable568 = 2130838072;
	public static final int drawable569 = 2130838073;
	public static final int drawable570 = 2130838074;
	public static final int drawable571 = 2130838075;
	/**
	 * drawable520 to drawable545 are 2130838024 through 2130838049, continuing on from drawable519
	 * (2130838023).
	 */
	public static final int drawable520 = 2130838024;
	public static final int drawable521 = 2130838025;
	public static final int drawable522 = 2130838026;
	public static final int drawable523 = 2130838027;
	public static final int drawable524 = 2130838028;
	public static final int drawable525 = 2130838029;
	public static final int drawable526 = 2130838030;
	public static final int drawable527 = 2130838031;
	public static final int drawable528 = 2130838032;
	public static final int drawable529 = 2130838033;
	public static final int drawable530 = 2130838034;
	public static final int drawable531 = 2130838035;
	public static final int drawable532 = 2130838036;
	public static final int drawable533 = 2130838037;
	public static final int drawable534 = 2130838038;
	public static final int drawable535 = 2130838039;
	public static final int drawable536 = 2130838040;
	public static final int drawable537 = 2130838041;
	public static final int drawable538 = 2130838042;
	public static final int drawable539 = 2130838043;
	public static final int drawable540 = 2130838044;
	public static final int drawable541 = 2130838045;
	public static final int drawable542 = 2130838046;
	public static final int drawable543 = 2130838047;
	public static final int drawable544 = 2130838048;
	public static final int drawable545 = 2130838049;
	/**
	 * drawable10 is 2130837514; its group runs start at 52 * 11 + 26 = 598 and 52 * 11 = 572.
	 */
	public static final int drawable10 = 2130837514;
	/**
	 * drawable598 to drawable623 take 2130838102 to 2130838127; for example, drawable600 =
	 * 2130837504 + 600 = 2130838104.
	 */
	public static final int drawable598 = 2130838102;
	public static final int drawable599 = 2130838103;
	public static final int drawable600 = 2130838104;
	public static final int drawable601 = 2130838105;
	public static final int drawable602 = 2130838106;
	public static final int drawable603 = 2130838107;
	public static final int drawable604 = 2130838108;
	public static final int drawable605 = 2130838109;
	public static final int drawable606 = 2130838110;
	public static final int drawable607 = 2130838111;
	public static final int drawable608 = 2130838112;
	public static final int drawable609 = 2130838113;
	public static final int drawable610 = 2130838114;
	public static final int drawable611 = 2130838115;
	public static final int drawable612 = 2130838116;
	public static final int drawable613 = 2130838117;
	public static final int drawable614 = 2130838118;
	public static final int drawable615 = 2130838119;
	public static final int drawable616 = 2130838120;
	public static final int drawable617 = 2130838121;
	public static final int drawable618 = 2130838122;
	public static final int drawable619 = 2130838123;
	public static final int drawable620 = 2130838124;
	public static final int drawable621 = 2130838125;
	public static final int drawable622 = 2130838126;
	public static final int drawable623 = 2130838127;
	/**
	 * drawable572 to drawable597 take 2130838076 to 2130838101, between drawable571 (2130838075)
	 * and drawable598 (2130838102).
	 */
	public static final int drawable572 = 2130838076;
	public static final int drawable573 = 2130838077;
	public static final int drawable574 = 2130838078;
	public static final int drawable575 = 2130838079;
	public static final int drawable576 = 2130838080;
	public static final int drawable577 = 2130838081;
	public static final int drawable578 = 2130838082;
	public static final int drawable579 = 2130838083;
	public static final int drawable580 = 2130838084;
	public static final int drawable581 = 2130838085;
	public static final int drawable582 = 2130838086;
	public static final int drawable583 = 2130838087;
	public static final int drawable584 = 2130838088;
	public static final int drawable585 = 2130838089;
	public static final int drawable586 = 2130838090;
	public static final int drawable587 = 2130838091;
	public static final int drawable588 = 2130838092;
	public static final int drawable589 = 2130838093;
	public static final int drawable590 = 2130838094;
	public static final int drawable591 = 2130838095;
	public static final int drawable592 = 2130838096;
	public static final int drawable593 = 2130838097;
	public static final int drawable594 = 2130838098;
	public static final int drawable595 = 2130838099;
	public static final int drawable596 = 2130838100;
	public static final int drawable597 = 2130838101;
	/**
	 * drawable11 is 2130837515, and it begins the last full group, covering suffixes 624 to 675.
	 */
	public static final int drawable11 = 2130837515;
	/**
	 * drawable650 to drawable675 are set to 2130838154 to 2130838179, since 2130837504 + 650 =
	 * 2130838154.
	 */
	public static final int drawable650 = 2130838154;
	public static final int drawable651 = 2130838155;
	public static final int drawable652 = 2130838156;
	public static final int drawable653 = 2130838157;
	public static final int drawable654 = 2130838158;
	public static final int drawable655 = 2130838159;
	public static final int drawable656 = 2130838160;
	public static final int drawable657 = 2130838161;
	public static final int drawable658 = 2130838162;
	public static final int drawable659 = 2130838163;
	public static final int drawable660 = 2130838164;
	public static final int drawable661 = 2130838165;
	public static final int drawable662 = 2130838166;
	public static final int drawable663 = 2130838167;
	public static final int drawable664 = 2130838168;
	public static final int drawable665 = 2130838169;
	public static final int drawable666 = 2130838170;
	public static final int drawable667 = 2130838171;
	public static final int drawable668 = 2130838172;
	public static final int drawable669 = 2130838173;
	public static final int drawable670 = 2130838174;
	public static final int drawable671 = 2130838175;
	public static final int drawable672 = 2130838176;
	public static final int drawable673 = 2130838177;
	public static final int drawable674 = 2130838178;
	public static final int drawable675 = 2130838179;
	/**
	 * drawable624 to drawable649 are set to 2130838128 to 2130838153, which links drawable623
	 * (2130838127) to drawable650 (2130838154).
	 */
	public static final int drawable624 = 2130838128;
	public static final int drawable625 = 2130838129;
	public static final int drawable626 = 2130838130;
	public static final int drawable627 = 2130838131;
	public static final int drawable628 = 2130838132;
	public static final int drawable629 = 2130838133;
	public static final int drawable630 = 2130838134;
	public static final int drawable631 = 2130838135;
	public static final int drawable632 = 2130838136;
	public static final int drawable633 = 2130838137;
	public static final int drawable634 = 2130838138;
	public static final int drawable635 = 2130838139;
	public static final int drawable636 = 2130838140;
	public static final int drawable637 = 2130838141;
	public static final int drawable638 = 2130838142;
	public static final int drawable639 = 2130838143;
	public static final int drawable640 = 2130838144;
	public static final int drawable641 = 2130838145;
	public static final int drawable642 = 2130838146;
	public static final int drawable643 = 2130838147;
	public static final int drawable644 = 2130838148;
	public static final int drawable645 = 2130838149;
	public static final int drawable646 = 2130838150;
	public static final int drawable647 = 2130838151;
	public static final int drawable648 = 2130838152;
	public static final int drawable649 = 2130838153;
	/**
	 * drawable12 is 2130837516. Its group would start at 52 * 13 = 676, but only the eight names
	 * from 676 to 683 follow.
	 */
	public static final int drawable12 = 2130837516;
	/**
	 * drawable676 to drawable683 end the numbered range at 2130838180 to 2130838187, so
	 * drawable683 (2130837504 + 683) holds the largest value. A new name appended after it without
	 * a gap would be drawable684 with 2130838188.
	 */
	public static final int drawable676 = 2130838180;
	public static final int drawable677 = 2130838181;
	public static final int drawable678 = 2130838182;
	public static final int drawable679 = 2130838183;
	public static final int drawable680 = 2130838184;
	public static final int drawable681 = 2130838185;
	public static final int drawable682 = 2130838186;
	public static final int drawable683 = 2130838187;
	/**
	 * drawable13 to drawable25 give 2130837517 to 2130837529. They fill the hole between
	 * drawable12 (2130837516) and drawable26 (2130837530), the last gap left by the groups above,
	 * which makes suffixes 0 to 683 complete.
	 */
	public static final int drawable13 = 2130837517;
	public static final int drawable14 = 2130837518;
	public static final int drawable15 = 2130837519;
	public static final int drawable16 = 2130837520;
	public static final int drawable17 = 2130837521;
	public static final int drawable18 = 2130837522;
	public static final int drawable19 = 2130837523;
	public static final int drawable20 = 2130837524;
	public static final int drawable21 = 2130837525;
	public static final int drawable22 = 2130837526;
	public static final int drawable23 = 2130837527;
	public static final int drawable24 = 2130837528;
	public static final int drawable25 = 2130837529;
}
