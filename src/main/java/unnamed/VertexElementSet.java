/*
 * Packs a sequence of VertexElementType indices into one long, using one slot of BITS_PER_SLOT
 * bits per element, with count tracking how many slots are filled. The array constructor appends
 * each kind in order. Every kind accessor reads its slot back through a 0xf mask and maps it with
 * VertexElementType.byIndex; the many methods with identical bodies are aliases.
 */
package unnamed;

public class VertexElementSet {
    long bits;
    int count;

    /**
     * Reads 4 bits at the slot's offset; indices fit because VertexElementType rejects any index
     * of 16 or more.
     */
    final int nibbleAt(int index) {
        return (int) (bits >> VertexElementType.BITS_PER_SLOT * index) & 0xf;
    }

    final void pushKind(VertexElementType kind) {
        // Fills slot number count, then advances count. The OR relies on that slot still being
        // zero, which holds while slots are only added by appending.
        bits |= (long) kind.index << VertexElementType.BITS_PER_SLOT * count++;
    }

    public final int getCount() {
        return count;
    }

    /**
     * Starts with the kind in slot 0 and count 1, the same state appendKind reaches from an empty
     * set.
     */
    VertexElementSet(VertexElementType kind) {
        bits = kind.index;
        count = 1;
    }

    final int readNibble(int index) {
        return (int) (bits >> VertexElementType.BITS_PER_SLOT * index) & 0xf;
    }

    final void appendKind(VertexElementType kind) {
        bits |= (long) kind.index << VertexElementType.BITS_PER_SLOT * count++;
    }

    VertexElementSet(VertexElementType[] kinds) {
        // Starting from bits 0 and count 0, kinds [BETA, GAMMA] (indices 1 and 2) give bits = 1 |
        // 2 << BITS_PER_SLOT and count 2. readNibble(1) then returns 2, which byIndex maps to
        // GAMMA.
        for (int i = 0; i < kinds.length; i++) {
            VertexElementType kind = kinds[i];
            appendKind(kind);
        }
    }

    public final int size() {
        return count;
    }

    /**
     * Returns the filled count, like size and length, not a maximum number of slots.
     */
    public final int capacity() {
        return count;
    }

    public final VertexElementType kindAt(int index) {
        // An index at or beyond count reads empty bits and so returns KIND_NONE. A stored index of
        // 7 or more returns null, because byIndex maps only 0 to 6.
        return VertexElementType.byIndex(readNibble(index));
    }

    public final int length() {
        return count;
    }

    /** The element kind at the index (as the Direct3D declaration walks it); delegates to kindAt. */
    public final VertexElementType get(int index) {
        return kindAt(index);
    }

    public final VertexElementType kindAtSlot(int index) {
        return VertexElementType.byIndex(readNibble(index));
    }

    public final VertexElementType kindAtRaw(int index) {
        return VertexElementType.byIndex(readNibble(index));
    }

    public final VertexElementType kindAtCode(int index) {
        return VertexElementType.byIndex(readNibble(index));
    }

    final int nibbleValue(int index) {
        return (int) (bits >> VertexElementType.BITS_PER_SLOT * index) & 0xf;
    }

    public final VertexElementType kindAtIndex(int index) {
        return VertexElementType.byIndex(readNibble(index));
    }

    public final int countOf() {
        return count;
    }
}
