package unnamed;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * A record read from a fixed field layout. Its mode is always ETA.
 */
public class RecordDef implements ModelSource {

	/**
	 * The developer console's state, read and written by its key handling here (mf.m) and by the
	 * drawing, command and start-argument code elsewhere. Int fields are stored scaled.
	 */
	/** The command being typed. */
	static String input = "";

	/** Cursor position in input, read as {@code cursorPosition * 1152903315}, stepped by 2065266075. */
	static int cursorPosition;

	/** Earlier commands, newest first. */
	static String[] history = new String[100];

	/** Position in history while browsing it, read as {@code historyIndex * 1780143577}. */
	static int historyIndex;

	/**
	 * Puts the history entry being browsed into the input line (the console's history keys 104/105, Page Up/Down, move historyIndex,
	 * then call this): entry historyIndex - 1, newest first, or an empty line at index 0 (back at the line being typed). Key 104
	 * moves only while historyIndex < history.length, so index - 1 stays within the array.
	 */
	static void restoreEntry(byte dummy) {
		int index = historyIndex * 1780143577;
		String entry = index > 0 ? history[index - 1] : null;
		input = entry == null ? "" : entry;
	}

	/** Keeps a submitted command as the newest history entry (ParamDefinition.submitInput); the oldest falls off. */
	static void remember(String command) {
		System.arraycopy(history, 0, history, 1, history.length - 1);
		history[0] = command;
	}

	/** Number of output lines, read as {@code lineCount * 1738208327}. */
	static int lineCount;

	/** First output line shown, read as {@code scrollOffset * 1063954787}. */
	static int scrollOffset;

	/**
	 * The console output, newest line first (SceneHelper draws lines[scrollOffset..] upward from the input line);
	 * null until the console first opens (OpcodeHandler.resetSettings has ModelTransform.initTables make it).
	 */
	static String[] lines;

