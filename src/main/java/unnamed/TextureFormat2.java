/*
 * Holds five fixed constants with codes 0 to 4, and DEFAULT refers to the same object as
 * LAYER_NONE, so identity checks treat the two as one.
 */
package unnamed;

public class TextureFormat2 {
    
    public final int code;
    /**
     * This initializer must stay above DEFAULT, because static initializers run in textual order
     * and DEFAULT would otherwise be null.
     */
    public static final TextureFormat2 LAYER_NONE = new TextureFormat2(0);
    /** The default mode, the same as LAYER_NONE. */
    public static final TextureFormat2 DEFAULT = LAYER_NONE;
    public static final TextureFormat2 LAYER_OVERLAY;
    public static final TextureFormat2 LAYER_TOP;
    public static final TextureFormat2 LAYER_MAIN;
    public static final TextureFormat2 LAYER_UNDERLAY;
    
    static {
        LAYER_OVERLAY = new TextureFormat2(1);
        LAYER_TOP = new TextureFormat2(2);
        LAYER_MAIN = new TextureFormat2(3);
        LAYER_UNDERLAY = new TextureFormat2(4);
    }
    
    TextureFormat2(int id) {
        this.code = id;
    }
}
