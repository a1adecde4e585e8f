package app.resources2;

/**
 * Defines IDs for string resources used by the app.
 */
public final class StringIds {
    
    /**
     * This is a compile-time constant, inlined into callers; changing it means recompiling them.
     */
    public static final int DEFAULT_TEXT_ID = 2131952991;
}
