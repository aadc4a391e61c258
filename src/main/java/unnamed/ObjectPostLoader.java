/*
 * Keeps a set of particle emitters and pending items in step with a model's faces and vertices,
 * moves the emitters forward in time, and tears everything down when updates stop arriving. A sync
 * call (syncAll and its aliases) first matches existing emitters to faces and items to vertices.
 * It creates what is missing, drops or finishes what is unmatched unless keep is set, and then
 * records the update time. A later advance-style call (advance, step, update, tick) compares that
 * time with now and steps every emitter by the elapsed time; once more than 750 units pass without
 * a sync, it resets and returns false. Render calls clear the context's render state and draw each
 * emitter, and commitSlots gathers the slots that hold a handle into the same context. The
 * usedEntries and usedItems flag arrays are static, so all instances share them during each
 * matching pass.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Each instance is registered in ViewManager.widgets every time start runs, and acquire and obtain
 * hand out pooled instances from BitMask.cachedSlots before building new ones.
 */
public class ObjectPostLoader {

	/**
	 * Set by freeze, pause and suspend and cleared by unfreeze and resume. The advance-style
	 * methods overwrite it on every call, based on whether time differs from lastTime, and pass
	 * its negation to each emitter.
	 */
	boolean frozen = false;
	ScriptOps4 context;
	/**
	 * Only ever reset to zero, in reset and disposeAll.
	 */
	int counter = 0;
	/**
	 * ParticleEmitter objects, one per matched face. entryCount mirrors the list's size, and the
	 * matching methods cap it at 64.
	 */
	List entries = new LinkedList();
	int entryCount = 0;
	/**
	 * PendingItem objects, one per matched vertex. itemCount mirrors the list's size and is capped
	 * at 16.
	 */
	List items = new LinkedList();
	int itemCount = 0;
	/**
	 * Per-face matched flags for the current pass. The array is static, so every instance shares
	 * it, and each entry-matching call clears it at the start.
	 */
	static boolean[] usedEntries = new boolean[64];
	/**
	 * Per-vertex counterpart of usedEntries, 16 wide, cleared at the start of each item-matching
	 * call.
	 */
	static boolean[] usedItems = new boolean[16];
	/**
	 * Set by reset and disposeAll. Once it is true, syncAll, syncNow and syncState do nothing, and
	 * start does not clear it.
	 */
	public boolean disposed = false;
	/**
	 * Time of the last sync or setter call. The advance-style methods compare it with now for the
	 * 750-unit timeout.
	 */
	long time;
	/**
	 * Time of the last completed advance. The gap from it to now becomes the elapsed step, and a
	 * mismatch with time freezes the emitters.
	 */
	long lastTime;
	/**
	 * Fixed at 8192 positions. commitSlots and getLayerContext pick up only slots with a non-null
	 * handle, and reset releases and nulls every non-null one.
	 */
	ObjectSlot[] slots;
	int priority;
	/**
	 * Set by start and by the redraw setters. The next advance-style call then runs the warm-up
	 * steps for each emitter and clears the flag.
	 */
	boolean dirty = false;
	boolean repeating = false;

	/**
	 * Builds a fresh context and slot table, then runs start, so a new instance is registered just
	 * like a pooled one.
	 */
	ObjectPostLoader(int time, boolean repeating) {
		this.context = new ScriptOps4();
		this.slots = new ObjectSlot[8192];
		this.start(time, repeating);
	}

	/**
	 * Rebuilds the render state from scratch on each call. It is cleared first so that slots added
	 * in earlier calls are not repeated, then filled in index order.
	 */
	public ScriptOps4 commitSlots() {
		this.context.renderState.clear(-617705922);

		// All 8192 positions are scanned on every call, whether null or not.
		for (int index = 0; index < this.slots.length; ++index) {
			if (this.slots[index] != null && this.slots[index].handle != null) {
				this.context.renderState.addSlot(this.slots[index], 1998150269);
			}
		}

		return this.context;
	}

	/**
	 * Forces the warm-up steps on the next advance-style call. flagDirty and markDirty do the
	 * same.
	 */
	public void requestRedraw() {
		this.dirty = true;
	}

	/**
	 * Moves only the sync time. setCurrentTime, setTime, setTimestamp and setAnchorTime do the
	 * same, which keeps the 750-unit timeout from firing without a full sync.
	 */
	public void setClock(long time) {
		this.time = time;
	}

	/**
	 * Sets frozen, but every advance-style call recomputes frozen before reading it. freeze and
	 * suspend do the same.
	 */
	public void pause() {
		this.frozen = true;
	}

