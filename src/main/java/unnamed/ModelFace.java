/*
 * Holds a face's origin, size and depth as final scaled values, plus mutable counters, emitter
 * vertex coordinates and a nextFace reference. The four load methods multiply originX by a second
 * constant and pass it to ModelSource2.lookup, differing only in the extra argument.
 * copyWithOrigin builds a new face from the same value. The static helpers act on a ScriptFrame,
 * either applying a chosen component block or writing settings values into its intStack; others
 * compare names or scan two grids for a matching cell. Each static helper wraps a RuntimeException
 * with ErrorTrace.wrap.
 */
package unnamed;

public class ModelFace {

    public final int originX;
    public final int originY;
    public final int sizeX;
    public final int sizeY;
    public final int depth;

    public int offset;
    public int count;
    public int rank;
    public int cost;
    public int tag;
    public int flags;
    public int level;
    public int seed;

/**
 * The emitter triangle's three vertex positions in model space (x1..z3), kept scaled; the model
 * that owns the face updates them when it is transformed, and ParticleEmitter reads them.
 */
    public int x1;
    public int y1;
    public int z1;
    public int x2;
    public int y2;
    public int z2;
    public int x3;
    public int y3;
    public int z3;

public ModelFace nextFace;

public int rotation = 0;

    /**
     * The kind byte is carried unchanged into copies made by copyWithOrigin.
     */
    final byte kind;

    /**
     * Creates a face; every coordinate is stored multiplied by its own field constant.
     */
    ModelFace(int originX, int originY, int sizeX, int sizeY, int depth, byte kind) {
        try {
            this.originX = originX * 373449429;
            this.originY = originY * -232413179;
            this.sizeX = sizeX * -1177182007;
            this.sizeY = sizeY * -1910885063;
            this.depth = depth * 802367385;
            this.kind = kind;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("dh.<init>(").append(')').toString());
        }
    }

public DefinitionDecoder loadModel(ModelSource2 displayMode, int objectKey) {
        try {
            // originX is multiplied by a constant before the lookup. loadSprite, loadTexture and
            // loadAnimation make the same call with other second arguments and without the
            // exception wrapper.
            return displayMode.lookup(originX * -720255363, 1810901817);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("dh.z(").append(')').toString());
        }
    }

    /**
     * Returns a new face with the same origin X and kind but the given other values.
     */
ModelFace copyWithOrigin(int newY, int newWidth, int newHeight, int newLayerBase, int dummy_flag) {
        try {
            // originX, after the read-side constant, goes back through the constructor, which
            // applies its own constant again. kind is shared with the new face.
            return new ModelFace(originX * -720255363, newY, newWidth, newHeight, newLayerBase, kind);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("dh.i(").append(')').toString());
        }
    }

    public DefinitionDecoder loadSprite(ModelSource2 displayMode) {
        return displayMode.lookup(originX * -720255363, 866577429);
    }

    public DefinitionDecoder loadTexture(ModelSource2 renderConfig) {
        return renderConfig.lookup(originX * -720255363, 1281396695);
    }

public DefinitionDecoder loadAnimation(ModelSource2 displayMode) {
        return displayMode.lookup(originX * -720255363, 1151439232);
    }

static final void DrawView(ScriptFrame frameContext, int forcePaint) {
        try {
            ComponentSlot viewHandler;
            // useSecondary decides which block's currentFile and currentGroup are applied.
            if (frameContext.useSecondary) {
                viewHandler = frameContext.secondaryBlock;
            } else {
                viewHandler = frameContext.primaryBlock;
            }

            ScriptOps3.applyWidgetModel(viewHandler.currentFile, viewHandler.currentGroup, false, 0, frameContext, (short) 5534);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("dh.gt(").append(')').toString());
        }
    }

static final void PushSettingsStore(ScriptFrame frameContext, int magic) {
        try {
            // Writes the current setting's value into intStack at the slot derived from the
            // advanced intStackSize.
            frameContext.intStack[(frameContext.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.currentSetting.getValue((byte) 26);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("dh.aqk(").append(')').toString());
        }
    }

    static final void PushResetConfig(ScriptFrame frameContext, int magic) {
        try {
            // Both values are read and written to intStack before flushPending, copyLocalRegion
            // and saveSettings run. redrawPending is cleared last.
            int prefsOpts = Component2.readVersion(1943220451);

            // The first stored value also updates ClientSettingsManager.currentState through a
            // chained assignment, with each side scaled by its own constant.
            frameContext.intStack[(frameContext.intStackSize += 1542421643) * -524809437 - 1] = (ClientSettingsManager.currentState = Display.uiState.activeSetting.readValue(1133417381) * -1033784517) * 1798090227;
            frameContext.intStack[(frameContext.intStackSize += 1542421643) * -524809437 - 1] = prefsOpts;
            LevelKind2.flushPending(-2108220664);
            client.world.copyLocalRegion((byte) 7);
            Widget.saveSettings(-1803666743);
            client.redrawPending = false;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("dh.atn(").append(')').toString());
        }
    }

    /**
     * Compares the first pair when either starts with "#", otherwise the second pair.
     */
public static final boolean nameMatches(String what, String verb, String rev, String strict, int magic) {
        try {
            // A null what or rev returns false before startsWith is reached. verb is not checked,
            // so a null verb in the last branch throws NullPointerException, which is rethrown
            // wrapped. Example: what "#a" and rev "#a" return true whatever verb and strict hold.
            if (null == what || null == rev) {
                return false;
            } else if (what.startsWith("#") || rev.startsWith("#")) {
                return what.equals(rev);
            } else {
                return verb.equals(strict);
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("dh.z(").append(')').toString());
        }
    }

static final boolean hasTileFlag(int[][] cursors, int[][] providers, int type, int forward, int dummy_flag, int dummy_direction, int dist, int dummy_temp) {
        try {
            // Scans rows forward..dummy_direction and columns dummy_flag..dist, both inclusive. It
            // returns true at the first cell whose cursors value equals type and whose providers
            // value is at most 1. An empty range (start above end) returns false, and indices
            // outside the arrays throw and are rethrown wrapped. Example: forward 2,
            // dummy_direction 3, dummy_flag 0 and dist 1 check [2][0], [2][1], [3][0] and [3][1].
            for (int i = forward; i <= dummy_direction; i++) {
                for (int j = dummy_flag; j <= dist; j++) {
                    if (cursors[i][j] == type && providers[i][j] <= 1) {
                        return true;
                    }
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("dh.ic(").append(')').toString());
        }
    }
}
