package unnamed;

/**
 * The base of the Direct3D swap-chain targets (D3dRenderTarget): a Direct3D layer like
 * RenderTargetState, whose binding ends with the host's step (VisibilityToggleHandler) and whose
 * size change refreshes the host when this is the layer it reports as focused.
 */
public abstract class D3dTargetBase extends VisibilityToggleHandler {

	D3dTargetBase(RenderContext host) {
		super(host);
	}

	/**
	 * The end of a bind, after the subclass has set its render target and depth surface: the same
	 * host step RenderTargetState's binds end with (super.onHoverEnd), reported as handled.
	 */
	boolean activate() {
		// The host step's result becomes the bind's result; this must run after the subclass has
		// set its surfaces.
		return super.onHoverEnd();
	}

	/** Recreates the target's buffers for the new size (D3dRenderTarget). */
	abstract void resize(int width, int height);

	/**
	 * Called after the subclass has rebuilt its buffers for a new size: the host refreshes only
	 * while this is its focused layer, as RenderTargetState does when its size is first set.
	 */
	void updateSize(int width, int height) {
		// width and height are unused here because the subclass has already applied them; only the
		// host refresh is left.
		refreshIfPrimary();
	}
}
