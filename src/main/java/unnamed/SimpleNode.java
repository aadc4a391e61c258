/*
 * Holds a scene object with two extra int fields, fillColor and borderColor, read as big-endian
 * ints after the shared SceneObject2 block, and hosts static script ops that pop from and push to
 * a ScriptFrame's int stack. decode and decodeAlternate build the node the same way and differ
 * only in the constant arguments they pass to getIntBigEndian. Both model getters return
 * WidgetMode.ALPHA.
 */
package unnamed;

public class SimpleNode extends SceneObject2 {

	public final int borderColor;
	public final int fillColor;

	public static SceneObject2 decode(ByteReader reader) {
		SceneObject2 base = SceneObject2.readFrom(reader);
		int first = reader.getIntBigEndian(1669606753);
		int second = reader.getIntBigEndian(2006061528);
		// The first int read becomes fillColor and the second borderColor, each scaled by its own
		// constant in the constructor.
		return new SimpleNode(base.shape, base.material, base.x1 * 1373047075, base.y1 * 1026796733, base.width * 985421493, base.height * -1938809757, base.layer * 1132459143, base.rotation * -899030747, base.flags * -222075505, first, second);
	}

	@Override
	public WidgetMode getModel(int unused) {
		try {
			return WidgetMode.ALPHA;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agm.i(" + ')');
		}
	}

	@Override
	public WidgetMode getDefaultModel() {
		return WidgetMode.ALPHA;
	}

	SimpleNode(Scaling scaling, LevelKind cacheHolder, int x1, int y1, int x2, int y2, int layer, int rotation, int flags, int first, int second) {
		super(scaling, cacheHolder, x1, y1, x2, y2, layer, rotation, flags);

		try {
			this.fillColor = first * 416090597;
			this.borderColor = second * 1551361125;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agm.<init>(" + ')');
		}
	}

	public static SceneObject2 decodeAlternate(ByteReader reader) {
		SceneObject2 base = SceneObject2.readFrom(reader);
		int first = reader.getIntBigEndian(1134833067);
		int second = reader.getIntBigEndian(2078348322);
		return new SimpleNode(base.shape, base.material, base.x1 * 1373047075, base.y1 * 1026796733, base.width * 985421493, base.height * -1938809757, base.layer * 1132459143, base.rotation * -899030747, base.flags * -222075505, first, second);
	}

	static final void setShadingFromStack(ColorTable table, ScriptContext context, ScriptFrame frame, byte unused) {
		try {
			// Pops one int; only the value 1 sets hasShading and any other value clears it, after
			// which the table is passed to TaskWrapper.markVisible.
			table.hasShading = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1;
			TaskWrapper.markVisible(table, (byte) 30);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agm.dg(" + ')');
		}
	}

	static final void pushLookupResult(ScriptFrame frame, byte unused) {
		try {
			int key = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// The pop and the push move intStackSize by the same constant in opposite directions,
			// so the stack depth on return equals the depth on entry.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.modelB.lookup(key, -953014431);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agm.aui(" + ')');
		}
	}

	static final void pushItemProperty(ScriptFrame frame, int unused) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// If the cache yields null or an object of another type, the dimX read or the cast
			// throws and the exception is rethrown through ExceptionWrapper.
			ObjectDefinition2 entry = (ObjectDefinition2) BoostableStat.definitionCache.get(id, -843364215);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = entry.dimX * 272133537;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agm.aea(" + ')');
		}
	}

	/** setShadingFromStack under the name BufferUtil's active-component op calls (the only op of this form here). */
	static final void storeBoolFromStack(ColorTable table, ScriptContext context, ScriptFrame frame, byte unused) {
		setShadingFromStack(table, context, frame, unused);
	}
}
