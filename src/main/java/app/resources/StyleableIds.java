/*
 * Supplies fixed lookup data and no behaviour: int constants that each name a zero-based position,
 * and int arrays whose entries are attribute ids. A caller takes one of the arrays, passes it or
 * walks it, and uses a position constant to pick a single entry, or a value lined up with that
 * array, out of the result. A position constant has no link to any array in code. Its meaning
 * depends on the array layout it was counted against, so changing an array's order or length
 * shifts every later position. Everything is built once, when the class initialises, and every
 * reader shares it.
 */
package app.resources;

/**
 * Styleable attribute id arrays and the indexes of single attributes within them.
 */
public final class StyleableIds {
    /**
     * Every styleableIndex constant is a position, never an attribute id, and across the class the
     * values run from 0 to 66. Because they are static final ints set from literals, they are
     * compile-time constants that javac copies into each class that reads them. After a value
     * changes, callers keep using the old number until they are recompiled themselves.
     */
    public static final int styleableIndexA = 3;
    /**
     * Distinct constants can hold the same number: this one and styleableIndexLowerB0 are both 12,
     * and styleableIndexA2 and styleableIndexA5 are both 9. Equal values pick the same entry only
     * when used on the same array, and nothing here ties either name to an array.
     */
    public static final int styleableIndexA0 = 12;
    public static final int styleableIndexA2 = 9;
    public static final int styleableIndexA4 = 0;
    public static final int styleableIndexA5 = 9;
    /**
     * A value of 45 is in bounds only for an array of at least 46 entries. Against a shorter array
     * the read throws ArrayIndexOutOfBoundsException rather than returning a default.
     */
    public static final int styleableIndexA6 = 45;
    public static final int styleableIndexB = 4;
    public static final int styleableIndexB0 = 13;
    /**
     * Zero names the first entry, so it is in bounds for every non-empty array and out of bounds
     * for attrIdsLowerD and attrIdsLowerQ, whose length is 0.
     */
    public static final int styleableIndexB1 = 0;
    public static final int styleableIndexB2 = 10;
    public static final int styleableIndexB3 = 0;
    public static final int styleableIndexB5 = 10;
    public static final int styleableIndexB6 = 46;
    public static final int styleableIndexC = 5;
    public static final int styleableIndexC0 = 14;
    public static final int styleableIndexC1 = 1;
    public static final int styleableIndexC2 = 11;
    public static final int styleableIndexC3 = 1;
    public static final int styleableIndexC5 = 12;
    public static final int styleableIndexC6 = 47;
    public static final int styleableIndexD = 6;
    public static final int styleableIndexD0 = 15;
    public static final int styleableIndexD2 = 12;
    public static final int styleableIndexD5 = 14;
    public static final int styleableIndexD6 = 48;
    public static final int styleableIndexE = 7;
    public static final int styleableIndexE0 = 16;
    public static final int styleableIndexE2 = 13;
    public static final int styleableIndexE6 = 49;
    public static final int styleableIndexF = 8;
    public static final int styleableIndexF0 = 17;
    public static final int styleableIndexF1 = 0;
    public static final int styleableIndexF2 = 14;
    public static final int styleableIndexF3 = 0;
    public static final int styleableIndexF5 = 0;
    public static final int styleableIndexF6 = 50;
    public static final int styleableIndexG = 9;
    public static final int styleableIndexG0 = 18;
    public static final int styleableIndexG2 = 15;
    public static final int styleableIndexG3 = 1;
    public static final int styleableIndexG4 = 0;
    public static final int styleableIndexG6 = 51;
    public static final int styleableIndexH = 10;
    public static final int styleableIndexH0 = 19;
    public static final int styleableIndexH2 = 16;
    public static final int styleableIndexH3 = 2;
    public static final int styleableIndexH5 = 0;
    public static final int styleableIndexH6 = 52;
    public static final int styleableIndexI = 11;
    public static final int styleableIndexI0 = 20;
    public static final int styleableIndexI2 = 19;
    public static final int styleableIndexI5 = 1;
    public static final int styleableIndexI6 = 53;
    public static final int styleableIndexJ0 = 21;
    public static final int styleableIndexJ2 = 20;
    public static final int styleableIndexJ3 = 0;
    public static final int styleableIndexJ4 = 0;
    public static final int styleableIndexJ5 = 2;
    public static final int styleableIndexJ6 = 54;
    public static final int styleableIndexK0 = 22;
    public static final int styleableIndexK1 = 0;
    public static final int styleableIndexK2 = 21;
    public static final int styleableIndexK3 = 1;
    public static final int styleableIndexK4 = 1;
    public static final int styleableIndexK5 = 3;
    public static final int styleableIndexK6 = 55;
    public static final int styleableIndexL0 = 23;
    public static final int styleableIndexL1 = 1;
    public static final int styleableIndexL3 = 2;
    public static final int styleableIndexL4 = 2;
    public static final int styleableIndexL5 = 4;
    public static final int styleableIndexL6 = 56;
    /**
     * The constants with no digit suffix do not form one run: styleableIndexA to styleableIndexI
     * count 3 to 11, styleableIndexM and styleableIndexN are 0 and 1, and styleableIndexP to
     * styleableIndexZ count up from 0 again to 10. So styleableIndexM, styleableIndexP and
     * styleableIndexLowerN all equal 0, and the value alone never tells which array a constant is
     * meant for.
     */
    public static final int styleableIndexM = 0;
    public static final int styleableIndexM0 = 24;
    public static final int styleableIndexM1 = 2;
    public static final int styleableIndexM2 = 0;
    public static final int styleableIndexM4 = 3;
    public static final int styleableIndexM5 = 5;
    /**
     * The suffix-6 run jumps here from 56 at styleableIndexL6 to 59. No constant in the class
     * holds 57 or 58, so any entries at those positions have no named constant.
     */
    public static final int styleableIndexM6 = 59;
    public static final int styleableIndexN = 1;
    public static final int styleableIndexN0 = 25;
    public static final int styleableIndexN2 = 1;
    public static final int styleableIndexN4 = 4;
    public static final int styleableIndexN5 = 6;
    public static final int styleableIndexN6 = 60;
    public static final int styleableIndexO0 = 26;
    public static final int styleableIndexO2 = 2;
    public static final int styleableIndexO4 = 5;
    public static final int styleableIndexO5 = 7;
    public static final int styleableIndexO6 = 61;
    public static final int styleableIndexP = 0;
    public static final int styleableIndexP0 = 27;
    public static final int styleableIndexP4 = 6;
    public static final int styleableIndexP5 = 8;
    public static final int styleableIndexP6 = 62;
    public static final int styleableIndexQ = 1;
    public static final int styleableIndexQ0 = 28;
    public static final int styleableIndexQ2 = 1;
    public static final int styleableIndexQ4 = 7;
    public static final int styleableIndexQ5 = 9;
    public static final int styleableIndexQ6 = 63;
    public static final int styleableIndexR = 2;
    public static final int styleableIndexR0 = 29;
    public static final int styleableIndexR2 = 2;
    public static final int styleableIndexR4 = 8;
    public static final int styleableIndexR5 = 10;
    public static final int styleableIndexR6 = 64;
    public static final int styleableIndexS = 3;
    public static final int styleableIndexS0 = 30;
    public static final int styleableIndexS2 = 3;
    public static final int styleableIndexS4 = 9;
    public static final int styleableIndexS5 = 11;
    public static final int styleableIndexS6 = 65;
    public static final int styleableIndexT = 4;
    public static final int styleableIndexT0 = 31;
    public static final int styleableIndexT2 = 4;
    public static final int styleableIndexT5 = 12;
    public static final int styleableIndexT6 = 66;
    public static final int styleableIndexU = 5;
    public static final int styleableIndexU0 = 32;
    public static final int styleableIndexU2 = 6;
    public static final int styleableIndexU5 = 13;
    public static final int styleableIndexV = 6;
    public static final int styleableIndexV0 = 33;
    public static final int styleableIndexV2 = 7;
    public static final int styleableIndexV5 = 14;
    /**
     * After styleableIndexT6 at 66, the suffix-6 values start again at 0, 1 and 2 for V6, W6 and
     * X6. The lower-case suffix-6 run fills 19 to 44 without a gap. 66 is also the last valid
     * position of a 67-entry array such as attrIdsG5.
     */
    public static final int styleableIndexV6 = 0;
    public static final int styleableIndexW = 7;
    public static final int styleableIndexW0 = 34;
    public static final int styleableIndexW2 = 8;
    public static final int styleableIndexW5 = 15;
    public static final int styleableIndexW6 = 1;
    public static final int styleableIndexX = 8;
    public static final int styleableIndexX0 = 35;
    public static final int styleableIndexX2 = 9;
    public static final int styleableIndexX4 = 0;
    public static final int styleableIndexX5 = 16;
    public static final int styleableIndexX6 = 2;
    public static final int styleableIndexY = 9;
    public static final int styleableIndexY0 = 36;
    public static final int styleableIndexY3 = 0;
    public static final int styleableIndexY4 = 1;
    public static final int styleableIndexY5 = 17;
    public static final int styleableIndexZ = 10;
    public static final int styleableIndexZ0 = 37;
    public static final int styleableIndexZ2 = 0;
    public static final int styleableIndexZ3 = 1;
    public static final int styleableIndexZ4 = 2;
    public static final int styleableIndexZ5 = 18;
    /**
     * styleableIndexLowerA0 is 11 while styleableIndexA0 is 12. The two names differ only by the
     * Lower infix, so mixing them up reads the neighbouring entry and raises no error when both
     * positions exist.
     */
    public static final int styleableIndexLowerA0 = 11;
    /**
     * The lower-case suffix-1 constants split into two ranges: LowerA1 to LowerC1 are 39, 40 and
     * 41, while LowerG1 to LowerL1 sit between 0 and 2. A read at 41 needs an array of 42 or more
     * entries.
     */
    public static final int styleableIndexLowerA1 = 39;
    public static final int styleableIndexLowerA3 = 1;
    public static final int styleableIndexLowerA4 = 2;
    public static final int styleableIndexLowerA5 = 3;
    public static final int styleableIndexLowerA6 = 19;
    public static final int styleableIndexLowerB0 = 12;
    public static final int styleableIndexLowerB1 = 40;
    public static final int styleableIndexLowerB3 = 2;
    public static final int styleableIndexLowerB4 = 3;
    public static final int styleableIndexLowerB5 = 4;
    public static final int styleableIndexLowerB6 = 20;
    public static final int styleableIndexLowerC0 = 13;
    public static final int styleableIndexLowerC1 = 41;
    public static final int styleableIndexLowerC3 = 3;
    public static final int styleableIndexLowerC4 = 4;
    public static final int styleableIndexLowerC5 = 5;
    public static final int styleableIndexLowerC6 = 21;
    public static final int styleableIndexLowerD0 = 14;
    public static final int styleableIndexLowerD3 = 4;
    public static final int styleableIndexLowerD5 = 6;
    public static final int styleableIndexLowerD6 = 22;
    public static final int styleableIndexLowerE0 = 15;
    public static final int styleableIndexLowerE2 = 0;
    public static final int styleableIndexLowerE3 = 5;
    public static final int styleableIndexLowerE4 = 0;
    public static final int styleableIndexLowerE5 = 7;
    public static final int styleableIndexLowerE6 = 23;
    public static final int styleableIndexLowerF0 = 16;
    public static final int styleableIndexLowerF2 = 1;
    public static final int styleableIndexLowerF3 = 6;
    public static final int styleableIndexLowerF4 = 1;
    public static final int styleableIndexLowerF5 = 8;
    public static final int styleableIndexLowerF6 = 24;
    public static final int styleableIndexLowerG0 = 17;
    public static final int styleableIndexLowerG1 = 0;
    public static final int styleableIndexLowerG2 = 2;
    public static final int styleableIndexLowerG3 = 7;
    public static final int styleableIndexLowerG4 = 2;
    public static final int styleableIndexLowerG5 = 9;
    public static final int styleableIndexLowerG6 = 25;
    public static final int styleableIndexLowerH0 = 18;
    public static final int styleableIndexLowerH1 = 1;
    public static final int styleableIndexLowerH2 = 3;
    public static final int styleableIndexLowerH3 = 8;
    public static final int styleableIndexLowerH4 = 3;
    public static final int styleableIndexLowerH6 = 26;
    public static final int styleableIndexLowerI0 = 19;
    public static final int styleableIndexLowerI3 = 9;
    public static final int styleableIndexLowerI4 = 4;
    public static final int styleableIndexLowerI6 = 27;
    public static final int styleableIndexLowerJ0 = 20;
    public static final int styleableIndexLowerJ1 = 0;
    public static final int styleableIndexLowerJ4 = 5;
    public static final int styleableIndexLowerJ6 = 28;
    public static final int styleableIndexLowerK1 = 1;
    public static final int styleableIndexLowerK2 = 0;
    public static final int styleableIndexLowerK4 = 6;
    public static final int styleableIndexLowerK6 = 29;
    public static final int styleableIndexLowerL1 = 2;
    public static final int styleableIndexLowerL2 = 1;
    public static final int styleableIndexLowerL3 = 0;
    public static final int styleableIndexLowerL4 = 7;
    public static final int styleableIndexLowerL6 = 30;
    public static final int styleableIndexLowerM2 = 2;
    public static final int styleableIndexLowerM3 = 1;
    public static final int styleableIndexLowerM4 = 8;
    public static final int styleableIndexLowerM6 = 31;
    public static final int styleableIndexLowerN = 0;
    public static final int styleableIndexLowerN2 = 3;
    public static final int styleableIndexLowerN3 = 2;
    public static final int styleableIndexLowerN4 = 9;
    public static final int styleableIndexLowerN6 = 32;
    public static final int styleableIndexLowerO = 1;
    public static final int styleableIndexLowerO2 = 4;
    public static final int styleableIndexLowerO3 = 3;
    public static final int styleableIndexLowerO4 = 10;
    public static final int styleableIndexLowerO6 = 33;
    public static final int styleableIndexLowerP = 2;
    /**
     * From LowerP0 onward, the lower-case suffix-0 constants restart at 0 and reach 11 at LowerZ0,
     * which repeats the value of styleableIndexLowerA0. Position 2 is skipped between LowerQ0 at 1
     * and LowerR0 at 3.
     */
    public static final int styleableIndexLowerP0 = 0;
    public static final int styleableIndexLowerP2 = 5;
    public static final int styleableIndexLowerP3 = 4;
    public static final int styleableIndexLowerP4 = 11;
    public static final int styleableIndexLowerP6 = 34;
    public static final int styleableIndexLowerQ0 = 1;
    public static final int styleableIndexLowerQ3 = 6;
    public static final int styleableIndexLowerQ4 = 12;
    public static final int styleableIndexLowerQ6 = 35;
    public static final int styleableIndexLowerR0 = 3;
    public static final int styleableIndexLowerR2 = 0;
    public static final int styleableIndexLowerR3 = 7;
    public static final int styleableIndexLowerR4 = 13;
    public static final int styleableIndexLowerR5 = 0;
    public static final int styleableIndexLowerR6 = 36;
    public static final int styleableIndexLowerS0 = 4;
    public static final int styleableIndexLowerS2 = 1;
    public static final int styleableIndexLowerS3 = 8;
    public static final int styleableIndexLowerS5 = 1;
    public static final int styleableIndexLowerS6 = 37;
    public static final int styleableIndexLowerT0 = 5;
    public static final int styleableIndexLowerT2 = 2;
    public static final int styleableIndexLowerT3 = 9;
    public static final int styleableIndexLowerT5 = 2;
    public static final int styleableIndexLowerT6 = 38;
    public static final int styleableIndexLowerU0 = 6;
    public static final int styleableIndexLowerU2 = 3;
    public static final int styleableIndexLowerU3 = 10;
    public static final int styleableIndexLowerU5 = 3;
    public static final int styleableIndexLowerU6 = 39;
    public static final int styleableIndexLowerV0 = 7;
    public static final int styleableIndexLowerV2 = 4;
    public static final int styleableIndexLowerV5 = 4;
    public static final int styleableIndexLowerV6 = 40;
    public static final int styleableIndexLowerW0 = 8;
    public static final int styleableIndexLowerW2 = 5;
    public static final int styleableIndexLowerW5 = 5;
    public static final int styleableIndexLowerW6 = 41;
    /**
     * LowerX, LowerY and LowerZ repeat the 0, 1, 2 pattern of LowerN, LowerO and LowerP, so each
     * of these six constants equals one of its partners.
     */
    public static final int styleableIndexLowerX = 0;
    public static final int styleableIndexLowerX0 = 9;
    public static final int styleableIndexLowerX2 = 6;
    public static final int styleableIndexLowerX5 = 6;
    public static final int styleableIndexLowerX6 = 42;
    public static final int styleableIndexLowerY = 1;
    public static final int styleableIndexLowerY0 = 10;
    public static final int styleableIndexLowerY2 = 7;
    public static final int styleableIndexLowerY3 = 0;
    public static final int styleableIndexLowerY5 = 7;
    public static final int styleableIndexLowerY6 = 43;
    public static final int styleableIndexLowerZ = 2;
    public static final int styleableIndexLowerZ0 = 11;
    public static final int styleableIndexLowerZ2 = 8;
    public static final int styleableIndexLowerZ3 = 1;
    public static final int styleableIndexLowerZ5 = 8;
    public static final int styleableIndexLowerZ6 = 44;
    /**
     * Each non-empty array lists its ids in ascending numeric order, with values near 16.8 million
     * before values near 2.13 billion. This one has 29 entries, valid positions 0 to 28, all in
     * the upper range. Because the order ascends, Arrays.binarySearch works on it without sorting
     * first: searching for 2130903411 returns 12. The final modifier fixes only the reference, and
     * every reader shares the same array object, so none of them should write into it.
     */
    public static final int[] attrIdsLowerA = new int[] {
     2130903107, 2130903114, 2130903115, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323,
     2130903324, 2130903362, 2130903379, 2130903380, 2130903411, 2130903525, 2130903532, 2130903538,
     2130903539, 2130903543, 2130903562, 2130903584, 2130903706, 2130903865, 2130903913, 2130903920,
     2130903921, 2130904034, 2130904038, 2130904166, 2130904180 };
    /**
     * A one-entry array, so only position 0 is valid. The same id, 16842931, also opens
     * attrIdsLowerV1, attrIdsLowerA2 and attrIdsLowerT4 at position 0.
     */
    public static final int[] attrIdsLowerB = new int[] {
     16842931 };
    public static final int[] attrIdsLowerC = new int[] {
     16843071 };
    /**
     * An empty array of length 0, so loops over it do nothing and any indexed read throws. It is a
     * separate object from attrIdsLowerQ, so the two compare unequal with == although
     * Arrays.equals treats them as equal.
     */
    public static final int[] attrIdsLowerD = new int[0];
    /**
     * Shared ids can sit at different positions. The first two entries match attrIdsLowerA at 0
     * and 1, but 2130903525, 2130904038 and 2130904180 sit at 3, 4 and 5 here and at 13, 26 and 28
     * there. A position counted for one of these arrays therefore cannot be reused on the other.
     */
    public static final int[] attrIdsLowerE = new int[] {
     2130903107, 2130903114, 2130903255, 2130903525, 2130904038, 2130904180 };
    public static final int[] attrIdsLowerF = new int[] {
     2130903435, 2130903568 };
    /**
     * One lower-range id at position 0, then seven upper-range ids at 1 to 7. For example,
     * Arrays.binarySearch for 2130903695 lands on position 3.
     */
    public static final int[] attrIdsLowerG = new int[] {
     16842994, 2130903170, 2130903173, 2130903695, 2130903696, 2130903861, 2130903982, 2130903988 };
    /**
     * Holds the same six ids in the same order as attrIdsLowerJ5, but each declaration allocates
     * its own array. Reference comparison between them is false, and a write to one would not show
     * in the other.
     */
    public static final int[] attrIdsLowerH = new int[] {
     16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * Of its two ids, 16843161 at position 1 also opens attrIdsLowerJ and makes up the whole of
     * attrIdsLowerK5, each time at position 0.
     */
    public static final int[] attrIdsLowerI = new int[] {
     16842960, 16843161 };
    public static final int[] attrIdsLowerJ = new int[] {
     16843161, 16843849, 16843850, 16843851 };
    /**
     * Eight entries: three lower-range ids at 0 to 2, then five upper-range ids. 16842964 at
     * position 0 also leads attrIdsLowerQ2 and attrIdsLowerE7.
     */
    public static final int[] attrIdsLowerK = new int[] {
     16842964, 16843919, 16844096, 2130903411, 2130903436, 2130903685, 2130903686, 2130904024 };
    public static final int[] attrIdsLowerL = new int[] {
     2130904015, 2130904016, 2130904020, 2130904021 };
    public static final int[] attrIdsLowerM = new int[] {
     2130903681, 2130903682, 2130903683 };
    /**
     * Length 0 like attrIdsLowerD, so no position constant can be used with it.
     */
    public static final int[] attrIdsLowerQ = new int[0];
    public static final int[] attrIdsLowerR = new int[] {
     16843033, 2130904006, 2130904164, 2130904165 };
    public static final int[] attrIdsLowerS = new int[] {
     16843074, 2130904160, 2130904161, 2130904162 };
    /**
     * Seven ids, all in the lower range. A binary search for any upper-range value returns -8, the
     * encoded insertion point past position 6.
     */
    public static final int[] attrIdsLowerT = new int[] {
     16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * 22 entries, positions 0 to 21. Position 0 holds 16842804, which also opens attrIdsLowerT,
     * attrIdsLowerO0, attrIdsI3, attrIdsU6 and attrIdsZ6. Its ids 2130903503, 2130903512,
     * 2130904079 and 2130904134 are also the last four entries of attrIdsLowerQ5, in the same
     * order.
     */
    public static final int[] attrIdsLowerU = new int[] {
     16842804, 2130903101, 2130903102, 2130903103, 2130903104, 2130903105, 2130903392, 2130903393,
     2130903394, 2130903395, 2130903397, 2130903398, 2130903399, 2130903400, 2130903415, 2130903467,
     2130903503, 2130903512, 2130903610, 2130903688, 2130904079, 2130904134 };
    /**
     * 127 entries, positions 0 to 126, the longest array here: two lower-range ids at 0 and 1,
     * then 125 upper-range ids. The upper ids are not contiguous; for example, 2130903054 is
     * followed by 2130903056. A position therefore cannot be computed by subtracting the first id.
     */
    public static final int[] attrIdsLowerV = new int[] {
     16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
     2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
     2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
     2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
     2130903073, 2130903074, 2130903078, 2130903082, 2130903083, 2130903084, 2130903085, 2130903100,
     2130903143, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903175, 2130903176,
     2130903202, 2130903213, 2130903268, 2130903269, 2130903270, 2130903272, 2130903273, 2130903274,
     2130903275, 2130903293, 2130903295, 2130903306, 2130903334, 2130903376, 2130903377, 2130903378,
     2130903382, 2130903387, 2130903404, 2130903405, 2130903408, 2130903409, 2130903410, 2130903538,
     2130903556, 2130903691, 2130903692, 2130903693, 2130903694, 2130903697, 2130903698, 2130903699,
     2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903890, 2130903891,
     2130903892, 2130903912, 2130903914, 2130903928, 2130903930, 2130903931, 2130903932, 2130903956,
     2130903957, 2130903958, 2130903959, 2130903998, 2130903999, 2130904045, 2130904102, 2130904104,
     2130904105, 2130904106, 2130904108, 2130904109, 2130904110, 2130904111, 2130904122, 2130904123,
     2130904183, 2130904184, 2130904186, 2130904187, 2130904222, 2130904236, 2130904237, 2130904238,
     2130904239, 2130904240, 2130904241, 2130904242, 2130904243, 2130904244, 2130904245 };
    public static final int[] attrIdsLowerW = new int[] {
     2130903108, 2130903118, 2130903119, 2130903121, 2130903122, 2130903123, 2130903540, 2130903541,
     2130903759, 2130903871, 2130904220, 2130904221 };
    /**
     * Nine entries: 16843065 at position 0, then eight upper-range ids at 1 to 8.
     */
    public static final int[] attrIdsJ = new int[] {
     16843065, 2130903530, 2130903563, 2130903800, 2130903975, 2130903977, 2130904195, 2130904198,
     2130904203 };
    /**
     * 16 entries. Its ids 2130903883, 2130903885 and 2130903886 at positions 12 to 14 also appear
     * in attrIdsO at 16 to 18 and in attrIdsS1 at 3 to 5.
     */
    public static final int[] attrIdsK = new int[] {
     2130903116, 2130903411, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458,
     2130903459, 2130903533, 2130903796, 2130903864, 2130903883, 2130903885, 2130903886, 2130903942 };
    public static final int[] attrIdsL = new int[] {
     16843072, 2130903578 };
    /**
     * 22 entries. Positions 13 to 19 hold exactly the seven ids of attrIdsS1 in the same order, so
     * position p in attrIdsS1 matches position p + 13 here. For example, 2130903883 is at 3 there
     * and at 16 here.
     */
    public static final int[] attrIdsO = new int[] {
     16843039, 16843040, 16843840, 2130903116, 2130903130, 2130903131, 2130903132, 2130903133,
     2130903134, 2130903136, 2130903137, 2130903138, 2130903518, 2130903711, 2130903712, 2130903713,
     2130903883, 2130903885, 2130903886, 2130903889, 2130903963, 2130903971 };
    public static final int[] attrIdsLowerK0 = new int[] {
     2130903086 };
    public static final int[] attrIdsLowerL0 = new int[] {
     2130903927, 2130903974 };
    /**
     * 13 entries, two lower-range then eleven upper-range. Its 2130903325, 2130903326, 2130903328,
     * 2130903329 and 2130903331 sit at 8 to 12 here. attrIdsT4 also holds 2130903327 and
     * 2130903330 between them, so there the same five ids sit at 0, 1, 3, 4 and 6.
     */
    public static final int[] attrIdsLowerM0 = new int[] {
     16843071, 16843072, 2130903179, 2130903180, 2130903181, 2130903183, 2130903184, 2130903185,
     2130903325, 2130903326, 2130903328, 2130903329, 2130903331 };
    public static final int[] attrIdsLowerN0 = new int[] {
     16843016, 2130903199, 2130903200, 2130903201 };
    /**
     * 42 entries, positions 0 to 41: seven lower-range ids, then 35 upper-range ids starting at
     * position 7 with 2130903205.
     */
    public static final int[] attrIdsLowerO0 = new int[] {
     16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903205, 2130903206,
     2130903210, 2130903211, 2130903214, 2130903215, 2130903216, 2130903218, 2130903219, 2130903220,
     2130903221, 2130903222, 2130903223, 2130903224, 2130903229, 2130903230, 2130903231, 2130903233,
     2130903248, 2130903249, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903425,
     2130903531, 2130903544, 2130903548, 2130903944, 2130903963, 2130903971, 2130903979, 2130904124,
     2130904139 };
    /**
     * Seven upper-range ids. 2130903960 at 4 and 2130903990 at 6 also appear in attrIdsL2 at 1 and
     * 2, while 2130903989 between them appears only here.
     */
    public static final int[] attrIdsLowerD1 = new int[] {
     2130903204, 2130903225, 2130903226, 2130903227, 2130903960, 2130903989, 2130903990 };
    public static final int[] attrIdsLowerE1 = new int[] {
     2130903564, 2130903566, 2130903567 };
    public static final int[] attrIdsLowerF1 = new int[] {
     2130903244, 2130903247 };
    public static final int[] attrIdsLowerI1 = new int[] {
     2130903245, 2130903742, 2130903961 };
    /**
     * 24 upper-range ids, positions 0 to 23. 2130903438 to 2130903445 fill positions 4 to 11
     * consecutively.
     */
    public static final int[] attrIdsLowerM1 = new int[] {
     2130903259, 2130903260, 2130903261, 2130903332, 2130903438, 2130903439, 2130903440, 2130903441,
     2130903442, 2130903443, 2130903444, 2130903445, 2130903452, 2130903514, 2130903762, 2130903951,
     2130903953, 2130904025, 2130904166, 2130904168, 2130904169, 2130904176, 2130904179, 2130904182 };
    public static final int[] attrIdsLowerN1 = new int[] {
     2130903619, 2130903620 };
    /**
     * Three lower-range ids at 0 to 2, followed by two upper-range ids at 3 and 4.
     */
    public static final int[] attrIdsLowerO1 = new int[] {
     16843173, 16843551, 16844359, 2130903087, 2130903606 };
    /**
     * Both this array and attrIdsLowerK3 open with 16843015 and 2130903167. However, 2130903177 is
     * at position 2 here, at 5 in attrIdsLowerK3 and at 0 in attrIdsLowerX3.
     */
    public static final int[] attrIdsLowerP1 = new int[] {
     16843015, 2130903167, 2130903177, 2130903178 };
    /**
     * 124 entries, positions 0 to 123. The first 27 are lower-range ids, and the upper range
     * starts at position 27 with 2130903090.
     */
    public static final int[] attrIdsLowerQ1 = new int[] {
     16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
     16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
     16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903090, 2130903091,
     2130903125, 2130903126, 2130903127, 2130903198, 2130903314, 2130903315, 2130903391, 2130903483,
     2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491,
     2130903492, 2130903493, 2130903494, 2130903495, 2130903497, 2130903498, 2130903499, 2130903500,
     2130903501, 2130903521, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626,
     2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634,
     2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642,
     2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650,
     2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658,
     2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666,
     2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675,
     2130903676, 2130903679, 2130903684, 2130903850, 2130903851, 2130903898, 2130903905, 2130903910,
     2130903922, 2130903923, 2130903924, 2130904206, 2130904208, 2130904210, 2130904227 };
    /**
     * 115 entries, positions 0 to 114: 25 lower-range ids, then the upper range from position 25.
     * Much of its upper part repeats attrIdsLowerQ1 at shifted positions; for example, 2130903125
     * is at 25 here and at 29 there.
     */
    public static final int[] attrIdsLowerR1 = new int[] {
     16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
     16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
     16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903125, 2130903126, 2130903127,
     2130903198, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903311, 2130903314,
     2130903315, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489,
     2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903497, 2130903498,
     2130903499, 2130903500, 2130903501, 2130903521, 2130903613, 2130903621, 2130903622, 2130903623,
     2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631,
     2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639,
     2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647,
     2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655,
     2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663,
     2130903664, 2130903665, 2130903666, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672,
     2130903673, 2130903674, 2130903675, 2130903676, 2130903679, 2130903680, 2130903684 };
    public static final int[] attrIdsLowerS1 = new int[] {
     2130903317, 2130903909 };
    /**
     * 122 entries, positions 0 to 121: 29 lower-range ids, with the upper range beginning at
     * position 29. It includes 16843189 and 16843190, which attrIdsLowerQ1 lacks, so 16843551 is
     * at 15 here but at 13 in attrIdsLowerQ1.
     */
    public static final int[] attrIdsLowerT1 = new int[] {
     16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
     16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
     16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
     2130903090, 2130903091, 2130903125, 2130903126, 2130903127, 2130903198, 2130903310, 2130903314,
     2130903315, 2130903375, 2130903391, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487,
     2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495,
     2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903521, 2130903621, 2130903622,
     2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630,
     2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638,
     2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647,
     2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655,
     2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903663, 2130903664,
     2130903665, 2130903666, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673,
     2130903674, 2130903675, 2130903676, 2130903679, 2130903684, 2130903850, 2130903851, 2130903898,
     2130903905, 2130903910, 2130903924, 2130904208, 2130904210 };
    public static final int[] attrIdsLowerU1 = new int[] {
     2130903605, 2130904023 };
    public static final int[] attrIdsLowerV1 = new int[] {
     16842931, 2130903616, 2130903617, 2130903618, 2130903667, 2130903677, 2130903678 };
    public static final int[] attrIdsLowerW1 = new int[] {
     2130903098, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903361, 2130903363,
     2130903364, 2130903365, 2130903798 };
    public static final int[] attrIdsLowerX1 = new int[] {
     2130903096, 2130903097, 2130903124, 2130903267, 2130903396, 2130903517, 2130903997, 2130904145 };
    public static final int[] attrIdsLowerY1 = new int[] {
     2130903411 };
    /**
     * 2130903411 sits at position 1 here and is the single entry of attrIdsLowerY1. The same id
     * also occurs in attrIdsLowerA, attrIdsLowerK, attrIdsK, attrIdsD1, attrIdsLowerQ2,
     * attrIdsLowerD4, attrIdsLowerT4 and attrIdsW4, each time at its own position.
     */
    public static final int[] attrIdsLowerZ1 = new int[] {
     2130903258, 2130903411, 2130903446, 2130903531, 2130903979, 2130903983 };
    public static final int[] attrIdsA1 = new int[] {
     2130903128, 2130903129 };
    /**
     * 17 entries: 16842766 at position 0, then 16 upper-range ids ending with 2130904217 at 16.
     */
    public static final int[] attrIdsD1 = new int[] {
     16842766, 2130903116, 2130903117, 2130903142, 2130903411, 2130903425, 2130903460, 2130903461,
     2130903531, 2130903542, 2130903761, 2130903919, 2130903944, 2130903963, 2130903971, 2130903979,
     2130904217 };
    /**
     * One entry, 2130903128, which is also position 0 of attrIdsA1.
     */
    public static final int[] attrIdsE1 = new int[] {
     2130903128 };
    public static final int[] attrIdsG1 = new int[] {
     2130903595, 2130903689 };
    public static final int[] attrIdsH1 = new int[] {
     2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510 };
    public static final int[] attrIdsI1 = new int[] {
     16844082, 16844083, 16844095, 16844143, 16844144, 2130903502, 2130903511, 2130903512, 2130903513,
     2130904215 };
    public static final int[] attrIdsJ1 = new int[] {
     16843017, 16843264, 2130903515 };
    /**
     * Three lower-range ids. attrIdsO1 holds the same list without 16842960, so 16842961 is at
     * position 2 here and at 1 there.
     */
    public static final int[] attrIdsN1 = new int[] {
     16842755, 16842960, 16842961 };
    public static final int[] attrIdsO1 = new int[] {
     16842755, 16842961 };
    public static final int[] attrIdsP1 = new int[] {
     16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
     16844049, 16844050, 16844051 };
    public static final int[] attrIdsQ1 = new int[] {
     16843173, 16844052 };
    public static final int[] attrIdsR1 = new int[] {
     2130903089, 2130903139, 2130903161, 2130903333, 2130903353, 2130903557, 2130903558, 2130903559,
     2130903560, 2130903881, 2130903946, 2130903947, 2130903948, 2130904229 };
    public static final int[] attrIdsS1 = new int[] {
     2130903711, 2130903712, 2130903713, 2130903883, 2130903885, 2130903886, 2130903889 };
    /**
     * 19 entries: twelve lower-range ids at 0 to 11, then seven upper-range ids at 12 to 18.
     */
    public static final int[] attrIdsT1 = new int[] {
     16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
     16843560, 16843770, 16843840, 2130903355, 2130903516, 2130903850, 2130903852, 2130904206, 2130904208,
     2130904210 };
    /**
     * attrIdsU1 and attrIdsW1 each hold 21 ids and agree on positions 0 to 15, then differ. This
     * one continues 2130904231 to 2130904235 and the other 2130904230 to 2130904234, so 2130904231
     * is at 16 here and at 17 in attrIdsW1.
     */
    public static final int[] attrIdsU1 = new int[] {
     16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
     16843840, 2130903355, 2130903516, 2130903850, 2130903852, 2130904208, 2130904210, 2130904231,
     2130904232, 2130904233, 2130904234, 2130904235 };
    public static final int[] attrIdsV1 = new int[] {
     2130903355, 2130903391, 2130903516, 2130903603, 2130903852, 2130903898, 2130903900, 2130903901,
     2130903902, 2130903903, 2130903991, 2130904208 };
    public static final int[] attrIdsW1 = new int[] {
     16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
     16843840, 2130903355, 2130903516, 2130903850, 2130903852, 2130904208, 2130904210, 2130904230,
     2130904231, 2130904232, 2130904233, 2130904234 };
    public static final int[] attrIdsX1 = new int[] {
     2130903516, 2130903852, 2130903853, 2130903854, 2130903873, 2130903875, 2130903876, 2130904212,
     2130904213, 2130904214, 2130904224, 2130904225, 2130904226 };
    /**
     * 76 entries, positions 0 to 75: nine lower-range ids, then 67 upper-range ids from position
     * 9.
     */
    public static final int[] attrIdsY1 = new int[] {
     16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
     2130903125, 2130903126, 2130903127, 2130903198, 2130903314, 2130903315, 2130903521, 2130903621,
     2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629,
     2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637,
     2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645,
     2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653,
     2130903654, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662,
     2130903663, 2130903664, 2130903665, 2130903666, 2130903668, 2130903669, 2130903670, 2130903671,
     2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903679, 2130903684, 2130903760,
     2130903764, 2130903799, 2130903803 };
    public static final int[] attrIdsZ1 = new int[] {
     16842927, 16842948, 16843046, 16843047, 16843048, 2130903380, 2130903385, 2130903794, 2130903978 };
    public static final int[] attrIdsLowerA2 = new int[] {
     16842931, 16842996, 16842997, 16843137 };
    public static final int[] attrIdsLowerB2 = new int[] {
     2130903561, 2130903565 };
    public static final int[] attrIdsLowerC2 = new int[] {
     16843436, 16843437 };
    public static final int[] attrIdsLowerD2 = new int[] {
     2130903109, 2130903110, 2130903111, 2130903112 };
    public static final int[] attrIdsLowerI2 = new int[] {
     2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719 };
    public static final int[] attrIdsLowerJ2 = new int[] {
     16843296, 16843916, 2130903984, 2130903985, 2130903986, 2130903987 };
    /**
     * 22 entries: six lower-range ids at 0 to 5, then sixteen upper-range ids. 16843191 to
     * 16843194 at 1 to 4 also open attrIdsY2 at 0 to 3.
     */
    public static final int[] attrIdsLowerQ2 = new int[] {
     16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903116, 2130903117, 2130903341,
     2130903411, 2130903543, 2130903545, 2130903546, 2130903547, 2130903549, 2130903550, 2130903944,
     2130903963, 2130903971, 2130904026, 2130904027, 2130904181 };
    public static final int[] attrIdsL2 = new int[] {
     2130903203, 2130903960, 2130903990 };
    /**
     * Ten entries: 16843277 at position 0, then nine upper-range ids ending with the run
     * 2130904246 to 2130904248 at 7 to 9.
     */
    public static final int[] attrIdsP2 = new int[] {
     16843277, 2130903366, 2130903367, 2130903368, 2130903369, 2130903870, 2130903929, 2130904246,
     2130904247, 2130904248 };
    public static final int[] attrIdsY2 = new int[] {
     16843191, 16843192, 16843193, 16843194, 2130903576, 2130903588, 2130903589, 2130903596,
     2130903597, 2130903601 };
    public static final int[] attrIdsLowerJ3 = new int[] {
     16843237, 2130903182, 2130903205, 2130903207, 2130903208, 2130903209, 2130903210, 2130903944,
     2130903963, 2130903971, 2130904017, 2130904026, 2130904027 };
    public static final int[] attrIdsLowerK3 = new int[] {
     16843015, 2130903167, 2130903169, 2130903171, 2130903172, 2130903177, 2130903197, 2130903212,
     2130903426, 2130903432, 2130904218 };
    public static final int[] attrIdsLowerV3 = new int[] {
     2130904018, 2130904019 };
    public static final int[] attrIdsLowerW3 = new int[] {
     2130903381, 2130903383, 2130903384, 2130903386, 2130903611 };
    public static final int[] attrIdsLowerX3 = new int[] {
     2130903177, 2130904218 };
    /**
     * Two ids, 2130903963 then 2130903971. The same adjacent pair, in this order, appears inside
     * attrIdsO, attrIdsLowerO0, attrIdsD1, attrIdsLowerQ2, attrIdsLowerJ3, attrIdsLowerT4,
     * attrIdsT4, attrIdsW4 and attrIdsG5.
     */
    public static final int[] attrIdsA3 = new int[] {
     2130903963, 2130903971 };
    public static final int[] attrIdsD3 = new int[] {
     2130904148, 2130904149, 2130904150, 2130904199, 2130904200, 2130904201 };
    /**
     * attrIdsE3 and attrIdsI3 differ only at position 0, with 16843958 here and 16842804 there.
     * Positions 1 and 2 hold the same two ids in both.
     */
    public static final int[] attrIdsE3 = new int[] {
     16843958, 16844159, 2130903688 };
    public static final int[] attrIdsI3 = new int[] {
     16842804, 16844159, 2130903688 };
    public static final int[] attrIdsM3 = new int[] {
     2130903246, 2130903604 };
    public static final int[] attrIdsN3 = new int[] {
     2130903707, 2130903709, 2130903864, 2130904035, 2130904167 };
    /**
     * Five of these six ids also occur in attrIdsP3 at different positions; for example, 16842766
     * is at 0 here and at 1 there. 16843232 at 5 has no match in attrIdsP3.
     */
    public static final int[] attrIdsO3 = new int[] {
     16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    /**
     * 23 entries: thirteen lower-range ids, then ten upper-range ids from position 13.
     */
    public static final int[] attrIdsP3 = new int[] {
     16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
     16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903088, 2130903318,
     2130903549, 2130903550, 2130903872, 2130903976, 2130904189 };
    public static final int[] attrIdsQ3 = new int[] {
     16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903918, 2130904028 };
    public static final int[] attrIdsR3 = new int[] {
     2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809 };
    public static final int[] attrIdsS3 = new int[] {
     2130903090, 2130903091, 2130903391, 2130903849, 2130903851, 2130903898, 2130903922, 2130903923,
     2130903924, 2130904208 };
    public static final int[] attrIdsT3 = new int[] {
     2130903874, 2130903877 };
    public static final int[] attrIdsU3 = new int[] {
     2130903094, 2130903354, 2130903613, 2130903810, 2130903850, 2130903980 };
    public static final int[] attrIdsV3 = new int[] {
     2130903370, 2130903614 };
    public static final int[] attrIdsW3 = new int[] {
     2130904076, 2130904077, 2130904078 };
    public static final int[] attrIdsX3 = new int[] {
     16843093, 16843097, 16843173, 2130903710, 2130903963 };
    public static final int[] attrIdsLowerD4 = new int[] {
     2130903116, 2130903411, 2130903574, 2130903575, 2130903580, 2130903581, 2130903585, 2130903586,
     2130903587, 2130903599, 2130903600, 2130903601, 2130903609, 2130903795 };
    public static final int[] attrIdsLowerS4 = new int[] {
     2130903524, 2130903583, 2130903797, 2130903883, 2130903889 };
    /**
     * 35 entries, positions 0 to 34: four lower-range ids, then 31 upper-range ids from position
     * 4.
     */
    public static final int[] attrIdsLowerT4 = new int[] {
     16842931, 16842964, 16842973, 16843039, 2130903145, 2130903383, 2130903384, 2130903402,
     2130903411, 2130903524, 2130903575, 2130903577, 2130903579, 2130903580, 2130903581, 2130903582,
     2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594,
     2130903598, 2130903601, 2130903602, 2130903795, 2130903963, 2130903971, 2130904029, 2130904030,
     2130904031, 2130904032, 2130904190 };
    public static final int[] attrIdsLowerU4 = new int[] {
     2130903243, 2130904075 };
    public static final int[] attrIdsLowerV4 = new int[] {
     2130903099, 2130903388, 2130903389, 2130903390, 2130903687, 2130903756, 2130903763, 2130903855,
     2130903868, 2130903879, 2130903945, 2130904001, 2130904002, 2130904003, 2130904004, 2130904005,
     2130904191, 2130904192, 2130904193 };
    public static final int[] attrIdsLowerW4 = new int[] {
     16843126, 16843465, 2130903880 };
    public static final int[] attrIdsLowerX4 = new int[] {
     2130904014 };
    public static final int[] attrIdsLowerY4 = new int[] {
     16842972, 16843551, 2130903655, 2130903850, 2130904227 };
    public static final int[] attrIdsLowerZ4 = new int[] {
     2130903742 };
    public static final int[] attrIdsB4 = new int[] {
     2130903801, 2130904219 };
    public static final int[] attrIdsC4 = new int[] {
     2130903882, 2130903888 };
    /**
     * Twelve entries: three lower-range ids at 0 to 2, then 2130903462 to 2130903466 as a
     * consecutive run at 3 to 7.
     */
    public static final int[] attrIdsD4 = new int[] {
     16842948, 16842987, 16842993, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466,
     2130903615, 2130903943, 2130903996, 2130904007 };
    public static final int[] attrIdsE4 = new int[] {
     2130903569 };
    public static final int[] attrIdsF4 = new int[] {
     2130903135 };
    /**
     * 17 entries: four lower-range ids, then thirteen upper-range ids from position 4.
     */
    public static final int[] attrIdsH4 = new int[] {
     16842970, 16843039, 16843296, 16843364, 2130903248, 2130903309, 2130903371, 2130903520,
     2130903551, 2130903612, 2130903925, 2130903926, 2130903954, 2130903955, 2130904033, 2130904042,
     2130904228 };
    /**
     * Ten ids from 2130903336 to 2130903346, with 2130903341 absent. Positions 0 to 4 equal each
     * id's offset from the first, while from position 5 each position is one less than that
     * offset.
     */
    public static final int[] attrIdsI4 = new int[] {
     2130903336, 2130903337, 2130903338, 2130903339, 2130903340, 2130903342, 2130903343, 2130903344,
     2130903345, 2130903346 };
    public static final int[] attrIdsT4 = new int[] {
     2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903330, 2130903331, 2130903963,
     2130903971, 2130904026, 2130904027 };
    /**
     * 22 entries: five lower-range ids, then seventeen upper-range ids from position 5.
     */
    public static final int[] attrIdsU4 = new int[] {
     16842766, 16842788, 16843078, 16843486, 16843487, 2130903522, 2130903523, 2130903607, 2130903608,
     2130904146, 2130904147, 2130904151, 2130904152, 2130904153, 2130904157, 2130904158, 2130904159,
     2130904163, 2130904195, 2130904196, 2130904197, 2130904202 };
    public static final int[] attrIdsV4 = new int[] {
     2130903993, 2130903994, 2130903995 };
    public static final int[] attrIdsW4 = new int[] {
     16843039, 2130903076, 2130903092, 2130903113, 2130903116, 2130903117, 2130903411, 2130903757,
     2130903963, 2130903971 };
    public static final int[] attrIdsLowerH5 = new int[] {
     16842930, 16843126, 16843131, 16843362, 2130903913 };
    public static final int[] attrIdsLowerI5 = new int[] {
     16842960, 2130903316 };
    /**
     * Same contents as attrIdsLowerH, but still a distinct object, as noted there.
     */
    public static final int[] attrIdsLowerJ5 = new int[] {
     16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] attrIdsLowerK5 = new int[] {
     16843161 };
    public static final int[] attrIdsLowerL5 = new int[] {
     2130903372 };
    /**
     * 14 entries: three lower-range ids, then eleven upper-range ids from position 3.
     */
    public static final int[] attrIdsLowerM5 = new int[] {
     16843044, 16843045, 16843074, 2130903981, 2130904000, 2130904043, 2130904044, 2130904046,
     2130904154, 2130904155, 2130904156, 2130904194, 2130904204, 2130904205 };
    public static final int[] attrIdsLowerN5 = new int[] {
     2130904218 };
    public static final int[] attrIdsLowerO5 = new int[] {
     16842754, 16842994, 16843087 };
    /**
     * 26 ids drawn from 2130904047 to 2130904074, with 2130904069 and 2130904071 absent. Positions
     * 0 to 21 equal the id minus 2130904047, but from position 22 the gaps break that rule:
     * position 22 holds 2130904070, 23 holds 2130904072 and 25 holds 2130904074.
     */
    public static final int[] attrIdsLowerP5 = new int[] {
     2130904047, 2130904048, 2130904049, 2130904050, 2130904051, 2130904052, 2130904053, 2130904054,
     2130904055, 2130904056, 2130904057, 2130904058, 2130904059, 2130904060, 2130904061, 2130904062,
     2130904063, 2130904064, 2130904065, 2130904066, 2130904067, 2130904068, 2130904070, 2130904072,
     2130904073, 2130904074 };
    /**
     * 16 entries: twelve lower-range ids at 0 to 11, then four upper-range ids at 12 to 15.
     */
    public static final int[] attrIdsLowerQ5 = new int[] {
     16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
     16843108, 16843692, 16844165, 2130903503, 2130903512, 2130904079, 2130904134 };
    public static final int[] attrIdsE5 = new int[] {
     2130904129 };
    /**
     * 67 entries, positions 0 to 66: seven lower-range ids, then 60 upper-range ids from position
     * 7. Its last valid position, 66, equals the largest position constant in the class.
     */
    public static final int[] attrIdsG5 = new int[] {
     16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903150, 2130903151,
     2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159,
     2130903160, 2130903347, 2130903348, 2130903349, 2130903350, 2130903351, 2130903352, 2130903417,
     2130903418, 2130903419, 2130903420, 2130903421, 2130903422, 2130903427, 2130903428, 2130903429,
     2130903430, 2130903431, 2130903433, 2130903434, 2130903437, 2130903526, 2130903527, 2130903528,
     2130903529, 2130903534, 2130903535, 2130903536, 2130903537, 2130903893, 2130903894, 2130903895,
     2130903896, 2130903897, 2130903906, 2130903907, 2130903908, 2130903915, 2130903916, 2130903917,
     2130903963, 2130903971, 2130904009, 2130904010, 2130904011, 2130904012, 2130904013, 2130904039,
     2130904040, 2130904041 };
    public static final int[] attrIdsU6 = new int[] {
     16842804, 2130903423, 2130903424 };
    /**
     * 30 entries: two lower-range ids, then 28 upper-range ids. 2130903319 to 2130903324 at
     * positions 5 to 10 are also positions 3 to 8 of attrIdsLowerA.
     */
    public static final int[] attrIdsY6 = new int[] {
     16842927, 16843072, 2130903168, 2130903256, 2130903257, 2130903319, 2130903320, 2130903321,
     2130903322, 2130903323, 2130903324, 2130903706, 2130903708, 2130903758, 2130903795, 2130903862,
     2130903863, 2130903913, 2130904034, 2130904036, 2130904037, 2130904166, 2130904170, 2130904171,
     2130904172, 2130904173, 2130904174, 2130904175, 2130904177, 2130904178 };
    /**
     * Eight entries: seven lower-range ids, then 2130903116 at position 7.
     */
    public static final int[] attrIdsZ6 = new int[] {
     16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903116 };
    /**
     * Twelve entries: the lower-range ids 16843552 to 16843560, 16843770 and 16843840 at 0 to 10,
     * then 2130904206 at 11. attrIdsT1 holds the same eleven lower-range ids one place later,
     * after 16843551 at its position 0.
     */
    public static final int[] attrIdsLowerA7 = new int[] {
     16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
     16843770, 16843840, 2130904206 };
    public static final int[] attrIdsLowerB7 = new int[] {
     16842960, 2130903106, 2130903312, 2130903313, 2130903406, 2130903614, 2130903847, 2130903898,
     2130904008, 2130904207, 2130904209 };
    public static final int[] attrIdsLowerC7 = new int[] {
     2130903316, 2130903938, 2130903939, 2130903940, 2130903941 };
    public static final int[] attrIdsLowerD7 = new int[] {
     16842752, 16842970, 2130903884, 2130903887, 2130904144 };
    public static final int[] attrIdsLowerE7 = new int[] {
     16842964, 2130903116, 2130903117 };
    /**
     * One entry, 16842948, which is also position 0 of attrIdsLowerQ1, attrIdsLowerR1,
     * attrIdsLowerT1, attrIdsY1 and attrIdsD4.
     */
    public static final int[] attrIdsLowerF7 = new int[] {
     16842948 };
    /**
     * Three lower-range ids. 16842960 at 0 also opens attrIdsLowerI, attrIdsLowerI5 and
     * attrIdsLowerB7, and 16842994 at 1 is the first entry of attrIdsLowerG.
     */
    public static final int[] attrIdsLowerG7 = new int[] {
     16842960, 16842994, 16842995 };
}
