/*
 * Holds a flat table of public static int values and int arrays that other code reads by field
 * name. Nothing here computes anything, and no method or constructor body is declared. The scalar
 * fields hold plain numbers from 0 to 73, set once when the class initializes. Each array field
 * points to a shared, mutable int array whose entries fall into two numeric bands and rise in
 * ascending order. None of the fields is final, so every reader sees whatever a field holds when
 * it is read, and any code can reassign a field or overwrite an array element for all callers at
 * once.
 */
package app.resources;

/**
 * Declared final, so no subclass can add to or shadow these fields. All state lives in static
 * fields, one copy per loaded class, initialized in textual order on first active use. No
 * initializer reads another field, so that order has no effect on the values. The fields are not
 * volatile, so under the Java memory model a reassignment made on one thread carries no visibility
 * guarantee for other threads.
 */
public final class ResourceIds {

    /**
     * Many scalar fields share a number; for example valueB7, valueD7, valueD3, valueG and valueL1
     * are all 0. A value alone therefore cannot identify a field, and any lookup from number back
     * to name is ambiguous. These fields are not compile-time constants, so other classes read the
     * current field value rather than a copy fixed at compile time. valueA0 at 7 continues the run
     * that ends at valueLowerZ0 at 6, and climbs by one to valueO0 at 21 before valueP0 jumps to
     * 23.
     */
    public static int valueA0 = 7;
    /**
     * The digit-1 uppercase run continues the lowercase one: valueLowerZ1 is 30 and valueA1 is 31.
     * It climbs by one through valueG1 at 37, skips 38, and resumes with valueH1 at 39 up to
     * valueJ1 at 41.
     */
    public static int valueA1 = 31;
    /**
     * valueA2 through valueH2 count from 5 to 12, then valueI2 jumps to 15, so 13 and 14 are
     * skipped. Later digit-2 uppercase fields restart near zero, with valueL2, valueN2 and valueS2
     * all holding 0.
     */
    public static int valueA2 = 5;
    public static int valueA3 = 5;
    /**
     * valueA4 through valueF4 count from 2 to 7, and valueG4 jumps to 11. The values 8 to 10
     * reappear in valueQ4 to valueS4, which belong to a second run that starts at valueJ4 with 0
     * and skips 5 at valueO4.
     */
    public static int valueA4 = 2;
    public static int valueA6 = 9;
    /**
     * The digit-8 run picks up from valueLowerZ8 at 48: valueA8 is 49 and the run rises by one to
     * valueM8 at 61. valueN8 then skips to 64, and the count resumes through valueW8 at 73, the
     * largest scalar here. valueY8 and valueZ8 restart at 0 and 1.
     */
    public static int valueA8 = 49;
    public static int valueB0 = 8;
    public static int valueB1 = 32;
    public static int valueB2 = 6;
    public static int valueB3 = 6;
    public static int valueB4 = 3;
    /**
     * The digit-7 uppercase values start at 0 twice, in valueB7 and valueD7. valueE7 through
     * valueZ7 then count up by one from 1 to 22 without a gap, so valueZ7 equals valueE7 plus 21.
     */
    public static int valueB7 = 0;
    public static int valueB8 = 50;
    public static int valueC0 = 9;
    public static int valueC1 = 33;
    public static int valueC2 = 7;
    public static int valueC4 = 4;
    public static int valueC8 = 51;
    public static int valueD0 = 10;
    public static int valueD1 = 34;
    public static int valueD2 = 8;
    /**
     * valueD3 starts a run at 0 that rises by one to valueT3 at 16; valueU3 then jumps to 19 and
     * valueW3 ends the run at 21. valueA3 and valueB3 sit outside it at 5 and 6, and valueY3 and
     * valueZ3 restart at 0 and 1.
     */
    public static int valueD3 = 0;
    public static int valueD4 = 5;
    public static int valueD7 = 0;
    public static int valueD8 = 52;
    public static int valueE0 = 11;
    public static int valueE1 = 35;
    public static int valueE2 = 9;
    public static int valueE3 = 1;
    public static int valueE4 = 6;
    public static int valueE7 = 1;
    public static int valueE8 = 53;
    public static int valueF0 = 12;
    public static int valueF1 = 36;
    public static int valueF2 = 10;
    public static int valueF3 = 2;
    public static int valueF4 = 7;
    public static int valueF7 = 2;
    public static int valueF8 = 54;
    /**
     * valueG through valueZ form a gap-free run, one per letter, from 0 to 19, so valueZ equals
     * valueG plus 19 and valueS, the thirteenth letter in the run, is 12.
     */
    public static int valueG = 0;
    public static int valueG0 = 13;
    public static int valueG1 = 37;
    public static int valueG2 = 11;
    public static int valueG3 = 3;
    public static int valueG4 = 11;
    public static int valueG7 = 3;
    public static int valueG8 = 55;
    public static int valueH = 1;
    public static int valueH0 = 14;
    public static int valueH1 = 39;
    public static int valueH2 = 12;
    public static int valueH3 = 4;
    public static int valueH4 = 12;
    public static int valueH7 = 4;
    public static int valueH8 = 56;
    public static int valueI = 2;
    public static int valueI0 = 15;
    public static int valueI1 = 40;
    public static int valueI2 = 15;
    public static int valueI3 = 5;
    public static int valueI6 = 0;
    public static int valueI7 = 5;
    public static int valueI8 = 57;
    public static int valueJ = 3;
    public static int valueJ0 = 16;
    public static int valueJ1 = 41;
    public static int valueJ2 = 16;
    public static int valueJ3 = 6;
    public static int valueJ4 = 0;
    public static int valueJ7 = 6;
    public static int valueJ8 = 58;
    public static int valueK = 4;
    public static int valueK0 = 17;
    public static int valueK3 = 7;
    public static int valueK4 = 1;
    public static int valueK7 = 7;
    public static int valueK8 = 59;
    public static int valueL = 5;
    public static int valueL0 = 18;
    /**
     * valueL1 restarts the digit-1 count at 0 and rises by one to valueR1 at 6. valueT1 to valueV1
     * and valueX1 to valueY1 each restart at 0, so 0 appears three times among the uppercase
     * digit-1 fields.
     */
    public static int valueL1 = 0;
    public static int valueL2 = 0;
    public static int valueL3 = 8;
    public static int valueL4 = 2;
    /**
     * valueI6 and valueL6 both hold 0. From valueL6 the digit-6 run rises by one to valueZ6 at 14,
     * and valueA6 at 9 duplicates valueU6.
     */
    public static int valueL6 = 0;
    public static int valueL7 = 8;
    public static int valueL8 = 60;
    public static int valueM = 6;
    public static int valueM0 = 19;
    public static int valueM1 = 1;
    public static int valueM3 = 9;
    public static int valueM4 = 3;
    public static int valueM6 = 1;
    public static int valueM7 = 9;
    public static int valueM8 = 61;
    public static int valueN = 7;
    public static int valueN0 = 20;
    public static int valueN1 = 2;
    public static int valueN2 = 0;
    public static int valueN3 = 10;
    public static int valueN4 = 4;
    /**
     * Uppercase digit-5 fields are few and small: valueN5, valueT5 and valueX5 hold 0, and valueY5
     * and valueZ5 continue to 1 and 2.
     */
    public static int valueN5 = 0;
    public static int valueN6 = 2;
    public static int valueN7 = 10;
    public static int valueN8 = 64;
    public static int valueO = 8;
    public static int valueO0 = 21;
    public static int valueO1 = 3;
    public static int valueO2 = 1;
    public static int valueO3 = 11;
    public static int valueO4 = 6;
    public static int valueO6 = 3;
    public static int valueO7 = 11;
    public static int valueO8 = 65;
    public static int valueP = 9;
    public static int valueP0 = 23;
    public static int valueP1 = 4;
    public static int valueP3 = 12;
    public static int valueP4 = 7;
    public static int valueP6 = 4;
    public static int valueP7 = 12;
    public static int valueP8 = 66;
    public static int valueQ = 10;
    public static int valueQ1 = 5;
    public static int valueQ3 = 13;
    public static int valueQ4 = 8;
    public static int valueQ6 = 5;
    public static int valueQ7 = 13;
    public static int valueQ8 = 67;
    public static int valueR = 11;
    public static int valueR1 = 6;
    public static int valueR3 = 14;
    public static int valueR4 = 9;
    public static int valueR6 = 6;
    public static int valueR7 = 14;
    public static int valueR8 = 68;
    public static int valueS = 12;
    public static int valueS2 = 0;
    public static int valueS3 = 15;
    public static int valueS4 = 10;
    public static int valueS6 = 7;
    public static int valueS7 = 15;
    public static int valueS8 = 69;
    public static int valueT = 13;
    /**
     * valueT0 holds 3, the same as valueY0. valueW0 to valueZ0 form a separate short run of 0, 1,
     * 3 and 4 that skips 2.
     */
    public static int valueT0 = 3;
    public static int valueT1 = 0;
    public static int valueT2 = 1;
    public static int valueT3 = 16;
    public static int valueT5 = 0;
    public static int valueT6 = 8;
    public static int valueT7 = 16;
    public static int valueT8 = 70;
    public static int valueU = 14;
    public static int valueU1 = 1;
    public static int valueU2 = 2;
    public static int valueU3 = 19;
    public static int valueU6 = 9;
    public static int valueU7 = 17;
    public static int valueU8 = 71;
    public static int valueV = 15;
    public static int valueV1 = 2;
    public static int valueV3 = 20;
    public static int valueV6 = 10;
    public static int valueV7 = 18;
    public static int valueV8 = 72;
    public static int valueW = 16;
    public static int valueW0 = 0;
    public static int valueW3 = 21;
    public static int valueW4 = 0;
    public static int valueW6 = 11;
    public static int valueW7 = 19;
    public static int valueW8 = 73;
    public static int valueX = 17;
    public static int valueX0 = 1;
    public static int valueX1 = 0;
    public static int valueX4 = 1;
    public static int valueX5 = 0;
    public static int valueX6 = 12;
    public static int valueX7 = 20;
    public static int valueY = 18;
    public static int valueY0 = 3;
    public static int valueY1 = 1;
    public static int valueY3 = 0;
    public static int valueY5 = 1;
    public static int valueY6 = 13;
    public static int valueY7 = 21;
    public static int valueY8 = 0;
    public static int valueZ = 19;
    public static int valueZ0 = 4;
    public static int valueZ3 = 1;
    public static int valueZ4 = 0;
    public static int valueZ5 = 2;
    public static int valueZ6 = 14;
    public static int valueZ7 = 22;
    public static int valueZ8 = 1;

