/*
 * Holds a closed set of integer codes as shared static instances, each keeping its code in scaled
 * form that getValue, getValueAt and getCode turn back into the plain number. values, getAll,
 * listAll and toArray each build a new array of all nineteen instances in one fixed, unsorted
 * order. Two static helpers sit alongside: popAndInvoke hands four script-stack ints to
 * ExceptionWrapper2.resetState, and drawItemSlot draws a cached sprite in a grid near an actor and
 * records the drawn square in client.slotRegions.
 */
package unnamed;

public class EnumCode implements OrdinalProvider {

	// Stored scaled; the getters undo the multiplier.
	final int opcode;

	public static final EnumCode CODE_MINUS_2 = new EnumCode(-2);

	public static final EnumCode CODE_MINUS_3 = new EnumCode(-3);

	static final EnumCode CODE_2 = new EnumCode(2);

	public static final EnumCode CODE_3 = new EnumCode(3);

	static final EnumCode CODE_4 = new EnumCode(4);

	static final EnumCode CODE_5 = new EnumCode(5);

	static final EnumCode CODE_6 = new EnumCode(6);

	static final EnumCode CODE_7 = new EnumCode(7);

	static final EnumCode CODE_8 = new EnumCode(8);

	static final EnumCode CODE_9 = new EnumCode(9);

	static final EnumCode CODE_10 = new EnumCode(10);

	static final EnumCode CODE_20 = new EnumCode(20);

	static final EnumCode CODE_21 = new EnumCode(21);

	static final EnumCode CODE_30 = new EnumCode(30);

	static final EnumCode CODE_31 = new EnumCode(31);

	static final EnumCode CODE_32 = new EnumCode(32);

	static final EnumCode CODE_33 = new EnumCode(33);

	static final EnumCode CODE_34 = new EnumCode(34);

	static final EnumCode CODE_38 = new EnumCode(38);

	static WidgetDrawer pendingDo;

	@Override
	public int getValue() {
		// getValueAt and getCode compute the same product, so all three getters agree; for
		// example, CODE_38 reads back as 38.
		return 1816448205 * opcode;
	}

	/** getValueAt under the name ConfigDefinition2 calls on the session's active code (a byte dummy). */
	public int getValue(byte dummy) {
		return getValueAt(dummy);
	}

	@Override
	public int getValueAt(byte dummy) {
		try {
			return 1816448205 * opcode;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yh.i(" + ')');
		}
	}

	public static EnumCode[] values() {
		// A fresh array is built on each call, so callers can reorder it without touching the
		// constants; position i holds the same constant in getAll, listAll and toArray, and any
		// code that indexes by position depends on this exact order.
		return (new EnumCode[] { CODE_MINUS_2, CODE_6, CODE_32, CODE_8, CODE_MINUS_3, CODE_3, CODE_20, CODE_21, CODE_10, CODE_38, CODE_31, CODE_5, CODE_33, CODE_7, CODE_34, CODE_4, CODE_2, CODE_9, CODE_30 });
	}

	EnumCode(int opcode) {
		try {
			// The scale constant here and the one in the getters work as a pair; changing one
			// without the other makes every getter return a wrong code.
			this.opcode = 1833435141 * opcode;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yh.<init>(" + ')');
		}
	}

	public static EnumCode[] getAll() {
		return (new EnumCode[] { CODE_MINUS_2, CODE_6, CODE_32, CODE_8, CODE_MINUS_3, CODE_3, CODE_20, CODE_21, CODE_10, CODE_38, CODE_31, CODE_5, CODE_33, CODE_7, CODE_34, CODE_4, CODE_2, CODE_9, CODE_30 });
	}

	@Override
	public int getCode() {
		return 1816448205 * opcode;
	}

	public static EnumCode[] listAll() {
		return (new EnumCode[] { CODE_MINUS_2, CODE_6, CODE_32, CODE_8, CODE_MINUS_3, CODE_3, CODE_20, CODE_21, CODE_10, CODE_38, CODE_31, CODE_5, CODE_33, CODE_7, CODE_34, CODE_4, CODE_2, CODE_9, CODE_30 });
	}

	public static EnumCode[] toArray() {
		return (new EnumCode[] { CODE_MINUS_2, CODE_6, CODE_32, CODE_8, CODE_MINUS_3, CODE_3, CODE_20, CODE_21, CODE_10, CODE_38, CODE_31, CODE_5, CODE_33, CODE_7, CODE_34, CODE_4, CODE_2, CODE_9, CODE_30 });
	}

	static final void popAndInvoke(ScriptFrame frame,int what){
		try {
			// intStackSize is kept scaled; after the decrement, intStackSize * -524809437 is the
			// plain index of the first of the four slots read below.
			frame.intStackSize -= 1874719276;
			// Slots 1 and 3 become booleans by comparing with 1, so 0, 2 or -1 all read as false;
			// slots 0 and 2 pass through as ints.
			ExceptionWrapper2.resetState(frame.intStack[frame.intStackSize * -524809437], 1 == frame.intStack[frame.intStackSize * -524809437 + 1], frame.intStack[2 + frame.intStackSize * -524809437], 1 == frame.intStack[3 + frame.intStackSize * -524809437], (byte) -126);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yh.arc(" + ')');
		}
	}

	static final void drawItemSlot(Actor actor, Actor selected, int slot, int x, int y, int dummy1, int dummy2, int dummy3, int dummy4, int dummy5) {
		try {
			int spriteId = selected.getTurnRate(-1094427658);
			// -1 means the selected actor has no sprite, so nothing is drawn and no region is
			// recorded.
			if (spriteId == -1) return;
			Sprite sprite = (Sprite) client.spriteCache.get(spriteId);
			// On a cache miss the sprite is built from the first frame key and cached under
			// spriteId; if loadFrames returns null, the slot is skipped for this draw.
			if (sprite == null) {
				ModelKey[] keys = ModelKeys.loadFrames(RangeTable.pendingOp, spriteId, 0);
				if (null == keys) return;
				sprite = client.toolkit.createSprite(keys[0], true);
				client.spriteCache.put(sprite, spriteId);
			}
			Handler position = actor.getTransform().translation;
			ObjectType.applyCameraTranslation(actor.plane, (int) position.x, (int) position.z, actor.getScale((byte) 102) * 256, 0, false, false, -300298783);
			int baseX = (int) (client.projectedPoint[0] + x - 18.0F);
			int baseY = (int) (y + client.projectedPoint[1] - 16.0F - 54.0F);
			// Slots fill columns of four rows, 18 px apart; slot 5 gives row 5 % 4 = 1 and column
			// 5 / 4 = 1, so it lands at baseX + 18, baseY + 18, where baseX and baseY sit 18 and
			// 70 px up-left of the projected point shifted by x, y.
			int slotY = baseY + (slot % 4) * 18;
			int slotX = baseX + slot / 4 * 18;
			sprite.draw(slotX, slotY);
			if (selected == actor) {
				client.toolkit.drawBorder(slotX - 1, slotY - 1, 18, 18, -256, -739192586);
			}

			// Records the square from (slotX, slotY) to (slotX + 16, slotY + 16), with each bound
			// stored scaled and selected attached, so later code can map a point in the square
			// back to it.
			PooledObject region = SceneLoc.createPooled(579321707);
			region.scriptRef = selected;
			region.slotB = -1260048959 * slotX;
			region.slotA = slotY * 2035876095;
			region.slotC = 1065999169 * (slotX + 16);
			region.slotD = (16 + slotY) * 655943319;
			client.slotRegions.add(region, -782249529);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yh.iz(" + ')');
		}
	}
}
