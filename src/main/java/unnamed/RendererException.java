package unnamed;

/**
 * Checked failure of a renderer while presenting a frame (present, flip and their variants declare it).
 */
public class RendererException extends Exception {
}