	/**
	 * Prints one line to the developer console: the older lines move down one slot (the oldest falls off), the new
	 * line becomes lines[0] and lineCount grows up to the capacity. A view scrolled back keeps showing the same
	 * lines, so its scrollOffset moves with them. The line also goes to the file of "setoutput"
	 * (LogWriterBuffer.logStream), when one is open; before the console first opened it goes there only.
	 */
	static void print(String line, byte unused) {
		if (LogWriterBuffer.logStream != null) {
			try {
				LogWriterBuffer.logStream.write((line + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
			} catch (java.io.IOException e) {
				// the console keeps the line when the file cannot take it
			}
		}
		if (lines == null) {
			return;
		}
		for (int index = lines.length - 1; index > 0; index--) {
			lines[index] = lines[index - 1];
		}
		lines[0] = line;
		if (lineCount * 1738208327 < lines.length) {
			lineCount += -569608841;
		}
		if (scrollOffset * 1063954787 > 0 && scrollOffset * 1063954787 < lineCount * 1738208327 - 1) {
			scrollOffset += 492576843;
		}
	}

	/** How far the console has slid open (0..102), read as {@code openAmount * 1095130743}; also its alpha. */
	static int openAmount;

	/** Next start argument to run, read as {@code pendingCommandIndex * -1292693037}; -1 when none. */
	static int pendingCommandIndex = -542142043;

	/** Height of one output line, read as {@code lineHeight * 570993591}. */
	static int lineHeight;

	/** Height of the input line, read as {@code inputHeight * -165505571}. */
	static int inputHeight;

	/** Whether the console may be opened. */
	static boolean enabled;

	/**
	 * Layout: C string, scaling index byte, category index byte, two signed shorts, three unsigned
	 * bytes, two unsigned shorts, a smart, and two ints. An index byte beyond its table length
	 * throws.
	 */
	public static RecordDef decodeRecord(ByteReader reader) {
		String name = reader.getCString5((byte) -53);
		Scaling kind = Scaling.values()[reader.getUnsignedByte((short) -22400)];
		LevelKind category = LevelKind.getCategories(2136960357)[reader.getUnsignedByte((short) 5233)];
		int first = reader.getShortSignedB(892091842);
		int second = reader.getShortSignedB(892091842);
		int third = reader.getUnsignedByte((short) -300);
		int fourth = reader.getUnsignedByte((short) 6902);
		int fifth = reader.getUnsignedByte((short) -5113);
		int sixth = reader.getUnsignedShortBE(1780791789);
		int seventh = reader.getUnsignedShortBE(1780791789);
		int eighth = reader.getSmartOrMinusOne((byte) 62);
		int ninth = reader.getIntBigEndian(1174564081);
		int tenth = reader.getIntBigEndian(1835385219);

		return new RecordDef(name, kind, category, first, second, third, fourth, fifth, sixth, seventh,
				eighth, ninth, tenth);
	}

	public final int fifthValue;

	@Override
	public WidgetMode getModel(int garbage) {
		try {
			return WidgetMode.ETA;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mf.i(" + ')');
		}
	}

	@Override
	public WidgetMode getDefaultModel() {
		return WidgetMode.ETA;
	}

	public final int firstValue;

	public final String name;

	RecordDef(String name, Scaling kind, LevelKind category, int first, int second, int third,
			int fourth, int fifth, int sixth, int seventh, int eighth, int ninth, int tenth) {
		try {
			this.name = name;
			this.kind = kind;
			this.category = category;
			this.firstValue = first * 1919172267;
			this.secondValue = second * 165354557;
			this.thirdValue = third * 744083129;
			this.fourthValue = fourth * 561036813;
			this.fifthValue = fifth * 100024139;
			this.sixthValue = 287302749 * sixth;
			this.seventhValue = 1685923467 * seventh;
			this.eighthValue = -1572046153 * eighth;
			this.ninthValue = ninth * 543620211;
			this.tenthValue = -13318797 * tenth;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mf.<init>(" + ')');
		}
	}

	public final int ninthValue;

	/**
	 * Reads the same layout as decodeRecord, so the two must be changed together.
	 */
	public static RecordDef decodeRecordAlt(ByteReader reader) {
		String name = reader.getCString5((byte) 51);
		Scaling kind = Scaling.values()[reader.getUnsignedByte((short) -3939)];
		LevelKind category = LevelKind.getCategories(2136960357)[reader.getUnsignedByte((short) -25073)];
		int first = reader.getShortSignedB(892091842);
		int second = reader.getShortSignedB(892091842);
		int third = reader.getUnsignedByte((short) -184);
		int fourth = reader.getUnsignedByte((short) -14778);
		int fifth = reader.getUnsignedByte((short) -28792);
		int sixth = reader.getUnsignedShortBE(1780791789);
		int seventh = reader.getUnsignedShortBE(1780791789);
		int eighth = reader.getSmartOrMinusOne((byte) 31);
		int ninth = reader.getIntBigEndian(2048210192);
		int tenth = reader.getIntBigEndian(1252030690);

		return new RecordDef(name, kind, category, first, second, third, fourth, fifth, sixth, seventh,
				eighth, ninth, tenth);
	}

	/**
	 * Layout: a smart, two table index bytes, and two signed shorts.
	 */
	public static MapSpawn decodeHeader(ByteReader reader, int garbage) {
		try {
			int level = reader.getSmartOrMinusOne((byte) 36);
			Scaling kind = Scaling.values()[reader.getUnsignedByte((short) -19444)];
			LevelKind category = LevelKind.getCategories(2136960357)[reader.getUnsignedByte((short) -6300)];
			int originX = reader.getShortSignedB(892091842);
			int originY = reader.getShortSignedB(892091842);

			return new MapSpawn(level, kind, category, originX, originY);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mf.z(" + ')');
		}
	}

	public final int secondValue;

	static final void pushCurrentWidgetId(ScriptFrame frame, int garbage) {
		try {
			// -1 is pushed when there is no current region.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437
					- 1] = null != WorldMapView.selectedObject ? 10944403 * WorldMapView.selectedObject.index
					: -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mf.aie(" + ')');
		}
	}

	public final Scaling kind;

	public final int thirdValue;

	public final LevelKind category;

	public final int sixthValue;

	public final int seventhValue;

	public final int eighthValue;

	public final int fourthValue;

	/**
	 * Camera height offset subtracted from the sampled tile height (LoadingTask writes it * 462968821, CameraState
	 * and LoadingTask read it * 1717328989; ClientReset2 clears it).
	 */
	static int taCounter;

	static int sharedValue;

	static final void applyClampedMode(ScriptFrame frame, int garbage) {
		try {
			int mode = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// Values outside 0..5, and 2 itself, fall back to 3. For example, 2 and 7 both give 3,
			// while 4 is kept.
			if (mode < 0 || mode > 5 || 2 == mode) {
				mode = 3;
			}

			CounterStateTriple.playSound(mode, false, 1360765219);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mf.aoo(" + ')');
		}
	}

	public final int tenthValue;

	static final void sendStringCommand(ScriptFrame frame, byte garbage) {
		try {
			// Two ints are consumed and sent with action 8 and an empty string.
			frame.intStackSize -= -1210124010;
			ValueCounter.sendPlayerAction(8, frame.intStack[frame.intStackSize * -524809437],
					frame.intStack[1 + frame.intStackSize * -524809437], "", -1462819968);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mf.ast(" + ')');
		}
	}

	/**
	 * URL-encodes {@code sequence}: letters, digits and ".-*_" are kept, spaces become
	 * '+', and every other character is written as "%xx" with its byte value in
	 * upper-case hexadecimal.
	 *
	 * @param sequence the text to encode.
	 * @param garbage an unused value.
	 * @return the URL-encoded String
	 */
	public static String urlEncode(CharSequence sequence, int garbage) {
		try {
			int len = sequence.length();
			StringBuilder sb = new StringBuilder(len);
			for (int i = 0; i < len; i++) {
				char c = sequence.charAt(i);
				if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9'
						|| '.' == c || '-' == c || '*' == c || '_' == c) {
					sb.append(c);
				} else if (' ' == c) {
					sb.append('+');
				} else {
					// Any other character is written as its single CP1252 byte.
					byte b = ObjectSpawn2.toCp1252Byte(c, (byte) -45);
					sb.append('%');
					// The mask is needed because byte is sign-extended. Adding 55 turns 10..15
					// into 'A'..'F', so byte 0xE9 becomes "%E9".
					int v = b >> 4 & 0xf;
					if (v >= 10) {
						sb.append((char) (v + 55));
					} else {
						sb.append((char) (v + '0'));
					}

					v = b & 0xf;
					if (v >= 10) {
						sb.append((char) (v + 55));
					} else {
						sb.append((char) (v + '0'));
					}
				}
			}

			return sb.toString();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mf.i(" + ')');
		}
	}

	public static DisplayManager createCanvasHandle(Component component, boolean enabled,
			int garbage) {
		try {
			return new MouseInput(component, enabled);

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mf.z(" + ')');
		}
	}

	/**
	 * Runs once per input pass. It resumes queued commands, scrolls, applies key events, and then
	 * empties the event buffer.
	 */
	static void processInputEvents(int gcount) {
		try {
			if (1095130743 * RecordDef.openAmount < 102) {
				RecordDef.openAmount += 708649898;
			}

			if (RecordDef.pendingCommandIndex * -1292693037 != -1
					&& StateFlag.lastUpdateTime * 4517157562600911811L < client.currentTime(-188678379)) {
				// Queued commands run in order until a "pause" entry or the end of the queue.
				for (int i = RecordDef.pendingCommandIndex * -1292693037; i < SessionManager.pendingNames.length; i++) {
					if (SessionManager.pendingNames[i].startsWith("pause")) {
						int pauseDuration = 5;
						try {
							// "pause 10" waits 10 seconds. A bare "pause" makes substring throw,
							// and the catch keeps the 5-second default.
							pauseDuration = Integer.parseInt(SessionManager.pendingNames[i].substring(6));
						} catch (Exception e) {
							// keeps the default pause length
						}

						RecordDef.print("Pausing for " + pauseDuration + " seconds...", (byte) -24);
						// Processing resumes after the pause entry once the clock passes the new
						// time.
						RecordDef.pendingCommandIndex = (i + 1) * 542142043;
						StateFlag.lastUpdateTime = (client.currentTime(1556953134) + pauseDuration * 1000)
								* -6914612469984652053L;
						return;
					}

					RecordDef.input = SessionManager.pendingNames[i];
					ParamDefinition.submitInput(false, 1305634264);
				}

				// Reached only when the queue ran out without a pause.
				RecordDef.pendingCommandIndex = -542142043;
			}

			if (client.mouseWheelRotation * -126823803 != 0) {
				RecordDef.scrollOffset -= 215187667 * client.mouseWheelRotation;
				// The upper clamp runs before the lower one, so with no lines the offset ends at
				// 0.
				if (RecordDef.scrollOffset * 1063954787 >= 1738208327 * RecordDef.lineCount) {
					RecordDef.scrollOffset = -492576843 + RecordDef.lineCount * -1921879859;
				}

				if (RecordDef.scrollOffset * 1063954787 < 0) {
					RecordDef.scrollOffset = 0;
				}

				client.mouseWheelRotation = 0;
			}

			for (int i = 0; i < -2142855343 * client.keyEventCount; i++) {
				ValueReader rec = client.keyEvents[i];
				int keyLength = rec.readTag((byte) 93);

				char pressedKey = rec.charAt(-1946721835);

				int lastPoint = rec.lookupIndex(-1855564391);
				// Code 84 is checked outside the chain below, so the same event can still reach
				// the later branches.
				if (84 == keyLength) {
					ParamDefinition.submitInput(false, 1305634264);
				}

				if (keyLength == 80) {
					ParamDefinition.submitInput(true, 1305634264);
				} else if (keyLength == 66 && (lastPoint & 4) != 0) {
					if (null != Rotation2.clipboard) {
						String inText = "";
						for (int l = RecordDef.history.length - 1; l >= 0; l--) {
							if (RecordDef.history[l] != null && RecordDef.history[l].length() > 0) {
								inText = inText + RecordDef.history[l] + '\n';
							}
						}

						Rotation2.clipboard.setContents(new StringSelection(inText), null);
					}
				} else if (keyLength == 67 && 0 != (lastPoint & 4)) {
					if (null != Rotation2.clipboard) {
						try {
							Transferable clip = Rotation2.clipboard.getContents(null);
							if (clip != null) {
								String data = (String) clip
										.getTransferData(DataFlavor.stringFlavor);
								if (null != data) {
									String[] splits = GraphicSpawn.splitString(data, '\n', (byte) 108);
									ArchiveLoader.parseStartupArgs(splits, (byte) -1);
								}
							}
						} catch (Exception e) {
							// clipboard content that cannot be read is ignored
						}
					}
				} else if (keyLength == 85 && RecordDef.cursorPosition * 1152903315 > 0) {
					// Deletes the character before the cursor; code 101 deletes the one at the
					// cursor.
					RecordDef.input = RecordDef.input.substring(0,
							1152903315 * RecordDef.cursorPosition - 1)
							+ RecordDef.input.substring(RecordDef.cursorPosition * 1152903315);
					RecordDef.cursorPosition -= 2065266075;
				} else if (keyLength == 101
						&& 1152903315 * RecordDef.cursorPosition < RecordDef.input.length()) {
					RecordDef.input = RecordDef.input.substring(0,
							RecordDef.cursorPosition * 1152903315)
							+ RecordDef.input.substring(RecordDef.cursorPosition * 1152903315 + 1);
				} else if (96 == keyLength && RecordDef.cursorPosition * 1152903315 > 0) {
					RecordDef.cursorPosition -= 2065266075;
				} else if (97 == keyLength
						&& RecordDef.cursorPosition * 1152903315 < RecordDef.input.length()) {
					RecordDef.cursorPosition += 2065266075;
				} else if (keyLength == 102) {
					RecordDef.cursorPosition = 0;
				} else if (103 == keyLength) {
					RecordDef.cursorPosition = RecordDef.input.length() * 2065266075;
				} else if (keyLength == 104
						&& 1780143577 * RecordDef.historyIndex < RecordDef.history.length) {
					// Both history keys restore the entry and put the cursor at its end.
					RecordDef.historyIndex -= 128951703;
					RecordDef.restoreEntry((byte) 20);
					RecordDef.cursorPosition = RecordDef.input.length() * 2065266075;
				} else if (keyLength == 105 && RecordDef.historyIndex * 1780143577 > 0) {
					RecordDef.historyIndex -= -128951703;
					RecordDef.restoreEntry((byte) 20);
					RecordDef.cursorPosition = RecordDef.input.length() * 2065266075;
				} else if (TextResolver.isAlphanumeric(pressedKey, 1803356172)
						|| "\\/.:, _-+[]~@".indexOf(pressedKey) != -1) {
					// Only alphanumerics and the listed symbols are inserted at the cursor.
					RecordDef.input = RecordDef.input.substring(0,
							RecordDef.cursorPosition * 1152903315)
							+ client.keyEvents[i].charAt(1074661293) + RecordDef.input
									.substring(RecordDef.cursorPosition * 1152903315);
					RecordDef.cursorPosition += 2065266075;
				}
			}

			// Reset after the loop so each event is handled only once.
			client.keyEventCount = 0;
			client.keyEventIndex = 0;
			DefaultProvider.enableAllFlags((byte) -103);
			
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mf.m(" + ')');
		}
	}
}
