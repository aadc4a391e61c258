package unnamed;

/**
 * GL component data type of a texture, renderbuffer or vertex element: mask is its size in bytes per component (stride = slots * size).
 */
public class VolumeUsage {

	/**
	 * The speed (per mille of the remaining distance per step) of the scripted camera move that
	 * LoadingTask starts, read * 1694107441 (written * -536088111); 100 or more jumps at once.
	 * Held here because every reader and writer names it VolumeUsage.trackCount.
	 */
	static int trackCount;

	/** The default type (4-slot colour elements, 3D and cube textures); its value is not known from the callers. */
	static VolumeUsage CLOSED;

	/** Type of the float-like vertex elements (positions, normals, texture coordinates). */
	static VolumeUsage ROOF;

	/** Type of the layer manager's depth/colour targets. */
	static VolumeUsage SOLID;

	/** Type of the lightmap texture. */
	static VolumeUsage BRIDGE;

	/** Type of the screen-copy and RGBA textures. */
	static VolumeUsage UNSIGNED_BYTE;

	/** Size in bytes of one component, read as {@code mask * -585041629}. */
	int mask;
}
