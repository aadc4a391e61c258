// How a skybox (SceneNode2) tiles its sprite: the type a LocationDecoder reads by key (opcode 4) among LocationTypes.getAll.
package unnamed;

/**
 * The tiling of a skybox sprite: DEFAULT repeats it both ways across the view, HORIZONTAL only
 * side by side, filling above and below with the top and bottom colours (SceneNode2's draw).
 */
public final class LocationType implements OrdinalProvider {

	/**
	 * The keys 0 and 1 equal each type's index in LocationTypes.getAll.
	 */
	static final LocationType DEFAULT = new LocationType(0);
	static final LocationType HORIZONTAL = new LocationType(1);

	/** The key the definition stores (read as an unsigned byte). */
	final int key;

	LocationType(int key) {
		this.key = key;
	}

	@Override
	public int getValueAt(byte dummy) {
		return this.key;
	}
}
