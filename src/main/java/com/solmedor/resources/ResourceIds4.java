/*
 * Holds Android styleable tables: int arrays of attribute resource ids, plus int constants that
 * give positions inside those arrays. A constant named attrsEndingXIndexK has the value K and
 * addresses the array attrsEndingX. Each array here has exactly one such constant for every slot
 * from 0 to its length minus one, and each array lists its ids in ascending order. The constants
 * are declared in no set order, so find them by prefix rather than by their place in the file.
 * attrsGroupN has no index constants of its own.
 */
package com.solmedor.resources;

/**
 * Styleable attribute id arrays, each named after its last attribute id, and the
 * index of every attribute inside its array.
 */
public final class ResourceIds4
 {

 /**
  * The styleable array of widget.SegmentedControlButton: index 1 all caps, 2 line colour, 3 and 4
  * the line heights unchecked and checked (R.styleable.SegmentedControlButton).
  */
 public static final int[] attrsGroupN = com.solmedor.stb.R.styleable.SegmentedControlButton;


 /**
  * Positions 0 to 4 of the six-entry attrsEnding7f010068. Position 5 is declared far below, just
  * before the arrays.
  */
 public static final int attrsEnding7f010068Index3 = 3;
 public static final int attrsEnding7f010068Index4 = 4;
 public static final int attrsEnding7f010068Index0 = 0;
 public static final int attrsEnding7f010068Index1 = 1;
 public static final int attrsEnding7f010068Index2 = 2;
 /**
  * Seven positions for the seven-entry attrsEnding7f010078. Its position 1 holds the same id as
  * position 3 of attrsEnding7f010057 and position 2 of attrsEnding7f010076, so an index constant
  * is only valid with its own array.
  */
 public static final int attrsEnding7f010078Index0 = 0;
 public static final int attrsEnding7f010078Index2 = 2;
 public static final int attrsEnding7f010078Index6 = 6;
 public static final int attrsEnding7f010078Index5 = 5;
 public static final int attrsEnding7f010078Index3 = 3;
 public static final int attrsEnding7f010078Index1 = 1;
 public static final int attrsEnding7f010078Index4 = 4;
 /**
  * Positions 0 to 4 of the five-entry attrsEnding7f01005c.
  */
 public static final int attrsEnding7f01005cIndex2 = 2;
 public static final int attrsEnding7f01005cIndex4 = 4;
 public static final int attrsEnding7f01005cIndex3 = 3;
 public static final int attrsEnding7f01005cIndex0 = 0;
 public static final int attrsEnding7f01005cIndex1 = 1;
 /**
  * The first six positions declared for the nineteen-entry attrsEnding7f010046. The rest (0, 1, 4,
  * 6, 8 to 11 and 14 to 18) follow the lone attrsEnding7f01004e constant below.
  */
 public static final int attrsEnding7f010046Index2 = 2;
 public static final int attrsEnding7f010046Index3 = 3;
 public static final int attrsEnding7f010046Index12 = 12;
 public static final int attrsEnding7f010046Index13 = 13;
 public static final int attrsEnding7f010046Index7 = 7;
 public static final int attrsEnding7f010046Index5 = 5;
 /**
  * The six positions of attrsEnding010101e0. Its ids at positions 0 to 4 reappear in
  * attrsEnding01010389 at positions 1, 2, 4, 5 and 6, so the same attribute has a different index
  * in each array.
  */
 public static final int attrsEnding010101e0Index5 = 5;
 public static final int attrsEnding010101e0Index0 = 0;
 public static final int attrsEnding010101e0Index1 = 1;
 public static final int attrsEnding010101e0Index3 = 3;
 public static final int attrsEnding010101e0Index4 = 4;
 public static final int attrsEnding010101e0Index2 = 2;
 /**
  * All seventeen positions of attrsEnding01010389, from 0 to 16, written out of numeric order.
  */
 public static final int attrsEnding01010389Index14 = 14;
 public static final int attrsEnding01010389Index16 = 16;
 public static final int attrsEnding01010389Index15 = 15;
 public static final int attrsEnding01010389Index9 = 9;
 public static final int attrsEnding01010389Index11 = 11;
 public static final int attrsEnding01010389Index3 = 3;
 public static final int attrsEnding01010389Index1 = 1;
 public static final int attrsEnding01010389Index0 = 0;
 public static final int attrsEnding01010389Index2 = 2;
 public static final int attrsEnding01010389Index5 = 5;
 public static final int attrsEnding01010389Index10 = 10;
 public static final int attrsEnding01010389Index12 = 12;
 public static final int attrsEnding01010389Index6 = 6;
 public static final int attrsEnding01010389Index13 = 13;
 public static final int attrsEnding01010389Index7 = 7;
 public static final int attrsEnding01010389Index8 = 8;
 public static final int attrsEnding01010389Index4 = 4;
 /**
  * A single attrsEnding7f01004e position; the other seven are declared after the first
  * attrsEnding7f010039 run.
  */
 public static final int attrsEnding7f01004eIndex3 = 3;
 /**
  * The remaining thirteen attrsEnding7f010046 positions. Its first five ids match
  * attrsEnding7f010004 entry for entry, so for those five attributes the Index0 to Index4
  * constants of the two arrays agree.
  */
 public static final int attrsEnding7f010046Index4 = 4;
 public static final int attrsEnding7f010046Index14 = 14;
 public static final int attrsEnding7f010046Index10 = 10;
 public static final int attrsEnding7f010046Index16 = 16;
 public static final int attrsEnding7f010046Index18 = 18;
 public static final int attrsEnding7f010046Index11 = 11;
 public static final int attrsEnding7f010046Index6 = 6;
 public static final int attrsEnding7f010046Index17 = 17;
 public static final int attrsEnding7f010046Index15 = 15;
 public static final int attrsEnding7f010046Index9 = 9;
 public static final int attrsEnding7f010046Index1 = 1;
 public static final int attrsEnding7f010046Index8 = 8;
 public static final int attrsEnding7f010046Index0 = 0;
 /**
  * attrsEnding0101013f has a single entry, so 0 is its only valid index. The same id sits at
  * position 38 of attrsEnding010103b4.
  */
 public static final int attrsEnding0101013fIndex0 = 0;
 /**
  * The five positions of attrsEnding7f010004, from 0 to 4.
  */
 public static final int attrsEnding7f010004Index2 = 2;
 public static final int attrsEnding7f010004Index3 = 3;
 public static final int attrsEnding7f010004Index4 = 4;
 public static final int attrsEnding7f010004Index1 = 1;
 public static final int attrsEnding7f010004Index0 = 0;
 /**
  * The three positions of attrsEnding7f010050. The id at its position 0 also sits at position 0 of
  * attrsEnding7f010078 and attrsEnding7f010086, position 1 of attrsEnding7f010076, position 2 of
  * attrsEnding7f010083 and position 13 of attrsEnding010103b4.
  */
 public static final int attrsEnding7f010050Index0 = 0;
 public static final int attrsEnding7f010050Index2 = 2;
 public static final int attrsEnding7f010050Index1 = 1;
 /**
  * Position 2 of the seven-entry attrsEnding7f010057. Its positions 1, 5, 6, 4, 3 and 0 are
  * declared at separate places further down.
  */
 public static final int attrsEnding7f010057Index2 = 2;
 /**
  * Start of the 53 positions of attrsEnding7f010039, declared in three separate runs that together
  * cover 0 to 52 with no gaps.
  */
 public static final int attrsEnding7f010039Index7 = 7;
 public static final int attrsEnding7f010039Index38 = 38;
 public static final int attrsEnding7f010039Index37 = 37;
 public static final int attrsEnding7f010039Index11 = 11;
 public static final int attrsEnding7f010039Index12 = 12;
 public static final int attrsEnding7f010039Index15 = 15;
 public static final int attrsEnding7f010039Index14 = 14;
 public static final int attrsEnding7f010039Index17 = 17;
 public static final int attrsEnding7f010039Index19 = 19;
 public static final int attrsEnding7f010039Index18 = 18;
 public static final int attrsEnding7f010039Index16 = 16;
 public static final int attrsEnding7f010039Index13 = 13;
 public static final int attrsEnding7f010039Index4 = 4;
 public static final int attrsEnding7f010039Index43 = 43;
 public static final int attrsEnding7f010039Index51 = 51;
 public static final int attrsEnding7f010039Index50 = 50;
 public static final int attrsEnding7f010039Index0 = 0;
 public static final int attrsEnding7f010039Index20 = 20;
 public static final int attrsEnding7f010039Index36 = 36;
 public static final int attrsEnding7f010039Index40 = 40;
 public static final int attrsEnding7f010039Index42 = 42;
 public static final int attrsEnding7f010039Index39 = 39;
 public static final int attrsEnding7f010039Index49 = 49;
 public static final int attrsEnding7f010039Index30 = 30;
 public static final int attrsEnding7f010039Index31 = 31;
 public static final int attrsEnding7f010039Index32 = 32;
 /**
  * The remaining seven positions of the eight-entry attrsEnding7f01004e; with Index3 above, they
  * cover 0 to 7.
  */
 public static final int attrsEnding7f01004eIndex1 = 1;
 public static final int attrsEnding7f01004eIndex4 = 4;
 public static final int attrsEnding7f01004eIndex6 = 6;
 public static final int attrsEnding7f01004eIndex0 = 0;
 public static final int attrsEnding7f01004eIndex7 = 7;
 public static final int attrsEnding7f01004eIndex2 = 2;
 public static final int attrsEnding7f01004eIndex5 = 5;
 /**
  * The eight positions of attrsEnding0101043a, from 0 to 7.
  */
 public static final int attrsEnding0101043aIndex5 = 5;
 public static final int attrsEnding0101043aIndex1 = 1;
 public static final int attrsEnding0101043aIndex6 = 6;
 public static final int attrsEnding0101043aIndex4 = 4;
 public static final int attrsEnding0101043aIndex0 = 0;
 public static final int attrsEnding0101043aIndex2 = 2;
 public static final int attrsEnding0101043aIndex7 = 7;
 public static final int attrsEnding0101043aIndex3 = 3;
 /**
  * Second run of attrsEnding7f010039 positions, which includes its last position, 52.
  */
 public static final int attrsEnding7f010039Index52 = 52;
 public static final int attrsEnding7f010039Index9 = 9;
 public static final int attrsEnding7f010039Index10 = 10;
 public static final int attrsEnding7f010039Index8 = 8;
 public static final int attrsEnding7f010039Index6 = 6;
 public static final int attrsEnding7f010039Index5 = 5;
 public static final int attrsEnding7f010039Index2 = 2;
 public static final int attrsEnding7f010039Index1 = 1;
 public static final int attrsEnding7f010039Index3 = 3;
 /**
  * Position 1 of attrsEnding7f010057.
  */
 public static final int attrsEnding7f010057Index1 = 1;
 /**
  * Positions 3 and 6 to 14 of the fifteen-entry attrsEnding7f010083. Positions 0 to 2, 4 and 5
  * follow the third attrsEnding7f010039 run.
  */
 public static final int attrsEnding7f010083Index8 = 8;
 public static final int attrsEnding7f010083Index7 = 7;
 public static final int attrsEnding7f010083Index9 = 9;
 public static final int attrsEnding7f010083Index6 = 6;
 public static final int attrsEnding7f010083Index10 = 10;
 public static final int attrsEnding7f010083Index11 = 11;
 public static final int attrsEnding7f010083Index12 = 12;
 public static final int attrsEnding7f010083Index3 = 3;
 public static final int attrsEnding7f010083Index13 = 13;
 public static final int attrsEnding7f010083Index14 = 14;
 /**
  * The first fifteen constants for attrsEnding010103b4, the largest array here with seventy
  * entries. Its positions 0 to 69 are declared in three scattered groups.
  */
 public static final int attrsEnding010103b4Index51 = 51;
 public static final int attrsEnding010103b4Index13 = 13;
 public static final int attrsEnding010103b4Index37 = 37;
 public static final int attrsEnding010103b4Index30 = 30;
 public static final int attrsEnding010103b4Index45 = 45;
 public static final int attrsEnding010103b4Index36 = 36;
 public static final int attrsEnding010103b4Index33 = 33;
 public static final int attrsEnding010103b4Index34 = 34;
 public static final int attrsEnding010103b4Index48 = 48;
 public static final int attrsEnding010103b4Index24 = 24;
 public static final int attrsEnding010103b4Index25 = 25;
 public static final int attrsEnding010103b4Index50 = 50;
 public static final int attrsEnding010103b4Index22 = 22;
 public static final int attrsEnding010103b4Index19 = 19;
 public static final int attrsEnding010103b4Index20 = 20;
 /**
  * Third and last run of attrsEnding7f010039 positions.
  */
 public static final int attrsEnding7f010039Index41 = 41;
 public static final int attrsEnding7f010039Index29 = 29;
 public static final int attrsEnding7f010039Index28 = 28;
 public static final int attrsEnding7f010039Index22 = 22;
 public static final int attrsEnding7f010039Index33 = 33;
 public static final int attrsEnding7f010039Index24 = 24;
 public static final int attrsEnding7f010039Index23 = 23;
 public static final int attrsEnding7f010039Index25 = 25;
 public static final int attrsEnding7f010039Index26 = 26;
 public static final int attrsEnding7f010039Index27 = 27;
 public static final int attrsEnding7f010039Index45 = 45;
 public static final int attrsEnding7f010039Index46 = 46;
 public static final int attrsEnding7f010039Index47 = 47;
 public static final int attrsEnding7f010039Index21 = 21;
 public static final int attrsEnding7f010039Index34 = 34;
 public static final int attrsEnding7f010039Index35 = 35;
 public static final int attrsEnding7f010039Index44 = 44;
 public static final int attrsEnding7f010039Index48 = 48;
 /**
  * attrsEnding7f010062 has a single entry, so only index 0 is valid.
  */
 public static final int attrsEnding7f010062Index0 = 0;
 /**
  * Positions 0 to 2, 4 and 5 of attrsEnding7f010083, which complete its fifteen.
  */
 public static final int attrsEnding7f010083Index2 = 2;
 public static final int attrsEnding7f010083Index1 = 1;
 public static final int attrsEnding7f010083Index0 = 0;
 public static final int attrsEnding7f010083Index4 = 4;
 public static final int attrsEnding7f010083Index5 = 5;
 /**
  * Position 5 of attrsEnding7f010057.
  */
 public static final int attrsEnding7f010057Index5 = 5;
 /**
  * The main run of attrsEnding010103b4 positions, 52 constants. With the fifteen above and the
  * three after attrsEnding7f010057Index6, each of 0 to 69 has exactly one constant.
  */
 public static final int attrsEnding010103b4Index58 = 58;
 public static final int attrsEnding010103b4Index59 = 59;
 public static final int attrsEnding010103b4Index60 = 60;
 public static final int attrsEnding010103b4Index32 = 32;
 public static final int attrsEnding010103b4Index56 = 56;
 public static final int attrsEnding010103b4Index57 = 57;
 public static final int attrsEnding010103b4Index11 = 11;
 public static final int attrsEnding010103b4Index12 = 12;
 public static final int attrsEnding010103b4Index5 = 5;
 public static final int attrsEnding010103b4Index6 = 6;
 public static final int attrsEnding010103b4Index47 = 47;
 public static final int attrsEnding010103b4Index46 = 46;
 public static final int attrsEnding010103b4Index0 = 0;
 public static final int attrsEnding010103b4Index7 = 7;
 public static final int attrsEnding010103b4Index1 = 1;
 public static final int attrsEnding010103b4Index2 = 2;
 public static final int attrsEnding010103b4Index3 = 3;
 public static final int attrsEnding010103b4Index4 = 4;
 public static final int attrsEnding010103b4Index23 = 23;
 public static final int attrsEnding010103b4Index40 = 40;
 public static final int attrsEnding010103b4Index10 = 10;
 public static final int attrsEnding010103b4Index66 = 66;
 public static final int attrsEnding010103b4Index65 = 65;
 public static final int attrsEnding010103b4Index52 = 52;
 public static final int attrsEnding010103b4Index53 = 53;
 public static final int attrsEnding010103b4Index54 = 54;
 public static final int attrsEnding010103b4Index43 = 43;
 public static final int attrsEnding010103b4Index9 = 9;
 public static final int attrsEnding010103b4Index42 = 42;
 public static final int attrsEnding010103b4Index41 = 41;
 public static final int attrsEnding010103b4Index63 = 63;
 public static final int attrsEnding010103b4Index67 = 67;
 public static final int attrsEnding010103b4Index35 = 35;
 public static final int attrsEnding010103b4Index31 = 31;
 public static final int attrsEnding010103b4Index39 = 39;
 public static final int attrsEnding010103b4Index38 = 38;
 public static final int attrsEnding010103b4Index29 = 29;
 public static final int attrsEnding010103b4Index62 = 62;
 public static final int attrsEnding010103b4Index26 = 26;
 public static final int attrsEnding010103b4Index27 = 27;
 public static final int attrsEnding010103b4Index28 = 28;
 public static final int attrsEnding010103b4Index44 = 44;
 public static final int attrsEnding010103b4Index8 = 8;
 public static final int attrsEnding010103b4Index49 = 49;
 public static final int attrsEnding010103b4Index14 = 14;
 public static final int attrsEnding010103b4Index18 = 18;
 public static final int attrsEnding010103b4Index69 = 69;
 public static final int attrsEnding010103b4Index15 = 15;
 public static final int attrsEnding010103b4Index17 = 17;
 public static final int attrsEnding010103b4Index68 = 68;
 public static final int attrsEnding010103b4Index16 = 16;
 public static final int attrsEnding010103b4Index64 = 64;
 /**
  * Position 6, the last slot of attrsEnding7f010057.
  */
 public static final int attrsEnding7f010057Index6 = 6;
 /**
  * The last three attrsEnding010103b4 positions.
  */
 public static final int attrsEnding010103b4Index55 = 55;
 public static final int attrsEnding010103b4Index61 = 61;
 public static final int attrsEnding010103b4Index21 = 21;
 /**
  * The five positions of attrsEnding7f010086, from 0 to 4.
  */
 public static final int attrsEnding7f010086Index0 = 0;
 public static final int attrsEnding7f010086Index3 = 3;
 public static final int attrsEnding7f010086Index4 = 4;
 public static final int attrsEnding7f010086Index2 = 2;
 public static final int attrsEnding7f010086Index1 = 1;
 /**
  * The six positions of attrsEnding7f01006e, from 0 to 5.
  */
 public static final int attrsEnding7f01006eIndex0 = 0;
 public static final int attrsEnding7f01006eIndex1 = 1;
 public static final int attrsEnding7f01006eIndex2 = 2;
 public static final int attrsEnding7f01006eIndex4 = 4;
 public static final int attrsEnding7f01006eIndex3 = 3;
 public static final int attrsEnding7f01006eIndex5 = 5;
 /**
  * Positions 4, 3 and 0 of attrsEnding7f010057, which complete its seven.
  */
 public static final int attrsEnding7f010057Index4 = 4;
 public static final int attrsEnding7f010057Index3 = 3;
 public static final int attrsEnding7f010057Index0 = 0;
 /**
  * The nine positions of attrsEnding7f010076, from 0 to 8.
  */
 public static final int attrsEnding7f010076Index1 = 1;
 public static final int attrsEnding7f010076Index0 = 0;
 public static final int attrsEnding7f010076Index3 = 3;
 public static final int attrsEnding7f010076Index4 = 4;
 public static final int attrsEnding7f010076Index5 = 5;
 public static final int attrsEnding7f010076Index6 = 6;
 public static final int attrsEnding7f010076Index7 = 7;
 public static final int attrsEnding7f010076Index2 = 2;
 public static final int attrsEnding7f010076Index8 = 8;
 /**
  * The five positions of attrsEnding7f010061, from 0 to 4.
  */
 public static final int attrsEnding7f010061Index1 = 1;
 public static final int attrsEnding7f010061Index4 = 4;
 public static final int attrsEnding7f010061Index0 = 0;
 public static final int attrsEnding7f010061Index3 = 3;
 public static final int attrsEnding7f010061Index2 = 2;
 /**
  * Position 5, the last slot of attrsEnding7f010068, declared apart from its 0 to 4.
  */
 public static final int attrsEnding7f010068Index5 = 5;
 /**
  * The declarator form "name[]" gives the same int[] type as "int[] name". This array holds seven
  * consecutive ids, and its position 3 is the id shared with attrsEnding7f010076 and
  * attrsEnding7f010078.
  */
 public static final int attrsEnding7f010057[] = {
     2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055
 };
 /**
  * Nine ids. attrsEnding7f010076Index2 and attrsEnding7f010057Index3 address the same attribute
  * through different arrays.
  */
 public static final int attrsEnding7f010076[] = {
     16842948, 16842964, 2130772052, 2130772079, 2130772082, 2130772083, 2130772084,
     2130772085, 2130772086
 };
 /**
  * Five consecutive ids, read with attrsEnding7f010061Index0 to Index4.
  */
 public static final int attrsEnding7f010061[] = {
     2130772061, 2130772062, 2130772063, 2130772064, 2130772065
 };
 /**
  * Six ids. Inserting an entry in the middle would shift every later position, so each IndexK
  * constant from that point on would have to rise by one.
  */
 public static final int attrsEnding7f010068[] = {
     2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072
 };
 /**
  * Seven ascending ids. Position 3 equals position 3 of attrsEnding7f010083 and position 1 of
  * attrsEnding7f010086.
  */
 public static final int attrsEnding7f010078[] = {
     16842964, 2130772052, 2130772079, 2130772080, 2130772081, 2130772087, 2130772088
 };
 /**
  * Five consecutive ids for the Index0 to Index4 constants of attrsEnding7f01005c.
  */
 public static final int attrsEnding7f01005c[] = {
     2130772056, 2130772057, 2130772058, 2130772059, 2130772060
 };
 /**
  * Nineteen ids in two consecutive runs, six and then thirteen. The first five are the whole of
  * attrsEnding7f010004.
  */
 public static final int attrsEnding7f010046[] = {
     2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130772026,
     2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033,
     2130772034, 2130772035, 2130772036, 2130772037, 2130772038
 };
 /**
  * A one-entry array; its id is also at position 38 of attrsEnding010103b4.
  */
 public static final int attrsEnding0101013f[] = {
     16843071
 };
 /**
  * The same five ids as the start of attrsEnding7f010046, kept as a separate array with its own
  * index constants.
  */
 public static final int attrsEnding7f010004[] = {
     2130771968, 2130771969, 2130771970, 2130771971, 2130771972
 };
 /**
  * Three ascending ids: one shared with several other arrays, then two consecutive ones.
  */
 public static final int attrsEnding7f010050[] = {
     16842964, 2130772047, 2130772048
 };
 /**
  * Six ascending ids; the first five also appear, at other positions, in attrsEnding01010389.
  */
 public static final int attrsEnding010101e0[] = {
     16842766, 16842960, 16843156, 16843230, 16843231, 16843232
 };
 /**
  * Seventeen ascending ids for the Index0 to Index16 constants of attrsEnding01010389.
  */
 public static final int attrsEnding01010389[] = {
     16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
     16843234, 16843235, 16843236, 16843237, 16843375, 16843481, 16843515, 16843516,
     16843657
 };
 /**
  * Eight consecutive ids for the Index0 to Index7 constants of attrsEnding7f01004e.
  */
 public static final int attrsEnding7f01004e[] = {
     2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045,
     2130772046
 };
 /**
  * Eight ascending ids for the Index0 to Index7 constants of attrsEnding0101043a.
  */
 public static final int attrsEnding0101043a[] = {
     16842927, 16843125, 16843126, 16843131, 16843362, 16843436, 16843437, 16843834
 };
 /**
  * Fifty-three ids: one at position 0, then 52 consecutive ones. For k of 1 or more, position k
  * holds 2130771974 plus k minus 1; for example, Index52 gives 2130771974 + 51 = 2130772025, the
  * final entry.
  */
 public static final int attrsEnding7f010039[] = {
     16842839, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979,
     2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986,
     2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993,
     2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000,
     2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007,
     2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014,
     2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021,
     2130772022, 2130772023, 2130772024, 2130772025
 };
 /**
  * A one-entry array, so attrsEnding7f010062Index0 is its only index.
  */
 public static final int attrsEnding7f010062[] = {
     2130772066
 };
 /**
  * Fifteen ids: three, then one shared with attrsEnding7f010078 and attrsEnding7f010086, then
  * eleven consecutive ones.
  */
 public static final int attrsEnding7f010083[] = {
     16842901, 16842904, 16842964, 2130772080, 2130772089, 2130772090, 2130772091, 2130772092,
     2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099
 };
 /**
  * Seventy ascending ids, addressed by Index0 to Index69. Position 13 holds the id shared with
  * several small arrays, and position 38 holds the single entry of attrsEnding0101013f.
  */
 public static final int attrsEnding010103b4[] = {
     16842851, 16842852, 16842853, 16842854, 16842855, 16842856, 16842857, 16842879,
     16842948, 16842960, 16842961, 16842962, 16842963, 16842964, 16842965, 16842966,
     16842967, 16842968, 16842969, 16842970, 16842971, 16842972, 16842973, 16842974,
     16842975, 16842976, 16842977, 16842978, 16842979, 16842980, 16842981, 16842982,
     16842983, 16842984, 16842985, 16843003, 16843004, 16843051, 16843071, 16843072,
     16843285, 16843286, 16843342, 16843358, 16843375, 16843379, 16843432, 16843433,
     16843434, 16843457, 16843460, 16843551, 16843552, 16843553, 16843554, 16843555,
     16843556, 16843557, 16843558, 16843559, 16843560, 16843572, 16843580, 16843604,
     16843685, 16843696, 16843697, 16843698, 16843699, 16843700
 };
 /**
  * Five ids: two shared with other arrays, then three consecutive ones.
  */
 public static final int attrsEnding7f010086[] = {
     16842964, 2130772080, 2130772100, 2130772101, 2130772102
 };
 /**
  * Six consecutive ids for the Index0 to Index5 constants of attrsEnding7f01006e.
  */
 public static final int attrsEnding7f01006e[] = {
     2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078
 };

 }
