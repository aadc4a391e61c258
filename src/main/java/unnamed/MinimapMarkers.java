// The hint markers of the minimap (Setting.drawMinimapMarkers, GameOverlay.drawHintArrows).
package unnamed;

/**
 * Draws one hint marker on the minimap: the "hint_mapmarkers" sprite of the marker's icon at the
 * marker's offset from the map centre, turned and zoomed like the minimap (GameOverlay.drawMapDot),
 * while the marker lies within its range.
 */
public class MinimapMarkers {

	/**
	 * dx and dz are the offset in minimap pixels (world units / 128); rangeSquared is the squared
	 * range in the same units. A marker farther away, a missing sprite set or an icon index outside
	 * it draws nothing.
	 */
	static void drawMarker(ColorTable component, SpriteMask range, int x, int y, int dx, int dz, int iconIndex, long rangeSquared) {
		// The long casts keep the squares from overflowing int. For example, dx = 50000 gives
		// 2.5e9. A marker exactly on the range still draws.
		if ((long) dx * dx + (long) dz * dz > rangeSquared) {
			return;
		}
		Sprite[] icons = ResourceLoader3.hintMapMarkers;
		// An index is checked against the sprite array before use, and a null array draws nothing.
		if (icons == null || iconIndex < 0 || iconIndex >= icons.length) {
			return;
		}
		// A null range passes a null mask on.
		GameOverlay.drawMapDot(component, range == null ? null : range.mask, x, y, dx, dz, icons[iconIndex], (byte) 1);
	}
}
