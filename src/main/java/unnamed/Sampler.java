package unnamed;

/**
 * A sampler object that renderers bind to a texture unit; no caller uses any member of it.
 */
public interface Sampler {
}
