/*
 * Holds no data; its two static instances differ only by identity, so callers tell them apart with
 * ==.
 */
package unnamed;

public class RenderState2 {
    public static final RenderState2 shared = new RenderState2();
    static final RenderState2 placeholder = new RenderState2();

    RenderState2() {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ka.<init>(" + ')');
        }
    }
}
