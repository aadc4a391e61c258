// The HSL-to-RGB colour table TileType falls back to when no user holds ClientReset2.palette: Palette.rgb, as Clock.tickArray holds it.
package unnamed;

public final class ColorPalette {

	/**
	 * The same table ClientReset2.palette holds once acquired (Palette.rgb, built once and never
	 * replaced), so both branches of TileType give the same colour for the same index.
	 */
	static final int[] colors = Clock.tickArray;

	private ColorPalette() {
	}
}
