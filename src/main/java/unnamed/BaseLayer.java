package unnamed;

/**
 * A renderer's render layer (framebuffer): colour and depth attachments, its size, and bind/unbind as BaseRenderer
 * pushes and pops it on its layer stack.
 */
public abstract class BaseLayer extends Surface {

	/** Makes this layer the render destination; called when it is pushed. */
	abstract boolean bind();

	/** Restores the default destination; called when it is popped. */
	abstract boolean unbind();

	/** Width in pixels. */
	public abstract int getWidth();

	/** Height in pixels. */
	public abstract int getHeight();

	/** Attaches a colour target at the given attachment index. */
	public abstract void attachColor(int index, Lifecycle target);

	/** Attaches the depth target. */
	public abstract void attachDepth(EventSource target);

	/** Other names of bind, unbind, getWidth and getHeight, as the layers override them. */
	boolean uploadAndFlag() {
		return bind();
	}

	boolean flushPixels() {
		return bind();
	}

	boolean resetDirty() {
		return unbind();
	}

	public int readWidth() {
		return getWidth();
	}

	public int queryWidth() {
		return getWidth();
	}

	public int readHeight() {
		return getHeight();
	}

	public int queryHeight() {
		return getHeight();
	}
}
