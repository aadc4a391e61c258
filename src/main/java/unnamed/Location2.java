package unnamed;

/**
 * The placement of a scene entity: a position and a rotation.
 */
public class Location2 {

	/**
	 * The reference is final but the Handler itself can still change, which is why the copy
	 * constructor makes a new one.
	 */
	public final Handler position;

	public final Quaternion rotation;

	/**
	 * A separate copy of other; later changes to it do not touch other.
	 */
	public Location2(Location2 other) {
		this.position = new Handler(other.position);
		this.rotation = new Quaternion(other.rotation);
	}
}
