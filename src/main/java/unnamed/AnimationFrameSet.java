/*
 * Reads a count-prefixed list of entries from a byte stream, each a type byte plus a 32-bit value
 * built from two big-endian shorts. It replays the entries into the active Actor of an
 * ObjectSpawn2: the first entry sets the destination, then every entry, from last to first, fills
 * the actor's pathX, pathY and partTypes slots. The static methods are script and UI helpers that
 * work on ScriptFrame stacks and ColorTable components: they pop operands, change components or
 * their children, and push results or dispatch follow-up events. Each static method rethrows
 * RuntimeExceptions through ExceptionWrapper with a short tag.
 */
package unnamed;

public class AnimationFrameSet {

	static final int TYPE_TWO = 2;
	static final int TYPE_ZERO = 0;

	/**
	 * Type code per entry, parallel to faceData. When written out, 0 selects MODE_B, 2 selects
	 * MODE_D, and any other value selects MODE_C.
	 */
	final int[] faceTypes;

	/**
	 * Entry values with the high short in the upper 16 bits and the low short in the lower 16;
	 * always the same length as faceTypes.
	 */
	final int[] faceData;

	/**
	 * Moves the object to the first entry's position at the given level, then resets the active
	 * sprite's animCounter and writes every entry into its path slots. Needs at least one entry:
	 * on an empty set, faceData[0] throws.
	 */
	void writeFaces(ObjectSpawn2 object, int level) {
		int start = faceData[0];
		// The upper 16 bits, read unsigned by >>>, give the first coordinate and the lower 16 bits
		// give the second; e.g. 0x00030005 gives 3 and 5.
		object.setDestination(level, start >>> 16, start & 0xFFFF, (byte) -27);
		Actor actor = object.getActiveSprite(-2126283782);
		actor.animCounter = 0;
		// Walking backwards after the counter reset puts the last stored entry into path slot 0.
		for (int i = faceTypes.length - 1; i >= 0; i--) {
			int type = faceTypes[i];
			int packed = faceData[i];
			actor.pathX[-679258231 * actor.animCounter] = packed >> 16;
			actor.pathY[-679258231 * actor.animCounter] = packed & 0xffff;
			byte modeByte = ModeSelector2.MODE_C.value;
			if (0 == type) {
				modeByte = ModeSelector2.MODE_B.value;
			} else if (type == 2) {
				modeByte = ModeSelector2.MODE_D.value;
			}
			actor.partTypes[-679258231 * actor.animCounter] = modeByte;
			actor.animCounter -= 1382396231;
		}
	}

	/**
	 * Same steps as writeFaces, but a RuntimeException, such as an empty set failing on
	 * faceData[0], is rethrown through ExceptionWrapper tagged for this method.
	 */
	void writeFacesChecked(ObjectSpawn2 objectSpawn2, int level, short unused) {
		try {
			int start = faceData[0];
			objectSpawn2.setDestination(level, start >>> 16, start & 0xFFFF, (byte) 9);
			Actor actor = objectSpawn2.getActiveSprite(-2050202935);
			actor.animCounter = 0;
			for (int i = faceTypes.length - 1; i >= 0; i--) {
				int type = faceTypes[i];
				int packed = faceData[i];
				actor.pathX[-679258231 * actor.animCounter] = packed >> 16;
				actor.pathY[-679258231 * actor.animCounter] = packed & 0xffff;
				byte modeByte = ModeSelector2.MODE_C.value;
				if (0 == type) {
					modeByte = ModeSelector2.MODE_B.value;
				} else if (type == 2) {
					modeByte = ModeSelector2.MODE_D.value;
				}
				actor.partTypes[-679258231 * actor.animCounter] = modeByte;
				actor.animCounter -= 1382396231;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "et.z(" + ')');
		}
	}

	/**
	 * Same steps and result as writeFaces, without the exception wrapping.
	 */
	void writeFaceList(ObjectSpawn2 objectSpawn2, int level) {
		int start = faceData[0];
		objectSpawn2.setDestination(level, start >>> 16, start & 0xFFFF, (byte) -3);
		Actor actor = objectSpawn2.getActiveSprite(-2024922803);
		actor.animCounter = 0;
		for (int i = faceTypes.length - 1; i >= 0; i--) {
			int type = faceTypes[i];
			int packed = faceData[i];
			actor.pathX[-679258231 * actor.animCounter] = packed >> 16;
			actor.pathY[-679258231 * actor.animCounter] = packed & 0xffff;
			byte modeByte = ModeSelector2.MODE_C.value;
			if (0 == type) {
				modeByte = ModeSelector2.MODE_B.value;
			} else if (type == 2) {
				modeByte = ModeSelector2.MODE_D.value;
			}
			actor.partTypes[-679258231 * actor.animCounter] = modeByte;
			actor.animCounter -= 1382396231;
		}
	}

	/**
	 * Entries are read in stream order, each as one unsigned type byte followed by two big-endian
	 * unsigned shorts, high then low.
	 */
	AnimationFrameSet(ByteReader byteReader) {
		try {
			// This one count sizes both arrays, so they always match in length; a count of 0 gives
			// empty arrays.
			int count = byteReader.getSmartSigned5(-1343788640);
			faceTypes = new int[count];
			faceData = new int[count];
			for (int i = 0; i < count; i++) {
				int type = byteReader.getUnsignedByte((short) 1786);
				faceTypes[i] = type;
				int high = byteReader.getUnsignedShortBE(1780791789);
				int low = byteReader.getUnsignedShortBE(1780791789);
				// Example: high 3 and low 5 give (3 << 16) + 5 = 196613. A high short of 32768 or
				// more sets the int's sign bit.
				faceData[i] = low + (high << 16);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "et.<init>(" + ')');
		}
	}