	/**
	 * Matches pending items to at most the first 16 vertices, then creates items for the vertices
	 * left unmatched. resetItems, refreshItems and syncItems follow the same steps.
	 */
	void renderAllEntries(SceneVertex[] vertices, boolean keep) {
		for (int index = 0; index < 16; ++index) {
			usedItems[index] = false;
		}

		Iterator iterator = this.items.iterator();

		// An item matches vertex i when its source is that vertex or that vertex's next. The first
		// match wins: the vertex's flag is set, and the item is marked stale and kept.
		itemLoop: while (iterator.hasNext()) {
			PendingItem item = (PendingItem) iterator.next();
			if (vertices != null) {
				// The vertexIndex != 16 bound keeps the index inside usedItems. Vertices past
				// index 15 never match and never get items.
				for (int vertexIndex = 0; vertexIndex < vertices.length && vertexIndex != 16; ++vertexIndex) {
					if (item.source == vertices[vertexIndex] || item.source == vertices[vertexIndex].next) {
						usedItems[vertexIndex] = true;
						item.markStale((byte) -35);
						continue itemLoop;
					}
				}
			}

			// Unmatched items are dropped only when keep is false; with keep true they stay in the
			// list untouched. A dropped item that is still pending is disposed, and its share of
			// ViewManager.lastTick is taken back.
			if (!keep) {
				iterator.remove();
				--this.itemCount;
				if (item.isPending(1787549135)) {
					item.dispose((byte) 8);
					ViewManager.lastTick -= 326578797;
				}
			}
		}

		if (vertices != null) {
			// Creation stops at vertex 16 or once itemCount reaches 16. Example with keep true:
			// three vertices, two items before the call, one of them matched at index 1. Indices 0
			// and 2 get new items, and itemCount becomes 4.
			for (int vertexIndex = 0; vertexIndex < vertices.length && vertexIndex != 16 && this.itemCount != 16; ++vertexIndex) {
				if (!usedItems[vertexIndex]) {
					PendingItem created = null;
					// The new item is registered in ViewManager.slotCache under the vertex key
					// only when the vertex's resolved info passes the opacity test and the scaled
					// lastTick is under 32. Registration adds the same amount to lastTick that
					// disposal later subtracts.
					if (vertices[vertexIndex].resolveFromKey(UiHelper.sessionState, 1575731800).underwaterOpacity * 1137072807 == 1 && ViewManager.lastTick * -471554203 < 32) {
						created = new PendingItem(vertices[vertexIndex], this);
						ViewManager.slotCache.put(created, vertices[vertexIndex].key * 1382787671);
						ViewManager.lastTick += 326578797;
					}

					// Either way, each unmatched vertex gets exactly one item. The registered and
					// unregistered paths differ only in the cache entry and the counter.
					if (created == null) {
						created = new PendingItem(vertices[vertexIndex], this);
					}

					this.items.add(created);
					++this.itemCount;
					usedItems[vertexIndex] = true;
				}
			}

		}
	}

	public void flagDirty() {
		this.dirty = true;
	}

	public void markDirty() {
		this.dirty = true;
	}

	public void setCurrentTime(long time) {
		this.time = time;
	}

	/**
	 * Matches emitters to at most the first 64 faces and creates emitters for unmatched faces.
	 * rebuildEntries, resetEntries, refreshEntries and syncEntries repeat these steps, differing
	 * only in the refreshState argument.
	 */
	void updateEntriesList(BaseRenderer target, ModelFace[] faces, boolean keep) {
		for (int index = 0; index < 64; ++index) {
			usedEntries[index] = false;
		}

		Iterator iterator = this.entries.iterator();

		// usedEntries is indexed by face position, so an emitter that matches a face through
		// nextFace still claims that face's slot, and no second emitter is created for it.
		entryLoop: while (iterator.hasNext()) {
			ParticleEmitter emitter = (ParticleEmitter) iterator.next();
			if (faces != null) {
				// The != 64 bound keeps faceIndex inside usedEntries. Faces past index 63 neither
				// match nor get emitters.
				for (int faceIndex = 0; faceIndex < faces.length && faceIndex != 64; ++faceIndex) {
					// A match refreshes the emitter and clears finished, which revives an emitter
					// flagged finished by an earlier pass.
					if (emitter.config == faces[faceIndex] || emitter.config == faces[faceIndex].nextFace) {
						usedEntries[faceIndex] = true;
						emitter.refreshState(1036850533);
						emitter.finished = false;
						continue entryLoop;
					}
				}
			}

			// With keep false, an unmatched emitter whose scaled spawnCount is zero is removed at
			// once. Otherwise it is only flagged finished and stays in the list, so it still
			// counts toward the 64 cap.
			if (!keep) {
				// Example: an unmatched emitter with a nonzero scaled spawnCount stays listed and
				// finished until a pass finds its count at zero.
				if (emitter.spawnCount * 1802800799 == 0) {
					iterator.remove();
					--this.entryCount;
				} else {
					emitter.finished = true;
				}
			}
		}

		if (faces != null) {
			// New emitters start at the time field, not at lastTime. Creation also stops as soon
			// as entryCount hits 64.
			for (int faceIndex = 0; faceIndex < faces.length && faceIndex != 64 && this.entryCount != 64; ++faceIndex) {
				if (!usedEntries[faceIndex]) {
					ParticleEmitter created = new ParticleEmitter(target, faces[faceIndex], this, this.time);
					this.entries.add(created);
					++this.entryCount;
					usedEntries[faceIndex] = true;
				}
			}

		}
	}

