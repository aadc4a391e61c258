/*
 * An Animator that forwards both frame events and sequence changes to
 * StackOpcodes.fallbackProvider.dispatchEvent with the camera, the slot and the stored drawable;
 * the flags argument is not passed on.
 */
package unnamed;

public class AnimationController extends Animator {

    /**
     * Set once by the constructor and passed on every dispatch.
     */
    RenderTarget drawable;

    @Override
    void onFrameEvent(CameraY camera, int slot, int flags) {
        try {
            StackOpcodes.fallbackProvider.dispatchEvent(camera, slot, this.drawable, 172031886);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alc.u(" + ')');
        }
    }

    AnimationController(RenderTarget drawable, boolean enabled) {
        super(enabled);
        try {
            this.drawable = drawable;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alc.<init>(" + ')');
        }
    }

    @Override
    void onSequenceChanged(CameraY camera, int slot) {
        StackOpcodes.fallbackProvider.dispatchEvent(camera, slot, this.drawable, 172031886);
    }
}
