package unnamed;

/**
 * Actors keep the context given at construction, and subclasses supply the geometry, sample arrays
 * and the four fill passes.
 */
public abstract class BaseActor {

	public static int timeoutValue;
	
	public abstract Handler getOverlay();

	public abstract float getDepth();

	public abstract float getHeight();

	public abstract float getAngle();

	public abstract Handler getPlane(byte unused);

	public abstract float getScale(int unused);

	public abstract boolean isEnabled();

	public abstract boolean isReady(byte unused);

	public abstract double[] getCenter();

	public abstract double[] getSamples();

	public abstract double[] getColors(int unused);

	public abstract boolean isDirty();

	public abstract double[] getMinValues();

	public abstract double[] getMaxValues();

	public abstract void drawTile(Sender sender, int x, int y, int z);

	public abstract Location getBounds();

	public abstract Location getBoundsAt(byte unused);

	public abstract boolean isLoaded();

	public abstract void bindTarget(ByteReader reader);

	public abstract void unbindTarget(ByteReader reader);

	public abstract void setTarget(ByteReader reader, int value);

	public abstract void releaseTarget(ByteReader reader);

	public abstract void drawOverlay(Sender sender, int x, int y);

	public abstract void fillShadow(float amount, int[][][] heights, CollisionMap map, int x, int y);

	public abstract void fillHighlight(float amount, int[][][] heights, CollisionMap map, int x, int y);

	public abstract void fillLight(float amount, int[][][] heights, CollisionMap map, int x, int y);

	public abstract void fillAmbient(float amount, int[][][] heights, CollisionMap map, int x, int y, int level);

	final ActorBase context;

	BaseActor(ActorBase context) {
		try {
			this.context = context;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jd.<init>(" + ')');
		}
	}

	static final void opPushStaticValue(ScriptFrame stack, int unused) {
		try {
			// Pushes a single string, the manager's label, and pops nothing.
			stack.stringStack[(stack.stringStackSize -= 1703722911) * 201286561 - 1] = GameHolder.manager.getLabel(2140430474);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jd.ve(" + ')');
		}
	}

	static final void opPushNameParts(ScriptFrame stack, int unused) {
		try {
			int index = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			// Every branch pushes exactly two strings, primary then secondary. A missing secondary
			// name, a listState of 0 or an index at or past nameCount gives empty strings.
			if (0 != client.listState * -1951385619 && index < client.ignoreCount * 1050315841) {
				CacheEntry3 entry = client.nameEntries[index];
				stack.stringStack[(stack.stringStackSize -= 1703722911) * 201286561 - 1] = entry.primaryName;
				if (null != entry.secondaryName) {
					stack.stringStack[(stack.stringStackSize -= 1703722911) * 201286561 - 1] = entry.secondaryName;
				} else {
					stack.stringStack[(stack.stringStackSize -= 1703722911) * 201286561 - 1] = "";
				}
			} else {
				stack.stringStack[(stack.stringStackSize -= 1703722911) * 201286561 - 1] = "";
				stack.stringStack[(stack.stringStackSize -= 1703722911) * 201286561 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jd.yi(" + ')');
		}
	}

	/**
	 * Profile 0–2 picks the row, and zoom 2, 3, 4, 6 or anything at least 8 picks the column. Any
	 * other value, such as profile 3 or zoom 5.0, returns with sprites and caches unchanged.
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
			if (2.0 == EntryCache2.zoomLevel) {
				column = 0;
			} else if (EntryCache2.zoomLevel == 3.0) {
				column = 1;
			} else if (EntryCache2.zoomLevel == 4.0) {
				column = 2;
			} else if (6.0 == EntryCache2.zoomLevel) {
				column = 3;
			} else {
				if (!(EntryCache2.zoomLevel >= 8.0)) {
					return;
				}

				column = 4;
			}

			// Both are taken from the same row and column, so sprites and tile cache always match.
			MinimapView.sprites = WorldMapView.minimapSprites[row][column];
			ScriptRunner.sharedCache = WorldMapView.tileCaches[row][column];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jd.eh(" + ')');
		}
	}
}