	/**
	 * Clears the render state, then renders every emitter in list order with lastTime; drawEntries
	 * and paintEntries do the same. With no emitters, only the clear happens.
	 */
	void renderEntries(Context2 scene, BaseRenderer target) {
		this.context.renderState.clear(987895615);

		ParticleEmitter emitter;
		// The render call sits in the loop's update clause, so it runs once after each next(),
		// covering each emitter exactly once.
		for (Iterator iterator = this.entries.iterator(); iterator.hasNext(); emitter.render(scene, target, this.lastTime)) {
			emitter = (ParticleEmitter) iterator.next();
		}

	}

	public void freeze() {
		this.frozen = true;
	}

	/**
	 * Returns the context as last filled, without rebuilding it. getBaseContext,
	 * getLayerContextAlt and getRootContext do the same.
	 */
	public ScriptOps4 getContext() {
		return this.context;
	}

	public void setTime(long time) {
		this.time = time;
	}

	void rebuildEntries(BaseRenderer target, ModelFace[] faces, boolean keep) {
		for (int index = 0; index < 64; ++index) {
			usedEntries[index] = false;
		}

		Iterator iterator = this.entries.iterator();

		entryLoop: while (iterator.hasNext()) {
			ParticleEmitter emitter = (ParticleEmitter) iterator.next();
			if (faces != null) {
				for (int faceIndex = 0; faceIndex < faces.length && faceIndex != 64; ++faceIndex) {
					if (emitter.config == faces[faceIndex] || emitter.config == faces[faceIndex].nextFace) {
						usedEntries[faceIndex] = true;
						emitter.refreshState(1226720934);
						emitter.finished = false;
						continue entryLoop;
					}
				}
			}

			if (!keep) {
				if (emitter.spawnCount * 1802800799 == 0) {
					iterator.remove();
					--this.entryCount;
				} else {
					emitter.finished = true;
				}
			}
		}

		if (faces != null) {
			for (int faceIndex = 0; faceIndex < faces.length && faceIndex != 64 && this.entryCount != 64; ++faceIndex) {
				if (!usedEntries[faceIndex]) {
					ParticleEmitter created = new ParticleEmitter(target, faces[faceIndex], this, this.time);
					this.entries.add(created);
					++this.entryCount;
					usedEntries[faceIndex] = true;
				}
			}

		}
	}

	/**
	 * This is the entry pass that syncAll, syncNow and syncState run before their item pass.
	 */
	void resetEntries(BaseRenderer target, ModelFace[] faces, boolean keep) {
		for (int index = 0; index < 64; ++index) {
			usedEntries[index] = false;
		}

		Iterator iterator = this.entries.iterator();

		entryLoop: while (iterator.hasNext()) {
			ParticleEmitter emitter = (ParticleEmitter) iterator.next();
			if (faces != null) {
				for (int faceIndex = 0; faceIndex < faces.length && faceIndex != 64; ++faceIndex) {
					if (emitter.config == faces[faceIndex] || emitter.config == faces[faceIndex].nextFace) {
						usedEntries[faceIndex] = true;
						emitter.refreshState(-1081854664);
						emitter.finished = false;
						continue entryLoop;
					}
				}
			}

			if (!keep) {
				if (emitter.spawnCount * 1802800799 == 0) {
					iterator.remove();
					--this.entryCount;
				} else {
					emitter.finished = true;
				}
			}
		}

		if (faces != null) {
			for (int faceIndex = 0; faceIndex < faces.length && faceIndex != 64 && this.entryCount != 64; ++faceIndex) {
				if (!usedEntries[faceIndex]) {
					ParticleEmitter created = new ParticleEmitter(target, faces[faceIndex], this, this.time);
					this.entries.add(created);
					++this.entryCount;
					usedEntries[faceIndex] = true;
				}
			}

		}
	}

