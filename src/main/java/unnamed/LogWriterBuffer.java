/*
 * Every override runs a WorldState step first and then repeats the same kind of step on the
 * loader, cast to ModelCache2: flush is followed by flushSlot, clearCache by releaseSlot, and
 * putRecord by putEntry. The superclass always runs before the loader. If loader is not a
 * ModelCache2, every override throws ClassCastException once the superclass step has already run.
 * The constructor builds the WorldState with BitLayout.Type46, the count 64 and a TileFactory over
 * the tile buffer.
 */
package unnamed;

import java.io.FileOutputStream;

public class LogWriterBuffer extends WorldState {
	@Override
	public void purge() {
		super.flush(1156386768);
		((ModelCache2) loader).flushSlot(834515515);
	}

	@Override
	public void dropAll() {
		super.flush(707921781);
		((ModelCache2) loader).flushSlot(253694550);
	}

	@Override
	public void flushRemote() {
		super.clearCache(1400631494);
		((ModelCache2) loader).releaseSlot(-682340105);
	}

	@Override
	public void flushLocal() {
		super.clearCache(1400631494);
		((ModelCache2) loader).releaseSlot(-765726890);
	}

	@Override
	public void evictAll() {
		super.flush(918368701);
		((ModelCache2) loader).flushSlot(372841889);
	}

	@Override
	public void clearAll() {
		super.flush(-362756583);
		((ModelCache2) loader).flushSlot(-1813068008);
	}

	@Override
	public void putRecord(int index, int dummy) {
		try {
			super.putRecord(index, -1732238346);
			((ModelCache2) this.loader).putEntry(index, -393874593);
		} catch (RuntimeException e) {
			// A RuntimeException from either step is rethrown through
			// ExceptionWrapper.wrapException with the tag. If the superclass step fails, the
			// loader step never runs.
			throw ExceptionWrapper.wrapException(e, "ala.d(" + ')');
		}
	}

	@Override
	public void flush(int dummy) {
		try {
			super.flush(-890813653);
			((ModelCache2) this.loader).flushSlot(276075691);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ala.o(" + ')');
		}
	}

	@Override
	public void clearCache(int dummy) {
		try {
			super.clearCache(1400631494);
			((ModelCache2) this.loader).releaseSlot(-1139733433);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ala.s(" + ')');
		}
	}

	/**
	 * This static is shared by all instances; none of the methods shown read or write it.
	 */
	static FileOutputStream logStream;

	@Override
	public void reset() {
		super.flush(-899653456);
		((ModelCache2) loader).flushSlot(1357056471);
	}

	@Override
	public void removeEntry(int index) {
		super.putRecord(index, -1646816256);
		((ModelCache2) loader).putEntry(index, -844300146);
	}

	public LogWriterBuffer(Context3 context, Archive archive, Buffer buffer, Buffer tileBuffer) {
		// The tile buffer only feeds the TileFactory. The other buffer goes straight to
		// WorldState.
		super(context, archive, buffer, BitLayout.Type46, 64, new TileFactory(tileBuffer));
	}
}
