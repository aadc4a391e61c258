package unnamed;

public class BlendMode {

    /**
     * Declaration order differs from value order: PRIMARY is 2, SECONDARY 1, TERTIARY 3, NONE 0.
     */
    public static final BlendMode PRIMARY = new BlendMode(2);
    public static final BlendMode SECONDARY = new BlendMode(1);
    public static final BlendMode TERTIARY = new BlendMode(3);
    public static final BlendMode NONE = new BlendMode(0);
    /** Texture stage operations under the names TileRenderer uses: stage off, select the texture, multiply. */
    static final BlendMode DISABLED = NONE;
    static final BlendMode REPLACE = SECONDARY;
    static final BlendMode MODULATE = PRIMARY;

    public final int value;

    BlendMode(int value) {
        this.value = value;
    }

}
