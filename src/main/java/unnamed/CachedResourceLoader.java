// The location-type factory ModeWidget builds (it makes EffectDefinition).
package unnamed;

/**
 * The factory of the location-type store (ModeWidget, config group 6): it makes the
 * EffectDefinition records the store decodes, and holds their model archive and model caches
 * (SyncedListenerPair). The npc store (PlaybackController) has its own, ItemFactory, making
 * LocDefinition, the npc type.
 */
public class CachedResourceLoader extends GameContext {

	CachedResourceLoader(boolean enabled, Buffer buffer, Archive loader, Context3 flags) {
		// The buffer, archive and flags go to GameContext unchanged; this class adds only the
		// record type.
		super(enabled, buffer, loader, flags);
	}

	@Override
	public EventListener createNode(int id, CacheOwner owner, byte unused) {
		return new EffectDefinition(id, this, owner);
	}

	@Override
	public EventListener createNodeLinked(int id, CacheOwner owner) {
		return new EffectDefinition(id, this, owner);
	}

	@Override
	public EventListener createNodeSimple(int id, CacheOwner owner) {
		return new EffectDefinition(id, this, owner);
	}

	@Override
	public EventListener createNodeCached(int id, CacheOwner owner) {
		return new EffectDefinition(id, this, owner);
	}

	@Override
	public EventListener createNodeWithRef(int id, CacheOwner owner) {
		return new EffectDefinition(id, this, owner);
	}

	@Override
	public Class getRecordClass() {
		return EffectDefinition.class;
	}

	@Override
	public Class getNodeClass() {
		return EffectDefinition.class;
	}

	@Override
	public Class resolveNodeClass(byte unused) {
		return EffectDefinition.class;
	}
}
