package unnamed;

/**
 * Per-renderer layout state that each BaseRenderer2 creates once and keeps; no caller reads a
 * member of it yet.
 */
public class LayoutData {
}
