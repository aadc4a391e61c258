/*
 * Fixed set of twelve vertex element kinds, each with a code, an index, a slot count and a
 * VolumeUsage from which its stride is derived. VertexElementSet packs the index into each slot,
 * so the constructor refuses indices of 16 or more. byIndex, byCode and byValue all turn an index
 * back into a kind. BITS_PER_SLOT, the slot width VertexElementSet shifts by, is computed from
 * NIBBLE_BITS as the last step of the static block.
 */
package unnamed;

public class VertexElementType {
    static final VertexElementType KIND_ALPHA;
    public static final VertexElementType KIND_BETA;
    public static final VertexElementType KIND_GAMMA;
    static final VertexElementType KIND_DELTA;
    public static final VertexElementType KIND_EPSILON;
    public static final VertexElementType KIND_ZETA;
    public static final VertexElementType KIND_ETA;
    final VolumeUsage recordType;
    static final VertexElementType KIND_THETA;
    static final VertexElementType KIND_IOTA;
    public static final VertexElementType KIND_NONE;
    final int slotCount;
    static final VertexElementType KIND_KAPPA;
    /**
     * A compile-time constant, so the constructor's bound check reads 16 even while the static
     * block is still creating the kinds.
     */
    static final int NIBBLE_BITS = 16;
    static final int BITS_PER_SLOT;
    final int index;
    public final int stride;
    public final int code;
    public static final VertexElementType KIND_LAMBDA;

    static {
        // Indices run from 0 to 11, and codes also cover 0 to 11 once each but in a different
        // order. A kind's code and index therefore usually differ; for example, KIND_BETA has
        // index 1 and code 4.
        KIND_NONE = new VertexElementType(2, 0, 3, VolumeUsage.ROOF);
        KIND_BETA = new VertexElementType(4, 1, 3, VolumeUsage.ROOF);
        KIND_GAMMA = new VertexElementType(3, 2, 4, VolumeUsage.CLOSED);
        KIND_ZETA = new VertexElementType(8, 3, 1, VolumeUsage.ROOF);
        KIND_EPSILON = new VertexElementType(10, 4, 2, VolumeUsage.ROOF);
        KIND_LAMBDA = new VertexElementType(1, 5, 3, VolumeUsage.ROOF);
        KIND_ETA = new VertexElementType(11, 6, 4, VolumeUsage.ROOF);
        KIND_ALPHA = new VertexElementType(6, 7, 4, VolumeUsage.ROOF);
        KIND_THETA = new VertexElementType(0, 8, 4, VolumeUsage.ROOF);
        KIND_IOTA = new VertexElementType(9, 9, 4, VolumeUsage.ROOF);
        KIND_KAPPA = new VertexElementType(5, 10, 3, VolumeUsage.ROOF);
        KIND_DELTA = new VertexElementType(7, 11, 3, VolumeUsage.ROOF);
        BITS_PER_SLOT = Lookup.floorLog2(NIBBLE_BITS, 825903723);
    }

    /**
     * Maps by index, not by code, and only for indices 0 to 6; the kinds with indices 7 to 11 give
     * null.
     */
    static VertexElementType byIndex(int id) {
        switch (id) {
            case 0:
                return KIND_NONE;
            case 1:
                return KIND_BETA;
            case 2:
                return KIND_GAMMA;
            case 3:
                return KIND_ZETA;
            case 4:
                return KIND_EPSILON;
            case 5:
                return KIND_LAMBDA;
            case 6:
                return KIND_ETA;
            default:
                return null;
        }
    }

    /**
     * Despite the parameter name, this also switches on the index: byCode(1) returns KIND_BETA,
     * whose code field is 4.
     */
    static VertexElementType byCode(int token) {
        switch (token) {
            case 0:
                return KIND_NONE;
            case 1:
                return KIND_BETA;
            case 2:
                return KIND_GAMMA;
            case 3:
                return KIND_ZETA;
            case 4:
                return KIND_EPSILON;
            case 5:
                return KIND_LAMBDA;
            case 6:
                return KIND_ETA;
            default:
                return null;
        }
    }

    /**
     * Same mapping as byIndex and byCode.
     */
    static VertexElementType byValue(int value) {
        switch (value) {
            case 0:
                return KIND_NONE;
            case 1:
                return KIND_BETA;
            case 2:
                return KIND_GAMMA;
            case 3:
                return KIND_ZETA;
            case 4:
                return KIND_EPSILON;
            case 5:
                return KIND_LAMBDA;
            case 6:
                return KIND_ETA;
            default:
                return null;
        }
    }

    VertexElementType(int code, int index, int slotCount, VolumeUsage type) {
        this.code = code;
        this.index = index;
        this.slotCount = slotCount;
        recordType = type;
        // The stride is the slot count times a value derived from recordType.mask, and it is fixed
        // at construction.
        stride = this.slotCount * (recordType.mask * -585041629);
        // The check runs after the fields are assigned, so an index of 16 or more throws
        // RuntimeException before the kind can be stored.
        if (this.index >= NIBBLE_BITS) {
            throw new RuntimeException();
        }
    }
}
