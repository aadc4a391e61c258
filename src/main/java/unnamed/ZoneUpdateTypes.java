// The zone update kinds under the names SceneLoader's zone packets use; each is a ModeType2 kind ScriptHelper.processMapOpcode decodes.
package unnamed;

public final class ZoneUpdateTypes {

	/**
	 * Tie: every other zone packet hands processMapOpcode its own ModeType2 kind; WIDE and TALL are
	 * the two no packet uses, and WIDE is declared first.
	 */
	static final ModeType2 LOC_ADD_CHANGE = ModeType2.WIDE;

	private ZoneUpdateTypes() {
	}
}
