package unnamed;

/**
 * Sound kinds passed to the effect manager by callers outside it. Which of EventDispatcher's kinds
 * the cutscene sound component means is not shown; the manager compares kinds only with MUSIC and
 * JINGLE, so an instance of its own behaves the same as any other kind.
 */
final class EventSources {
	/** The kind WidgetTask passes to EffectManager.createEntity. */
	static final EventDispatcher defaultSource = new EventDispatcher();

	/**
	 * Private, so the class only holds its static kind and is never instantiated.
	 */
	private EventSources() {
	}
}
