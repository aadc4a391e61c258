package unnamed;

/**
 * A colour palette a back end builds from RGB values, for paletted sprites and colour blending.
 */
public abstract class Palette {

    /** The 65536-entry HSL to RGB and to BGR colour tables, filled by ResourceCache.initColorTables. */
    public static int[] rgb;
    public static int[] bgr;
}