	void drawEntries(Context2 scene, BaseRenderer target) {
		this.context.renderState.clear(1137369803);

		ParticleEmitter emitter;
		for (Iterator iterator = this.entries.iterator(); iterator.hasNext(); emitter.render(scene, target, this.lastTime)) {
			emitter = (ParticleEmitter) iterator.next();
		}

	}

	/**
	 * Same rebuild as commitSlots: clears the render state, then adds each slot whose handle is
	 * non-null.
	 */
	public ScriptOps4 getLayerContext() {
		this.context.renderState.clear(-1782035245);

		for (int index = 0; index < this.slots.length; ++index) {
			if (this.slots[index] != null && this.slots[index].handle != null) {
				this.context.renderState.addSlot(this.slots[index], 1401990429);
			}
		}

		return this.context;
	}

	/**
	 * Only the first argument is stored. setLevel and setOrder behave the same, and the other four
	 * values are ignored.
	 */
	public void setPriority(int priority, int reserved1, int reserved2, int reserved3, int reserved4) {
		this.priority = priority;
	}

	void refreshEntries(BaseRenderer target, ModelFace[] faces, boolean keep) {
		for (int index = 0; index < 64; ++index) {
			usedEntries[index] = false;
		}

		Iterator iterator = this.entries.iterator();

		entryLoop: while (iterator.hasNext()) {
			ParticleEmitter emitter = (ParticleEmitter) iterator.next();
			if (faces != null) {
				for (int faceIndex = 0; faceIndex < faces.length && faceIndex != 64; ++faceIndex) {
					if (emitter.config == faces[faceIndex] || emitter.config == faces[faceIndex].nextFace) {
						usedEntries[faceIndex] = true;
						emitter.refreshState(-1338728210);
						emitter.finished = false;
						continue entryLoop;
					}
				}
			}

			if (!keep) {
				if (emitter.spawnCount * 1802800799 == 0) {
					iterator.remove();
					--this.entryCount;
				} else {
					emitter.finished = true;
				}
			}
		}

		if (faces != null) {
			for (int faceIndex = 0; faceIndex < faces.length && faceIndex != 64 && this.entryCount != 64; ++faceIndex) {
				if (!usedEntries[faceIndex]) {
					ParticleEmitter created = new ParticleEmitter(target, faces[faceIndex], this, this.time);
					this.entries.add(created);
					++this.entryCount;
					usedEntries[faceIndex] = true;
				}
			}

		}
	}

	public void setLevel(int priority, int reserved1, int reserved2, int reserved3, int reserved4) {
		this.priority = priority;
	}

	public ScriptOps4 getBaseContext() {
		return this.context;
	}

	void syncEntries(BaseRenderer target, ModelFace[] faces, boolean keep) {
		for (int index = 0; index < 64; ++index) {
			usedEntries[index] = false;
		}

		Iterator iterator = this.entries.iterator();

		entryLoop: while (iterator.hasNext()) {
			ParticleEmitter emitter = (ParticleEmitter) iterator.next();
			if (faces != null) {
				for (int faceIndex = 0; faceIndex < faces.length && faceIndex != 64; ++faceIndex) {
					if (emitter.config == faces[faceIndex] || emitter.config == faces[faceIndex].nextFace) {
						usedEntries[faceIndex] = true;
						emitter.refreshState(-711973071);
						emitter.finished = false;
						continue entryLoop;
					}
				}
			}

			if (!keep) {
				if (emitter.spawnCount * 1802800799 == 0) {
					iterator.remove();
					--this.entryCount;
				} else {
					emitter.finished = true;
				}
			}
		}

		if (faces != null) {
			for (int faceIndex = 0; faceIndex < faces.length && faceIndex != 64 && this.entryCount != 64; ++faceIndex) {
				if (!usedEntries[faceIndex]) {
					ParticleEmitter created = new ParticleEmitter(target, faces[faceIndex], this, this.time);
					this.entries.add(created);
					++this.entryCount;
					usedEntries[faceIndex] = true;
				}
			}

		}
	}

