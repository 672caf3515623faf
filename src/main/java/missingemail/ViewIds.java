package missingemail;

/**
 * These fields are public static but not final, so they are not compile-time constants and can be
 * reassigned.
 */
public final class ViewIds {
    /** The button id. */
    public static int buttonId = 2131296608;
    
    /** The icon id. */
    public static int iconId = 2131296609;
    
    /** The image id. */
    public static int imageId = 2131296610;
    
    /** The list id. */
    public static int listId = 2131297299;
    
    /** The message id. */
    public static int messageId = 2131296541;
    
    /** The title id. */
    public static int titleId = 2131296477;
}
