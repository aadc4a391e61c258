package unnamed;

public class LevelKind implements OrdinalProvider {

    static final LevelKind ZERO = new LevelKind(0);

    static final LevelKind ONE = new LevelKind(1);

    static final LevelKind TWO = new LevelKind(2);

    public static int cachedValue;

    /** The menu title tile sprite, built from ModeKind.pendingCount on first use (WidgetRenderer). */
    public static Sprite middleTile;

    final int value;

    /**
     * Returns a fresh array on each call, so callers may modify it.
     */
    public static LevelKind[] allValues() {
        return new LevelKind[]{ZERO, ONE, TWO};
    }

    @Override
    public int getIndex() {
        return this.value * -110788741;
    }

    LevelKind(final int value) {
        this.value = value * 1191872435;
    }

    @Override
    public int getSlot() {
        return this.value * -110788741;
    }

    @Override
    public int getValueAt(final byte pad) {
        return this.value * -110788741;
    }

    /** The three alignments in id order, as RecordDef indexes them by the category byte. */
    static LevelKind[] getCategories(int dummy) {
        return allValues();
    }

    /** getCategories under the name ModelKind.readDefinition calls (same dummy 2136960357). */
    static LevelKind[] getValues(int dummy) {
        return getCategories(dummy);
    }

    /** getCategories under the name ColourChannels calls (same dummy 2136960357). */
    static LevelKind[] lmValues(int dummy) {
        return getCategories(dummy);
    }

    /**
     * The vertical counterpart of Scaling.resolve: where content of displaySize starts within the span, the larger of
     * the frame height (client.clientHeight) and layoutSize. ZERO gives 0, ONE half the spare space, TWO all of it.
     */
    int resolve(int displaySize, int layoutSize, int dummy) {
        int span = client.clientHeight * 599347441 > layoutSize ? client.clientHeight * 599347441 : layoutSize;
        if (this == ZERO) {
            return 0;
        }
        if (this == ONE) {
            return (span - displaySize) / 2;
        }
        if (this == TWO) {
            return span - displaySize;
        }
        return 0;
    }

    /** Same as resolve (the name the skinned text box placement calls it by, TextRenderer.drawTextBox). */
    int position(int displaySize, int layoutSize, int dummy) {
        return resolve(displaySize, layoutSize, dummy);
    }

    public static LevelKind[] snapshotValues() {
        return new LevelKind[]{ZERO, ONE, TWO};
    }

    public static LevelKind[] copyValues() {
        return new LevelKind[]{ZERO, ONE, TWO};
    }

    /**
     * Falls back to the secondary key only when the primary comparison ties. A limit of -1
     * disables the fallback. The invert and flip flags each negate their own comparison's result.
     */
    static int compareWithLimit(Descriptor left, Descriptor right, int threshold, boolean invert, int limit, boolean flip, int pad) {
        try {
            int result = ConfigHolder.compareDescriptors(left, right, threshold, invert, -86490350);
            if (0 != result) {
                if (invert) {
                    return -result;
                } else {
                    return result;
                }
            } else if (-1 == limit) {
                return 0;
            } else {
                result = ConfigHolder.compareDescriptors(left, right, limit, flip, 942107386);
                if (flip) {
                    return -result;
                } else {
                    return result;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uw.c(").append(')').toString());
        }
    }

    static boolean isTypeInList(int type, int pad) {
        // Returns true only for types 3, 16, 17 and 19.
        return type == 16 || 19 == type || 17 == type || 3 == type;
    }

    public static LayerMode[] layerModeValues(int pad) {
        return new LayerMode[]{LayerMode.FIRST, LayerMode.SECOND, LayerMode.THIRD};
    }

	/**
	 * The draw argument the icon-text draws of BaseBuffer and LookupTables take between the style
	 * and the icon sprites (requested by H4). Nothing in the tree writes it, so it stays 0.
	 */
	static int clientGeneration;
}