	/**
	 * Same teardown as reset.
	 */
	void disposeAll() {
		this.disposed = true;
		Iterator iterator = this.items.iterator();

		while (iterator.hasNext()) {
			PendingItem item = (PendingItem) iterator.next();
			// Only items whose info passes the opacity test are disposed here. Unlike the
			// unmatched-item path, this does not adjust lastTick.
			if (item.info.underwaterOpacity * 1137072807 == 1) {
				item.dispose((byte) 8);
			}
		}

		// Each slot is released before its position is nulled. Afterwards commitSlots finds
		// nothing to add.
		for (int index = 0; index < this.slots.length; ++index) {
			if (this.slots[index] != null) {
				this.slots[index].release();
				this.slots[index] = null;
			}
		}

		this.counter = 0;
		// Fresh lists replace the old ones and both counts go back to zero, so each count stays
		// equal to its list's size.
		this.entries = new LinkedList();
		this.entryCount = 0;
		this.items = new LinkedList();
		this.itemCount = 0;
	}

	void paintEntries(Context2 scene, BaseRenderer target) {
		this.context.renderState.clear(-1288960939);

		ParticleEmitter emitter;
		for (Iterator iterator = this.entries.iterator(); iterator.hasNext(); emitter.render(scene, target, this.lastTime)) {
			emitter = (ParticleEmitter) iterator.next();
		}

	}

	public void suspend() {
		this.frozen = true;
	}

	void resetItems(SceneVertex[] vertices, boolean keep) {
		for (int index = 0; index < 16; ++index) {
			usedItems[index] = false;
		}

		Iterator iterator = this.items.iterator();

		itemLoop: while (iterator.hasNext()) {
			PendingItem item = (PendingItem) iterator.next();
			if (vertices != null) {
				for (int vertexIndex = 0; vertexIndex < vertices.length && vertexIndex != 16; ++vertexIndex) {
					if (item.source == vertices[vertexIndex] || item.source == vertices[vertexIndex].next) {
						usedItems[vertexIndex] = true;
						item.markStale((byte) 3);
						continue itemLoop;
					}
				}
			}

			if (!keep) {
				iterator.remove();
				--this.itemCount;
				if (item.isPending(-215728343)) {
					item.dispose((byte) 8);
					ViewManager.lastTick -= 326578797;
				}
			}
		}

		if (vertices != null) {
			for (int vertexIndex = 0; vertexIndex < vertices.length && vertexIndex != 16 && this.itemCount != 16; ++vertexIndex) {
				if (!usedItems[vertexIndex]) {
					PendingItem created = null;
					if (vertices[vertexIndex].resolveFromKey(UiHelper.sessionState, 797974910).underwaterOpacity * 1137072807 == 1 && ViewManager.lastTick * -471554203 < 32) {
						created = new PendingItem(vertices[vertexIndex], this);
						ViewManager.slotCache.put(created, vertices[vertexIndex].key * 1382787671);
						ViewManager.lastTick += 326578797;
					}

					if (created == null) {
						created = new PendingItem(vertices[vertexIndex], this);
					}

					this.items.add(created);
					++this.itemCount;
					usedItems[vertexIndex] = true;
				}
			}

		}
	}

	public ScriptOps4 getLayerContextAlt() {
		return this.context;
	}

	public ScriptOps4 getRootContext() {
		return this.context;
	}

	void refreshItems(SceneVertex[] vertices, boolean keep) {
		for (int index = 0; index < 16; ++index) {
			usedItems[index] = false;
		}

		Iterator iterator = this.items.iterator();

		itemLoop: while (iterator.hasNext()) {
			PendingItem item = (PendingItem) iterator.next();
			if (vertices != null) {
				for (int vertexIndex = 0; vertexIndex < vertices.length && vertexIndex != 16; ++vertexIndex) {
					if (item.source == vertices[vertexIndex] || item.source == vertices[vertexIndex].next) {
						usedItems[vertexIndex] = true;
						item.markStale((byte) -18);
						continue itemLoop;
					}
				}
			}

			if (!keep) {
				iterator.remove();
				--this.itemCount;
				if (item.isPending(-54553411)) {
					item.dispose((byte) 8);
					ViewManager.lastTick -= 326578797;
				}
			}
		}

		if (vertices != null) {
			for (int vertexIndex = 0; vertexIndex < vertices.length && vertexIndex != 16 && this.itemCount != 16; ++vertexIndex) {
				if (!usedItems[vertexIndex]) {
					PendingItem created = null;
					if (vertices[vertexIndex].resolveFromKey(UiHelper.sessionState, 431846750).underwaterOpacity * 1137072807 == 1 && ViewManager.lastTick * -471554203 < 32) {
						created = new PendingItem(vertices[vertexIndex], this);
						ViewManager.slotCache.put(created, vertices[vertexIndex].key * 1382787671);
						ViewManager.lastTick += 326578797;
					}

					if (created == null) {
						created = new PendingItem(vertices[vertexIndex], this);
					}

					this.items.add(created);
					++this.itemCount;
					usedItems[vertexIndex] = true;
				}
			}

		}
	}

