// The first variable-domain cache GameLoader builds (primaryCache), under the name the cache ageing (ExpiringIntStore.initCaches) trims it by.
package unnamed;

/**
 * Both fields stay null until GameLoader assigns them; nothing in this class sets either one.
 */
public class WidgetRegistry {
	/**
	 * GameLoader.primaryCache, set where GameLoader builds it: initCaches ages it right before the other five
	 * domain caches, in the order GameLoader builds them (primaryCache, then BitmapFont.defaultStyle, ...).
	 */
	static PageCache widgetHandles;

	/** The same cache under the name the panel reset (Axis.applyPanelReset) empties it by, again in GameLoader's order. */
	static PageCache cachedState;
}
