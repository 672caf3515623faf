/*
 * Nine public static int fields, not final, with strictly rising values, so no two share a value.
 */
package app.payments;

public final class StringRes {
    public static int a = 2131035296;
    public static int b = 2131035309;
    public static int c = 2131035310;
    public static int d = 2131035311;
    public static int e = 2131035312;
    public static int f = 2131035314;
    public static int g = 2131035315;
    public static int h = 2131035351;
    public static int i = 2131035352;
}