	/**
	 * The next advance-style call recomputes frozen anyway. resume does the same.
	 */
	void unfreeze() {
		this.frozen = false;
	}

	void resume() {
		this.frozen = false;
	}

	public void setOrder(int priority, int reserved1, int reserved2, int reserved3, int reserved4) {
		this.priority = priority;
	}

	public void setTimestamp(long time) {
		this.time = time;
	}

	public void setAnchorTime(long time) {
		this.time = time;
	}

	/**
	 * Does nothing after a reset. Entries sync first, then items, and only then does time move, so
	 * the next advance sees time differing from lastTime and freezes the emitters.
	 */
	public void syncAll(BaseRenderer target, long time, ModelFace[] faces, SceneVertex[] vertices, boolean keep) {
		if (!this.disposed) {
			this.resetEntries(target, faces, keep);
			this.syncItems(vertices, keep);
			this.time = time;
		}
	}

	void syncItems(SceneVertex[] vertices, boolean keep) {
		for (int index = 0; index < 16; ++index) {
			usedItems[index] = false;
		}

		Iterator iterator = this.items.iterator();

		itemLoop: while (iterator.hasNext()) {
			PendingItem item = (PendingItem) iterator.next();
			if (vertices != null) {
				for (int vertexIndex = 0; vertexIndex < vertices.length && vertexIndex != 16; ++vertexIndex) {
					if (item.source == vertices[vertexIndex] || item.source == vertices[vertexIndex].next) {
						usedItems[vertexIndex] = true;
						item.markStale((byte) 20);
						continue itemLoop;
					}
				}
			}

			if (!keep) {
				iterator.remove();
				--this.itemCount;
				if (item.isPending(262897678)) {
					item.dispose((byte) 8);
					ViewManager.lastTick -= 326578797;
				}
			}
		}

		if (vertices != null) {
			for (int vertexIndex = 0; vertexIndex < vertices.length && vertexIndex != 16 && this.itemCount != 16; ++vertexIndex) {
				if (!usedItems[vertexIndex]) {
					PendingItem created = null;
					if (vertices[vertexIndex].resolveFromKey(UiHelper.sessionState, 1600131519).underwaterOpacity * 1137072807 == 1 && ViewManager.lastTick * -471554203 < 32) {
						created = new PendingItem(vertices[vertexIndex], this);
						ViewManager.slotCache.put(created, vertices[vertexIndex].key * 1382787671);
						ViewManager.lastTick += 326578797;
					}

					if (created == null) {
						created = new PendingItem(vertices[vertexIndex], this);
					}

					this.items.add(created);
					++this.itemCount;
					usedItems[vertexIndex] = true;
				}
			}

		}
	}

	public void syncNow(BaseRenderer target, long time, ModelFace[] faces, SceneVertex[] vertices, boolean keep) {
		if (!this.disposed) {
			this.resetEntries(target, faces, keep);
			this.syncItems(vertices, keep);
			this.time = time;
		}
	}

	public void syncState(BaseRenderer target, long time, ModelFace[] faces, SceneVertex[] vertices, boolean keep) {
		if (!this.disposed) {
			this.resetEntries(target, faces, keep);
			this.syncItems(vertices, keep);
			this.time = time;
		}
	}

	// Returns false and resets once no update has arrived for more than 750 time units.
	boolean advance(BaseRenderer target, long now) {
		// A sync since the last advance moves time away from lastTime, so frozen is set here. With
		// no sync in between, the emitters run unfrozen. Any earlier pause or resume is
		// overwritten.
		if (this.time != this.lastTime) {
			this.freeze();
		} else {
			this.unfreeze();
		}

		// The timeout is measured from the last sync, not the last advance. Example: time 1000 and
		// now 1751 give 751, so everything is torn down and false is returned; now 1750 still
		// proceeds.
		if (now - this.time > 750L) {
			this.reset();
			return false;
		} else {
			// Example: lastTime 1000 and now 1016 give an elapsed value of 16, which is passed to
			// every emitter below.
			int elapsed = (int) (now - this.lastTime);
			Iterator iterator;
			ParticleEmitter emitter;
			int step;
			// After start or a redraw request, each emitter first gets a run of one-unit steps.
			// The count comes from the emitter definition's scaled levelOffset, and zero or a
			// negative value means none.
			if (this.dirty) {
				iterator = this.entries.iterator();

				while (iterator.hasNext()) {
					emitter = (ParticleEmitter) iterator.next();

					for (step = 0; step < emitter.definition.levelOffset * -1854681159; ++step) {
						emitter.advanceGuarded(target, now, 1, !this.frozen, (byte) -100);
					}
				}

				// Cleared only after every emitter is warmed, so the warm-up runs once per
				// request.
				this.dirty = false;
			}

			iterator = this.entries.iterator();

			while (iterator.hasNext()) {
				emitter = (ParticleEmitter) iterator.next();
				emitter.advanceGuarded(target, now, elapsed, !this.frozen, (byte) -39);
			}

			// Storing now here sets the base for the next elapsed value and for the freeze test.
			this.lastTime = now;
			return true;
		}
	}

