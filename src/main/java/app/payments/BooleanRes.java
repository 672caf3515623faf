/*
 * Two public static int fields; because they are not final, readers fetch them at runtime instead
 * of inlining them.
 */
package app.payments;

public final class BooleanRes {

    public static int a = 2131623941;
    public static int b = 2131623942;
}
