/*
 * Overlays per-key values on a default source. Reads look the int key up in a lazily created
 * HashMap of SceneCleaner holders, and fall back to source.getDefaultValue when the key is absent
 * or nothing was ever written. Writes create the map on first use, add a holder for a new key, or
 * change the value inside the existing holder, so iterators see the update. Removing or clearing
 * drops only overlay entries, which brings back the source default for those keys. Typed getters
 * cast the stored value, so a key must be read with the type it was written with.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PacketPool implements IntKeyedStore {

	/**
	 * Null until the first write. Every read and removal checks for null, so an untouched pool
	 * behaves like the source alone.
	 */
	Map entries;

	/**
	 * Supplies the value for any key with no overlay entry. The second argument passed to
	 * getDefaultValue differs from caller to caller here.
	 */
	final Lookup2 source;

	/**
	 * Static and shared by all pools, with fifty slots that each start as null.
	 */
	public static byte[][] byteBlocks = new byte[50][];

	public static int blockCount;

	public static short[] shortValues;

	static int staticCounter;

	/**
	 * Example: after putObject(5, value), getObject(5) returns that value, while getObject(6) goes
	 * to the source.
	 */
	@Override
	public Object getObject(int key) {
		if (this.entries != null) {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (null != entry) {
				return entry.value;
			}
		}
		return this.source.getDefaultValue(key, 56123400);
	}

	/**
	 * A stored value that is not an Integer makes the cast throw ClassCastException, which is
	 * wrapped with the location tag. A non-Integer source default fails the same way, and a null
	 * default throws NullPointerException on unboxing.
	 */
	@Override
	public int getInt(int key, int dummy) {
		try {
			if (entries != null) {
				SceneCleaner entry = (SceneCleaner) this.entries.get(key);
				if (entry != null) {
					return (Integer) entry.value;
				}
			}
			return (Integer) this.source.getDefaultValue(key, -1475985566);
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "zp.z(" + ')');
		}
	}

	/**
	 * Empties the map but keeps it allocated, so later reads fall back to the source and the next
	 * write skips creating the map.
	 */
	@Override
	public void clearAll(int dummy) {
		try {
			if (null != this.entries) {
				this.entries.clear();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zp.w(" + ')');
		}
	}

	@Override
	public long getLong(int key, int dummy) {
		try {
			if (null != this.entries) {
				SceneCleaner entry = (SceneCleaner) this.entries.get(key);
				if (null != entry)
					return (Long) entry.value;
			}
			return (Long) this.source.getDefaultValue(key, -1548709);
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "zp.t(" + ')');
		}
	}

	/**
	 * Three cases: with no map yet, it creates one and adds the entry; with the key absent, it
	 * adds a holder; with the key present, it overwrites that holder's value in place. putInt,
	 * putObject and the store methods below take the same steps.
	 */
	@Override
	public void putLong(int key, long value) {
		try {
			if (null == this.entries) {
				this.entries = new HashMap();
				this.entries.put(key, new SceneCleaner(key, value));
			} else {
				SceneCleaner entry = (SceneCleaner) this.entries.get(key);
				if (null == entry) {
					this.entries.put(key, new SceneCleaner(key, value));
				} else {
					entry.value = value;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "zp.j(" + ')');
		}
	}

	public PacketPool(Lookup2 source) {
		try {
			this.source = source;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zp.<init>(" + ')');
		}
	}

	@Override
	public void putInt(int key, int value, int dummy) {
		try {
			if (null == this.entries) {
				this.entries = new HashMap();
				this.entries.put(key, new SceneCleaner(key, value));
			} else {
				SceneCleaner entry = (SceneCleaner) this.entries.get(key);
				if (null == entry) {
					this.entries.put(key, new SceneCleaner(key, value));
				} else {
					entry.value = value;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zp.i(" + ')');
		}
	}

	@Override
	public int readInt(int key) {
		if (this.entries != null) {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (entry != null) {
				return (Integer) entry.value;
			}
		}
		return (Integer) this.source.getDefaultValue(key, -1766418518);
	}

	/**
	 * Afterwards, reads of this key return the source default again.
	 */
	@Override
	public void removeEntry(int key, int dummy) {
		try {
			if (this.entries != null) {
				this.entries.remove(key);
			}
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "zp.m(" + ')');
		}
	}

	/**
	 * Walks the holders, not the keys or bare values. With no map it returns an empty iterator
	 * rather than null.
	 */
	@Override
	public Iterator iterator() {
		try {
			return null == this.entries ? Collections.emptyList().iterator()
					: this.entries.values().iterator();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zp.iterator(" + ')');
		}
	}

	/**
	 * Same result as iterator(), without the exception wrapper.
	 */
	public Iterator valueIterator() {
		return null == this.entries ? Collections.emptyList().iterator()
				: this.entries.values().iterator();
	}

	@Override
	public void putObject(int key, Object value) {
		if (null == this.entries) {
			this.entries = new HashMap();
			this.entries.put(key, new SceneCleaner(key, value));
		} else {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (null == entry) {
				this.entries.put(key, new SceneCleaner(key, value));
			} else {
				entry.value = value;
			}
		}
	}

	/**
	 * Unwrapped counterpart of getInt: a miss goes to the source, and a wrongly typed value throws
	 * ClassCastException directly.
	 */
	@Override
	public int lookupInt(int key) {
		if (this.entries != null) {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (entry != null) {
				return (Integer) entry.value;
			}
		}
		return (Integer) this.source.getDefaultValue(key, 379493546);
	}

	@Override
	public long lookupLong(int key) {
		if (this.entries != null) {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (entry != null) {
				return (Long) entry.value;
			}
		}
		return (Long) this.source.getDefaultValue(key, -1508942204);
	}

	@Override
	public Object getObjectKeyed(int key, byte dynamicKey) {
		try {
			if (this.entries != null) {
				SceneCleaner entry = (SceneCleaner) this.entries.get(key);
				if (null != entry) {
					return entry.value;
				}
			}
			return this.source.getDefaultValue(key, -270416450);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zp.f(" + ')');
		}
	}

	@Override
	public void putObjectKeyed(int key, Object value, byte dynamicKey) {
		try {
			if (null == this.entries) {
				this.entries = new HashMap();
				this.entries.put(key, new SceneCleaner(key, value));
			} else {
				SceneCleaner entry = (SceneCleaner) this.entries.get(key);
				if (null == entry) {
					this.entries.put(key, new SceneCleaner(key, value));
				} else {
					entry.value = value;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zp.g(" + ')');
		}
	}

	@Override
	public void clear() {
		if (null != this.entries) {
			this.entries.clear();
		}
	}

	@Override
	public void removeKey(int key) {
		if (this.entries != null) {
			this.entries.remove(key);
		}
	}

	/**
	 * readLongA through readLongE differ only in the second argument passed to the source on a
	 * miss. A hit returns the same stored Long from any of them.
	 */
	@Override
	public long readLongA(int key) {
		if (this.entries != null) {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (entry != null) {
				return (Long) entry.value;
			}
		}
		return (Long) this.source.getDefaultValue(key, -1956851764);
	}

	@Override
	public long readLongB(int key) {
		if (this.entries != null) {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (entry != null) {
				return (Long) entry.value;
			}
		}
		return (Long) this.source.getDefaultValue(key, -1420165516);
	}

	@Override
	public long readLongC(int key) {
		if (this.entries != null) {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (entry != null) {
				return (Long) entry.value;
			}
		}
		return (Long) this.source.getDefaultValue(key, 250334313);
	}

	@Override
	public long readLongD(int key) {
		if (this.entries != null) {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (entry != null) {
				return (Long) entry.value;
			}
		}
		return (Long) this.source.getDefaultValue(key, 2107436651);
	}

	@Override
	public long readLongE(int key) {
		if (this.entries != null) {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (entry != null) {
				return (Long) entry.value;
			}
		}
		return (Long) this.source.getDefaultValue(key, -1510621646);
	}

	/**
	 * Same three-case insert-or-update as putLong, without the exception wrapper.
	 */
	@Override
	public void storeLong(int key, long value) {
		if (null == this.entries) {
			this.entries = new HashMap();
			this.entries.put(key, new SceneCleaner(key, value));
		} else {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (entry == null) {
				this.entries.put(key, new SceneCleaner(key, value));
			} else {
				entry.value = value;
			}
		}
	}

	@Override
	public Object getObjectAlt(int key) {
		if (this.entries != null) {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (null != entry) {
				return entry.value;
			}
		}
		return this.source.getDefaultValue(key, 1625752078);
	}

	@Override
	public Object getObjectOther(int key) {
		if (this.entries != null) {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (null != entry) {
				return entry.value;
			}
		}
		return this.source.getDefaultValue(key, 1762781461);
	}

	@Override
	public void storeInt(int key, int value) {
		if (null == this.entries) {
			this.entries = new HashMap();
			this.entries.put(key, new SceneCleaner(key, value));
		} else {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (entry == null) {
				this.entries.put(key, new SceneCleaner(key, value));
			} else {
				entry.value = value;
			}
		}
	}

	@Override
	public void removeKeyAlt(int key) {
		if (this.entries != null) {
			this.entries.remove(key);
		}
	}

	@Override
	public void storeObject(int key, Object value) {
		if (null == this.entries) {
			this.entries = new HashMap();
			this.entries.put(key, new SceneCleaner(key, value));
		} else {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (null == entry) {
				this.entries.put(key, new SceneCleaner(key, value));
			} else {
				entry.value = value;
			}
		}
	}

	@Override
	public void storeObjectAlt(int key, Object value) {
		if (null == this.entries) {
			this.entries = new HashMap();
			this.entries.put(key, new SceneCleaner(key, value));
		} else {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (null == entry) {
				this.entries.put(key, new SceneCleaner(key, value));
			} else {
				entry.value = value;
			}
		}
	}

	@Override
	public void storeIntAlt(int key, int value) {
		if (null == this.entries) {
			this.entries = new HashMap();
			this.entries.put(key, new SceneCleaner(key, value));
		} else {
			SceneCleaner entry = (SceneCleaner) this.entries.get(key);
			if (entry == null) {
				this.entries.put(key, new SceneCleaner(key, value));
			} else {
				entry.value = value;
			}
		}
	}

	/**
	 * Returns specialPacketHandle when the current game state passes MapTile.isSpecialType or
	 * equals 14, and defaultPacketHandle otherwise. The slot argument plays no part in the choice.
	 */
	public static ClientHandle selectActiveSlot(int slot) {
		try {
			return !MapTile.isSpecialType(-1805158297 * client.gameState, 1646725844)
					&& 14 != -1805158297 * client.gameState ? client.defaultPacketHandle : client.specialPacketHandle;
		} catch (RuntimeException var2) {
			throw ExceptionWrapper.wrapException(var2, "zp.ek(" + ')');
		}
	}


	// Thin delegates under the names the actor variable accessors use.

	/** getLong under the name the accessors use. */
	public long readLong(int key, int dummy) {
		return getLong(key, dummy);
	}

	/** getObjectKeyed under the name the accessors use. */
	public Object readObject(int key, byte dummy) {
		return getObjectKeyed(key, dummy);
	}

	/** putInt under the name the accessors use. */
	public void writeInt(int key, int value, int dummy) {
		putInt(key, value, dummy);
	}

	/** putLong under the name the accessors use. */
	public void writeLong(int key, long value) {
		putLong(key, value);
	}

	/** getInt under the name the accessors use. */
	public int readInt(int key, int dummy) {
		return getInt(key, dummy);
	}

	/** putObjectKeyed under the name the accessors use. */
	public void writeObject(int key, Object value, byte dummy) {
		putObjectKeyed(key, value, dummy);
	}

	/** putObjectKeyed under the name the CLAN_VAR packet (SceneLoader) calls on ClanVars.store.values. */
	public void set(int key, Object value, byte dummy) {
		putObjectKeyed(key, value, dummy);
	}

	/** The packet handle for the current game state: selectActiveSlot (its int argument is a dummy; callers pass varying values). */
	public static ClientHandle getConnection(int dummy) {
		return selectActiveSlot(dummy);
	}
}
