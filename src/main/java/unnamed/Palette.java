package unnamed;

/**
 * The name Palette stands for two things in this tree. As a definition list (GameLoader builds
 * DefinitionBase.palette from the config archive and hands it to the sequence list's factory, as the
 * owner the sequences look their template definitions up in, CameraY.templateDef) it is a
 * WorldState of ConfigDecoder entries. The renderer's palettes (BaseRenderer.createPalette and its
 * twins, which a back end builds from RGB values for paletted sprites and colour blending) are not in
 * the tree. The class also holds the 65536-entry colour tables.
 */
public class Palette extends WorldState {

    /** The 65536-entry HSL to RGB and to BGR colour tables, filled by ResourceCache.initColorTables. */
    public static int[] rgb;
    /**
     * Same size and indexing as rgb, with the channels in BGR order.
     */
    public static int[] bgr;

    /**
     * The template definitions of the config archive: group BitLayout.Type61 (chosen: the first
     * declared layout no other list takes), 64 cached entries, ConfigDecoder records.
     */
    public Palette(Context3 context, Archive archive, Buffer buffer) {
        // 64 is how many entries stay cached; the TypeHolder names ConfigDecoder as the record
        // type each entry decodes to.
        super(context, archive, buffer, BitLayout.Type61, 64, new TypeHolder(ConfigDecoder.class));
    }
}
