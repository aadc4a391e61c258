/*
 * Creates an AnimationController for a render target with its flag fixed at false, and adds a
 * public slot field.
 */
package unnamed;

public class ChildFrame extends AnimationController {

    public int slot;

    public ChildFrame(RenderTarget renderTarget) {
        super(renderTarget, false);

        try {
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqb.<init>(" + ')');
        }
    }
}
