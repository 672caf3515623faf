package missingemail;

/**
 * Not final, so the value can be reassigned and is not a compile-time constant.
 */
public final class LayoutIds {
    /** The root layout id. */
    public static int rootLayoutId = 2131492949;
}
