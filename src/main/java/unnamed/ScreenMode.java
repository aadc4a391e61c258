package unnamed;

/**
 * Type tag of an encoded value (found by id through Axis.findScreenMode over BitmapFont.getStyles): DEFAULT is read
 * with LoginMode.readPalette, FIRST as an int pair, SECOND as a condition (ScriptSystemOps).
 */
public class ScreenMode {

	/** Type read as an int pair (a key condition); id 0, its place in BitmapFont.getStyles (the callers name no id). */
	static ScreenMode FIRST = new ScreenMode(0);

	/** Type read as a condition (a key condition); id 1, its place in BitmapFont.getStyles. */
	static ScreenMode SECOND = new ScreenMode(1);

	/** Type read with LoginMode.readPalette (a pointer condition, ConditionSpec); id 2, its place in BitmapFont.getStyles. */
	static ScreenMode DEFAULT = new ScreenMode(2);

	/** Wire id, read as {@code id * 1854055215}. */
	int id;

	ScreenMode(int id) {
		// The id is stored scaled with int wraparound: FIRST stores 0, SECOND 531858383 and
		// DEFAULT 1063716766. Compare the ids after scaling back, never the stored value with a
		// plain id.
		this.id = id * 531858383;
	}
}
