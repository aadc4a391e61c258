package unnamed;

/**
 * The handle SoundPlayer's openWriter, openStream and openReader return for a BorderStyle; callers in the tree never
 * use its members.
 */
public abstract class OpenStreamHolder {
}
