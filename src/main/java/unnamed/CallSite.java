// The position a script was called from (ScriptFrame.callSite): the caller's program counter, pushed as is.
package unnamed;

/**
 * A mutable holder: pc reads 0 until the caller's counter is stored.
 */
public class CallSite {

	/** The calling script's program counter (plain, not scaled). */
	int pc;
}
