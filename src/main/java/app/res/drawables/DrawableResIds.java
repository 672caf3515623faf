/*
 * Holds three int values; res_7f09031b repeats a value also held in StringResIds.
 */
package app.res.drawables;

public final class DrawableResIds {

    public static int res_7f090198 = 2131296664;

    public static int res_7f09019a = 2131296666;

    public static int res_7f09031b = 2131297051;

}
