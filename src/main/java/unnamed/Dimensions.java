/*
 * Holds public size fields and a dirty flag, with capacity derived from the constructor argument,
 * plus two static script operations that read from and write to a ScriptFrame's stacks.
 */
package unnamed;

public class Dimensions extends Node2 {

	public int width;
	public int capacity;
	public int height;
	public int depth;
	public int weight;
	public int limit;
	public boolean dirty;

	Dimensions(int value) {
		try {
			capacity = 514549393;
			dirty = false;
			capacity = -514549393 * value;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aig.<init>(" + ')');
		}
	}

	/**
	 * Pops one string off the string stack and hands it to LruCache.sendToPlayerByName.
	 */
	static final void pushStringOp(ScriptFrame scriptStack, byte dummy) {
		try {
			scriptStack.objSp -= -1703722911;
			String name = (String) scriptStack.stringStack[201286561 * scriptStack.objSp];
			LruCache.sendToPlayerByName(name, -1567388910);
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aig.tf(" + ')');
		}
	}

	/**
	 * Replaces the top int in place with the value of the ConfigDefinition whose id it held, so
	 * the stack size stays the same.
	 */
	static void applyDefinitionValue(ScriptFrame scriptStack, int dummy) {
		try {
			ConfigDefinition definition = (ConfigDefinition) TextRenderer.sharedCache
					.lookup(scriptStack.intStack[-524809437 * scriptStack.intStackSize - 1], 284727588);
			scriptStack.intStack[-524809437 * scriptStack.intStackSize - 1] = 65884151 * definition.value;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aig.j(" + ')');
		}
	}
}
