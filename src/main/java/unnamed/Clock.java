// The HSL-to-RGB colour table under the name NewsLoader's script op reads it by (Clock.tickArray): Palette.rgb, built on first use.
package unnamed;

public final class Clock {

	/**
	 * Tie between the two 65536-entry colour tables (Palette.rgb, Palette.bgr): the script op
	 * pushes a colour for a 16-bit HSL index, and scripts work in RGB. The table is built once
	 * and never replaced (ResourceCache.initColorTables), so this holds the same array.
	 */
	static final int[] tickArray = table();

	private static int[] table() {
		// Must run before Palette.rgb is read, or the field could pick up an unfilled table.
		ResourceCache.initColorTables(0);
		// Shared, not copied: writes through this array change every holder's colours.
		return Palette.rgb;
	}

	private Clock() {
	}
}
