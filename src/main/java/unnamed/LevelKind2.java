/*
 * Two-valued kind type with lookup by id, bundled with static helpers: cache and backend resets,
 * script handlers that read and write ScriptFrame stacks, a display-mode search that opens a
 * non-resizable Frame, and a byte-stream reader that records a saved width and height. The
 * handlers communicate only through the frame's stacks and the static fields they touch. Each
 * helper wraps a RuntimeException via ExceptionWrapper.
 */
package unnamed;

import java.awt.Frame;

public class LevelKind2 {

	int id;

	public static final LevelKind2 NONE = new LevelKind2(0);

	public static final LevelKind2 LOW = new LevelKind2(1);

	public static ParamDefinition hitPoints;

	/**
	 * Compares value with each constant's id multiplied by a fixed factor. A value matching
	 * neither yields null rather than an exception.
	 */
	public static LevelKind2 byId(int value) {
		if (value == NONE.id * -222478839) {
			return NONE;
		} else if (LOW.id * -222478839 == value) {
			return LOW;
		} else {
			return null;
		}
	}

	LevelKind2(int id) {
		try {
			this.id = 759148601 * id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iq.<init>(" + ')');
		}
	}

	public static void flushPending(int dummy) {
        try {
            // Holding the cache's monitor keeps setTickAndReset from overlapping with other code
            // that synchronizes on the same object.
            synchronized (ModelCache.cache) {
                ModelCache.cache.setTickAndReset(-998523);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.j(" + ')');
        }
    }

	public static void tickWindow(int dummy) {
		try {
			// When no backend is set, the call does nothing.
			if (null != Lookup.backend) {
				Lookup.backend.reset((short)-29309);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iq.t(" + ')');
		}
	}

	static void pushOptionCheck(ScriptFrame frame, byte dummy) {
		try {
			// Reads the two slots just below the size index without lowering the size first: the
			// lower one is the config key and the upper one is the argument to isDependencyMet.
			// The answer overwrites the lower slot as 1 or 0, and only then is the size reduced. A
			// null lookup result would make the call throw, and that exception is rethrown
			// wrapped.
			int key = frame.intStack[-524809437 * frame.intStackSize - 2];
			ConfigDefinition definition = (ConfigDefinition)TextRenderer.sharedCache.lookup(key, -1025755196);
			boolean met = definition.isDependencyMet(PacketSink.shared, frame.intStack[frame.intStackSize * -524809437 - 1], (byte)-60);
			frame.intStack[-524809437 * frame.intStackSize - 2] = met ? 1 : 0;
			frame.intStackSize -= 1542421643;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iq.x(" + ')');
		}
	}

	static final void pushArrayElement(ScriptFrame frame, int dummy) {
        try {
            // The array id comes from the operand at the current pc, and the index comes from the
            // stack. An index outside 0 to arrayLengths[arrayId]-1 throws; for example, a length
            // of 4 accepts only 0 to 3. The bound is arrayLengths, not the backing array's length.
            int arrayId = frame.intOperands[frame.pc * 2062372493];
            frame.intStackSize -= 1542421643;
            int index = frame.intStack[frame.intStackSize * -524809437];
            if (index >= 0 && index < frame.arrayLengths[arrayId]) {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.arrays[arrayId][index];
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.ar(" + ')');
        }
    }

	static final void pushSettingBoolean(ScriptFrame frame, byte dummy) {
		try {
			// Defaults to true. The service is asked only when hasDebugHook is set, and a null
			// reply or any Throwable from it leaves the default in place. A non-null reply is cast
			// to Boolean.
			boolean enabled = true;
			if (client.hasDebugHook) {
				try {
					Object result = ServiceCall.instance.invokeNoArgs(-715217687);
					if (result != null) {
						enabled = (Boolean)result;
					}
				} catch (Throwable ignored) {
					;
				}
			}

			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = enabled ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iq.atk(" + ')');
		}
	}

	public static Frame openFullScreenFrame(IntArrayProvider loader, int width, int height, int refreshRate, int bits, int dummy) {
		try {
			// A refreshRate of 0 triggers a search over the modes read from the loader. Each mode
			// must match width and height, and also bit depth unless bits is 0. Among the matches
			// the highest refresh rate wins, e.g. matching modes at 60 and 75 give 75. With no
			// mode list or no match, null is returned and no Frame is made. A nonzero refreshRate
			// skips the search.
			if (refreshRate == 0) {
				PoolState[] modes = SpriteLoader2.readPoolStates(loader, -1253069697);
				if (modes == null) {
					return null;
				}

				boolean found = false;

				for (int index = 0; index < modes.length; ++index) {
					if (modes[index].width * 1273214587 == width && height == 895679209 * modes[index].height && (bits == 0 || modes[index].bitDepth * -1768441897 == bits) && (!found || refreshRate < modes[index].refreshRate * -1859921167)) {
						refreshRate = modes[index].refreshRate * -1859921167;
						found = true;
					}
				}

				if (!found) {
					return null;
				}
			}

			Frame frame = new Frame("Acme Full Screen");
			frame.setResizable(false);
			// configure receives the chosen rate, so a searched value replaces an input of 0.
			loader.configure(frame, width, height, refreshRate, bits, -2139635295);
			return frame;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iq.i(" + ')');
		}
	}

	static final void pushArrayLength(ScriptFrame frame, int dummy) {
        try {
            int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // length is half the route array's length, rounded down for odd lengths; for example,
            // 7 entries give 3.
            int length = client.routePoints[index].length >> 1;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.aio(" + ')');
        }
    }

	static void readExtents(ByteReader reader, int dummy) {
		try {
			reading:
			while (true) {
				// Bytes other than 0 and 255 are skipped. A 0 is followed by two big-endian
				// unsigned shorts, height first and then width, each stored scaled. A 255 ends the
				// loop. Repeated 0 records overwrite earlier ones.
				switch(reader.getUnsignedByte((short)-23591)) {
				case 0:
					break;
				case 255:
					break reading;
				default:
					continue;
				}

				GameRegistry.savedHeight = -841365203 * reader.getUnsignedShortBE(1780791789);
				GameRegistry.savedWidth = reader.getUnsignedShortBE(1780791789) * 850199057;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iq.i(" + ')');
		}
	}

	static final void pushMemberBit(ScriptFrame frame, int dummy) {
		try {
			frame.intStackSize += 1542421643;
			// Multiplication binds tighter than &, so only the lowest bit of the scaled session
			// counter is pushed, giving 0 or 1.
			frame.intStack[frame.intStackSize * -524809437 - 1] = 844507495 * TimeConstants.sessionCounter & 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iq.ajb(" + ')');
		}
	}
}
