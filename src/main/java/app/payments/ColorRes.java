/*
 * Five public static int fields with distinct, rising values; none is final, so none can serve as
 * a switch case label.
 */
package app.payments;

public final class ColorRes {

    public static int a = 2131100482;
    public static int b = 2131100507;
    public static int c = 2131100508;
    public static int d = 2131100510;
    public static int e = 2131100515;
}
