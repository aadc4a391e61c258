package unnamed;

/**
 * Each attach method binds this target at the attachment point it is given.
 */
public interface FramebufferTarget extends TextureRange, EventSource {
    void attachColor(int attachment);

    void attachDepth(int attachment);

    void attachStencil(int attachment);

    void attachAux(int attachment);

    /** Attaches to the given attachment point; all four attach calls issue the same call, the point coming from the argument. */
    default void attach(int attachment) {
        attachColor(attachment);
    }
}
