/*
 * Four public static int fields that are not final, so any code may reassign them.
 */
package app.payments;

public final class AttrRes {
    public static int a = 2130772018;
    public static int b = 2130772019;
    public static int c = 2130772020;
    public static int d = 2130772021;

}
