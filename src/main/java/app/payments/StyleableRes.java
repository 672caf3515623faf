/*
 * Holds five public int arrays and five public int index fields. The static block runs at class
 * initialization, before any outside read, so no reader ever sees f, g or h as null. After it
 * runs, c, d and e hold 0, 1 and 2, and i and j hold 0 and 1.
 */
package app.payments;

public final class StyleableRes {
    public static int[] a = {2130903367};
    public static int[] b = {2130904132, 2130904133, 2130904134};
    public static int c;
    public static int d;
    public static int e;
    public static int[] f;
    public static int[] g;
    public static int[] h;
    public static int i;
    public static int j;

    static {
        f = new int[]{16844100, 2130903217, 2130903220, 2130903221};
        g = new int[]{2130903117, 2130903216};
        h = new int[]{2130903413, 2130903414};
        c = 0;
        d = 1;
        e = 2;
        i = 0;
        j = 1;
    }

}
