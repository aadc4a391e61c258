/*
 * Entry with five scaled fields that recycles itself into a static pool. flush and setVolume both
 * add this object to pool under the pool's lock while the scaled use count in PoolState.used is
 * below the scaled capacity in ChainIterator.instances less one. resizePool and setPoolSize
 * replace the array and reset the count. The getters are views of shared fields: length backs
 * getRate, getState and getPosition; mask backs getPitch, getCount and getLimit; stamp backs the
 * four long getters; index backs getOffset and getFlags; type backs getVolume and getSize.
 */
package unnamed;

public final class PooledEntry extends RenderLevel {

	int type;

	long stamp;

	int mask;

	int length;

	static PooledEntry[] pool = new PooledEntry[0];

	int index;

	@Override
	public void flush() {
		synchronized (pool) {
			// Capacity is read from ChainIterator.instances, not pool.length, so the array must be
			// replaced only through the two resize methods; a full pool drops the entry without
			// error.
			if (820057869 * PoolState.used < -2087248201 * ChainIterator.instances
					- 1)
				pool[(PoolState.used -= 1739747387) * 820057869 - 1] = this;
		}
	}

	@Override
	public int getRate(int i) {
		try {
			return length * -493363225;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"aps.i(" + ')');
		}
	}

	/**
	 * Throws away any pooled entries and starts counting from 0; a negative size throws
	 * NegativeArraySizeException.
	 */
	static void resizePool(int i) {
		ChainIterator.instances = i * 1359617799;
		pool = new PooledEntry[i];
		PoolState.used = 0;
	}

	@Override
	public int getPitch(int i) {
		try {
			return mask * -327739423;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"aps.t(" + ')');
		}
	}

	@Override
	public long getLength(int i) {
		try {
			return stamp * (-4574887907920423575L);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"aps.f(" + ')');
		}
	}

	@Override
	public int getOffset(int i) {
		try {
			return index * -1480193609;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"aps.j(" + ')');
		}
	}

	@Override
	public void setVolume(byte i) {
		try {
			synchronized (pool) {
				if (820057869 * PoolState.used < (-2087248201
						* ChainIterator.instances) - 1)
					pool[(PoolState.used -= 1739747387) * 820057869 - 1] = this;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"aps.w(" + ')');
		}
	}

	@Override
	public int getState() {
		return length * -493363225;
	}

	@Override
	public long getDelay() {
		return stamp * (-4574887907920423575L);
	}

	@Override
	public int getPosition() {
		return length * -493363225;
	}

	@Override
	public int getVolume(byte i) {
		try {
			return type * 220482657;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"aps.z(" + ')');
		}
	}

	@Override
	public int getCount() {
		return mask * -327739423;
	}

	@Override
	public int getLimit() {
		return mask * -327739423;
	}

	@Override
	public long getDuration() {
		return stamp * (-4574887907920423575L);
	}

	@Override
	public long getTimestamp() {
		return stamp * (-4574887907920423575L);
	}

	PooledEntry() {
		try {
			/* empty */
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"aps.<init>(" + ')');
		}
	}

	@Override
	public int getFlags() {
		return index * -1480193609;
	}

	/**
	 * Same as resizePool.
	 */
	static void setPoolSize(int i) {
		ChainIterator.instances = i * (1359617799);
		pool = new PooledEntry[i];
		PoolState.used = 0;
	}

	@Override
	public int getSize() {
		return type * 220482657;
	}

}
