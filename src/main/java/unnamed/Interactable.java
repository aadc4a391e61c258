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
		// The aliases only forward. Override the tagged slot, not an alias, or the other names
		// will disagree with it.
		return getId(unused);
	}

	/** The shape under the name some callers use. */
	default int getType(int unused) {
		return getShape(unused);
	}

	/** The rotation, read as the "material" bits of a wall hook mask (shape | rotation << 6). */
	default int getMaterial(byte unused) {
		// Returns the rotation alone; a caller that builds shape | rotation << 6 must take the
		// shape from getShape.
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

	/** The rotation, as ScriptContext's map-icon pass reads it ({@code getFlags(d) & 3}). */
	default int getFlags(byte unused) {
		return getRotation(unused);
	}

	/* The untagged twins that ModelEntity/ModelEntity2 override, each delegating to its slot (resetModel, applyEffect,
	   clearState, getRotation() and getWidth() are left out: MoveStrategy and Animator2 declare them package-private, which a
	   public default would clash with). */

	default int slot() {
		// The untagged defaults pass a zero dummy to their slot; slot, getSlotId, getWorldX and
		// getWorldY all return the type id, not a position.
		return getId((byte) 0);
	}

	default int getSlotId() {
		return getId((byte) 0);
	}

	default int getWorldX() {
		return getId((byte) 0);
	}

	default int getWorldY() {
		return getId((byte) 0);
	}

	/**
	 * size and getSizeAlt return the shape, not a count or an extent.
	 */
	default int size() {
		return getShape(0);
	}

	default int getSizeAlt() {
		return getShape(0);
	}

	/**
	 * All five of these return the rotation; getFloor and getPlane do not give a level.
	 */
	default int getRadiusValue() {
		return getRotation((byte) 0);
	}

	default int radius() {
		return getRotation((byte) 0);
	}

	default int currentRadius() {
		return getRotation((byte) 0);
	}

	default int getFloor() {
		return getRotation((byte) 0);
	}

	default int getPlane() {
		return getRotation((byte) 0);
	}

	/**
	 * Forwards to reset; rewind keeps no state of its own.
	 */
	default void rewind() {
		reset(0);
	}

	/**
	 * All five of these report hasParticles, whatever their names say.
	 */
	default boolean isStreaming() {
		return hasParticles(0);
	}

	default boolean streams() {
		return hasParticles(0);
	}

	default boolean isStreamed() {
		return hasParticles(0);
	}

	default boolean isRunning() {
		return hasParticles(0);
	}

	default boolean isOccupied() {
		return hasParticles(0);
	}

	/**
	 * Both report isRenderable.
	 */
	default boolean locked() {
		return isRenderable(0);
	}

	default boolean isPersistent() {
		return isRenderable(0);
	}

	/**
	 * All six of these start the particle effect, resetState and pauseState included.
	 */
	default void playEffect(BaseRenderer renderer) {
		addParticles(renderer, 0);
	}

	default void startEffect(BaseRenderer renderer) {
		addParticles(renderer, 0);
	}

	default void triggerEffect(BaseRenderer renderer) {
		addParticles(renderer, 0);
	}

	default void resetState(BaseRenderer renderer) {
		addParticles(renderer, 0);
	}

	default void pauseState(BaseRenderer renderer) {
		addParticles(renderer, 0);
	}

	default void resumeState(BaseRenderer renderer) {
		addParticles(renderer, 0);
	}

	/**
	 * All six of these queue the particle effect for removal, playSound and refreshAll included.
	 */
	default void playLateEffect(BaseRenderer renderer) {
		removeParticles(renderer, (byte) 0);
	}

	default void startLateEffect(BaseRenderer renderer) {
		removeParticles(renderer, (byte) 0);
	}

	default void triggerLateEffect(BaseRenderer renderer) {
		removeParticles(renderer, (byte) 0);
	}

	default void playSound(BaseRenderer renderer) {
		removeParticles(renderer, (byte) 0);
	}

	default void refreshAll(BaseRenderer renderer) {
		removeParticles(renderer, (byte) 0);
	}

	default void updateFrame(BaseRenderer renderer) {
		removeParticles(renderer, (byte) 0);
	}
}
