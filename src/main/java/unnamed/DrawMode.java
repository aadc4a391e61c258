package unnamed;

/**
 * Primitive type of an indexed draw on a hardware back end.
 */
public final class DrawMode {
    /** Points. */
    public static final DrawMode POINTS = new DrawMode(0);
    /** Separate lines. */
    public static final DrawMode LINES = new DrawMode(1);
    /** Separate triangles, three indices each. */
    public static final DrawMode TRIANGLES = new DrawMode(2);
    /** A triangle strip. */
    public static final DrawMode TRIANGLE_STRIP = new DrawMode(3);

    /** The primitive type id. */
    final int id;

    DrawMode(int id) {
        // The four constants use ids 0 to 3 in declaration order.
        this.id = id;
    }
}
