/*
 * Holds view resource ids as non-final static ints, read by the binding classes each time bind
 * runs. includedLayout and webView come from the generated R class; the others are literal
 * numbers.
 */
package referral;

public final class ViewIds {
    public static int firstId = 2131296354;
    public static int secondId = 2131296356;
    public static int thirdId = 2131296464;
    public static int fourthId = 2131296467;
    public static int fifthId = 2131296542;
    public static int sixthId = 2131297014;
    public static int seventhId = 2131297063;
    public static int eighthId = 2131297087;
    public static int ninthId = 2131297088;
    public static int tenthId = 2131297089;
    public static int eleventhId = 2131297090;
    public static int twelfthId = 2131297092;
    public static int thirteenthId = 2131297093;
    public static int fourteenthId = 2131297095;
    public static int fifteenthId = 2131297096;
    public static int sixteenthId = 2131297097;
    public static int seventeenthId = 2131297098;
    public static int eighteenthId = 2131297099;
    public static int nineteenthId = 2131297165;
    public static int twentiethId = 2131297301;
    /**
     * The fields are not final, so reassigning one changes which view later bind calls look up.
     */
    public static int includedLayout = com.dormeria.app.R.id.included_layout;
    public static int webView = com.dormeria.app.R.id.web_view;
}
