/*
 * Holds int values in public static non-final fields, which other code reads at run time rather
 * than inlining as constants.
 */
package app.bootstrap;

public final class LayoutResIds {

    public static int res_7f0c001c = 2131492892;

    public static int res_7f0c004c = 2131492940;

    public static int res_7f0c0057 = 2131492951;

    public static int res_7f0c0058 = 2131492952;

    public static int res_7f0c0059 = 2131492953;

    public static int res_7f0c0062 = 2131492962;

    public static int res_7f0c0065 = 2131492965;

    public static int res_7f0c0066 = 2131492966;

    public static int res_7f0c006d = 2131492973;

    public static int res_7f0c0077 = 2131492983;

    public static int res_7f0c007a = 2131492986;

    public static int res_7f0c007c = 2131492988;

    public static int res_7f0c007d = 2131492989;

    public static int res_7f0c0085 = 2131492997;

    public static int res_7f0c0086 = 2131492998;

    public static int res_7f0c008a = 2131493002;

    public static int res_7f0c008d = 2131493005;

    public static int res_7f0c008e = 2131493006;

    public static int res_7f0c008f = 2131493007;

    public static int res_7f0c0133 = 2131493171;

    public static int res_7f0c0135 = 2131493173;

    /**
     * Copies the value of res_7f0c001c; StringResIds declares its own fragmentContainer with a
     * different value, so the class a caller imports decides which value it gets.
     */
    public static int fragmentContainer = 2131492892;

}
