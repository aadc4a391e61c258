package unnamed;

/**
 * A texture, or a level or layer of one, that a framebuffer can render into.
 */
public interface TextureRange {
}
