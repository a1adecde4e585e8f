package app.resources2;

/**
 * Attribute resource ID used by the app.
 */
public final class AttrIds {
    
    /**
     * This is a compile-time constant, so callers inline it; changing it means recompiling them.
     */
    public static final int ATTR_ID = 2130969797;
}
