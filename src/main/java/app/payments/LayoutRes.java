/*
 * Twenty-two public static int fields with strictly rising values. The binding classes pass a, b
 * and c as the layout argument to LayoutInflater.inflate, so changing one of these values changes
 * what an inflate method builds and which ids its bind call must then find.
 */
package app.payments;

public final class LayoutRes {

    public static int a = 2131493094;
    public static int b = 2131493095;
    public static int c = 2131493097;
    public static int d = 2131493098;
    public static int e = 2131493099;
    public static int f = 2131493100;
    public static int g = 2131493101;
    public static int h = 2131493102;
    public static int i = 2131493107;
    public static int j = 2131493110;
    public static int k = 2131493111;
    public static int l = 2131493121;
    public static int m = 2131493126;
    public static int n = 2131493129;
    public static int o = 2131493130;
    public static int p = 2131493131;
    public static int q = 2131493132;
    public static int r = 2131493133;
    public static int s = 2131493136;
    public static int t = 2131493137;
    public static int u = 2131493138;
    public static int v = 2131493139;
}
