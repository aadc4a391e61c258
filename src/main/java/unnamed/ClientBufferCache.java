/*
 * Configures a WorldState for ModelDefinition entries, and pushes the client's chat filter mode
 * onto a script frame's int stack.
 */
package unnamed;

public class ClientBufferCache extends WorldState {

	public static ModelDefinition defaultEntry = new ModelDefinition(-1);
	static int instanceCount2 = 0;

	public ClientBufferCache(Context3 flags, Archive references, Buffer buffer) {
		super(flags, references, buffer, BitLayout.Type32, 64, new TypeHolder(ModelDefinition.class));
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alq.<init>(" + ')');
		}
	}

	/**
	 * Advances intStackSize and writes client.chatFilterMode into the slot just below the new
	 * size, both through fixed multipliers; the short argument is unused.
	 */
	static final void writeClientState(ScriptFrame stack, short unused) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.chatFilterMode * 960195467;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alq.aec(" + ')');
		}
	}
}
