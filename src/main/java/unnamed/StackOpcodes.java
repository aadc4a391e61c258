/*
 * Wraps one int read through a ByteReader and serves as a ModelSource whose model is always
 * WidgetMode.DEFAULT. The class also holds static script handlers that pop operands from a
 * ScriptFrame, act on components or client state, and push results back. Each handler rethrows any
 * RuntimeException through ExceptionWrapper with a label.
 */
package unnamed;

public class StackOpcodes implements ModelSource {

	/**
	 * Holds rawValue multiplied by a fixed constant in wrapping int arithmetic, not the raw value
	 * itself.
	 */
	public final int value;

	StackOpcodes(int rawValue) {
		try {
			this.value = -1055935687 * rawValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.<init>(" + ')');
		}
	}

	/**
	 * All four factories read one int through getIntBigEndian and differ only in the constant they
	 * pass.
	 */
	public static StackOpcodes createFromBufferG(ByteReader buffer) {
		int value = buffer.getIntBigEndian(2137752008);
		return new StackOpcodes(value);
	}

	public static StackOpcodes createFromBufferT(ByteReader buffer) {
		int value = buffer.getIntBigEndian(2015011455);
		return new StackOpcodes(value);
	}

	public static StackOpcodes createFromBufferJ(ByteReader buffer) {
		int value = buffer.getIntBigEndian(2077918584);
		return new StackOpcodes(value);
	}

	public static StackOpcodes createFromBufferF(ByteReader buffer) {
		int value = buffer.getIntBigEndian(1543826856);
		return new StackOpcodes(value);
	}

	@Override
	public WidgetMode getDefaultModel() {
		return WidgetMode.DEFAULT;
	}

	@Override
	public WidgetMode getModel(int guard) {
		try {
			return WidgetMode.DEFAULT;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.i(" + ')');
		}
	}

	/**
	 * The top string is taken first. Its last character is dropped only when readIntArrayIfY
	 * returns non-null, so "abc;" becomes "abc". An empty string on that path makes substring
	 * throw, which is then wrapped.
	 */
	static final void popTrimmedString(ColorTable component, ScriptContext context, ScriptFrame frame, byte guard) {
		try {
			String text = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			if (ScriptLookup.readIntArrayIfY(text, frame, 212298313) != null) {
				text = text.substring(0, text.length() - 1);
			}

			StringUtils.parseArguments(text, frame, (byte) -65);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.ng(" + ')');
		}
	}

	/**
	 * Subtracting and then adding the same constant leaves intStackSize unchanged, so the width
	 * replaces the id in its own slot.
	 */
	static final void pushComponentField(ScriptFrame frame, byte guard) {
		try {
			ColorTable component = BitMask.findCachedDefinition(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -1390680067);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = component.width * 471256771;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.sj(" + ')');
		}
	}

	static final void pushObjectId(ScriptFrame frame, int guard) {
		try {
			// Unlike openImageMode, the section index here comes from an unsigned shift of the id.
			int componentId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ColorTable component = BitMask.findCachedDefinition(componentId, 816262608);
			ColorTable child = ComponentLookup.getParent(ColorTable.sections[componentId >>> 16], component, (byte) 36);
			// Pushes -1 when getParent returns null, otherwise the result's baseX multiplied by a
			// constant.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = null == child ? -1 : child.baseX * 1191272663;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.so(" + ')');
		}
	}

	/**
	 * Both branches get the same group and file from the chosen block; the flag only decides which
	 * unlink routine runs.
	 */
	static final void dispatchInterfaceAction(boolean unlinkWidget, ScriptFrame frame, int guard) {
		try {
			// When useSecondary is set, secondaryBlock is used; otherwise primaryBlock.
			ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			ColorTable file = block.currentFile;
			ScriptContext group = block.currentGroup;
			if (unlinkWidget) {
				Rotation.unlinkWidget(group, file, (byte) 28);
			} else {
				NewsLoader.unlinkNode(group, file, -1210259336);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.bk(" + ')');
		}
	}

	/**
	 * Each call replaces client.menuCancelEntry with a new entry built from the font for
	 * client.language and the current selectionFlags.
	 */
	static void initConnection(int guard) {
		try {
			client.menuCancelEntry = new QueueEntry(FontHolder.instance.getFont(client.language, -213374209), "", 432281521 * client.selectionFlags, 1006, -1, 0L, 0, 0, true, false, 0L, true);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.g(" + ')');
		}
	}

	/**
	 * Both buffers are flushed before the send time and showing flag are reset.
	 */
	public static void resetSessionState(byte guard) {
		try {
			UrlBuilder.primaryBuffer.flush((byte) 5);
			UrlBuilder.secondaryBuffer.flush((byte) 5);
			UrlBuilder.lastSentTime = 5004338922937154081L;
			UrlBuilder.lastShowingFlag = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.t(" + ')');
		}
	}

	static void pushBooleanResult(ScriptFrame frame, byte guard) {
		try {
			// Reads the top slot without moving intStackSize and overwrites it with 1 or 0. A
			// cache entry of another type fails the cast and is wrapped.
			frame.intStack[frame.intStackSize * -524809437 - 1] = ((ConfigDefinition) TextRenderer.sharedCache.getEntry(frame.intStack[-524809437 * frame.intStackSize - 1], -979688161)).meetsTotalRequirement(PacketSink.shared, (byte) 125) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.d(" + ')');
		}
	}

	static final void pushEmptySlots(ScriptFrame frame, int guard) {
		try {
			// pops two values and pushes -1 in their place
			frame.intStackSize -= -1210124010;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "lq.agc(" + ')');
		}
	}

	static CollisionMap2 cachedCollisionMap;

	public static EffectManager fallbackProvider;
}
