/*
 * Holds int values in public static fields that are not final, so other code reads them at run
 * time and could reassign them.
 */
package app.bootstrap;

public final class DimenResIds {

    public static int res_7f0700b6 = 2131165366;

    public static int res_7f0700b7 = 2131165367;

    public static int res_7f0700c3 = 2131165379;

    public static int res_7f0700cc = 2131165388;

    public static int res_7f0700d7 = 2131165399;

    public static int res_7f0700ea = 2131165418;

    public static int res_7f0700f2 = 2131165426;

    public static int res_7f0700f9 = 2131165433;

    public static int res_7f070124 = 2131165476;

    public static int res_7f07013c = 2131165500;

    public static int res_7f07015b = 2131165531;

    public static int res_7f070164 = 2131165540;

    public static int res_7f07016a = 2131165546;

    /**
     * Each name here copies a res_ field's value, such as dimenOne from res_7f0700b6 and
     * maintenanceSeverity from res_7f0700cc; reassigning either field leaves the other unchanged.
     */
    public static int dimenOne = 2131165366, dimenTwo = 2131165367, dimenThree = 2131165379, dimenFive = 2131165399, dimenSix = 2131165418, dimenSeven = 2131165426, dimenNine = 2131165476, dimenTen = 2131165500, dimenTwelve = 2131165540, defaultSeverity = 2131165546, maintenanceSeverity = 2131165388;

}
