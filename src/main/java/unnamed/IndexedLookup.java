/*
 * Answers per-index lookups from two int tables taken from a ConfigDefinition2. The four
 * index-taking getters return the primary entry when it is not -1, otherwise the secondary entry
 * with bit 0x10000 set, or -1 when both are -1. The parameterless getters read one table at the
 * index the SelectionController reports at that moment. The visibility, highlight, accessibility
 * and selection checks accept every index.
 */
package unnamed;

public final class IndexedLookup extends AbstractMenuItem {

    int[] secondaryTable;
    int[] primaryTable = null;
    SelectionController selectionController;

    /**
     * The table index comes from the controller each call, so the result follows the current
     * selection; an index outside the table throws ArrayIndexOutOfBoundsException.
     */
    final int getSecondaryIndex() {
        return this.secondaryTable[this.selectionController.getIndex((byte) -32)];
    }

    @Override
    public boolean isVisible(int index) {
        return true;
    }

    @Override
    public final int getDepth(int index) {
        // Both tables are read before the test, so index must be valid in both arrays even when
        // the primary entry alone decides.
        int primary = this.primaryTable[index];
        int secondary = this.secondaryTable[index];
        if (primary != -1) {
            return primary;
        } else {
            // Example: primary -1 and secondary 5 give 0x10005 (65541); primary 7 gives 7 whatever
            // the secondary holds.
            return secondary != -1 ? secondary | 0x10000 : -1;
        }
    }

    final int getSecondaryBase() {
        return this.secondaryTable[this.selectionController.getIndex((byte) -118)];
    }

    final int getPrimaryIndex() {
        return this.primaryTable[this.selectionController.getIndex((byte) -33)];
    }

    @Override
    public final int getWeight(int index) {
        int primary = this.primaryTable[index];
        int secondary = this.secondaryTable[index];
        if (primary != -1) {
            return primary;
        } else {
            return secondary != -1 ? secondary | 0x10000 : -1;
        }
    }

    @Override
    public boolean isHighlighted(int index) {
        return true;
    }

    @Override
    public boolean isAccessible(int index) {
        return true;
    }

    @Override
    public final int getPriority(int index) {
        int primary = this.primaryTable[index];
        int secondary = this.secondaryTable[index];
        if (primary != -1) {
            return primary;
        } else {
            return secondary != -1 ? secondary | 0x10000 : -1;
        }
    }

    final int getSecondaryEnd() {
        return this.secondaryTable[this.selectionController.getIndex((byte) -115)];
    }

    @Override
    public final int getValue(int index) {
        int primary = this.primaryTable[index];
        int secondary = this.secondaryTable[index];
        if (primary != -1) {
            return primary;
        } else {
            return secondary != -1 ? secondary | 0x10000 : -1;
        }
    }

    final int getSecondaryStart() {
        return this.secondaryTable[this.selectionController.getIndex((byte) -9)];
    }

    /**
     * super(definition) runs first, then both fields are assigned the definition's arrays by
     * reference, so later changes to those arrays show through here.
     */
    IndexedLookup(SelectionController selectionController, ConfigDefinition2 definition) {
        super(definition);
        this.secondaryTable = null;
        this.selectionController = selectionController;
        this.primaryTable = definition.legacyCentralSpawnPoint;
        this.secondaryTable = definition.legacyPushFramesSpawnPoint;
    }

    @Override
    public boolean isSelectable(int index) {
        return true;
    }
}
