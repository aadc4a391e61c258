package unnamed;

/**
 * Per-draw parameters passed with a material draw (colour, alpha and blending of one call).
 */
public abstract class DrawParams {
}
