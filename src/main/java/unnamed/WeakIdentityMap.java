/*
 * Hash table whose entries are weak references registered with one ReferenceQueue, matched by
 * object identity and System.identityHashCode rather than equals. The bucket count starts at 16
 * and doubles whenever the entry count reaches it, with the index taken as hash & (length - 1).
 * Every insert, removal and listing first drains the queue, so entries whose referent was
 * collected are unlinked and no longer counted. Several methods come in equivalent pairs, one
 * wrapping runtime failures through ExceptionWrapper and one not.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

public final class WeakIdentityMap {

	/**
	 * The length stays a power of two so the mask in hash & (length - 1) selects a valid bucket.
	 */
	WeakEntry[] buckets;
	ReferenceQueue queue;
	int size;
	static int lastId;

	public WeakIdentityMap() {
		try {
			queue = new ReferenceQueue();
			buckets = new WeakEntry[16];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aba.<init>(")
				.append(')').toString());
		}
	}

	public void put(Object key, Object value, byte unused) {
		try {
			// Null keys are rejected before any state changes.
			if (null == key) throw new NullPointerException();
			expungeStale(-1939738013);
			int hash = System.identityHashCode(key);
			// With 16 buckets, a hash of 679 lands in bucket 679 & 15 = 7.
			int idx = hash & buckets.length - 1;
			WeakEntry head = buckets[idx];
			if (null != head) {
				WeakEntry node;
				// A key already present stops the walk; the call then returns leaving the stored
				// entry and its value untouched.
				for (node = head; node.get() != key; node = node.next) {
					if (null == node.next) {
						node.next = new WeakEntry(key, queue, hash,
							value);
						size += 141394049;
						// Doubling is triggered when the recorded entry count reaches the bucket
						// count.
						if (-1796030591 * size >= buckets.length)
							rehash(1852931148);
						return;
					}
				}
			} else {
				buckets[idx] = new WeakEntry(key, queue, hash,
					value);
				size += 141394049;
				if (-1796030591 * size >= buckets.length)
					rehash(1980946766);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aba.z(")
				.append(')').toString());
		}
	}

	public ArrayList getValues() {
		expungeStale(-1879059910);
		// Lists the objects get() returns, the same ones put and remove compare to keys, so the
		// result holds live keys, not the values passed to put; cleared entries are skipped.
		ArrayList result = new ArrayList(-1796030591 * size);
		WeakEntry[] table = buckets;
		for (int i = 0; i < table.length; i++) {
			for (WeakEntry node = table[i]; null != node; node = node.next) {
				Object value = node.get();
				if (null != value) result.add(value);
			}
		}
		return result;
	}

	public ArrayList getValuesSafe(int unused) {
		try {
			expungeStale(-1972660248);
			ArrayList result = new ArrayList(-1796030591 * size);
			WeakEntry[] table = buckets;
			for (int i = 0; i < table.length; i++) {
				for (WeakEntry node = table[i]; null != node; node = node.next) {
					Object value = node.get();
					if (null != value) result.add(value);
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aba.t(")
				.append(')').toString());
		}
	}

	void rehash(int unused) {
		try {
			WeakEntry[] old = buckets;
			buckets = new WeakEntry[old.length * 2];
			WeakEntry[] table = old;
			for (int i = 0; i < table.length; i++) {
				WeakEntry node;
				for (WeakEntry linked = table[i]; null != linked; linked = node) {
					// Entries move by the hash recorded at insertion, so cleared ones still find a
					// bucket; each is pushed onto its new chain's head, reversing the order of
					// entries that stay together.
					node = linked.next;
					int idx = 660851203 * linked.hash
						& buckets.length - 1;
					linked.next = buckets[idx];
					buckets[idx] = linked;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aba.j(")
				.append(')').toString());
		}
	}

	public void remove(Object key, int unused) {
		try {
			if (null == key) throw new NullPointerException();
			expungeStale(-2105365255);
			int idx = System.identityHashCode(key)
				& buckets.length - 1;
			WeakEntry head = buckets[idx];
			// A missing bucket or an unmatched key returns silently; the count changes only when
			// an entry is unlinked.
			if (null == head) return;
			if (head.get() == key) {
				buckets[idx] = head.next;
				size -= 141394049;
			} else {
				WeakEntry node;
				WeakEntry next;
				for (node = head;; node = next) {
					next = node.next;
					if (null == next) return;
					if (next.get() == key) {
						node.next = next.next;
						size -= 141394049;
						return;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aba.i(")
				.append(')').toString());
		}
	}

	/**
	 * Same insert as put, without the exception wrapping.
	 */
	public void putDirect(Object key, Object value) {
		if (null == key) throw new NullPointerException();
		expungeStale(-1930975082);
		int hash = System.identityHashCode(key);
		int idx = hash & buckets.length - 1;
		WeakEntry head = buckets[idx];
		if (null != head) {
			WeakEntry node;
			for (node = head; node.get() != key; node = node.next) {
				if (null == node.next) {
					node.next = new WeakEntry(key, queue, hash, value);
					size += 141394049;
					if (-1796030591 * size >= buckets.length) rehash(2136482056);
					return;
				}
			}
		} else {
			buckets[idx] = new WeakEntry(key, queue, hash, value);
			size += 141394049;
			if (-1796030591 * size >= buckets.length) rehash(2104757756);
		}
	}

	/**
	 * Same listing as getValues.
	 */
	public ArrayList getAll() {
		expungeStale(-1990069180);
		ArrayList result = new ArrayList(-1796030591 * size);
		WeakEntry[] table = buckets;
		for (int i = 0; i < table.length; i++) {
			for (WeakEntry node = table[i]; null != node; node = node.next) {
				Object value = node.get();
				if (null != value) result.add(value);
			}
		}
		return result;
	}

	void expungeStale(int unused) {
		try {
			for (;;) {
				// poll never blocks; the loop ends as soon as the queue is empty.
				WeakEntry node = (WeakEntry) queue.poll();
				if (node == null) break;
				int idx = 660851203 * node.hash
					& buckets.length - 1;
				WeakEntry head = buckets[idx];
				if (node == head) {
					buckets[idx] = node.next;
					size -= 141394049;
				} else {
					WeakEntry prev;
					for (prev = head;
						prev != null && node != prev.next; prev = prev.next) {
					}
					// An entry already unlinked by remove is not found here, so the count is not
					// lowered twice.
					if (prev != null) {
						prev.next = node.next;
						size -= 141394049;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aba.f(")
				.append(')').toString());
		}
	}

	/**
	 * Same doubling as rehash, unwrapped.
	 */
	void resize() {
		WeakEntry[] old = buckets;
		buckets = new WeakEntry[old.length * 2];
		WeakEntry[] table = old;
		for (int i = 0; i < table.length; i++) {
			WeakEntry node;
			for (WeakEntry linked = table[i]; null != linked; linked = node) {
				node = linked.next;
				int idx = 660851203 * linked.hash
					& buckets.length - 1;
				linked.next = buckets[idx];
				buckets[idx] = linked;
			}
		}
	}

	/**
	 * Same drain as expungeStale, unwrapped.
	 */
	void expungeStaleEntries() {
		for (;;) {
			WeakEntry node = (WeakEntry) queue.poll();
			if (node == null) break;
			int idx = 660851203 * node.hash
				& buckets.length - 1;
			WeakEntry head = buckets[idx];
			if (node == head) {
				buckets[idx] = node.next;
				size -= 141394049;
			} else {
				WeakEntry prev;
				for (prev = head;
					prev != null && node != prev.next; prev = prev.next) {
				}
				if (prev != null) {
					prev.next = node.next;
					size -= 141394049;
				}
			}
		}
	}

	static final void flushLog(ScriptFrame frame, int unused) {
		try {
			// Ignores the frame and only flushes Logger.output.
			Logger.output.flush(-1311833255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aba.ajt(")
				.append(')').toString());
		}
	}

	public static void sendMessage(int type, int sizeHint, String gameName, String target, String applyingText, String overText, OpcodeType opcodes, int unused) {
		try {
			// Forwards to SceneLoc.register, filling its two extra parameters with null and -1.
			SceneLoc.register(type, sizeHint, gameName, target, applyingText,
				overText, null, -1, opcodes, -685508218);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aba.j(")
				.append(')').toString());
		}
	}

	static final void pushUtcTime(ScriptFrame frame, byte unused) {
		try {
			long minutes = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// minutes is a long, so the multiply cannot overflow int: 90 becomes 5,400,000 ms.
			long millis = minutes * 60000L;
			// Pushes the formatted time for the client's language with " UTC" appended.
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = PacketWorker
				.formatTimestamp(millis, client.language.getId((byte) -54), true,
					2135701759)
				+ " UTC";
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aba.ada(")
				.append(')').toString());
		}
	}
}
