package unnamed;

/**
 * A rigid transform of a scene node: a rotation followed by a translation, so a point p maps to
 * rotation(p) + translation.
 */
public class SceneState {
	public final Quaternion rotation;

	public final Handler translation;

	/** The same vector as translation; entity code reads the position under this name. */
	public final Handler position;

	/**
	 * A new transform is the identity.
	 */
	public SceneState() {
		this.rotation = new Quaternion();
		this.translation = new Handler();
		// The same object under two names, so a write through either shows under both.
		this.position = this.translation;
	}

	public SceneState(SceneState other) {
		this();
		this.setFrom(other);
	}

	public void setFrom(SceneState other) {
		this.rotation.set(other.rotation);
		// Copies values into this transform's own objects, so position stays tied to translation.
		this.translation.copyFrom(other.translation);
	}

	/**
	 * Appends parent: afterwards this maps p to parent(this(p)).
	 */
	public void multiply(SceneState parent) {
		this.rotation.multiply(parent.rotation);
		// The translation is rotated by the parent before the parent's translation is added.
		// Swapping these two steps gives a different transform.
		this.translation.rotate(parent.rotation);
		this.translation.add(parent.translation);
	}

	/**
	 * Replaces this with its inverse; the rotation is taken to be a unit quaternion.
	 */
	public void invert() {
		// The inverse of p→Rp+t is p→R⁻¹p−R⁻¹t. The conjugate is R⁻¹ only for a unit quaternion,
		// and it must be set before the negated translation is rotated.
		this.rotation.negateImag();
		this.translation.negate();
		this.translation.rotate(this.rotation);
	}

	/** The scene mode ObjectDefinition2.updateClientState sets by the model setting's status: 0, 2 or 512. */
	static int sceneMode;

	/** Sets the scene mode. */
	static void setMode(int mode, int dummy) {
		sceneMode = mode;
	}

	/** The scene state reset on the way back to the login screen: the scene mode returns to 0. */
	static void clear(int dummy) {
		sceneMode = 0;
	}

	/** The scene reset after a new toolkit is created (Cache): the same reset as clear. */
	static void reset(int dummy) {
		clear(dummy);
	}
}
