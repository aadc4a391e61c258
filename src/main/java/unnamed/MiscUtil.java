/*
 * Script handlers that move the active entity's slot data and the scene renderer's mode onto a
 * ScriptFrame's int stack; the class itself cannot be instantiated.
 */
package unnamed;

public class MiscUtil {

	public static final int slotCount = 8;
	public static CipherOpcode gameType;

	MiscUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abc.<init>(")
				.append(')').toString());
		}
	}

	static final void pushSlotValues(ScriptFrame frame, int unused) {
		try {
			// Pops the slot, then pushes item id before quantity, so quantity ends on top;
			// activeObject must be an NpcEntity or the cast throws and is rethrown wrapped.
			int slot = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			NpcEntity queue = (NpcEntity) frame.activeObject;
			int itemId = queue.getItemId(slot, -739121334);
			int quantity = queue.getQuantity(slot, 1668656757);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = itemId;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = quantity;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abc.avp(")
				.append(')').toString());
		}
	}

	static final void pushSlotCount(ScriptFrame frame, int unused) {
		try {
			// Pushes -1 when getMode returns null, else that mode's id; getMode is called twice,
			// once to test and once to read.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ItemLookup.sceneRenderer
				.getMode((byte) 24) == null ? -1
					: ItemLookup.sceneRenderer.getMode((byte) 7).id
						* 1924949397;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("abc.alb(")
				.append(')').toString());
		}
	}
}
