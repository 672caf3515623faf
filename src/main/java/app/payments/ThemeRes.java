/*
 * One public static int field, not final, so it is read at runtime.
 */
package app.payments;

public final class ThemeRes {

    public static int a = 2131952135;
}