    /**
     * The lowercase digit-0 fields form several runs. valueLowerA0 through valueLowerG0 count from
     * 20 to 26, and there is no valueLowerH0 scalar. valueLowerI0 restarts at 1 and climbs to
     * valueLowerP0 at 8. valueLowerT0 at 0 then opens the run valueLowerU0 to valueLowerZ0, from 1
     * to 6, which valueA0 extends to 7.
     */
    public static int valueLowerA0 = 20;
    /**
     * valueLowerA1 through valueLowerZ1 step by one from 5 to 30 with no letter missing. A
     * lowercase letter's digit-1 value is therefore its alphabet position plus 4, counting a as 1:
     * for z, 26 + 4 = 30.
     */
    public static int valueLowerA1 = 5;
    /**
     * valueLowerA2 to valueLowerC2 count from 0 to 2. valueLowerS2 and valueLowerT2 restart at 0
     * and 1.
     */
    public static int valueLowerA2 = 0;
    public static int valueLowerA4 = 2;
    public static int valueLowerA5 = 1;
    public static int valueLowerA6 = 3;
    /**
     * valueLowerA7 to valueLowerL7 count from 15 to 26, and no valueLowerM7 scalar exists.
     * valueLowerN7 restarts at 0 and counts by one to valueLowerX7 at 10. valueLowerY7 is 12 and
     * valueLowerZ7 is 14, so 11 and 13 are skipped there.
     */
    public static int valueLowerA7 = 15;
    /**
     * valueLowerA8 to valueLowerZ8 cover 23 to 48 with no gap, one per letter. For instance
     * valueLowerM8, the thirteenth, is 23 + 12 = 35. The run hands over to valueA8 at 49.
     */
    public static int valueLowerA8 = 23;
    public static int valueLowerA9 = 2;
    public static int valueLowerB0 = 21;
    public static int valueLowerB1 = 6;
    public static int valueLowerB2 = 1;
    public static int valueLowerB4 = 3;
    public static int valueLowerB6 = 4;
    public static int valueLowerB7 = 16;
    public static int valueLowerB8 = 24;
    public static int valueLowerC0 = 22;
    public static int valueLowerC1 = 7;
    public static int valueLowerC2 = 2;
    public static int valueLowerC6 = 5;
    public static int valueLowerC7 = 17;
    public static int valueLowerC8 = 25;
    public static int valueLowerD0 = 23;
    public static int valueLowerD1 = 8;
    /**
     * valueLowerD4 restarts the lowercase digit-4 values at 1, counts to valueLowerH4 at 5, skips
     * 6, and ends at valueLowerL4 at 10. valueLowerN4 and valueLowerY4 each begin new runs at 0.
     */
    public static int valueLowerD4 = 1;
    /**
     * Lowercase digit-5 values repeat short cycles that restart at 0. valueLowerD5 to valueLowerF5
     * give 0, 1 and 2, as do valueLowerH5 to valueLowerJ5 and valueLowerL5 to valueLowerN5.
     * valueLowerP5 to valueLowerT5 run from 0 to 4.
     */
    public static int valueLowerD5 = 0;
    public static int valueLowerD6 = 6;
    public static int valueLowerD7 = 18;
    public static int valueLowerD8 = 26;
    public static int valueLowerE0 = 24;
    public static int valueLowerE1 = 9;
    public static int valueLowerE4 = 2;
    public static int valueLowerE5 = 1;
    public static int valueLowerE6 = 7;
    public static int valueLowerE7 = 19;
    public static int valueLowerE8 = 27;
    public static int valueLowerF0 = 25;
    public static int valueLowerF1 = 10;
    public static int valueLowerF4 = 3;
    public static int valueLowerF5 = 2;
    public static int valueLowerF6 = 8;
    public static int valueLowerF7 = 20;
    public static int valueLowerF8 = 28;
    public static int valueLowerG0 = 26;
    public static int valueLowerG1 = 11;
    public static int valueLowerG4 = 4;
    public static int valueLowerG6 = 9;
    public static int valueLowerG7 = 21;
    public static int valueLowerG8 = 29;
    public static int valueLowerH1 = 12;
    public static int valueLowerH4 = 5;
    public static int valueLowerH5 = 0;
    public static int valueLowerH7 = 22;
    public static int valueLowerH8 = 30;
    public static int valueLowerI0 = 1;
    public static int valueLowerI1 = 13;
    public static int valueLowerI4 = 7;
    public static int valueLowerI5 = 1;
    public static int valueLowerI7 = 23;
    public static int valueLowerI8 = 31;
    public static int valueLowerJ0 = 2;
    public static int valueLowerJ1 = 14;
    public static int valueLowerJ4 = 8;
    public static int valueLowerJ5 = 2;
    /**
     * valueLowerJ6 restarts the lowercase digit-6 values at 2 and counts to valueLowerN6 at 6,
     * after valueLowerA6 to valueLowerG6 covered 3 to 9. valueLowerR6 then begins a third run at 0
     * that ends at valueLowerZ6 at 8.
     */
    public static int valueLowerJ6 = 2;
    public static int valueLowerJ7 = 24;
    public static int valueLowerJ8 = 32;
    public static int valueLowerK0 = 3;
    public static int valueLowerK1 = 15;
    public static int valueLowerK3 = 0;
    public static int valueLowerK4 = 9;
    public static int valueLowerK6 = 3;
    public static int valueLowerK7 = 25;
    public static int valueLowerK8 = 33;
    /**
     * The bare lowercase fields valueLowerL through valueLowerT count from 0 to 8, one per letter.
     * valueLowerW to valueLowerY restart at 0, and no scalar exists for the letters u and v
     * between them.
     */
    public static int valueLowerL = 0;
    public static int valueLowerL0 = 4;
    public static int valueLowerL1 = 16;
    public static int valueLowerL3 = 1;
    public static int valueLowerL4 = 10;
    public static int valueLowerL5 = 0;
    public static int valueLowerL6 = 4;
    public static int valueLowerL7 = 26;
    public static int valueLowerL8 = 34;
    public static int valueLowerM = 1;
    public static int valueLowerM0 = 5;
    public static int valueLowerM1 = 17;
    public static int valueLowerM5 = 1;
    public static int valueLowerM6 = 5;
    public static int valueLowerM8 = 35;
    public static int valueLowerN = 2;
    public static int valueLowerN0 = 6;
    public static int valueLowerN1 = 18;
    public static int valueLowerN4 = 0;
    public static int valueLowerN5 = 2;
    public static int valueLowerN6 = 6;
    public static int valueLowerN7 = 0;
    public static int valueLowerN8 = 36;
    public static int valueLowerO = 3;
    public static int valueLowerO0 = 7;
    public static int valueLowerO1 = 19;
    public static int valueLowerO3 = 0;
    public static int valueLowerO4 = 1;
    public static int valueLowerO7 = 1;
    public static int valueLowerO8 = 37;
    public static int valueLowerP = 4;
    public static int valueLowerP0 = 8;
    public static int valueLowerP1 = 20;
    public static int valueLowerP3 = 1;
    public static int valueLowerP4 = 2;
    public static int valueLowerP5 = 0;
    public static int valueLowerP7 = 2;
    public static int valueLowerP8 = 38;
    public static int valueLowerQ = 5;
    public static int valueLowerQ1 = 21;
    public static int valueLowerQ3 = 2;
    public static int valueLowerQ4 = 3;
    public static int valueLowerQ5 = 1;
    public static int valueLowerQ7 = 3;
    public static int valueLowerQ8 = 39;
    public static int valueLowerR = 6;
    public static int valueLowerR1 = 22;
    public static int valueLowerR3 = 3;
    public static int valueLowerR4 = 4;
    public static int valueLowerR5 = 2;
    public static int valueLowerR6 = 0;
    public static int valueLowerR7 = 4;
    public static int valueLowerR8 = 40;
    public static int valueLowerS = 7;
    public static int valueLowerS1 = 23;
    public static int valueLowerS2 = 0;
    public static int valueLowerS3 = 4;
    public static int valueLowerS4 = 5;
    public static int valueLowerS5 = 3;
    public static int valueLowerS6 = 1;
    public static int valueLowerS7 = 5;
    public static int valueLowerS8 = 41;
    public static int valueLowerT = 8;
    public static int valueLowerT0 = 0;
    public static int valueLowerT1 = 24;
    public static int valueLowerT2 = 1;
    public static int valueLowerT4 = 6;
    public static int valueLowerT5 = 4;
    public static int valueLowerT6 = 2;
    public static int valueLowerT7 = 6;
    public static int valueLowerT8 = 42;
    public static int valueLowerU0 = 1;
    public static int valueLowerU1 = 25;
    public static int valueLowerU4 = 7;
    public static int valueLowerU6 = 3;
    public static int valueLowerU7 = 7;
    public static int valueLowerU8 = 43;
    public static int valueLowerV0 = 2;
    public static int valueLowerV1 = 26;
    /**
     * From the v letters onward the lowercase digit-2 and digit-3 values coincide letter by
     * letter, each running from 0 to 4 from v to z. So valueLowerX2 and valueLowerX3 are both 2.
     */
    public static int valueLowerV2 = 0;
    public static int valueLowerV3 = 0;
    public static int valueLowerV4 = 8;
    public static int valueLowerV6 = 4;
    public static int valueLowerV7 = 8;
    public static int valueLowerV8 = 44;
    public static int valueLowerW = 0;
    public static int valueLowerW0 = 3;
    public static int valueLowerW1 = 27;
    public static int valueLowerW2 = 1;
    public static int valueLowerW3 = 1;
    public static int valueLowerW4 = 9;
    public static int valueLowerW6 = 5;
    public static int valueLowerW7 = 9;
    public static int valueLowerW8 = 45;
    public static int valueLowerX = 1;
    public static int valueLowerX0 = 4;
    public static int valueLowerX1 = 28;
    public static int valueLowerX2 = 2;
    public static int valueLowerX3 = 2;
    public static int valueLowerX6 = 6;
    public static int valueLowerX7 = 10;
    public static int valueLowerX8 = 46;
    public static int valueLowerY = 2;
    public static int valueLowerY0 = 5;
    public static int valueLowerY1 = 29;
    public static int valueLowerY2 = 3;
    public static int valueLowerY3 = 3;
    public static int valueLowerY4 = 0;
    public static int valueLowerY6 = 7;
    public static int valueLowerY7 = 12;
    public static int valueLowerY8 = 47;
    public static int valueLowerZ0 = 6;
    public static int valueLowerZ1 = 30;
    public static int valueLowerZ2 = 4;
    public static int valueLowerZ3 = 4;
    public static int valueLowerZ4 = 1;
    public static int valueLowerZ6 = 8;
    public static int valueLowerZ7 = 14;
    public static int valueLowerZ8 = 48;

