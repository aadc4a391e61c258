package unnamed;

/**
 * A location placed in the scene (wall, wall decoration, ground decoration or object) that can be picked and queried for its definition.
 * Original slots: z getId, i getShape, t getRotation, f hasParticles, g isRenderable, j reset, w addParticles, m removeParticles.
 */
public interface Interactable {

	/** [z] The location type id. */
	int getId(byte unused);

	/** [i] The shape (wall, wall decoration, ground decoration or object kind, 0..22). */
	int getShape(int unused);

	/** [t] The rotation (0..3). */
	int getRotation(byte unused);

	/** [f] True when the location has a particle effect to start (SceneRegion starts it on placement). */
	boolean hasParticles(int unused);

	/** [w] Starts the location's particle effect. */
	void addParticles(BaseRenderer renderer, int unused);

	/** [m] Queues the location's particle effect for removal. */
	void removeParticles(BaseRenderer renderer, byte unused);

	/** [j] */
	void reset(int unused);

	/** [g] */
	boolean isRenderable(int unused);

	/** The type id under the name some callers use. */
	default int getDefinitionId(byte unused) {
		return getId(unused);
	}

	/** The shape under the name some callers use. */
	default int getType(int unused) {
		return getShape(unused);
	}

	/** The rotation, read as the "material" bits of a wall hook mask (shape | rotation << 6). */
	default int getMaterial(byte unused) {
		return getRotation(unused);
	}

	/** The type id, as the location-change snapshot reads it (SceneLocation2). */
	default int getModelId(byte unused) {
		return getId(unused);
	}

	/** The shape, as the location-change snapshot reads it (same dummy as getShape). */
	default int getOrientation(int unused) {
		return getShape(unused);
	}

	/** The rotation, as the location-change snapshot reads it. */
	default int getSecondary(byte unused) {
		return getRotation(unused);
	}
}
