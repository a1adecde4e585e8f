package app.resources2;

/**
 * Styleable attribute arrays and the indices into the first one.
 */
public final class TabIds {      
       
    /**
     * Valid indices run from 0 to 3, one per TAB_ICONS entry; keep them in that order.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_SEARCH = 1;
    public static final int TAB_PROFILE = 2;
    public static final int TAB_SETTINGS = 3;
    public static final int [] TAB_ICONS = {
        2130969326,
        2130969348,
        2130969587,
        2130969796
    };
    /**
     * Its single entry equals AttrIds.ATTR_ID.
     */
    public static final int [] TAB_LABELS = {
        2130969797
    };    
}
