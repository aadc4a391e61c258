package unnamed;

import java.awt.Graphics;
import java.awt.Image;

/**
 * Widget that draws an {@link Image} at its position, aligned by its {@link Container2}.
 */
public class ImageOverlay extends BaseWidget {

	Image image;
	final Container2 container;

	ImageOverlay(Container2 container, Image image, int x, int y) {
		super(container, x, y);
		this.container = container;
		this.image = image;
	}

	@Override
	void drawOverlay(Graphics graphics) {
		// The container aligns the image by its size and the widget's own offset is added on top.
		int x = container.alignX(image.getWidth(null), -76761038) + 1298043597 * this.positionX;
		int y = container.alignY(image.getHeight(null), (short) -5509) + this.positionY * -963325355;
		// A null observer means an image that is not fully loaded is drawn as far as it is
		// available without later repaints.
		graphics.drawImage(image, x, y, null);
	}

	@Override
	void drawElement(Graphics graphics, int unused) {
		try {
			int x = container.alignX(image.getWidth(null), -76761038) + 1298043597 * this.positionX;
			int y = container.alignY(image.getHeight(null), (short) 10431) + this.positionY * -963325355;
			graphics.drawImage(image, x, y, null);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afj.z(").append(')').toString());
		}
	}

	static void drawPolygon(Canvas2 canvas2, boolean mirror, float x1, float y1, float x2, float y2, int startAngle, int length, byte alpha) {
		try {
			float style = ItemLookup.sceneRenderer.getMaxLimit(-1688547031);
			// The far and near planes come from the scene camera (ItemLookup.sceneRenderer) at each
			// call, so a change of its limits applies on the next draw.
			canvas2.drawShape(x1, y1, x2, y2, ItemLookup.sceneRenderer.getMinLimit(-1601471249), style, startAngle, length);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afj.fl(").append(')').toString());
		}
	}

	/**
	 * drawPolygon (afj.fl) under the name the scene draw (Opcode.renderScene) calls it by: the
	 * projection is set to a perspective centred on (centerX, centerY) with focal lengths focalX and
	 * focalY for a width by height view, the near and far planes coming from the scene camera.
	 */
	static void setPerspective(Canvas2 projection, boolean mirror, int centerX, int centerY, int focalX, int focalY, int width, int height, byte dummy) {
		drawPolygon(projection, mirror, centerX, centerY, focalX, focalY, width, height, dummy);
	}
}
