package unnamed;

/**
 * Receives the events of a loading resource (Target), as created by Lookup.createSprite/createOverlay/createEntity;
 * ItemListener routes them into the effect manager's caches.
 */
public interface MenuListener {

	void onReset(Target target);

	void onSelect(Target target, int column, int row, boolean isPrimary, byte dummy);

	void onHover(Target target, byte dummy);

	void onRelease(Target target, int column, int row, boolean isPrimary);

	void onDrag(Target target, int column, int row, boolean isPrimary);

	void onMove(Target target, int column, int row, boolean isPrimary);

	void onClose(Target target);

	/** Same as onHover (the name CachedResource calls it by when the resource is used). */
	default void onAccess(Target target, byte dummy) {
		// An implementation that overrides onHover also changes onAccess.
		onHover(target, dummy);
	}

	/** Same as onSelect (CachedResource: the data arrived, its length and key). */
	default void onLoaded(Target target, int column, int row, boolean isPrimary, byte dummy) {
		// An implementation that overrides onSelect also changes onLoaded, so the loaded and
		// select events cannot be told apart.
		onSelect(target, column, row, isPrimary, dummy);
	}
}