    // ------------ Styleable/array resources ------------ //
    public static int[] styleableLowerA = { 2130903115, 2130903123, 2130903124, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130903383, 2130903426, 2130903449, 2130903450, 2130903482, 2130903606, 2130903614, 2130903620, 2130903621, 2130903625, 2130903644, 2130903666, 2130903797, 2130903966, 2130904063, 2130904071, 2130904072, 2130904200, 2130904204, 2130904339, 2130904353 };
    /**
     * The arrays hold two bands of numbers: seven- and eight-digit values from 16842752 to
     * 16844359, and ten-digit values from 2130903043 to 2130904444. Within each array the entries
     * rise in ascending order, so smaller-band values come first. This ordering matters to any
     * binary search over an array, because java.util.Arrays.binarySearch gives undefined results
     * on unsorted input. A one-element array such as this one has only index 0 valid.
     */
    public static int[] styleableLowerB = { 16842931 };
    public static int[] styleableLowerC = { 16843071 };
    /**
     * A zero-length array. Iterating it does nothing, and reading any index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] styleableLowerD = new int[0];
    public static int[] styleableLowerE = { 2130903115, 2130903123, 2130903292, 2130903606, 2130904204, 2130904353 };
    public static int[] styleableLowerF = { 2130903512, 2130903650 };
    public static int[] styleableLowerG = { 16842994, 2130903191, 2130903194, 2130903785, 2130903786, 2130903961, 2130904142, 2130904150 };
    /**
     * styleableD6 lists the same six numbers in the same order, but the two fields hold separate
     * array objects, so writing into one leaves the other unchanged.
     */
    public static int[] styleableLowerH = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static int[] styleableLowerI = { 16842960, 16843161 };
    public static int[] styleableLowerJ = { 16843161, 16843849, 16843850, 16843851 };
    public static int[] styleableLowerK = { 16842964, 16843919, 16844096, 2130903482, 2130903513, 2130903774, 2130903775, 2130903776, 2130904190 };
    public static int[] styleableLowerU = { 2130904181, 2130904182, 2130904186, 2130904187 };
    public static int[] styleableLowerV = { 2130903770, 2130903771, 2130903772 };
    /**
     * Empty like styleableLowerD, yet a distinct object, because each new int[0] expression
     * creates its own array.
     */
    public static int[] styleableLowerZ = new int[0];

