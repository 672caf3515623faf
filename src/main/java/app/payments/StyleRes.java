/*
 * Eighty-eight public static int fields with strictly rising values, named a through z, A through
 * Z, a0 through z0 and then A0 through J0. Because none is final, the compiler does not copy the
 * values into the classes that read them, so a reassignment here takes effect for every reader at
 * runtime. For the same reason, none of them can serve as a switch case label.
 */
package app.payments;

public final class StyleRes {

    public static int a = 2131886905;
    public static int b = 2131886906;
    public static int c = 2131886907;
    public static int d = 2131886908;
    public static int e = 2131886909;
    public static int f = 2131886931;
    public static int g = 2131886932;
    public static int h = 2131886933;
    public static int i = 2131886934;
    public static int j = 2131886937;
    public static int k = 2131886939;
    public static int l = 2131886940;
    public static int m = 2131886942;
    public static int n = 2131886947;
    public static int o = 2131886951;
    public static int p = 2131886966;
    public static int q = 2131886969;
    public static int r = 2131886970;
    public static int s = 2131886971;
    public static int t = 2131886973;
    public static int u = 2131886974;
    public static int v = 2131886975;
    public static int w = 2131886977;
    /**
     * Fields x through G hold ten consecutive values. Elsewhere the steps vary, so no value can be
     * worked out from a neighbour's by adding one.
     */
    public static int x = 2131886981;
    public static int y = 2131886982;
    public static int z = 2131886983;
    /**
     * After z the names continue in capitals A through Z, then restart with a 0 suffix at a0 and
     * again at A0. This means a field's place in the list follows from its name.
     */
    public static int A = 2131886984;
    public static int B = 2131886985;
    public static int C = 2131886986;
    public static int D = 2131886987;
    public static int E = 2131886988;
    public static int F = 2131886989;
    public static int G = 2131886990;
    public static int H = 2131886992;
    public static int I = 2131886995;
    public static int J = 2131887000;
    public static int K = 2131887002;
    public static int L = 2131887011;
    public static int M = 2131887012;
    public static int N = 2131887013;
    public static int O = 2131887014;
    public static int P = 2131887015;
    public static int Q = 2131887016;
    public static int R = 2131887017;
    public static int S = 2131887019;
    public static int T = 2131887020;
    public static int U = 2131887029;
    public static int V = 2131887030;
    public static int W = 2131887031;
    public static int X = 2131887032;
    public static int Y = 2131887033;
    public static int Z = 2131887034;
    public static int a0 = 2131887048;
    public static int b0 = 2131887049;
    public static int c0 = 2131887050;
    public static int d0 = 2131887051;
    public static int e0 = 2131887061;
    public static int f0 = 2131887062;
    public static int g0 = 2131887063;
    public static int h0 = 2131887064;
    public static int i0 = 2131887080;
    public static int j0 = 2131887081;
    public static int k0 = 2131887082;
    public static int l0 = 2131887083;
    public static int m0 = 2131887084;
    public static int n0 = 2131887085;
    public static int o0 = 2131887089;
    public static int p0 = 2131887090;
    public static int q0 = 2131887091;
    public static int r0 = 2131887109;
    public static int s0 = 2131887110;
    public static int t0 = 2131887112;
    public static int u0 = 2131887113;
    public static int v0 = 2131887117;
    public static int w0 = 2131887118;
    public static int x0 = 2131887120;
    public static int y0 = 2131887124;
    public static int z0 = 2131887165;
    public static int A0 = 2131887166;
    /**
     * The step from A0 to B0, seventy-two, is the largest in the list, and B0 through E0 then run
     * consecutively.
     */
    public static int B0 = 2131887238;
    public static int C0 = 2131887239;
    public static int D0 = 2131887240;
    public static int E0 = 2131887241;
    public static int F0 = 2131887262;
    public static int G0 = 2131887263;
    public static int H0 = 2131887264;
    public static int I0 = 2131887266;
    public static int J0 = 2131887293;
}
