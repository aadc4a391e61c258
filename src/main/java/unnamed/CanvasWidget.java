// The cursor host: shows a widget cursor image on the game canvas (Widget.applyCursor).
package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

/** Sets a custom cursor built from ARGB pixels on a component, or restores the default one. */
public class CanvasWidget {

	/** The one host Widget.applyCursor uses. */
	static final CanvasWidget cursorHost = new CanvasWidget();

	/**
	 * With pixels null the component gets the default cursor; otherwise a cursor from the width x
	 * height ARGB pixels with the given hotspot.
	 */
	void setcustomcursor(Component component, int[] pixels, int width, int height, Point hotspot) {
		// Null pixels takes the reset path; width, height and hotspot are then ignored.
		if (pixels == null) {
			component.setCursor(Cursor.getDefaultCursor());
			return;
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		// pixels must hold width * height values, row by row with stride width; a shorter array
		// throws.
		image.setRGB(0, 0, width, height, pixels, 0, width);
		component.setCursor(Toolkit.getDefaultToolkit().createCustomCursor(image, hotspot, null));
	}
}
