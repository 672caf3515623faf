/*
 * Holds one dimension resource id as a non-final static int, readable and writable by any code.
 */
package referral;

public final class DimenIds {
    public static int dimenId = 2131165518;
}
