/*
 * Holds one int value in a public static field that is not final.
 */
package app.res.dimens;

public final class DimenResId {

    public static int res_7f0701c4 = 2131165636;

}
