package unnamed;

/**
 * The two flags ScriptBlock.setFlags stores together (the primary and the secondary flag).
 */
public class Timing {

	/** The first flag ScriptBlock.setFlags stores. */
	static boolean primaryFlag;

	/** The second flag ScriptBlock.setFlags stores. */
	static boolean secondaryFlag;
}