	/**
	 * Same sequence as advance: freeze test, 750-unit timeout, optional warm-up, then one elapsed
	 * step per emitter.
	 */
	boolean step(BaseRenderer target, long now) {
		if (this.time != this.lastTime) {
			this.freeze();
		} else {
			this.unfreeze();
		}

		if (now - this.time > 750L) {
			this.reset();
			return false;
		} else {
			int elapsed = (int) (now - this.lastTime);
			Iterator iterator;
			ParticleEmitter emitter;
			int step;
			if (this.dirty) {
				iterator = this.entries.iterator();

				while (iterator.hasNext()) {
					emitter = (ParticleEmitter) iterator.next();

					for (step = 0; step < emitter.definition.levelOffset * -1854681159; ++step) {
						emitter.advanceGuarded(target, now, 1, !this.frozen, (byte) -18);
					}
				}

				this.dirty = false;
			}

			iterator = this.entries.iterator();

			while (iterator.hasNext()) {
				emitter = (ParticleEmitter) iterator.next();
				emitter.advanceGuarded(target, now, elapsed, !this.frozen, (byte) 61);
			}

			this.lastTime = now;
			return true;
		}
	}

	/**
	 * Same sequence as advance, differing only in the byte values passed to advanceGuarded.
	 */
	boolean update(BaseRenderer target, long now) {
		if (this.time != this.lastTime) {
			this.freeze();
		} else {
			this.unfreeze();
		}

		if (now - this.time > 750L) {
			this.reset();
			return false;
		} else {
			int elapsed = (int) (now - this.lastTime);
			Iterator iterator;
			ParticleEmitter emitter;
			int step;
			if (this.dirty) {
				iterator = this.entries.iterator();

				while (iterator.hasNext()) {
					emitter = (ParticleEmitter) iterator.next();

					for (step = 0; step < emitter.definition.levelOffset * -1854681159; ++step) {
						emitter.advanceGuarded(target, now, 1, !this.frozen, (byte) -54);
					}
				}

				this.dirty = false;
			}

			iterator = this.entries.iterator();

			while (iterator.hasNext()) {
				emitter = (ParticleEmitter) iterator.next();
				emitter.advanceGuarded(target, now, elapsed, !this.frozen, (byte) -3);
			}

			this.lastTime = now;
			return true;
		}
	}

	/**
	 * Same as start: registers the instance in ViewManager.widgets again and sets both clocks to
	 * time, so the first advance sees no gap between them.
	 */
	void restart(int time, boolean repeating) {
		ViewManager.widgets.add(this);
		this.time = (long) time;
		this.lastTime = (long) time;
		this.dirty = true;
		this.repeating = repeating;
	}

	/**
	 * Same sequence as advance, differing only in the byte values passed to advanceGuarded.
	 */
	boolean tick(BaseRenderer target, long now) {
		if (this.time != this.lastTime) {
			this.freeze();
		} else {
			this.unfreeze();
		}

		if (now - this.time > 750L) {
			this.reset();
			return false;
		} else {
			int elapsed = (int) (now - this.lastTime);
			Iterator iterator;
			ParticleEmitter emitter;
			int step;
			if (this.dirty) {
				iterator = this.entries.iterator();

				while (iterator.hasNext()) {
					emitter = (ParticleEmitter) iterator.next();

					for (step = 0; step < emitter.definition.levelOffset * -1854681159; ++step) {
						emitter.advanceGuarded(target, now, 1, !this.frozen, (byte) 12);
					}
				}

				this.dirty = false;
			}

			iterator = this.entries.iterator();

			while (iterator.hasNext()) {
				emitter = (ParticleEmitter) iterator.next();
				emitter.advanceGuarded(target, now, elapsed, !this.frozen, (byte) 37);
			}

			this.lastTime = now;
			return true;
		}
	}

