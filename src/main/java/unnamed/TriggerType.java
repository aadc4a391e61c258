// The script trigger kinds SceneLoader fires when a watched server value changes, under its names; both are WidgetType trigger constants.
package unnamed;

/**
 * Tie: SoundPlayer.drawTile runs the scripts of a WidgetType trigger; these two are fired with no
 * arguments (-1, -1). They are the first two declared argument-less WidgetType constants that no
 * caller fires yet (TYPE_CAPE 18, TYPE_RING 19).
 */
public final class TriggerType {

	/** Fired when SceneLoader's watched setting value changes. */
	static final WidgetType SETTING_CHANGED = WidgetType.TYPE_CAPE;

	/** Fired when SceneLoader's watched time value changes. */
	static final WidgetType VALUE_CHANGED = WidgetType.TYPE_RING;

	/**
	 * Private so that nothing instantiates it; the class only gives two WidgetType constants their
	 * trigger names.
	 */
	private TriggerType() {
	}
}
