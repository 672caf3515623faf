/*
 * Holds two int values, each also copied into a named padding field.
 */
package app.bootstrap;

public final class IntegerResIds {

    public static int res_7f06032a = 2131100458;

    public static int res_7f06032b = 2131100459;

    public static int mapTopPadding = 2131100458, mapBottomPadding = 2131100459;

}
