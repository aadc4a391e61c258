/*
 * Defines a fixed set of WidgetMode instances, each holding a raw value of 1 or 2 stored scaled.
 * getValues returns them in its own order rather than declaration order. The same class also
 * carries script handlers: one pops a string into a ColorTable, and one pops a display mode and
 * applies it. allocateNode reuses PooledNode instances from a free list when one is available.
 */
package unnamed;

public class WidgetMode {

	public static final WidgetMode IOTA = new WidgetMode(2);

	public static final WidgetMode ALPHA = new WidgetMode(2);

	public static final WidgetMode GAMMA = new WidgetMode(2);

	public static final WidgetMode DELTA = new WidgetMode(1);

	public static final WidgetMode EPSILON = new WidgetMode(1);

	public static final WidgetMode ZETA = new WidgetMode(1);

	public static final WidgetMode ETA = new WidgetMode(2);

	public static final WidgetMode THETA = new WidgetMode(1);

	public final int value;

	public static final WidgetMode KAPPA = new WidgetMode(1);

	public static final WidgetMode BETA = new WidgetMode(2);

	public static final WidgetMode DEFAULT = new WidgetMode(1);

	WidgetMode(int raw) {
		try {
			this.value = raw * -974312003;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "md.<init>(" + ')');
		}
	}

	public static WidgetMode[] getValues() {
		// Builds a new array on each call, with DEFAULT first, so changing it does not affect
		// later calls.
		return new WidgetMode[] { DEFAULT, ALPHA, BETA, GAMMA, DELTA, EPSILON, ZETA, ETA, THETA,
				IOTA, KAPPA };
	}

	static final void setStringResult(ColorTable dst, ScriptContext context,
			ScriptFrame frame, int garbage) {
		try {
			String text = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			// A non-null array from readIntArrayIfY means the string ends with a marker character,
			// which is dropped before the remaining text is parsed into arguments.
			int[] permutation = ScriptLookup.readIntArrayIfY(text, frame, 212298313);
			if (permutation != null) {
				text = text.substring(0, text.length() - 1);
			}

			dst.sceneObjectsS = StringUtils.parseArguments(text, frame, (byte) -24);
			dst.lightTable = permutation;
			// dataReady is set only after both the parsed arguments and the array are stored.
			dst.dataReady = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "md.oz(" + ')');
		}
	}

	static final void applyDisplayOption(ScriptFrame frame, int garbage) {
		try {
			int mode = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// Only modes 1 and 2 are applied, to both modelB and modelA, before the session is
			// sent. Any other popped value is ignored, and nothing is sent.
			if (mode >= 1 && mode <= 2) {
				Display.uiState.setOption(Display.uiState.modelB, mode, -1925347820);
				Display.uiState.setOption(Display.uiState.modelA, mode, -2103917678);
				Widget.sendSession(-26032324);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "md.aiz(" + ')');
		}
	}

	static PooledNode allocateNode(TileSelector selector, int garbage) {
		try {
			PooledNode node;
			// When the free list is empty a fresh node is made. Otherwise the head is unlinked and
			// its next cleared, so it carries no old chain, and poolCount drops by one scaled
			// step.
			if (null == PooledNode.pool) {
				node = new PooledNode();
			} else {
				node = PooledNode.pool;
				PooledNode.pool = PooledNode.pool.next;
				node.next = null;
				PooledNode.poolCount -= -1645956129;
			}

			node.payload = selector;
			return node;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "md.z(" + ')');
		}
	}
	
	/** setStringResult under the name PackedConfig calls it (the only member of this signature). */
	static final void applyWidgetOverlay(ColorTable dst, ScriptContext context, ScriptFrame frame, int garbage) {
		setStringResult(dst, context, frame, garbage);
	}

}
