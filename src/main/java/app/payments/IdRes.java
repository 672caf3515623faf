/*
 * Fifty-nine public static int fields, named a through z, A through Z, then a0 through g0, used as
 * view ids. The binding classes pass fields a through f to ViewBindings.findChildViewById, and to
 * getResourceName when a view is missing. Values rise strictly down the list, so no two fields
 * share one. The fields are not final, so a reassignment here changes which child the bindings
 * search for without recompiling them, and none can be a switch case label.
 */
package app.payments;

public final class IdRes {

    public static int a = 2131296320;
    public static int b = 2131296330;
    public static int c = 2131296368;
    public static int d = 2131296378;
    public static int e = 2131296398;
    public static int f = 2131296435;
    public static int g = 2131296436;
    public static int h = 2131296450;
    public static int i = 2131296502;
    public static int j = 2131296541;
    public static int k = 2131296556;
    /**
     * Fields l through v hold eleven consecutive values, and S through c0 another run of eleven.
     * Elsewhere the values jump, so neighbours cannot be derived from one another.
     */
    public static int l = 2131296630;
    public static int m = 2131296631;
    public static int n = 2131296632;
    public static int o = 2131296633;
    public static int p = 2131296634;
    public static int q = 2131296635;
    public static int r = 2131296636;
    public static int s = 2131296637;
    public static int t = 2131296638;
    public static int u = 2131296639;
    public static int v = 2131296640;
    public static int w = 2131296686;
    public static int x = 2131296746;
    public static int y = 2131296785;
    public static int z = 2131296831;
    public static int A = 2131296904;
    public static int B = 2131297048;
    public static int C = 2131297062;
    public static int D = 2131297067;
    public static int E = 2131297085;
    public static int F = 2131297117;
    public static int G = 2131297148;
    public static int H = 2131297153;
    public static int I = 2131297158;
    public static int J = 2131297168;
    public static int K = 2131297169;
    public static int L = 2131297170;
    public static int M = 2131297224;
    public static int N = 2131297225;
    public static int O = 2131297227;
    public static int P = 2131297228;
    public static int Q = 2131297229;
    public static int R = 2131297230;
    public static int S = 2131297304;
    public static int T = 2131297305;
    public static int U = 2131297306;
    public static int V = 2131297307;
    public static int W = 2131297308;
    public static int X = 2131297309;
    public static int Y = 2131297310;
    public static int Z = 2131297311;
    public static int a0 = 2131297312;
    public static int b0 = 2131297313;
    public static int c0 = 2131297314;
    public static int d0 = 2131297316;
    public static int e0 = 2131297354;
    public static int f0 = 2131297365;
    public static int g0 = 2131297366;
}
