/*
 * Loads DefinitionDecoder objects by id from a Buffer through one LruCache, using four
 * synchronized loaders that follow the same steps. On a miss each loader reads entry 0/id, applies
 * fields until a zero when bytes exist, runs updateHashes and caches the result. All four share
 * the cache key, so loadSkeleton and loadTexture return the same object for the same id. The
 * static members are script handlers working on a ScriptFrame's stacks, plus a reset of global
 * caches.
 */
package unnamed;

public class ModelCache4 implements ModelSource2 {

	LruCache cache;

	Buffer loader;

	/**
	 * updateHashes runs even when the entry is missing, so an empty decoder is finished the same
	 * way and cached, and later calls return it without reading again.
	 */
	@Override
	public synchronized DefinitionDecoder loadSkeleton(int i) {
		DefinitionDecoder decoder = (DefinitionDecoder) cache.takeObject(i);
		if (decoder != null) {
			return decoder;
		}
		byte[] data = loader.readEntryDirect(0, i, (byte) 25);
		decoder = new DefinitionDecoder();
		if (data != null) {
			decoder.applyFieldsUntilZero(new ByteReader(data), (byte) 0);
		}
		decoder.updateHashes(1584753402);
		cache.put(decoder, i);
		return decoder;
	}

	@Override
	public synchronized DefinitionDecoder loadTexture(int i) {
		DefinitionDecoder decoder = (DefinitionDecoder) cache.takeObject(i);
		if (decoder != null) {
			return decoder;
		}
		byte[] data = loader.readEntryDirect(0, i, (byte) 63);
		decoder = new DefinitionDecoder();
		if (data != null) {
			decoder.applyFieldsUntilZero(new ByteReader(data), (byte) 0);
		}
		decoder.updateHashes(1488549402);
		cache.put(decoder, i);
		return decoder;
	}

	@Override
	public synchronized DefinitionDecoder loadAnimation(int i) {
		DefinitionDecoder decoder = (DefinitionDecoder) cache.takeObject(i);
		if (decoder != null) {
			return decoder;
		}
		byte[] data = loader.readEntryDirect(0, i, (byte) 17);
		decoder = new DefinitionDecoder();
		if (data != null) {
			decoder.applyFieldsUntilZero(new ByteReader(data), (byte) 0);
		}
		decoder.updateHashes(1080664360);
		cache.put(decoder, i);
		return decoder;
	}

