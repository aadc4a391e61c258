/*
 * Ties a WorldState of 256 slots under BitLayout.Type6 to a loader built as a CachedResourceLoader
 * and keeps the two in step. Each cache operation calls the WorldState version first and then the
 * matching call on this.loader cast to SyncedListenerPair. Flush-style calls pair with clear,
 * clearCache-style calls with reset and record updates with applyValue, while boolean setters map
 * to setFlag and int setters to setValue. Because of the cast, the loader must be a
 * SyncedListenerPair at run time.
 */
package unnamed;

public class ModeWidget extends WorldState {

	/**
	 * Matches the literal 256 that the constructor passes to the superclass; nothing links the
	 * two, so change both together.
	 */
	public static final int BUFFER_CAPACITY = 256;

	public void setPaused(boolean paused) {
		((SyncedListenerPair) this.loader).setFlag(paused, 1224738257);
	}

	public void setPausedFlagged(boolean paused, int unused) {
		try {
			((SyncedListenerPair) this.loader).setFlag(paused, -601427976);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alt.as(" + ')');
		}
	}

	public void setRange(int value, int unused) {
		try {
			((SyncedListenerPair) this.loader).setValue(value, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alt.az(" + ')');
		}
	}

	@Override
	public void clearCache(int unused) {
		try {
			// Clears the superclass cache before the loader is reset; flushLocal and flushRemote
			// repeat this same pair of calls.
			super.clearCache(1400631494);
			((SyncedListenerPair) this.loader).reset(358053452);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alt.s(" + ')');
		}
	}

	@Override
	public void purge() {
		super.flush((-782528056));
		((SyncedListenerPair) this.loader).clear(1751071184);
	}

	@Override
	public void flush(int unused) {
		try {
			super.flush(451533148);
			((SyncedListenerPair) this.loader).clear(1813143910);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alt.o(" + ')');
		}
	}

	@Override
	public void evictAll() {
		super.flush((-1622893916));
		((SyncedListenerPair) this.loader).clear(1642063977);
	}

	@Override
	public void flushLocal() {
		super.clearCache(1400631494);
		((SyncedListenerPair) this.loader).reset(741861529);
	}

	@Override
	public void flushRemote() {
		super.clearCache(1400631494);
		((SyncedListenerPair) this.loader).reset(355639562);
	}

	@Override
	public void clearAll() {
		super.flush((-2003035495));
		((SyncedListenerPair) this.loader).clear(2032043039);
	}

	public ModeWidget(Context3 flags, Archive references, boolean cached, Buffer buffer, Buffer sourceBuffer) {
		super(flags, references, buffer, BitLayout.Type6, 256, new CachedResourceLoader(cached, sourceBuffer, references, flags));
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alt.<init>(" + ')');
		}
	}

	@Override
	public void removeEntry(int id) {
		// Stores through WorldState.putRecord instead of removing, then applies the same id to the
		// loader, which is the same pair of calls putRecord makes.
		super.putRecord(id, (-294575041));
		((SyncedListenerPair) this.loader).applyValue(id, 1363174140);
	}

	@Override
	public void putRecord(int id, int unused) {
		try {
			super.putRecord(id, (-684088993));
			((SyncedListenerPair) this.loader).applyValue(id, 231218689);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alt.d(" + ')');
		}
	}

	@Override
	public void dropAll() {
		super.flush(456429703);
		((SyncedListenerPair) this.loader).clear(1119348012);
	}

	public void setFrozen(boolean frozen) {
		((SyncedListenerPair) this.loader).setFlag(frozen, -1350727146);
	}

	@Override
	public void reset() {
		super.flush(-1284317427);
		((SyncedListenerPair) this.loader).clear(1511068656);
	}

	public void setActive(boolean active) {
		((SyncedListenerPair) this.loader).setFlag(active, 1462445519);
	}

	public void setLevel(int level) {
		((SyncedListenerPair) this.loader).setValue(level, (byte) 0);
	}
}
