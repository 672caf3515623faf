/*
 * Holds one int value in a public static, non-final field.
 */
package app.res.drawables;

public final class MenuResIds {

    public static int res_7f0c004f = 2131492943;

}
