/*
 * Decodes a list of named, typed entries from a ByteReader and lets callers add, remove, look up
 * by name and walk them in name order. The live count is stored so that it reads back everywhere
 * as count * 1018925289, and entries may hold more slots than that. sortedOrder caches a
 * name-sorted index permutation that every add or remove clears, so the next getSortedOrder call
 * rebuilds it. The constructor sets hasNames before decoding, so names are read for every entry
 * whatever flag bit 2 says.
 */
package unnamed;

import java.util.BitSet;

public class EntryList extends Node2 {

	public byte majorVersion;
	boolean hasNames;
	public Element[] entries;
	public int count;
	/**
	 * Index permutation of entries ordered by name; null means not yet built or out of date.
	 */
	int[] sortedOrder;
	long hashValue;
	public String label;
	boolean hasIds;
	public byte minorVersion;

	static {
		new BitSet(65536);
	}

	/**
	 * Copies the first count entries into a new array of the given size, or allocates one if none
	 * exists; a size below the current count makes System.arraycopy throw. growEntries,
	 * expandEntries, extendEntries, allocateEntries, reserveEntries and ensureCapacity do the
	 * same.
	 */
	void resizeEntries(int size) {

		if (null != entries) {
			Element[] resized = new Element[size];
			System.arraycopy(entries, 0, resized, 0, count * 1018925289);
			entries = resized;
		} else {
			entries = new Element[size];
		}

	}

