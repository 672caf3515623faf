/*
 * Holds a large set of int values in public static fields. Because the fields are not final, they
 * are not compile-time constants: callers read them through the class at run time, cannot use them
 * as switch case labels, and see any reassignment made elsewhere. Field order carries no meaning,
 * since each initializer is a literal that depends on no other field.
 */
package app.bootstrap;

public final class StringResIds {

    /**
     * The first eight fields hold consecutive values, each one greater than the last, from
     * 2131296584 to 2131296591.
     */
    public static int res_7f090148 = 2131296584;

    public static int res_7f090149 = 2131296585;

    public static int res_7f09014a = 2131296586;

    public static int res_7f09014b = 2131296587;

    public static int res_7f09014c = 2131296588;

    public static int res_7f09014d = 2131296589;

    public static int res_7f09014e = 2131296590;

    public static int res_7f09014f = 2131296591;

    /**
     * The run of consecutive values breaks here, jumping from 2131296591 to 2131296600.
     */
    public static int res_7f090158 = 2131296600;

    public static int res_7f090168 = 2131296616;

    public static int res_7f090169 = 2131296617;

    public static int res_7f09016a = 2131296618;

    public static int res_7f090172 = 2131296626;

    public static int res_7f09018b = 2131296651;

    public static int res_7f09018d = 2131296653;

    public static int res_7f09019f = 2131296671;

    public static int res_7f0901ac = 2131296684;

    public static int res_7f0901cb = 2131296715;

    public static int res_7f0901cc = 2131296716;

    public static int res_7f0901cd = 2131296717;

    public static int res_7f0901ce = 2131296718;

    public static int res_7f0901cf = 2131296719;

    public static int res_7f0901d1 = 2131296721;

    public static int res_7f0901db = 2131296731;

    public static int res_7f0901dc = 2131296732;

    public static int res_7f0901dd = 2131296733;

    /**
     * Values drop here: res_7f090034 is smaller than every field above, so lookups by value cannot
     * assume the declarations are sorted.
     */
    public static int res_7f090034 = 2131296308;

    public static int res_7f090062 = 2131296354;

    public static int res_7f09006f = 2131296367;

    public static int res_7f090075 = 2131296373;

    public static int res_7f090080 = 2131296384;

    public static int res_7f090081 = 2131296385;

    public static int res_7f090082 = 2131296386;

    public static int res_7f090088 = 2131296392;

    public static int res_7f090099 = 2131296409;

    public static int res_7f09009a = 2131296410;

    public static int res_7f0900a7 = 2131296423;

    public static int res_7f0900af = 2131296431;

    public static int res_7f0900d6 = 2131296470;

    public static int res_7f0900ff = 2131296511;

    public static int res_7f090100 = 2131296512;

    public static int res_7f090117 = 2131296535;

    public static int res_7f090125 = 2131296549;

    public static int res_7f090126 = 2131296550;

    public static int res_7f090127 = 2131296551;

    public static int res_7f090128 = 2131296552;

    public static int res_7f090129 = 2131296553;

    public static int res_7f09012b = 2131296555;

    public static int res_7f09012d = 2131296557;

    public static int res_7f090138 = 2131296568;

    public static int res_7f09013b = 2131296571;

    public static int res_7f090146 = 2131296582;

    /**
     * Like every field here, these are set when the class is initialized, which happens on the
     * first read of any of its static fields.
     */
    public static int res_7f0902cb = 2131296971;

    public static int res_7f0902cc = 2131296972;

    public static int res_7f0902cd = 2131296973;

    public static int res_7f0902cf = 2131296975;

    public static int res_7f0902d0 = 2131296976;

    public static int res_7f0902d1 = 2131296977;

    public static int res_7f0902d2 = 2131296978;

    public static int res_7f0902d3 = 2131296979;

    public static int res_7f0902e9 = 2131297001;

    public static int res_7f0902ea = 2131297002;

    public static int res_7f0902f2 = 2131297010;

    public static int res_7f0902f3 = 2131297011;

    public static int res_7f0902f4 = 2131297012;

    public static int res_7f0902f5 = 2131297013;

    /**
     * res_7f09031b holds the same value as the field of that name in DrawableResIds; the two are
     * separate fields, so changing one does not affect the other.
     */
    public static int res_7f09031b = 2131297051;

    public static int res_7f090322 = 2131297058;

    public static int res_7f090327 = 2131297063;

    public static int res_7f09032a = 2131297066;

    public static int res_7f09032e = 2131297070;

    public static int res_7f09033e = 2131297086;

    public static int res_7f090357 = 2131297111;

    public static int res_7f09035e = 2131297118;

    public static int res_7f09038a = 2131297162;

    public static int res_7f090398 = 2131297176;

    public static int res_7f090399 = 2131297177;

    public static int res_7f09039a = 2131297178;

    /**
     * Another drop in value: res_7f0901de sits after larger values but continues the run that
     * ended at res_7f0901dd above, 2131296733 then 2131296734.
     */
    public static int res_7f0901de = 2131296734;

    public static int res_7f0901df = 2131296735;

    public static int res_7f0901ea = 2131296746;

    public static int res_7f0901f8 = 2131296760;

    public static int res_7f0901fd = 2131296765;

    public static int res_7f0901fe = 2131296766;

    public static int res_7f090202 = 2131296770;

    public static int res_7f090203 = 2131296771;

    public static int res_7f09020e = 2131296782;

    public static int res_7f090212 = 2131296786;

    public static int res_7f090214 = 2131296788;

    public static int res_7f090219 = 2131296793;

    public static int res_7f09022d = 2131296813;

    public static int res_7f090236 = 2131296822;

    public static int res_7f09025a = 2131296858;

    public static int res_7f090289 = 2131296905;

    public static int res_7f090290 = 2131296912;

    public static int res_7f090292 = 2131296914;

    public static int res_7f090293 = 2131296915;

    public static int res_7f090294 = 2131296916;

    public static int res_7f090295 = 2131296917;

    public static int res_7f090296 = 2131296918;

    public static int res_7f0902a9 = 2131296937;

    public static int res_7f0902b3 = 2131296947;

    public static int res_7f0902c9 = 2131296969;

    public static int res_7f0902ca = 2131296970;

    /**
     * The last fields hold the largest values in the class, up to 2131297379 for res_7f090463.
     */
    public static int res_7f0903cf = 2131297231;

    public static int res_7f0903d8 = 2131297240;

    public static int res_7f0903d9 = 2131297241;

    public static int res_7f0903f0 = 2131297264;

    public static int res_7f0903fa = 2131297274;

    public static int res_7f090409 = 2131297289;

    public static int res_7f090410 = 2131297296;

    public static int res_7f090411 = 2131297297;

    /**
     * Values from res_7f090410 to res_7f090413 are consecutive, 2131297296 to 2131297299, and the
     * run breaks before res_7f090415.
     */
    public static int res_7f090412 = 2131297298;

    public static int res_7f090413 = 2131297299;

    public static int res_7f090415 = 2131297301;

    public static int res_7f090428 = 2131297320;

    public static int res_7f09042f = 2131297327;

    public static int res_7f090430 = 2131297328;

    public static int res_7f090443 = 2131297347;

    public static int res_7f090445 = 2131297349;

    public static int res_7f090462 = 2131297378;

    public static int res_7f090463 = 2131297379;

    /**
     * fragmentContainer copies the value of res_7f090148, the first field; LayoutResIds has a
     * field of the same name with a different value, so the imported class decides which one a
     * caller gets.
     */
    public static int fragmentContainer = 2131296584;

}
