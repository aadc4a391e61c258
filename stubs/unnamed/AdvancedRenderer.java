// Stand-in for the factory of the type 5 hardware toolkit, whose renderer is not in the tree: create fails.
package unnamed;

import java.awt.Canvas;

/**
 * Stand-in, not the real renderer: the factory of the type 5 hardware toolkit. The
 * toolkit's renderer class is not in the tree, so create reports a device that cannot start, as
 * GlRendererFactory does when OpenGL.init fails; the caller then falls back to another toolkit.
 */
public final class AdvancedRenderer {

	private AdvancedRenderer() {
	}

	static BaseRenderer create(Canvas canvas, SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources,
			ModelSource2 renderContext, TileSource options, Buffer provider, int mode) {
		throw new RuntimeException("");
	}
}
