package unnamed;

/**
 * A renderer-side texture/target handed to the post-processing and stage passes as their input and output (also held
 * by renderer components); callers only store and pass it along.
 */
public abstract class Stream2 {
}
