/*
 * Holds layout resource ids as non-final static ints. webView comes from the generated R class;
 * the other two are literal numbers.
 */
package referral;

public final class LayoutIds {
    public static int primaryLayoutId = 2131492957;
    public static int secondaryLayoutId = 2131492958;
    public static int webView = com.dormeria.app.R.layout.web_view;
}
