/*
 * Ties a WorldState of 64 slots under BitLayout.Type72 to a loader built from a session buffer,
 * which is used through a BufferedSession cast. Flush-style overrides call super.flush and then
 * releaseIdle, and clearCache-style ones call clearCache and then flushBuffer. Record updates call
 * putRecord and then expireEntries for the same id. A static helper also takes the next usable
 * Packet from Packet's free and pending pools.
 */
package unnamed;

public class PoolWidget extends WorldState {

	@Override
	public void putRecord(int id, int unused) {
		try {
			// The superclass store runs first, then the loader expires entries for that id;
			// removeEntry makes the same pair of calls.
			super.putRecord(id, 1702263912);
			((BufferedSession) this.loader).expireEntries(id, 970897655);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alu.d(" + ')');
		}
	}

	@Override
	public void clearCache(int unused) {
		try {
			super.clearCache(1400631494);
			((BufferedSession) this.loader).flushBuffer((byte) -128);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alu.s(" + ')');
		}
	}

	@Override
	public void flushRemote() {
		super.clearCache(1400631494);
		((BufferedSession) this.loader).flushBuffer((byte) -28);
	}

	public PoolWidget(Context3 flags, Archive references, Buffer buffer, Buffer sessionBuffer) {
		super(flags, references, buffer, BitLayout.Type72, 64, new ControllerFactory(sessionBuffer));
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alu.<init>(" + ')');
		}
	}

	@Override
	public void dropAll() {
		super.flush(1719862534);
		((BufferedSession) this.loader).releaseIdle(754196920);
	}

	@Override
	public void flushLocal() {
		super.clearCache(1400631494);
		((BufferedSession) this.loader).flushBuffer((byte) -80);
	}

	@Override
	public void removeEntry(int id) {
		super.putRecord(id, (-1445425578));
		((BufferedSession) this.loader).expireEntries(id, 1204812677);
	}

	@Override
	public void clearAll() {
		super.flush((-251254571));
		((BufferedSession) this.loader).releaseIdle(754196920);
	}

	@Override
	public void purge() {
		super.flush(107013177);
		((BufferedSession) this.loader).releaseIdle(754196920);
	}

	@Override
	public void evictAll() {
		super.flush((-1127948409));
		((BufferedSession) this.loader).releaseIdle(754196920);
	}

	@Override
	public void reset() {
		super.flush(629010364);
		((BufferedSession) this.loader).releaseIdle(754196920);
	}

	@Override
	public void flush(int unused) {
		try {
			super.flush(1084053319);
			((BufferedSession) this.loader).releaseIdle(754196920);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alu.o(" + ')');
		}
	}

	// Takes a free entry if there is one, else pending entries that are already due
	// until one has the high bit of its sort key set.
	static Packet pollAvailableEntry(int unused) {
		try {
			// A free entry wins outright: it is unlinked from both lists and returned without any
			// time or key check.
			Packet entry = (Packet) Packet.freePool.startCursor((byte) -56);
			if (null == entry) {
				while (true) {
					entry = (Packet) Packet.pendingPool.startCursor((byte) -37);
					if (entry == null) {
						return null;
					}
					// The search stops as soon as the first pending entry is not yet due, so no
					// later entry is inspected on this call.
					if (entry.positiveJ((byte) -64) > client.currentTime(-66089253)) {
						return null;
					}
					// Each due entry is unlinked from both lists before its key is tested, so an
					// entry without the high bit set is removed and dropped rather than returned.
					entry.unlink((byte) 8);
					entry.unlinkDual((byte) 54);
					if ((-4293994920786341317L * entry.key & 0x8000000000000000L) != 0L) {
						break;
					}
				}
			} else {
				entry.unlink((byte) 8);
				entry.unlinkDual((byte) 50);
			}

			return entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alu.t(" + ')');
		}
	}
}
