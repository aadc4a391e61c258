// The configuration dev console command 29 applies again (ConfigHolder.config): the display flags.
package unnamed;

/** apply pushes the render flags built from the options to every toolkit, cache and store again (PriorityLevel.applyDisplayFlags). */
public final class DisplayFlags {

	DisplayFlags() {
	}

	/**
	 * Reapplies the current options; the argument is passed on unchanged.
	 */
	void apply(int dummy) {
		PriorityLevel.applyDisplayFlags(dummy);
	}
}
