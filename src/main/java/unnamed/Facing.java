package unnamed;

/**
 * Source of the texture coordinates a texture stage uses: the vertex coordinates as given, or
 * coordinates generated from positions or normals.
 */
public final class Facing {
    /** The texture coordinates of the vertices, unchanged. */
    public static final Facing NORMAL = new Facing(0);
    /** Coordinates generated from the camera-space position. */
    public static final Facing POSITION = new Facing(1);
    /** Coordinates generated from the camera-space normal. */
    public static final Facing REFLECTION = new Facing(2);

    /** Front faces only (culling back faces). */
    public static final Facing FRONT = new Facing(3);

    /** The mode id. */
    final int id;

    /**
     * The id is the only state. FRONT shares the type but not the meaning of the three coordinate
     * sources, and its id 3 keeps it distinct from them.
     */
    Facing(int id) {
        this.id = id;
    }
}
