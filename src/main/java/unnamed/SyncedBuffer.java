/*
 * Wraps an LruCache that subclasses share across threads: put, flush and reset calls each lock on
 * the current cache instance, while allocate, replaceBuffer and resetBuffer swap in a fresh cache
 * of the given capacity without locking. Several methods are equivalent entry points to the same
 * three cache operations.
 */
package unnamed;

public abstract class SyncedBuffer implements Tickable {

	/**
	 * Set once by the constructor and never reassigned.
	 */
	final Buffer context;
	LruCache buffer;

	void reset(int unused) {
		try {
			// reset, clear, release and releaseAll all reset the cache under its lock.
			synchronized (buffer) {
				buffer.reset(-20592789);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aau.i(")
				.append(')').toString());
		}
	}

	void allocate(int capacity, int unused) {
		try {
			// Discards the old cache rather than clearing it, so entries held only there are lost.
			buffer = new LruCache(capacity);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aau.z(")
				.append(')').toString());
		}
	}

	void clear() {
		synchronized (buffer) {
			buffer.reset(-857980732);
		}
	}

	void putValue(int value, int unused) {
		try {
			synchronized (buffer) {
				// writeA, writeB and writeC match putValue: each inserts one value under the lock.
				buffer.put(value, -1469230904);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aau.t(")
				.append(')').toString());
		}
	}

	void flushBuffer(int unused) {
		try {
			synchronized (buffer) {
				// commit, unlockA and unlockB perform this same locked flush.
				buffer.flush(16711935);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aau.j(")
				.append(')').toString());
		}
	}

	void replaceBuffer(int capacity) {
		buffer = new LruCache(capacity);
	}

	void resetBuffer(int capacity) {
		buffer = new LruCache(capacity);
	}

	SyncedBuffer(Buffer context, int capacity) {
		try {
			this.context = context;
			buffer = new LruCache(capacity);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aau.<init>(")
				.append(')').toString());
		}
	}

	void release() {
		synchronized (buffer) {
			buffer.reset(646205913);
		}
	}

	void commit() {
		synchronized (buffer) {
			buffer.flush(16711935);
		}
	}

	void writeA(int value) {
		synchronized (buffer) {
			buffer.put(value, -1871481472);
		}
	}

	void writeB(int value) {
		synchronized (buffer) {
			buffer.put(value, -741303905);
		}
	}

	void writeC(int value) {
		synchronized (buffer) {
			buffer.put(value, -1449848945);
		}
	}

	void releaseAll() {
		synchronized (buffer) {
			buffer.reset(-54742786);
		}
	}

	void unlockA() {
		synchronized (buffer) {
			buffer.flush(16711935);
		}
	}

	void unlockB() {
		synchronized (buffer) {
			buffer.flush(16711935);
		}
	}

	static final void pushFlagResult(ScriptFrame frame, int unused) {
		try {
			int top = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// Pops an int, narrows it to char, which keeps the low 16 bits (65601 becomes 65), and
			// pushes 1 if it is printable Latin, else 0.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ColourChannels
				.isPrintableLatin((char) top, 2101651842) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aau.adn(")
				.append(')').toString());
		}
	}
}
