/*
 * Holds script handlers and lookups that read client tables. Each handler takes its operands from
 * a ScriptFrame's int stack and pushes one int back. The lookups return -1 or a palette value
 * rather than throwing on a missing entry.
 */
package unnamed;

public class LabelUtil {

	public static String label;

	LabelUtil() throws Throwable {
		throw new Error();
	}

	static final void pushItemValue(ScriptFrame frame, byte i) {
		try {
			// The operand packs a section index in the high 16 bits and a slot in the low 16:
			// 0x00030005 means section 3, slot 5.
			int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			int index = value >> 16;
			// A missing section pushes 0. A missing slot index is not checked and fails as an
			// array error.
			if (ColorTable.sections[index] == null) {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ColorTable.sections[index].slots[value & 0xFFFF].contentId * -1588754827;
			}
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gk.asf(" + ')');
		}
	}

	public static int getSequenceValue(int id, int index, boolean dynamic, int i) {
		try {
			ClientUpdater updater = ClientUpdater.findUpdater(id, dynamic, 2059688646);
			if(null == updater)
				return -1;
			// A missing updater or an index outside its ids gives -1.
			if(index < 0 || index >= updater.ids.length)
				return -1;
			return updater.ids[index];
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gk.z(" + ')');
		}
	}

	static int selectPaletteColor(int kindCode, int colorIndex, int i) {
		try {
			// Kinds NONE and TWO use the large table, all others the small one. Only the low two
			// bits of colorIndex are used, so 6 selects entry 2.
			return kindCode == 1048069175 * SlotKind.NONE.code || 1048069175 * SlotKind.TWO.code == kindCode
					? SceneLocation.largeFlagBits[colorIndex & 0x3]
					: SceneLocation.smallFlagBits[colorIndex & 0x3];
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gk.bi(" + ')');
		}
	}

	static final void pushClientState(ScriptFrame frame, int i) {
		try {
			// Only nodeIndex values 5 to 9 are pushed; any other value pushes 0.
			if(-1230601699 * client.nodeIndex >= 5 && -1230601699 * client.nodeIndex <= 9) {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1230601699 * client.nodeIndex;
			} else
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gk.we(" + ')');
		}
	}
}
