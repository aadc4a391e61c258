// The hint-arrow drawer under the name GameOverlay.drawHintArrows calls it by.
package unnamed;

/** The minimap hint marker drawer (MinimapMarkers.drawMarker) under the name GameOverlay calls. */
public class HintArrowRenderer {

	static void drawArrow(ColorTable component, SpriteMask range, int x, int y, int dx, int dz, int iconIndex, long rangeSquared) {
		// Every argument is forwarded unchanged, so both names draw the same marker.
		MinimapMarkers.drawMarker(component, range, x, y, dx, dz, iconIndex, rangeSquared);
	}
}
