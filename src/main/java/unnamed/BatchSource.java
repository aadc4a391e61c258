package unnamed;

/**
 * The data a toolkit draw batch is created from (the source argument of BaseRenderer's createBatch
 * variants, beside its BatchFormat); implementations keep their own state in subclasses.
 */
public abstract class BatchSource {
}
