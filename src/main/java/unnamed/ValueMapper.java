// The colour mapping the map-stack-top script op (vx.afq) applies to the popped value.
package unnamed;

/**
 * Tie: the one-int, value-to-value static function no caller used that fits a script op which pops a
 * value and pushes its mapped form: LinkedNode.convertTransparentColour (an RGB colour to the packed
 * HSL form, 0xFF00FF to -1).
 */
public final class ValueMapper {

	private ValueMapper() {
	}

	static int map(int value, int dummy) {
		// The dummy is handed on as is, since the callee takes one of its own.
		return LinkedNode.convertTransparentColour(value, dummy);
	}
}