    public static int[] styleableA = { 16843033, 2130904169, 2130904336, 2130904337 };
    public static int[] styleableB = { 16843074, 2130904330, 2130904331, 2130904332 };
    public static int[] styleableC = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    public static int[] styleableD = { 16842804, 2130903108, 2130903109, 2130903110, 2130903111, 2130903112, 2130903462, 2130903463, 2130903464, 2130903465, 2130903467, 2130903468, 2130903469, 2130903470, 2130903486, 2130903545, 2130903581, 2130903590, 2130903694, 2130903778, 2130904248, 2130904303 };
    /**
     * Starts with two small-band values, followed by a long block of ten-digit values. Inserting
     * or removing an entry shifts the index of every later entry by one, so any code that reads
     * this array by position depends on its exact layout.
     */
    public static int[] styleableE = { 16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903080, 2130903082, 2130903083, 2130903084, 2130903085, 2130903106, 2130903164, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903196, 2130903197, 2130903239, 2130903250, 2130903305, 2130903306, 2130903307, 2130903309, 2130903310, 2130903311, 2130903312, 2130903337, 2130903339, 2130903361, 2130903393, 2130903446, 2130903447, 2130903448, 2130903452, 2130903457, 2130903475, 2130903476, 2130903479, 2130903480, 2130903481, 2130903620, 2130903638, 2130903781, 2130903782, 2130903783, 2130903784, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130904031, 2130904032, 2130904033, 2130904062, 2130904064, 2130904079, 2130904081, 2130904082, 2130904083, 2130904110, 2130904111, 2130904112, 2130904113, 2130904160, 2130904161, 2130904212, 2130904271, 2130904273, 2130904274, 2130904275, 2130904277, 2130904278, 2130904279, 2130904280, 2130904291, 2130904292, 2130904356, 2130904357, 2130904360, 2130904361, 2130904413, 2130904427, 2130904428, 2130904429, 2130904430, 2130904431, 2130904432, 2130904433, 2130904434, 2130904435, 2130904436 };
    public static int[] styleableF = { 2130903104, 2130903116, 2130903127, 2130903128, 2130903129, 2130903130, 2130903131, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903622, 2130903623, 2130903693, 2130903864, 2130903868, 2130904009, 2130904012, 2130904411, 2130904412 };
    /**
     * Shares its name stem with styleableLowerH but none of its contents; array and scalar names
     * are independent here, and no valueLowerH0 scalar exists.
     */
    public static int[] styleableLowerH0 = { 16843065, 2130903611, 2130903645, 2130903891, 2130904135, 2130904137, 2130904369, 2130904372, 2130904377 };
    public static int[] styleableLowerQ0 = { 2130903081, 2130903125, 2130903482, 2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903536, 2130903537, 2130903615, 2130903875, 2130903965, 2130904023, 2130904025, 2130904026, 2130904093 };
    public static int[] styleableLowerR0 = { 16843072, 2130903368, 2130903660, 2130904119, 2130904127 };
    public static int[] styleableLowerS0 = { 16843039, 16843040, 16843840, 2130903125, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903156, 2130903157, 2130903158, 2130903159, 2130903599, 2130903804, 2130903805, 2130903806, 2130904023, 2130904025, 2130904026, 2130904030, 2130904119, 2130904127, 2130904131 };
    public static int[] styleableQ0 = { 2130903086 };
    public static int[] styleableR0 = { 2130904078, 2130904130 };
    public static int[] styleableS0 = { 16843071, 16843072, 2130903212, 2130903213, 2130903214, 2130903218, 2130903219, 2130903222, 2130903384, 2130903385, 2130903387, 2130903388, 2130903390 };
    public static int[] styleableU0 = { 16843016, 2130903236, 2130903237, 2130903238 };
    public static int[] styleableV0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903242, 2130903243, 2130903247, 2130903248, 2130903251, 2130903252, 2130903253, 2130903255, 2130903256, 2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903266, 2130903267, 2130903268, 2130903270, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903498, 2130903612, 2130903626, 2130903630, 2130904096, 2130904119, 2130904127, 2130904139, 2130904293, 2130904308 };
    public static int[] styleableK1 = { 2130903241, 2130903262, 2130903263, 2130903264, 2130904114, 2130904151, 2130904152 };
    public static int[] styleableS1 = { 2130903646, 2130903648, 2130903649 };
    public static int[] styleableW1 = { 2130903281, 2130903284 };
    public static int[] styleableZ1 = { 2130903282, 2130903842, 2130904115 };
    public static int[] styleableD2 = { 2130903296, 2130903297, 2130903298, 2130903391, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903530, 2130903592, 2130903867, 2130904104, 2130904106, 2130904191, 2130904339, 2130904341, 2130904342, 2130904349, 2130904352, 2130904355 };
    public static int[] styleableE2 = { 2130903708, 2130903709 };
    public static int[] styleableF2 = { 16843173, 16843551, 16844359, 2130903087, 2130903689 };
    public static int[] styleableG2 = { 16843015, 2130903188, 2130903199, 2130903200 };
    public static int[] styleableH2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903091, 2130903094, 2130903145, 2130903146, 2130903147, 2130903235, 2130903373, 2130903374, 2130903461, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903602, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903768, 2130903773, 2130903942, 2130903943, 2130904039, 2130904050, 2130904055, 2130904073, 2130904074, 2130904075, 2130904380, 2130904382, 2130904384, 2130904418 };
    public static int[] styleableI2 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903145, 2130903146, 2130903147, 2130903235, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903370, 2130903373, 2130903374, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903602, 2130903702, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903768, 2130903769, 2130903773 };
    public static int[] styleableJ2 = { 2130903376, 2130904054 };
    /**
     * Shares most entries with styleableH2 but omits 2130903728 and 2130903751. It also adds
     * values such as 16843189 and 2130903444. As a result, the same number sits at different
     * indexes in the two arrays.
     */
    public static int[] styleableK2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903091, 2130903094, 2130903145, 2130903146, 2130903147, 2130903235, 2130903369, 2130903373, 2130903374, 2130903444, 2130903461, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903602, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903752, 2130903753, 2130903754, 2130903755, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903768, 2130903773, 2130903942, 2130903943, 2130904039, 2130904050, 2130904055, 2130904075, 2130904382, 2130904384 };
    public static int[] styleableL2 = { 2130903688, 2130904189 };
    public static int[] styleableM2 = { 16842931, 2130903705, 2130903706, 2130903707, 2130903756, 2130903766, 2130903767 };
    public static int[] styleableN2 = { 2130903103, 2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903425, 2130903427, 2130903428, 2130903429, 2130903888 };
    public static int[] styleableO2 = { 2130903101, 2130903102, 2130903144, 2130903304, 2130903466, 2130903598, 2130904159, 2130904314 };
    /**
     * The value 2130903482 recurs in many arrays at different positions. It is index 0 here, index
     * 1 in styleableQ2 and index 12 in styleableLowerA, so a position found in one array cannot be
     * reused to read another.
     */
    public static int[] styleableP2 = { 2130903482 };
    public static int[] styleableQ2 = { 2130903295, 2130903482, 2130903523, 2130903524, 2130903612, 2130904139, 2130904143 };
    public static int[] styleableR2 = { 2130903148, 2130903149 };
    public static int[] styleableU2 = { 16842766, 2130903125, 2130903126, 2130903163, 2130903482, 2130903498, 2130903538, 2130903539, 2130903612, 2130903624, 2130903866, 2130904070, 2130904096, 2130904119, 2130904127, 2130904139, 2130904406 };
    /**
     * The Upper suffix is the only difference from the name styleableK2, yet this array holds a
     * single value, 2130903148, which is also the first entry of styleableR2.
     */
    public static int[] styleableK2Upper = { 2130903148 };
    public static int[] styleableM2Upper = { 2130903677, 2130903779 };
    public static int[] styleableP2Upper = { 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588 };
    public static int[] styleableQ2Upper = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903580, 2130903589, 2130903590, 2130903591, 2130904389 };
    public static int[] styleableR2Upper = { 16843017, 16843264, 2130903594 };
    public static int[] styleableV2 = { 16842755, 16842960, 16842961 };
    /**
     * Equals styleableV2 with its middle entry, 16842960, removed. So 16842961 sits at index 1
     * here and at index 2 in styleableV2.
     */
    public static int[] styleableW2 = { 16842755, 16842961 };
    public static int[] styleableX2 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static int[] styleableY2 = { 16843173, 16844052 };
    public static int[] styleableZ2 = { 2130903089, 2130903160, 2130903182, 2130903392, 2130903415, 2130903639, 2130903640, 2130903641, 2130903642, 2130904021, 2130904098, 2130904099, 2130904101, 2130904420 };
    public static int[] styleableA3 = { 2130903804, 2130903805, 2130903806, 2130904023, 2130904025, 2130904026, 2130904028, 2130904030 };
    public static int[] styleableB3 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903419, 2130903597, 2130903942, 2130903944, 2130904380, 2130904382, 2130904384 };
    public static int[] styleableC3 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903419, 2130903597, 2130903942, 2130903944, 2130904382, 2130904384, 2130904422, 2130904423, 2130904424, 2130904425, 2130904426 };
    public static int[] styleableD3 = { 2130903419, 2130903461, 2130903597, 2130903686, 2130903944, 2130904039, 2130904045, 2130904046, 2130904047, 2130904048, 2130904153, 2130904382 };
    /**
     * Matches styleableC3 in length, 21 entries, and in its first sixteen values. Its tail runs
     * from 2130904421 to 2130904425, where styleableC3 runs from 2130904422 to 2130904426. Each
     * shared tail value therefore sits one index later here; for example, 2130904422 is index 17
     * here and index 16 there.
     */
    public static int[] styleableE3 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903419, 2130903597, 2130903942, 2130903944, 2130904382, 2130904384, 2130904421, 2130904422, 2130904423, 2130904424, 2130904425 };
    public static int[] styleableF3 = { 2130903597, 2130903944, 2130903945, 2130903946, 2130904013, 2130904015, 2130904016, 2130904386, 2130904387, 2130904388, 2130904415, 2130904416, 2130904417 };
    public static int[] styleableG3 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903145, 2130903146, 2130903147, 2130903235, 2130903373, 2130903374, 2130903602, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903768, 2130903773, 2130903865, 2130903872, 2130903890, 2130903894 };
    public static int[] styleableH3 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903450, 2130903455, 2130903873, 2130904138 };
    public static int[] styleableI3 = { 16842931, 16842996, 16842997, 16843137 };
    public static int[] styleableJ3 = { 2130903643, 2130903647 };
    public static int[] styleableM3 = { 16843436, 16843437 };
    public static int[] styleableN3 = { 2130903118, 2130903119, 2130903120, 2130903121, 2130903125 };
    public static int[] styleableT3 = { 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819 };
    public static int[] styleableU3 = { 16843296, 16843916, 2130903474, 2130904146, 2130904147, 2130904148, 2130904149 };
    public static int[] styleableC3Upper = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903125, 2130903126, 2130903401, 2130903482, 2130903625, 2130903627, 2130903628, 2130903629, 2130903631, 2130903632, 2130904096, 2130904119, 2130904127, 2130904192, 2130904193, 2130904354 };
    public static int[] styleableX3 = { 16842766, 2130903240, 2130904114, 2130904152 };
    public static int[] styleableC4 = { 16843277, 2130903125, 2130903433, 2130903434, 2130903435, 2130903436, 2130903971, 2130904080, 2130904442, 2130904443, 2130904444 };
    public static int[] styleableM4 = { 16843191, 16843192, 16843193, 16843194, 2130903658, 2130903670, 2130903671, 2130903678, 2130903679, 2130903684 };
    public static int[] styleableX4 = { 16843237, 2130903215, 2130903242, 2130903244, 2130903245, 2130903246, 2130903247, 2130904096, 2130904119, 2130904127, 2130904183, 2130904192, 2130904193 };
    public static int[] styleableI4 = { 16843015, 2130903188, 2130903190, 2130903192, 2130903193, 2130903199, 2130903234, 2130903249, 2130903501, 2130903508, 2130904408 };
    public static int[] styleableT4 = { 2130904184, 2130904185 };
    public static int[] styleableU4 = { 2130903451, 2130903453, 2130903454, 2130903456, 2130903695 };
    public static int[] styleableV4 = { 2130903199, 2130904408 };
    /**
     * Holds only the pair 2130904119 and 2130904127, which also appears inside larger arrays such
     * as styleableF5, styleableQ6, styleableV0 and styleableC7.
     */
    public static int[] styleableY4 = { 2130904119, 2130904127 };
    public static int[] styleableB5 = { 2130904317, 2130904318, 2130904319, 2130904320, 2130904373, 2130904374, 2130904375 };
    public static int[] styleableC5 = { 16843958, 16844159, 2130903778 };
    /**
     * Differs from styleableC5 only in its first entry, so indexes 1 and 2 hold the same numbers
     * in both arrays.
     */
    public static int[] styleableG5 = { 16842804, 16844159, 2130903778 };
    public static int[] styleableK5 = { 2130903125, 2130903283, 2130903687 };
    public static int[] styleableO5 = { 2130903798, 2130903800, 2130903965, 2130904201, 2130904340 };
    public static int[] styleableU5 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static int[] styleableV5 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903088, 2130903377, 2130903631, 2130903632, 2130904011, 2130904136, 2130904363 };
    public static int[] styleableW5 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904069, 2130904194 };
    public static int[] styleableX5 = { 2130903896, 2130903897, 2130903898, 2130903899, 2130903900, 2130903901 };
    public static int[] styleableY5 = { 2130903091, 2130903094, 2130903461, 2130903941, 2130903943, 2130904039, 2130904073, 2130904074, 2130904075, 2130904382 };
    public static int[] styleableZ5 = { 2130904014, 2130904017 };
    public static int[] styleableA5 = { 2130903098, 2130903416, 2130903702, 2130903902, 2130903942, 2130904140 };
    public static int[] styleableB5Upper = { 2130903437, 2130903703 };
    public static int[] styleableC5Upper = { 2130904245, 2130904246, 2130904247 };
    public static int[] styleableD5 = { 16843093, 16843097, 16843173, 2130903803, 2130904119 };
    public static int[] styleableE5 = { 2130903079, 2130903125, 2130903482, 2130903656, 2130903657, 2130903662, 2130903663, 2130903667, 2130903668, 2130903669, 2130903681, 2130903682, 2130903683, 2130903684, 2130903692, 2130903874 };
    public static int[] styleableF5 = { 2130903605, 2130903665, 2130903876, 2130904023, 2130904028, 2130904030, 2130904119, 2130904127 };
    /**
     * Mixes four small-band values with a long ten-digit list, and carries the recurring pair
     * 2130904119 and 2130904127 near its end.
     */
    public static int[] styleableG5Upper = { 16842931, 16842964, 16842973, 16843039, 2130903166, 2130903453, 2130903454, 2130903472, 2130903482, 2130903605, 2130903657, 2130903659, 2130903661, 2130903662, 2130903663, 2130903664, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903680, 2130903682, 2130903684, 2130903685, 2130903874, 2130904119, 2130904127, 2130904195, 2130904196, 2130904197, 2130904198, 2130904364 };
    public static int[] styleableH5 = { 2130903280, 2130904243 };
    public static int[] styleableI5 = { 2130903105, 2130903458, 2130903459, 2130903460, 2130903777, 2130903861, 2130903871, 2130903947, 2130903969, 2130904019, 2130904097, 2130904164, 2130904165, 2130904166, 2130904167, 2130904168, 2130904365, 2130904366, 2130904367 };
    public static int[] styleableJ5 = { 16843126, 16843465, 2130904020 };
    public static int[] styleableK5Upper = { 2130904180 };
    public static int[] styleableL5 = { 16842972, 16843551, 2130903744, 2130903942, 2130904418 };
    public static int[] styleableM5 = { 2130903842 };
    public static int[] styleableO5Upper = { 2130903892, 2130904410 };
    public static int[] styleableP5 = { 2130904022, 2130904029 };
    public static int[] styleableQ5 = { 16842948, 16842987, 16842993, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903704, 2130904095, 2130904158, 2130904170 };
    public static int[] styleableR5 = { 2130903651 };
    public static int[] styleableS5 = { 2130903155 };
    public static int[] styleableU5Upper = { 16842804, 16843087, 16843088, 2130903125, 2130903438, 2130903440, 2130903482, 2130903593, 2130903613, 2130903965, 2130904192, 2130904193, 2130904338 };
    public static int[] styleableV5Upper = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903092, 2130903093, 2130903107, 2130903114, 2130903125, 2130903285, 2130903366, 2130903439, 2130903600, 2130903605, 2130903613, 2130903633, 2130903701, 2130904076, 2130904077, 2130904107, 2130904108, 2130904109, 2130904199, 2130904208, 2130904407, 2130904419 };
    public static int[] styleableW5Upper = { 2130903396, 2130903397, 2130903398, 2130903399, 2130903400, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406 };
    public static int[] styleableH6 = { 2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130904119, 2130904127, 2130904192, 2130904193 };
    public static int[] styleableI6 = { 16843039, 16843040, 16843840, 2130903125, 2130903150, 2130903395, 2130904119, 2130904127 };
    public static int[] styleableO6 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130903603, 2130903604, 2130903690, 2130903691, 2130903893, 2130904315, 2130904316, 2130904321, 2130904322, 2130904323, 2130904327, 2130904328, 2130904329, 2130904333, 2130904334, 2130904335, 2130904369, 2130904370, 2130904371, 2130904376 };
    public static int[] styleableP6 = { 2130904155, 2130904156, 2130904157 };
    public static int[] styleableQ6 = { 16843039, 2130903077, 2130903095, 2130903122, 2130903125, 2130903126, 2130903482, 2130903862, 2130904119, 2130904127 };
    public static int[] styleableB6 = { 16842930, 16843126, 16843131, 16843362, 2130904063 };
    public static int[] styleableC6 = { 16842960, 2130903375 };
    public static int[] styleableD6 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * The lone value 16843161 also ends styleableLowerI at index 1 and heads styleableLowerJ at
     * index 0.
     */
    public static int[] styleableE6 = { 16843161 };
    public static int[] styleableF6 = { 2130903441 };
    public static int[] styleableG6 = { 16843044, 16843045, 16843074, 2130904141, 2130904163, 2130904210, 2130904211, 2130904213, 2130904324, 2130904325, 2130904326, 2130904368, 2130904378, 2130904379 };
    public static int[] styleableH6Upper = { 2130904408 };
    public static int[] styleableJ6 = { 16842754, 16842994, 16843087 };
    public static int[] styleableK6 = { 2130904214, 2130904215, 2130904216, 2130904217, 2130904218, 2130904219, 2130904220, 2130904221, 2130904222, 2130904223, 2130904224, 2130904225, 2130904226, 2130904227, 2130904228, 2130904229, 2130904230, 2130904231, 2130904232, 2130904233, 2130904234, 2130904235, 2130904237, 2130904238, 2130904240, 2130904241, 2130904242 };
    /**
     * Ends with the same four ten-digit values that close styleableD: 2130903581, 2130903590,
     * 2130904248 and 2130904303. Here they sit at indexes 12 to 15.
     */
    public static int[] styleableM7 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903581, 2130903590, 2130904248, 2130904303 };
    public static int[] styleableA7 = { 2130904298 };
    public static int[] styleableC7 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903417, 2130903418, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903509, 2130903510, 2130903514, 2130903607, 2130903608, 2130903609, 2130903610, 2130903616, 2130903617, 2130903618, 2130903619, 2130904034, 2130904035, 2130904036, 2130904037, 2130904038, 2130904051, 2130904052, 2130904053, 2130904066, 2130904067, 2130904068, 2130904119, 2130904127, 2130904173, 2130904174, 2130904175, 2130904176, 2130904177, 2130904178, 2130904179, 2130904205, 2130904206, 2130904207 };
    public static int[] styleableX8 = { 16842804, 2130903496, 2130903497 };
    /**
     * The values 2130903378 to 2130903383 appear here at indexes 5 to 10 and in styleableLowerA at
     * indexes 3 to 8, an offset of two positions between the arrays.
     */
    public static int[] styleableB9 = { 16842927, 16843072, 2130903189, 2130903293, 2130903294, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130903383, 2130903797, 2130903799, 2130903863, 2130903874, 2130903963, 2130903964, 2130904063, 2130904200, 2130904202, 2130904203, 2130904339, 2130904343, 2130904344, 2130904345, 2130904346, 2130904347, 2130904348, 2130904350, 2130904351 };
    public static int[] styleableC9 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903125 };
    public static int[] styleableD9 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904380 };
    public static int[] styleableE9 = { 16842960, 2130903113, 2130903371, 2130903372, 2130903477, 2130903703, 2130903939, 2130904039, 2130904171, 2130904381, 2130904383 };
    public static int[] styleableF9 = { 2130903375, 2130904089, 2130904090, 2130904091, 2130904092 };
    public static int[] styleableG9 = { 16842752, 16842970, 2130904024, 2130904027, 2130904313 };
    public static int[] styleableH9 = { 16842964, 2130903125, 2130903126 };
    public static int[] styleableI9 = { 16842948 };
    /**
     * The first entry, 16842960, also heads styleableC6 and styleableE9 at index 0, while 16842994
     * and 16842995 follow it here at indexes 1 and 2.
     */
    public static int[] styleableJ9 = { 16842960, 16842994, 16842995 };
}
