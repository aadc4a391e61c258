package unnamed;

/**
 * The value the script op LabelRenderer.opPushConstant (jc.amv) pushes, read as
 * {@code currentValue * -1478175723} (its write constant would be -1572971715, which appears nowhere
 * in this tree). No op or decoder writes it here, so it reads 0.
 */
public class Config2 {

	/**
	 * Nothing here writes it, so reads give 0.
	 */
	static int currentValue;

	/** The definition PlayerSync.getDefinition hands out; unset (null) until one is chosen, when Definition.defaultDefinition stands in. */
	static Definition current;

	/** The condition of screen mode FIRST (ScriptSystemOps.createByType): an int pair, read as RegionMatcher.fromBuffer reads it. */
	static Condition readIntPair(ByteReader reader, int dummy) {
		// The dummy is not used; the reader's position advances by what fromBuffer reads.
		return RegionMatcher.fromBuffer(reader);
	}
}
