package unnamed;

/**
 * Type tag of an encoded value (found by id through Axis.findScreenMode over BitmapFont.getStyles): DEFAULT is read
 * with LoginMode.readPalette, FIRST as an int pair, SECOND as a condition (ScriptSystemOps).
 */
public class ScreenMode {

	/** Type read as an int pair; its id is not known from the callers. */
	static ScreenMode FIRST;

	/** Type read as a condition; its id is not known from the callers. */
	static ScreenMode SECOND;

	/** Type read with LoginMode.readPalette; its id is not known from the callers. */
	static ScreenMode DEFAULT;

	/** Wire id, read as {@code id * 1854055215}. */
	int id;
}
