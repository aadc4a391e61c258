// Stand-in for the factory of the type 3 (Direct3D) toolkit, whose renderer is not in the tree: create fails.
package unnamed;

import java.awt.Canvas;

/**
 * Stand-in, not the real renderer: the factory of the Direct3D toolkit (type 3, on the jagdx library). The
 * toolkit's renderer class is not in the tree, so create reports a device that cannot start, as
 * GlRendererFactory does when OpenGL.init fails; the caller then falls back to another toolkit.
 */
public final class ExtendedRenderer {

	private ExtendedRenderer() {
	}

	static BaseRenderer create(Canvas canvas, SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources,
			ModelSource2 renderContext, TileSource options, Buffer provider, int mode) {
		throw new RuntimeException("");
	}
}
