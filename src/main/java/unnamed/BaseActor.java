/*
 * Defines an abstract controller with eight abstract core operations that subclasses implement.
 * Dozens of argument-free forms each forward to one of them, with the last argument fixed at zero.
 * The class also holds static script-opcode handlers that write strings into a ScriptFrame's
 * string stack. A helper picks a label font and metrics pair from the world map view, based on a
 * display profile and the current zoom.
 */
package unnamed;

public abstract class BaseActor {

	public static int timeoutValue;
	
	/** Whether the controller has a position yet. */
	public abstract boolean isReady(byte unused);

	/** The camera position, a pooled copy. */
	public abstract Handler getPlane(byte unused);

	/** The render state handed to the look-at behavior. */
	public abstract float getScale(int unused);

	/** The position as a sample array. */
	public abstract double[] getColors(int unused);

	/** The position as a Location. */
	public abstract Location getBoundsAt(byte unused);

	/** Reads the controller's parameters. */
	public abstract void setTarget(ByteReader reader, int unused);

	/** Writes the camera position, relative to the scene origin x, y, into bounds. */
	public abstract void drawTile(ModelBounds bounds, int x, int y, int unused);

	/** Advances the controller by amount seconds over the given height map. */
	public abstract void fillAmbient(float amount, int[][][] heights, CollisionMap map, int x, int y, int level);

	// The forms below without the dummy argument are the same operations; subclasses override them under these names.

	public Handler getOverlay() { return getPlane((byte) 0); }

	/**
	 * Returns the same as getOverlay, since both forward to getPlane with a zero byte. A subclass
	 * that overrides one of them does not change the other.
	 */
	public Handler getTargetVector() { return getPlane((byte) 0); }

	/**
	 * The six float forms below all go through getScale(0), so each returns the same value unless
	 * a subclass overrides that one form.
	 */
	public float getDepth() { return getScale(0); }

	public float getHeight() { return getScale(0); }

	public float getAngle() { return getScale(0); }

	public float getYaw() { return getScale(0); }

	public float getPitch() { return getScale(0); }

	public float getRoll() { return getScale(0); }

	/**
	 * The six boolean forms all report isReady with a zero byte; overriding isReady changes every
	 * one of them at once.
	 */
	public boolean isEnabled() { return isReady((byte) 0); }

	public boolean isDirty() { return isReady((byte) 0); }

	public boolean isLoaded() { return isReady((byte) 0); }

	public boolean isTargeting() { return isReady((byte) 0); }

	public boolean isTargetingAlt() { return isReady((byte) 0); }

	public boolean isTargetingSecond() { return isReady((byte) 0); }

	/**
	 * The eight array forms each make a fresh call to getColors(0), so whether callers share one
	 * array is up to the subclass.
	 */
	public double[] getCenter() { return getColors(0); }

	public double[] getSamples() { return getColors(0); }

	public double[] getMinValues() { return getColors(0); }

	public double[] getMaxValues() { return getColors(0); }

	public double[] targetArray() { return getColors(0); }

	public double[] targetArrayAlt() { return getColors(0); }

	public double[] targetArrayThird() { return getColors(0); }

	public double[] targetArrayFourth() { return getColors(0); }

	/**
	 * The three Location forms all forward to getBoundsAt with a zero byte.
	 */
	public Location getBounds() { return getBoundsAt((byte) 0); }

	public Location getBoundsAlt() { return getBoundsAt((byte) 0); }

	public Location snapshotAlt() { return getBoundsAt((byte) 0); }

	/**
	 * Each of the seven reader forms hands the reader straight to setTarget. Whichever one is
	 * called, the bytes are read from the reader in exactly the same way.
	 */
	public void bindTarget(ByteReader reader) { setTarget(reader, 0); }

	public void unbindTarget(ByteReader reader) { setTarget(reader, 0); }

	public void releaseTarget(ByteReader reader) { setTarget(reader, 0); }

	public void loadTarget(ByteReader reader) { setTarget(reader, 0); }

	public void sendPacketAlt(ByteReader reader) { setTarget(reader, 0); }

	public void sendPacketThird(ByteReader reader) { setTarget(reader, 0); }

	public void sendPacketFourth(ByteReader reader) { setTarget(reader, 0); }

