package unnamed;

/**
 * Every cache operation locks on the cache object itself, so a caller on another thread never sees
 * a half-applied reset or expiry. The store is fixed once the object is built.
 */
public abstract class BufferedSession {

	final Buffer store;

	/**
	 * Every method locks on whatever instance this field holds. Replacing it while another thread
	 * is inside a block would leave the two threads on different locks.
	 */
	LruCache buffer;

	/**
	 * Resets the buffer's size while holding its lock.
	 */
	void clearAll() {
		synchronized (buffer) {
			buffer.resetSize(359406465);
		}
	}

	/**
	 * Resets the buffer's size while holding its lock.
	 */
	void flushBuffer(byte unused) {
		try {
			synchronized (buffer) {
				buffer.resetSize(-102282043);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"tz.z(" + ')');
		}
	}

	void expireEntries(int value, int unused) {
		try {
			synchronized (buffer) {
				buffer.expireOlder(value, -371755351);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"tz.i(" + ')');
		}
	}

	void releaseIdle(int unused) {
		try {
			synchronized (buffer) {
				buffer.expireIdle(16711935);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"tz.t(" + ')');
		}
	}

	void expireQueued(int value) {
		synchronized (buffer) {
			buffer.expireOlder(value, -125287078);
		}
	}

	void expirePending(int value) {
		synchronized (buffer) {
			buffer.expireOlder(value, 213517715);
		}
	}

	void resetPending() {
		synchronized (buffer) {
			buffer.resetSize(1677040712);
		}
	}

	/**
	 * Calls `expireOlder` on the buffer with the given value while holding its
	 * lock.
	 */
	void setMode(int value) {
		synchronized (buffer) {
			buffer.expireOlder(value, -1077646359);
		}
	}

	/**
	 * Calls `expireOlder` on the buffer with the given value while holding its
	 * lock.
	 */
	void setLimit(int value) {
		synchronized (buffer) {
			buffer.expireOlder(value, -337191539);
		}
	}

	/**
	 * Calls `expireIdle` on the buffer while holding its lock.
	 */
	void clearSecondary() {
		synchronized (buffer) {
			buffer.expireIdle(16711935);
		}
	}

	/**
	 * Update canvas image content. Reuses `Timing.canvasSprite` when its size
	 * matches `Timing.canvasImage` and copies the pixels into it, otherwise
	 * creates a new sprite from the pixels; the parameter is unused.
	 */
	static void updateCanvasImage(int unused) {
		try {
			// A new sprite is made when there is none or either dimension differs. copyPixels is
			// used only on an exact size match, because it writes width×height pixels with the
			// image width as row stride. For example, a 765×503 image reuses a 765×503 sprite, but
			// an 800×600 image replaces it.
			if (null == WebcamState.lastFrame
					|| WebcamState.lastFrame.getWidth() != client.webcamFrame.width
					|| WebcamState.lastFrame.getHeight() != client.webcamFrame.height) {
				WebcamState.lastFrame = client.renderer.createSpriteFromPixels(client.webcamFrame.pixels, 0,
						client.webcamFrame.width, client.webcamFrame.width, client.webcamFrame.height, false);
			} else {
				WebcamState.lastFrame.copyPixels(0, 0, client.webcamFrame.width, client.webcamFrame.height,
						client.webcamFrame.pixels, 0, client.webcamFrame.width);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tz.ak("
					+ ')');
		}
	}

	/**
	 * Run a script event for the current stack. Selects the secondary or the
	 * primary block depending on `useSecondary` and passes its fields and the
	 * stack to `ScriptHandler.runEvent`.
	 */
	static final void runScriptEvent(ScriptFrame stack, byte unused) {
		try {
			// Only the block chosen by useSecondary is used; the other is ignored.
			ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			ParamDefinition.clearNodeRefs(block.currentFile, block.currentGroup, stack, (byte) 1);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"tz.ib(" + ')');
		}
	}

	/**
	 * Pops an id, looks up the cached entry and pushes its decoded `archiveId`.
	 */
	static final void pushWidgetValue(ScriptFrame stack, int unused) {
		try {
			// The id is popped before the lookup and the result pushed after it, so the stack
			// depth is unchanged overall.
			ColorTable entry = BitMask.findCachedDefinition(
					stack.intStack[(stack.intStackSize -= 1542421643) * -524809437],
					970123667);
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -30035317
					* entry.spriteId;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tz.ss("
					+ ')');
		}
	}

	/**
	 * Pushes the value of the saved state option onto the int stack.
	 */
	static final void pushLoginState(ScriptFrame stack, int unused) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.stateOption
					.getValue(595688453);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tz.aqi("
					+ ')');
		}
	}

	/**
	 * Creates the session with a 20-entry `LruCache` and remembers the given
	 * store.
	 *
	 * @param store the underlying `FileStore`
	 */
	BufferedSession(Buffer store) {
		try {
			// 20 is the capacity handed to the LruCache.
			buffer = new LruCache(20);
			this.store = store;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"tz.<init>(" + ')');
		}
	}
}
