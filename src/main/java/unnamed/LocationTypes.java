// The skybox tiling types in key order, for LocationDecoder's opcode 4 lookup.
package unnamed;

public class LocationTypes {

	/**
	 * A new array is built on each call. Any key other than 0 or 1 falls outside it.
	 */
	static LocationType[] getAll(int dummy) {
		return new LocationType[] { LocationType.DEFAULT, LocationType.HORIZONTAL };
	}
}
