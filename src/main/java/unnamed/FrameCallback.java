package unnamed;

/**
 * A callback a renderer keeps and notifies per frame (added, removed or set through BaseRenderer); no caller uses any member of it.
 */
public interface FrameCallback {
}
