package unnamed;

/**
 * A toolkit draw batch handle, created by BaseRenderer's createBatch variants from a BatchSource
 * and BatchFormat; implementations keep their own state in subclasses.
 */
public abstract class DrawBatch {
}
