package unnamed;

/**
 * One of three selectable modes (PathRoute.getModes), looked up by id (ScriptOps6.findById).
 */
public class ModeOption {

	static final ModeOption PRIMARY = new ModeOption(0);

	static final ModeOption SECONDARY = new ModeOption(1);

	static final ModeOption TERTIARY = new ModeOption(2);

	/** The mode's id, read as {@code id * 690264083}. */
	final int id;

	ModeOption(int id) {
		// Stored scaled, so read it through the matching multiplier and never as the raw id.
		this.id = id * 2035741211;
	}
}
