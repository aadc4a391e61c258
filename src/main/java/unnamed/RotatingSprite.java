/*
 * Draws an image that turns a further angleStep degrees on each draw. It rotates about the image's
 * own centre at its position adjusted by the container, then resets the graphics to the
 * container's transform. Both draw methods perform the same steps. A static helper reports whether
 * every entity, location and wall found at a world coordinate passes CrcKey.hasRecord.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.io.File;

public class RotatingSprite extends ImageOverlay {

	final Container2 container;
	/**
	 * Degrees, advanced by angleStep before each draw and then wrapped.
	 */
	float angle;
	float angleStep;

	RotatingSprite(Container2 container, Image image, int x, int y,
			float angleStep) {
		super(container, image, x, y);
		try {
			this.container = container;
			this.angleStep = angleStep;
			// first draw advances the angle back to zero
			angle = -this.angleStep;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "anl.<init>(" + ')');
		}
	}

	@Override
	void drawElement(Graphics graphics, int dummy) {
		try {
			angle += angleStep;
			// Wraps into 0 to 360: 350 plus a step of 15 gives 365, and % leaves 5. With 5 plus a
			// step of -10 the sum is -5, which is raised to 355 first, because % on a negative
			// float keeps the sign.
			if (angle < 0.0F)
				angle += 360.0F;

			angle %= 360.0F;
			
			double rAngle = Math.toRadians(angle);

			// getWidth(null) and getHeight(null) return -1 while the image size is not yet known.
			int imgWidth = image.getWidth(null);
			int imgHeight = image.getHeight(null);
			Graphics2D g2 = (Graphics2D) graphics;
			// The pivot is the image centre on screen: half the size, plus the decoded position,
			// plus the container's offset. Because the code rotates first and translates second,
			// the image is placed by its top-left corner and then turned about that centre.
			g2.rotate(rAngle, imgWidth / 2 + this.positionX * 1298043597 + this.container.horizontalOffset(imgWidth, -76761038),
					imgHeight / 2 + -963325355 * this.positionY + this.container.verticalOffset(imgHeight, (short) 24434));
			g2.translate(1298043597 * this.positionX + this.container.horizontalOffset(imgWidth, -76761038), -963325355 * this.positionY + this.container.verticalOffset(imgHeight, (short) 2097));
			g2.drawImage(this.image, null, null);
			// Resets to the container's transform, not to whatever transform the Graphics had on
			// entry, so later drawing is not rotated.
			g2.setTransform(this.container.transform);
		}

		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "anl.z(" + ')');
		}
	}

	@Override
	void drawOverlay(Graphics graphics) {
		this.angle += this.angleStep;
		if (this.angle < 0.0F)
			this.angle += 360.0F;

		this.angle %= 360.0F;
		
		double angleRad = Math.toRadians((double) this.angle);

		int imgWidth = this.image.getWidth(null);
		int imgHeight = this.image.getHeight(null);
		Graphics2D g = (Graphics2D) graphics;
		int offsetX = imgWidth / 2 + this.positionX * 1298043597 + this.container.horizontalOffset(imgWidth, -76761038);
		int offsetY = imgHeight / 2 + -963325355 * this.positionY + this.container.verticalOffset(imgHeight, (short) -14703);
		g.rotate(angleRad, offsetX, offsetY);
		g.translate(1298043597 * this.positionX + this.container.horizontalOffset(imgWidth, -76761038),
				-963325355 * this.positionY + this.container.verticalOffset(imgHeight, (short) -11781));
		g.drawImage(this.image, null, null);
		g.setTransform(this.container.transform);
	}
	
	static boolean isAreaClear(int x, int y, int z, int dummy) {
		try {
			Context2 context = client.world.getContext((byte) -22);
			// Objects that are absent leave the result true. Because &= does not short-circuit,
			// all three lookups run even after one fails.
			boolean noObstacles = true;
			// Each lookup result is cast to Interactable, so an object of any other type throws
			// ClassCastException.
			Interactable interactable = (Interactable) context.getEntityT(x, y, z, 1323288046);

			if (interactable != null) {
				noObstacles &= CrcKey.hasRecord(interactable, (byte) -50);
			}

			interactable = (Interactable) context.getLocationAt(x, y, z, client.locationType, -1361902239);
			if (null != interactable) {
				noObstacles &= CrcKey.hasRecord(interactable, (byte) -118);
			}

			interactable = (Interactable) context.getWallAtB(x, y, z, -2072396055);
			if (interactable != null) {
				noObstacles &= CrcKey.hasRecord(interactable, (byte) -80);
			}

			return noObstacles;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "anl.s(" + ')');
		}
	}
	
	static int pendingCount = 0;
	static File spriteFile;
}