	/**
	 * Adds a new child ColorTable at position index under the component in file.slots[slot]. It
	 * then makes the child the current file of the frame's secondary block when useLocal is set,
	 * or its primary block otherwise, so later script ops act on it.
	 */
	static void addChildWidget(ScriptContext file, int slot, int type, int index, boolean useLocal, ScriptFrame frame, int unused) {
		try {
			// Type 0 is rejected before anything is changed.
			if (type == 0) {
				throw new RuntimeException();
			}
			ColorTable parent = file.slots[slot];
			// For a first child, one array of size index + 1 serves as both childSections and
			// childObjects.
			if (null == parent.childSections) {
				parent.childSections = new ColorTable[1 + index];
				parent.childObjects = parent.childSections;
			}
			// When index is past the end, the arrays grow to exactly index + 1; e.g. length 2 and
			// index 2 gives length 3 with slots 0 and 1 copied.
			if (parent.childSections.length <= index) {
				// While both fields share one array, the grown copy must also be shared, or later
				// writes would reach only one of them.
				if (parent.childSections == parent.childObjects) {
					ColorTable[] newChildren = new ColorTable[index + 1];
					for (int i = 0; i < parent.childSections.length; i++) {
						newChildren[i] = parent.childSections[i];
					}
					parent.childObjects = newChildren;
					parent.childSections = newChildren;
				} else {
					// Separate arrays are grown separately so that each keeps its own contents.
					ColorTable[] newRealChildren = new ColorTable[1 + index];
					ColorTable[] newVisibleChildren = new ColorTable[index + 1];
					for (int i = 0; i < parent.childSections.length; i++) {
						newRealChildren[i] = parent.childSections[i];
						newVisibleChildren[i] = parent.childObjects[i];
					}
					parent.childSections = newRealChildren;
					parent.childObjects = newVisibleChildren;
				}
			}
			// Children must be added without gaps: index 3 needs slot 2 already filled, and
			// otherwise the exception message carries the missing index. Index 0 is always
			// allowed, and an index that is already used is overwritten.
			if (index > 0 && parent.childSections[-1 + index] == null) {
				throw new RuntimeException("" + (-1 + index));
			}
			// The child copies the parent's baseX, parentId is derived from that same value, and
			// baseY is derived from index.
			ColorTable child = new ColorTable();
			child.type = -595473355 * type;
			child.parentId = (child.baseX = 1 * parent.baseX) * 803774623;
			child.baseY = index * -939550907;
			parent.childSections[index] = child;
			// When the arrays are shared, the write above already covers childObjects.
			if (parent.childSections != parent.childObjects) {
				parent.childObjects[index] = child;
			}
			ComponentSlot block;
			if (useLocal) {
				block = frame.secondaryBlock;
			} else {
				block = frame.primaryBlock;
			}
			block.currentGroup = file;
			block.currentFile = child;
			TaskWrapper.markVisible(parent, (byte) 112);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "et.q(" + ')');
		}
	}

	/**
	 * Runs the script for the file and group last stored on the block that frame.useSecondary
	 * selects, for example by addChildWidget.
	 */
	static final void runChildEvent(ScriptFrame frame, int unused) {
		try {
			ComponentSlot block;
			if (frame.useSecondary) {
				block = frame.secondaryBlock;
			} else {
				block = frame.primaryBlock;
			}
			SceneCache.dispatchScript(block.currentFile, block.currentGroup, frame, (byte) 21);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "et.es(" + ')');
		}
	}

	/**
	 * Pops an int and casts it to char, which keeps its low 16 bits. It then pushes 1 if
	 * CharCheck.isValidChar accepts the char, or 0 if not.
	 */
	static final void pushCharTest(ScriptFrame frame, byte unused) {
		try {
			char c = (char) frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = CharCheck.isValidChar (c, 706596984) ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "et.adc(" + ')');
		}
	}

	/**
	 * True when name equals, ignoring case, the name of any of the first friendCount entries in
	 * client.friends or the display name of GameHolder.manager. Null returns false before either
	 * is read.
	 */
	public static boolean isLocalPlayerName(String name, int unused) {
		try {
			if (null == name) {
				return false;
			} else {
				for (int index = 0; index < 1066744367 * client.friendCount; index++) {
					if (name.equalsIgnoreCase(client.friends[index].name)) {
						return true;
					}
				}

				if (name.equalsIgnoreCase(GameHolder.manager.displayName)) {
					return true;
				} else {
					return false;
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "et.ly(" + ')');
		}
	}

	/**
	 * Pops one string from the frame's string stack and hands it to Physics.sendChatMessage.
	 */
	static final void printString(ScriptFrame frame, int unused) {
		try {
			Physics.sendChatMessage((String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561], -1896008128);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "et.ym(" + ')');
		}
	}

	/**
	 * Pops a string and makes it the component's text. The component is marked visible only when
	 * the text actually changes, so setting an equal string has no effect.
	 */
	static final void setWidgetText(ColorTable component, ScriptContext context, ScriptFrame frame, short unused) {
		try {
			String string = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			if (!string.equals(component.text)) {
				component.text = string;
				TaskWrapper.markVisible(component, (byte) 62);
			}
			// When baseY, through its multiplier, is -1 and the context is not shared,
			// SlotKind.dispatch is also called with the scaled baseX.
			if (component.baseY * 1416782733 == -1 && !context.shared) {
				SlotKind.dispatch(component.baseX * 1191272663, 324724643);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "et.ep(" + ')');
		}
	}
}
