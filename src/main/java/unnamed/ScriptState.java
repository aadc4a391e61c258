/*
 * Holds a script state's id, the HashTable definition resolved for it, and an int array of values.
 * decode reads the id as an unsigned big-endian short and looks up the definition in
 * Context2.debugLog, leaving values null.
 */
package unnamed;

public class ScriptState {

	public static ScriptState decode(ByteReader reader) {
		ScriptState state = new ScriptState();
		state.id = reader.getUnsignedShortBE(1780791789) * -460388175;
		state.definition = Context2.debugLog.getEntryWithFlags(state.id * 1513242705, -546383346);
		return state;
	}

	public int id;

	public HashTable definition;

	public int[] values;

	static final void dispatchSetFlag(ScriptFrame frame, int i) {
		try {
			// Same secondary-or-primary block choice as the other handlers, delegating to
			// HostResolver.setFlagAndCheck.
			ComponentSlot tqueue = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			HostResolver.setFlagAndCheck(tqueue.currentFile, tqueue.currentGroup, frame, 1912435991);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mt.gw(" + ')');
		}
	}
}
