// A texture-combine operation of the hardware back ends (RenderContext.setCombineOps); written from its callers.
package unnamed;

/**
 * An operation a texture stage combines its sources with; RenderContext.setCombineOps takes three.
 */
public final class CombineOp {

    /** The back end's default combine. */
    public static final CombineOp DEFAULT = new CombineOp(0);

    public final int value;

    /**
     * DEFAULT carries 0; the field never changes after construction.
     */
    CombineOp(int value) {
        this.value = value;
    }
}
