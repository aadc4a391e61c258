package unnamed;

/**
 * The render state that the look-at camera behaviors share (ModelEntity4.sharedContext). Nothing
 * in the tree reads a member of it.
 */
public class RenderState3 {
}