	/**
	 * Layout: one flag byte (bit 1 ids present, bit 2 names, bit 4 an explicit format version
	 * byte, otherwise version 2), two 8-byte longs for key and hash, a label string, a skipped
	 * byte, minor and major version bytes, an unsigned 16-bit count, then that many entries. The
	 * flags are only ever set here, never cleared.
	 */
	void decodeFrom(ByteReader reader, byte dummy) {
		try {
			int flagBits = reader.getUnsignedByte((short) -24575);
			if (0 != (flagBits & 1)) {
				hasIds = true;
			}

			if ((flagBits & 2) != 0) {
				hasNames = true;
			}

			int formatVersion = 2;
			if ((flagBits & 4) != 0) {
				formatVersion = reader.getUnsignedByte((short) -9062);
			}

			this.key = reader.getLongSwapped(530518121) * -7863707598799008451L;
			hashValue = reader.getLongSwapped(1469609830) * -1830751149466398155L;
			label = reader.getCString5((byte) 74);
			reader.getUnsignedByte((short) -27333);
			minorVersion = reader.getByte((short) 256);
			majorVersion = reader.getByte((short) 256);
			count = reader.getUnsignedShortBE(1780791789) * -1064679591;
			// A zero count leaves entries as it was, so a freshly built list keeps a null array.
			if (count * 1018925289 > 0) {
				entries = new Element[count * 1018925289];

				for (int i = 0; i < count * 1018925289; ++i) {
					Element element = new Element();
					if (hasIds) {
						// Per-entry ids are read only to advance the reader and are not kept.
						reader.getLongSwapped(2107727075);
					}

					if (hasNames) {
						element.name = reader.getCString5((byte) -63);
					}

					element.type = reader.getByte((short) 256);
					element.id = reader.getUnsignedShortBE(1780791789) * 1865726453;
					// Formats 3 and above carry one more byte per entry, which is skipped.
					if (formatVersion >= 3) {
						reader.getUnsignedByte((short) -32668);
					}

					entries[i] = element;
				}
			}

		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aie.g(" + ')');
		}
	}

	/**
	 * Builds the permutation on first use: indices 0 to count-1 are passed with the entry names to
	 * TextureFactory.sortPairs, and the result is cached until the next add or remove.
	 */
	public int[] getSortedOrderChecked(int i) {
		try {
			if (null == sortedOrder) {
				String[] names = new String[1018925289 * count];
				sortedOrder = new int[count * 1018925289];

				for (int index = 0; index < 1018925289 * count; ++index) {
					names[index] = entries[index].name;
					sortedOrder[index] = index;
				}

				TextureFactory.sortPairs(names, sortedOrder, -575289088);
			}

			return sortedOrder;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aie.i(" + ')');
		}
	}

	void insertEntry(Element element, int dummy) {
		try {
			// Grows by five slots when the array is missing or full, so a list of 8 in an 8-slot
			// array moves to 13 slots.
			if (entries == null || count * 1018925289 >= entries.length) {
				ensureCapacity(1018925289 * count + 5, (short) -7384);
			}

			// The count is updated before the slot index is computed from it, so the element goes
			// into the last slot of the updated count.
			count -= 1064679591;
			entries[1018925289 * count - 1] = element;
			sortedOrder = null;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aie.t(" + ')');
		}
	}

	void growEntries(int size) {

		if (null != entries) {
			Element[] resized = new Element[size];
			System.arraycopy(entries, 0, resized, 0, count * 1018925289);
			entries = resized;
		} else {
			entries = new Element[size];
		}

	}

	void ensureCapacity(int size, short dummy) {
		try {
			if (null != entries) {
				Element[] resized = new Element[size];
				System.arraycopy(entries, 0, resized, 0, count * 1018925289);
				entries = resized;
			} else {
				entries = new Element[size];
			}

		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aie.z(" + ')');
		}
	}

	/**
	 * Linear scan returning the first case-insensitive name match, or -1; names that differ only
	 * in case resolve to the lower index.
	 */
	public int findEntryIgnoreCase(String name, byte dummy) {
		try {
			for (int i = 0; i < count * 1018925289; ++i) {
				if (entries[i].name.equalsIgnoreCase(name)) {
					return i;
				}
			}

			return -1;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aie.f(" + ')');
		}
	}

	public EntryList(ByteReader reader) {
		try {
			hasNames = true;
			count = 0;
			label = null;
			decodeFrom(reader, (byte) -1);
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aie.<init>(" + ')');
		}
	}

	/**
	 * Shifts the entries after index one place left; with a count of 4 and index 1, the count
	 * drops to 3 and two entries move from slot 2 to slot 1. Dropping to zero discards the array
	 * instead.
	 */
	void removeRange(int index, int dummy) {
		try {
			count -= -1064679591;
			if (count * 1018925289 == 0) {
				entries = null;
			} else {
				System.arraycopy(entries, index + 1, entries, index, count * 1018925289 - index);
			}

			sortedOrder = null;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aie.j(" + ')');
		}
	}

	/**
	 * Same lookup as findEntryIgnoreCase; indexOfLabel also matches against entry names, not the
	 * list label.
	 */
	public int indexOfName(String name) {

		for (int i = 0; i < count * 1018925289; ++i) {
			if (entries[i].name.equalsIgnoreCase(name)) {
				return i;
			}
		}

		return -1;
	}

	void expandEntries(int size) {

		if (null != entries) {
			Element[] resized = new Element[size];
			System.arraycopy(entries, 0, resized, 0, count * 1018925289);
			entries = resized;
		} else {
			entries = new Element[size];
		}

	}

	void extendEntries(int size) {

		if (null != entries) {
			Element[] resized = new Element[size];
			System.arraycopy(entries, 0, resized, 0, count * 1018925289);
			entries = resized;
		} else {
			entries = new Element[size];
		}

	}

	void removeAt(int index) {
		count -= -1064679591;
		if (count * 1018925289 == 0) {
			entries = null;
		} else {
			System.arraycopy(entries, index + 1, entries, index, count * 1018925289 - index);
		}

		sortedOrder = null;
	}

	void allocateEntries(int size) {

		if (null != entries) {
			Element[] resized = new Element[size];
			System.arraycopy(entries, 0, resized, 0, count * 1018925289);
			entries = resized;
		} else {
			entries = new Element[size];
		}

	}

	public int[] getSortedOrder() {
		if (null == sortedOrder) {
			String[] names = new String[1018925289 * count];
			sortedOrder = new int[count * 1018925289];

			for (int i = 0; i < 1018925289 * count; ++i) {
				names[i] = entries[i].name;
				sortedOrder[i] = i;
			}

			TextureFactory.sortPairs(names, sortedOrder, -575289088);
		}

		return sortedOrder;
	}

	void addEntry(Element element) {
		if (entries == null || count * 1018925289 >= entries.length) {
			ensureCapacity(1018925289 * count + 5, (short) 5380);
		}

		count -= 1064679591;
		entries[1018925289 * count - 1] = element;
		sortedOrder = null;
	}

	void pushEntry(Element element) {
		if (entries == null || count * 1018925289 >= entries.length) {
			ensureCapacity(1018925289 * count + 5, (short) 28699);
		}

		count -= 1064679591;
		entries[1018925289 * count - 1] = element;
		sortedOrder = null;
	}

	void removeEntryAt(int index) {
		count -= -1064679591;
		if (count * 1018925289 == 0) {
			entries = null;
		} else {
			System.arraycopy(entries, index + 1, entries, index, count * 1018925289 - index);
		}

		sortedOrder = null;
	}

	void reserveEntries(int size) {

		if (null != entries) {
			Element[] resized = new Element[size];
			System.arraycopy(entries, 0, resized, 0, count * 1018925289);
			entries = resized;
		} else {
			entries = new Element[size];
		}

	}

	public int indexOfLabel(String name) {

		for (int i = 0; i < count * 1018925289; ++i) {
			if (entries[i].name.equalsIgnoreCase(name)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Same decoding as decodeFrom without the exception wrapping.
	 */
	void decodeInto(ByteReader reader) {
		int flagBits = reader.getUnsignedByte((short) -14614);
		if (0 != (flagBits & 1)) {
			hasIds = true;
		}

		if ((flagBits & 2) != 0) {
			hasNames = true;
		}

		int formatVersion = 2;
		if ((flagBits & 4) != 0) {
			formatVersion = reader.getUnsignedByte((short) -23052);
		}

		this.key = reader.getLongSwapped(684208390) * -7863707598799008451L;
		hashValue = reader.getLongSwapped(1622939469) * -1830751149466398155L;
		label = reader.getCString5((byte) -9);
		reader.getUnsignedByte((short) 7592);
		minorVersion = reader.getByte((short) 256);
		majorVersion = reader.getByte((short) 256);
		count = reader.getUnsignedShortBE(1780791789) * -1064679591;
		if (count * 1018925289 > 0) {
			entries = new Element[count * 1018925289];

			for (int i = 0; i < count * 1018925289; ++i) {
				Element element = new Element();
				if (hasIds) {
					reader.getLongSwapped(1264368961);
				}

				if (hasNames) {
					element.name = reader.getCString5((byte) -94);
				}

				element.type = reader.getByte((short) 256);
				element.id = reader.getUnsignedShortBE(1780791789) * 1865726453;
				if (formatVersion >= 3) {
					reader.getUnsignedByte((short) -18426);
				}

				entries[i] = element;
			}
		}

	}

	/**
	 * Pops two ints and passes them to the scene renderer as booleans, each true only when it
	 * equals 1; the lower stack slot is the first.
	 */
	static final void readFlagsPair(ScriptFrame scriptStack, byte dummy) throws LoadException {
		try {
			scriptStack.intStackSize -= -1210124010;
			boolean first = 1 == scriptStack.intStack[scriptStack.intStackSize * -524809437];
			boolean second = 1 == scriptStack.intStack[1 + -524809437 * scriptStack.intStackSize];
			ItemLookup.sceneRenderer.setFlags(first, second, 946777219);
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aie.ald(" + ')');
		}
	}
}
