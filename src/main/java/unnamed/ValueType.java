/*
 * Defines five value types, each pairing a Java class with an id and a value stored through
 * factors, and returns them as fresh arrays for lookups. Static UI and script helpers sit
 * alongside. renderBorders builds border sprites from the sprite archive on first use and tiles
 * them around a box, and applyTimer picks a settings profile by size and switches or refreshes the
 * toolkit. Three handlers move values between a ScriptFrame's stacks.
 */
package unnamed;

public class ValueType implements OrdinalProvider {
	public static final ValueType LONG;
	final int value;
	static final ValueType CUSTOM;
	public static final ValueType INTEGER;
	public final Class type;

	static final ValueType OTHER;

	public static final ValueType STRING;
	public final int id;

	@Override
	public int getValueAt(byte guard) {
		try {
			// value is stored multiplied by -1076645141 and read back through -92772925, so
			// INTEGER, built with 0, yields 0.
			return -92772925 * this.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "py.i(" + ')');
		}
	}

	@Override
	public int getValue() {
		return -92772925 * this.value;
	}

	@Override
	public int getRawValue() {
		return -92772925 * this.value;
	}

	/**
	 * Returns a new array on each call in the order OTHER, INTEGER, CUSTOM, LONG, STRING. That
	 * order follows neither id nor value, so a position in the array is not a key.
	 */
	public static ValueType[] values() {
		return new ValueType[] {
			OTHER,
			INTEGER,
			CUSTOM,
			LONG,
			STRING
		};
	}

	static {
		// Across the five types, the ids 3, 4, 1, 0 and 2 and the values 0 to 4 are each used
		// once.
		INTEGER = new ValueType(3, 0, Integer.class, new DrawUtils());
		LONG = new ValueType(4, 1, Long.class, new OpcodeHandler());
		STRING = new ValueType(1, 2, String.class, new StringCodec());
		CUSTOM = new ValueType(0, 3, Location.class, new LocationCodec());
		OTHER = new ValueType(2, 4, CompoundValue.class, new CompoundValue());
	}

	ValueType(int id, int value, Class type, ScriptOpsInterface codec) {
		try {
			this.id = 370788327 * id;
			this.value = -1076645141 * value;
			this.type = type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "py.<init>(" + ')');
		}
	}

        /** The border pieces renderBorders draws, loaded from the sprite archive on first use. */
    static Sprite bottomEdge;
    static Sprite leftEdge;
    static Sprite rightEdge;
    static Sprite bottomLeftCorner;
    static Sprite bottomRightCorner;

    /** Sprite ids of the border pieces, read as {@code bottomEdgeId * 906002409}, {@code sideEdgeId * -657697891} and {@code cornerId * -191968189}. */
    static int bottomEdgeId;
    static int sideEdgeId;
    static int cornerId;

    /**
     * The rest of the menu style that ConfigUpdate.loadSceneState sets with the border ids: the fill colour
     * (read {@code fillColor * -445378137}), the alpha taken off 255 ({@code alphaLevel * -511211215}), the
     * highlight colour ({@code flagMask * -454726981}) and the font id ({@code modelMask * 1745617101}).
     */
    public static int fillColor;
    public static int alphaLevel;
    public static int flagMask;
    public static int modelMask;

    /**
     * Whether a menu style is set: ConfigUpdate.loadSceneState sets it last, after storing the values above and
     * dropping the sprites built from the old ones. Its reader is not in the tree.
     */
    static boolean clockReady;

    static void renderBorders(BaseRenderer gfx, int x, int y, int width, int height, int topOffset, byte guard) {
        try {
            // Builds the sprites only while one of the three checked pieces is missing and all
            // three ids are ready in the sprite cache, so a later call retries once loading has
            // finished.
            if ((null == bottomEdge || null == leftEdge || null == bottomLeftCorner)
                    && SpriteLoader2.spriteCache.isReady(906002409 * bottomEdgeId, (byte) 24)
                    && SpriteLoader2.spriteCache.isReady(-657697891 * sideEdgeId, (byte) -34)
                    && SpriteLoader2.spriteCache.isReady(-191968189 * cornerId, (byte) -105)) {
                ModelKey sideKey = ModelKeys.load(SpriteLoader2.spriteCache, -657697891 * sideEdgeId, 0);
                leftEdge = gfx.createSprite(sideKey, true);
                // flipHorizontally changes the loaded key in place, so the left sprite must be
                // made before the flip and the right one after it; the corner pair follows the
                // same order.
                sideKey.flipHorizontally();
                rightEdge = gfx.createSprite(sideKey, true);
                bottomEdge = gfx.createSprite(ModelKeys.load(SpriteLoader2.spriteCache, 906002409 * bottomEdgeId, 0), true);
                ModelKey cornerKey = ModelKeys.load(SpriteLoader2.spriteCache, -191968189 * cornerId, 0);
                bottomLeftCorner = gfx.createSprite(cornerKey, true);
                cornerKey.flipHorizontally();
                bottomRightCorner = gfx.createSprite(cornerKey, true);
            }

            if (null != bottomEdge && null != leftEdge && null != bottomLeftCorner) {
                // Bottom tiles fill the width minus both corners. With width 100, corners 10 wide
                // and an edge 16 wide, (100 - 20) / 16 gives 5 tiles starting at x + 10, and the
                // division drops the remainder.
                int count = (width - 2 * bottomLeftCorner.getWidth()) / bottomEdge.getWidth();

                int index;
                for (index = 0; index < count; ++index) {
                    bottomEdge.draw(x + bottomLeftCorner.getWidth() + index * bottomEdge.getWidth(), y + height - bottomEdge.getHeight());
                }

                // Side tiles run from y + topOffset down to the corner height above the bottom;
                // both sides step by the left sprite's height.
                count = (height - topOffset - bottomLeftCorner.getHeight()) / leftEdge.getHeight();

                for (index = 0; index < count; ++index) {
                    leftEdge.draw(x, topOffset + y + index * leftEdge.getHeight());
                    rightEdge.draw(x + width - rightEdge.getWidth(), topOffset + y + index * leftEdge.getHeight());
                }

                bottomLeftCorner.draw(x, y + height - bottomLeftCorner.getHeight());
                // The right corner is placed using the left corner's width, and the two match
                // because both come from the same key, one flipped.
                bottomRightCorner.draw(x + width - bottomLeftCorner.getWidth(), y + height - bottomLeftCorner.getHeight());
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "py.be(" + ')');
        }
    }

	static void applyTimer(ConfigPacketWriter tracker, int value, int size, int guard) {
		try {
			tracker.begin(value, 1891629852);
			int level;

			// Size must be strictly greater than each bound to reach that profile: 60000 gives
			// level 3, while exactly 50000 gives level 2, and anything up to 10000 gives level 1.
			if (size > 100000) {
				ClientSettingsManager.applyProfileZeta();
				level = 4;
			} else if (size > 50000) {
				ClientSettingsManager.applyProfileEta();
				level = 3;
			} else if (size > 10000) {
				ClientSettingsManager.applyProfileKappa();
				level = 2;
			} else {
				ClientSettingsManager.applyProfilePsi12(true);
				level = 1;
			}

			// A different toolkit value is selected and switched to, while the same value only
			// refreshes the active option.
			if (Display.uiState.activeToolkit.getValue(1928962125) != value) {
				Display.uiState.setValue(Display.uiState.selectedToolkit, value, -1731389644);
				CounterStateTriple.switchToolkit(value, false, 1871481083);
			} else {
				Display.uiState.refreshOption(Display.uiState.activeToolkit, true, -2133613324);
			}

			Widget.saveSettings(2117827332);
			// begin and finish bracket the whole change, and finish receives the chosen level.
			tracker.finish(level, 1527768243);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "py.g(" + ')');
		}
	}

	public static ValueType[] valuesFor(int guard) {
		try {
			return new ValueType[] {
				OTHER,
				INTEGER,
				CUSTOM,
				LONG,
				STRING
			};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "py.z(" + ')');
		}
	}

	static final void processBranch(ScriptFrame frame, int guard) {
		try {
			ComponentSlot target;
			if (frame.useSecondary) {
				target = frame.secondaryBlock;
			} else {
				target = frame.primaryBlock;
			}

			MapRotationHelper.processMenuAction(target.currentFile, target.currentGroup, frame, 2117423397);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "py.gb(" + ')');
		}
	}

	static final void loadArrayElement(ScriptFrame frame, byte guard) {
		try {
			// Pops an int index, then moves objSp and stores script.values[index] in the
			// object-stack slot just below it.
			frame.intStackSize -= 1542421643;
			int index = frame.intStack[-524809437 * frame.intStackSize];
			frame.objSp -= 1703722911;
			Object value = frame.script.values[index];
			frame.stringStack[201286561 * frame.objSp - 1] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "py.aaf(" + ')');
		}
	}

	static final void pushCompareResult(ScriptFrame frame, byte guard) {
		try {
			ComponentInput runtimer = InputState.keyboard;
			// Pushes 1 when the keyboard reports key code 82 as pressed, and 0 otherwise.
			boolean trueFalse = runtimer.isPressed(82, 2072025255);
			if (trueFalse) {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "py.agz(" + ')');
		}
	}
}