	/**
	 * Only this loader wraps RuntimeException through ExceptionWrapper; the other three let it
	 * propagate.
	 */
	@Override
	public synchronized DefinitionDecoder getModel(int i, int unused) {
		try {
			DefinitionDecoder decoder = (DefinitionDecoder) cache.takeObject(i);
			if (decoder != null)
				return decoder;
			byte[] data = loader.readEntryDirect(0, i, (byte) 73);
			decoder = new DefinitionDecoder();
			if (data != null)
				decoder.applyFieldsUntilZero(new ByteReader(data), (byte) 0);
			decoder.updateHashes(1160609584);
			cache.put(decoder, i);
			return decoder;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mq.z(" + ')');
		}
	}

	/**
	 * release, clear, clearAll and reset all just call cache.resetSize with different constants; i
	 * is unused.
	 */
	public void release(int i) {
		try {
			cache.resetSize(1533537558);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mq.i(" + ')');
		}
	}

	public void clear() {
		cache.resetSize(-1066173226);
	}

	public void clearAll() {
		cache.resetSize(99349953);
	}

	static final void pushField(ScriptFrame frame, int i) {
		try {
			// Stores frame.activeFrame.value in the slot below the advanced intStackSize.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.activeFrame.value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mq.aba(" + ')');
		}
	}

	public ModelCache4(Buffer source) {
		try {
			// The cache is built with 64; the buffer is kept and read only on misses.
			cache = new LruCache(64);
			loader = source;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mq.<init>(" + ')');
		}
	}

	/**
	 * Pops one string and three ints, taken in stack order as from, start and length. start
	 * selects the archive, and getLine receives the string, from, the shared pool and length. A
	 * null line is written back as an empty string, so a string is always returned to the stack.
	 */
	static final void opSubstring(ScriptFrame frame, int i) {
		try {
			String string = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			frame.intStackSize -= 332297633;
			int from = frame.intStack[-524809437 * frame.intStackSize];
			int start = frame.intStack[1 + frame.intStackSize * -524809437];
			int length = frame.intStack[2 + -524809437 * frame.intStackSize];
			String s = ArchiveEntry.loadArchive(ArchiveEntry.sourceStore, start, 0, -356804845).getLine(string, from, IndexedMapCache.pool, length, 2038918633);
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = s != null ? s : "";
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mq.adk(" + ')');
		}
	}

	static final void sendRequest(ScriptFrame frame, int i) {
		try {
			// Builds a REQUEST packet for the active slot: a zero byte, then the text, the state's
			// id as a big-endian short and its values written through the state's definition.
			String text = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			ClientHandle slot = PacketPool.selectActiveSlot(1335335187);
			PacketBuilder cache = NetTask.createCache(PacketType.REQUEST, slot.cipher, 1846764418);
			cache.buffer.putByte(0, -1526300696);
			// oldPos marks where the text begins. After the body, the number of bytes written
			// since then is written with putNegativeByte, so the count covers the text, the id and
			// the values.
			int oldPos = cache.buffer.position * 1035703165;
			cache.buffer.putCStringUnchecked(text, -1944147292);
			cache.buffer.putShortBigEndian(1513242705 * frame.state.id, (short) -92);
			frame.state.definition.applyValuesGuarded(cache.buffer, frame.state.values, 2052478440);
			cache.buffer.putNegativeByte(cache.buffer.position * 1035703165 - oldPos, 794782648);
			slot.send(cache, -1797718470);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mq.afs(" + ')');
		}
	}

	static final void runScript(ScriptFrame frame, byte b) {
		try {
			// Uses secondaryBlock when useSecondary is set, otherwise primaryBlock, and passes its
			// currentFile and currentGroup to SpanTracker.updateSpanBinding.
			ComponentSlot tqueue = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			SpanTracker.updateSpanBinding(tqueue.currentFile, tqueue.currentGroup, frame, -1184308073);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mq.da(" + ')');
		}
	}

	static final void applyCameraTransform(ScriptFrame frame, int i) {
		try {
			// The three operands are popped before the mode check, so they are consumed even when
			// the renderer is not in ALPHA mode and the wrapped RuntimeException is thrown.
			frame.intStackSize -= 332297633;
			if (ItemLookup.sceneRenderer.currentMode((byte) 95) != ModeFlag2.ALPHA)
				throw new RuntimeException();
			((CameraController) ItemLookup.sceneRenderer.getAnimationDirector(195231453)).applyViewTransform(frame.intStack[frame.intStackSize * -524809437], frame.intStack[frame.intStackSize * -524809437 + 1], frame.intStack[2 + -524809437 * frame.intStackSize], -1326203832);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mq.ame(" + ')');
		}
	}

	public static void resetState(int unused) {
		try {
			// Clears every cache through CounterStateBasic, then sets NodeIndex.cache to null.
			CounterStateBasic.clearAllCaches(1955591898);
			NodeIndex.cache = null;
		} catch (RuntimeException err) {
			throw ExceptionWrapper.wrapException(err, "mq.aq(" + ')');
		}
	}

	static final void copyBytes(ScriptFrame frame, int unused) {
		try {
			// Pops one int and overwrites from that slot with the first three values of
			// getDateParts, then advances intStackSize past them. getDateParts must return at
			// least three entries or arraycopy throws.
			int val = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			System.arraycopy(DataUtil.getDateParts(val, 1158890709), 0, frame.intStack, frame.intStackSize * -524809437, 3);
			frame.intStackSize += 332297633;
		} catch (RuntimeException err) {
			throw ExceptionWrapper.wrapException(err, "mq.arw(" + ')');
		}
	}

	static final void runScriptAlt(ScriptFrame frame, int unused) {
		try {
			// Same block choice as runScript, delegating to ComponentFactory.clearSelection.
			ComponentSlot tqueue = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			ComponentFactory.clearSelection(tqueue.currentFile, tqueue.currentGroup, frame, -583704945);
		} catch (RuntimeException err) {
			throw ExceptionWrapper.wrapException(err, "mq.jf(" + ')');
		}
	}

	/** release under the name the cache reset (Axis) calls. */
	public void reset(int dummy) {
		release(dummy);
	}
}