	/**
	 * Both forms write the position into bounds through drawTile; x and y are passed through
	 * unchanged.
	 */
	public void drawOverlay(ModelBounds bounds, int x, int y) { drawTile(bounds, x, y, 0); }

	public void fillOffsetAlt(ModelBounds bounds, int x, int y) { drawTile(bounds, x, y, 0); }

	/**
	 * The six fill and advance forms all pass level 0 to fillAmbient, so none of them can reach
	 * any other level of the height map.
	 */
	public void fillShadow(float amount, int[][][] heights, CollisionMap map, int x, int y) { fillAmbient(amount, heights, map, x, y, 0); }

	public void fillHighlight(float amount, int[][][] heights, CollisionMap map, int x, int y) { fillAmbient(amount, heights, map, x, y, 0); }

	public void fillLight(float amount, int[][][] heights, CollisionMap map, int x, int y) { fillAmbient(amount, heights, map, x, y, 0); }

	public void advanceMoving(float amount, int[][][] heights, CollisionMap map, int x, int y) { fillAmbient(amount, heights, map, x, y, 0); }

	public void advanceIdle(float amount, int[][][] heights, CollisionMap map, int x, int y) { fillAmbient(amount, heights, map, x, y, 0); }

	public void advanceStill(float amount, int[][][] heights, CollisionMap map, int x, int y) { fillAmbient(amount, heights, map, x, y, 0); }

	/**
	 * Set once in the constructor and never reassigned.
	 */
	final ActorBase context;

	BaseActor(ActorBase context) {
		// A runtime failure is rethrown through ErrorWrapper.wrapException with a tag naming the
		// method, and every method here with a try block follows the same pattern.
		try {
			this.context = context;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jd.<init>(" + ')');
		}
	}

	/**
	 * Script opcode that stores the label from GameHolder.manager into the string stack slot
	 * chosen after adjusting objSp. The int stack is left alone.
	 */
	static final void opPushStaticValue(ScriptFrame stack, int unused) {
		try {
			stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = GameHolder.manager.getLabel(2140430474);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jd.ve(" + ')');
		}
	}

	/**
	 * Script opcode that reads an index from the int stack and writes two strings: the ignore
	 * entry's name, then its previous name.
	 */
	static final void opPushNameParts(ScriptFrame stack, int unused) {
		try {
			int index = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			// Both strings are empty when listState is zero or when the index is at or beyond
			// ignoreCount.
			if (0 != client.listState * -1951385619 && index < client.ignoreCount * 1050315841) {
				IgnoreEntry entry = client.ignores[index];
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = entry.name;
				if (null != entry.previousName) {
					stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = entry.previousName;
				} else {
					// Writing a placeholder means exactly two strings are written on every path.
					stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
				}
			} else {
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jd.yi(" + ')');
		}
	}

	/**
	 * Picks a row from the profile and a column from WorldMapView.zoomX, then reads both outputs
	 * from the same cell. For example, profile 1 with zoom 6.0 gives row 1, column 3. Any profile
	 * other than 0, 1 or 2 returns without changing anything.
	 */
	static void selectDisplayProfile(int profile, int unused) {
		try {
			int row;
			if (0 == profile) {
				row = 0;
			} else if (1 == profile) {
				row = 1;
			} else {
				if (2 != profile) {
					return;
				}

				row = 2;
			}

			int column;
			if (2.0 == WorldMapView.zoomX) {
				column = 0;
			} else if (WorldMapView.zoomX == 3.0) {
				column = 1;
			} else if (WorldMapView.zoomX == 4.0) {
				column = 2;
			} else if (6.0 == WorldMapView.zoomX) {
				column = 3;
			} else {
				// Any zoom of 8 or more maps to column 4. A zoom such as 5.0 or 2.5 matches none
				// of the cases and returns, leaving labelFont and labelMetrics unchanged.
				if (!(WorldMapView.zoomX >= 8.0)) {
					return;
				}

				column = 4;
			}

			// Font and metrics come from the same [row][column], so they stay paired.
			WorldMapView.labelFont = WorldMapView.minimapSprites[row][column];
			WorldMapView.labelMetrics = WorldMapView.tileCaches[row][column];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jd.eh(" + ')');
		}
	}
}
