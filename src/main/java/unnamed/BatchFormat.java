package unnamed;

/**
 * The data format a toolkit draw batch is created with (BaseRenderer's createBatch variants, next to its BatchSource);
 * implementations keep their own state in subclasses.
 */
public abstract class BatchFormat {
}
