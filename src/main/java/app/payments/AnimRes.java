/*
 * Two public static int fields, not final, so they can be reassigned at runtime.
 */
package app.payments;

public final class AnimRes {


    public static int a = 2131361864;
    public static int b = 2131361865;
}
