/*
 * A layer whose five refresh methods ask host to refresh only when host reports this handler as
 * its focused layer. Its unbind, drag-end and hover-end hooks each release the host's focus and
 * return true.
 */
package unnamed;

public abstract class VisibilityToggleHandler extends BaseLayer {

	/**
	 * Set by the constructor; every method dereferences it, so a null host throws on first use.
	 */
	RenderContext host;

	void refreshIfAssigned() {
		if (this == host.getFocusedLayer(-1340185435))
			host.refreshLayer();
	}

	@Override
	boolean unbind() {
		this.host.releaseFocus();
		return true;
	}

	void refreshIfUnderCursor() {
		if (this == host.getFocusedLayer(27168770))
			host.refreshLayer();
	}

	VisibilityToggleHandler(RenderContext host) {
		this.host = host;
	}

	@Override
	boolean onDragEnd() {
		this.host.releaseFocus();
		return true;
	}

	void refreshIfZoomed() {
		if (this == host.getFocusedLayer(-1354928590))
			host.refreshLayer();
	}

	@Override
	boolean onHoverEnd() {
		this.host.releaseFocus();
		return true;
	}

	void refreshIfAlternate() {
		if (this == host.getFocusedLayer(529071194))
			host.refreshLayer();
	}

	void refreshIfPrimary() {
		if (this == host.getFocusedLayer(-1769345014))
			host.refreshLayer();
	}
}