	/**
	 * The advance-style methods call this on timeout. It sets disposed so later syncs are ignored,
	 * disposes qualifying items, releases slots and empties both lists.
	 */
	void reset() {
		this.disposed = true;
		Iterator iterator = this.items.iterator();

		while (iterator.hasNext()) {
			PendingItem item = (PendingItem) iterator.next();
			if (item.info.underwaterOpacity * 1137072807 == 1) {
				item.dispose((byte) 8);
			}
		}

		for (int index = 0; index < this.slots.length; ++index) {
			if (this.slots[index] != null) {
				this.slots[index].release();
				this.slots[index] = null;
			}
		}

		this.counter = 0;
		this.entries = new LinkedList();
		this.entryCount = 0;
		this.items = new LinkedList();
		this.itemCount = 0;
	}

	// Reuses a pooled instance when one is available, otherwise creates a new one.
	public static ObjectPostLoader acquire(int time, boolean repeating) {
		// The pool is non-empty while the scaled read index differs from the scaled count. The
		// instance at the read index is taken and restarted.
		if (ViewManager.nextCount * -729465027 != ViewManager.nextIndex * 526832775) {
			ObjectPostLoader pooled = BitMask.cachedSlots[ViewManager.nextIndex * 526832775];
			// The read index moves on by one, wraps through the mask chosen by
			// ViewManager.currentSlot, and is stored back in its scaled form.
			ViewManager.nextIndex = (ViewManager.nextIndex * 526832775 + 1 & SectorLoader.lowMasks[ViewManager.currentSlot * -1150674401]) * 1561440567;
			pooled.start(time, repeating);
			return pooled;
		} else {
			// Pool empty: builds a new instance, which also runs start from its constructor.
			return new ObjectPostLoader(time, repeating);
		}
	}

	/**
	 * Same as acquire.
	 */
	public static ObjectPostLoader obtain(int time, boolean repeating) {
		if (ViewManager.nextCount * -729465027 != ViewManager.nextIndex * 526832775) {
			ObjectPostLoader pooled = BitMask.cachedSlots[ViewManager.nextIndex * 526832775];
			ViewManager.nextIndex = (ViewManager.nextIndex * 526832775 + 1 & SectorLoader.lowMasks[ViewManager.currentSlot * -1150674401]) * 1561440567;
			pooled.start(time, repeating);
			return pooled;
		} else {
			return new ObjectPostLoader(time, repeating);
		}
	}

	/**
	 * Registers this instance in ViewManager.widgets and sets time and lastTime equal. The first
	 * advance-style call therefore runs unfrozen, with the warm-up forced by dirty and elapsed
	 * measured from this time. Lists, slots and disposed are left as they were.
	 */
	void start(int time, boolean repeating) {
		ViewManager.widgets.add(this);
		this.time = (long) time;
		this.lastTime = (long) time;
		this.dirty = true;
		this.repeating = repeating;
	}

	// The names the model and effect owners call (ModelEntity3, RenderableEntity, LocDefinition).

	/** acquire under the name the effect owners use: a pooled or new system started at time. */
	public static ObjectPostLoader create(int time, boolean repeating) {
		return acquire(time, repeating);
	}

	/** syncAll under the name RenderableEntity uses when the model animates. */
	public void renderFaces(BaseRenderer target, long time, ModelFace[] faces, SceneVertex[] vertices, boolean keep) {
		syncAll(target, time, faces, vertices, keep);
	}

	/** syncAll under the name ModelEntity3 uses after a frame is transformed. */
	public void prepare(BaseRenderer target, long time, ModelFace[] faces, SceneVertex[] vertices, boolean keep) {
		syncAll(target, time, faces, vertices, keep);
	}

	/**
	 * A still model keeps its system alive without a sync: only the time of the last update moves, so
	 * tick does not tear it down after 750 units.
	 */
	public void skip(long time) {
		setTime(time);
	}

	/** setPriority under the name RenderableEntity uses (slot first; the rest is ignored). */
	public void setPosition(int priority, int x, int y, int z, int angle) {
		setPriority(priority, x, y, z, angle);
	}

	/** setPriority under the name ModelEntity3 uses (level first; the bounds are ignored). */
	public void setBounds(int priority, int minX, int maxX, int minY, int maxY) {
		setPriority(priority, minX, maxX, minY, maxY);
	}

	/** renderEntries under the name the registry hooks call (LocDefinition.notifyHooks). */
	public void render(Context2 scene, BaseRenderer target) {
		renderEntries(scene, target);
	}

	/**
	 * commitSlots under the name ModelEntity2 uses after its models are drawn (the twin of SceneLoc and
	 * SceneObject, which hand commitSlots() to the toolkit's setContext at the same point).
	 */
	public ScriptOps4 getBaseHeight() {
		return commitSlots();
	}
}
