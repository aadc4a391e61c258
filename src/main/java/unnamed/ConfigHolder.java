/*
 * Keeps a static list of Descriptor entries built from received data, and sorts that list by up to
 * two keys. A resumable pass fills in missing priorities from key-store lookups. The class also
 * holds host endpoints whose ports are derived from a world index. loadEntries fills entries, and
 * sortEntries reorders them and restarts the priority pass that processPending runs. takeNextEntry
 * walks the list from the point that resetIndex rewinds to. Counters and indexes are stored
 * multiplied by a constant and read back through a paired multiplier, so writes must use the
 * matching constant.
 */
package unnamed;

public class ConfigHolder {

	/**
	 * The loaded descriptors in their current sort order. quickSort and takeNextEntry index into
	 * this array.
	 */
	static Descriptor[] entries;

	public static boolean loaded;

	static int entryIndex;

	/**
	 * Position of the priority pass, kept between calls so each call resumes where the last one
	 * stopped.
	 */
	static int cursor;

	/**
	 * Key-store lookup still in flight for the entry at cursor. It is null when no lookup is
	 * outstanding.
	 */
	static NamedKey loadingHandle;

	public static HostEndpoint currentEntry;

	public static HostEndpoint nextEntry;

	public static HostEndpoint lastEntry;

	public static HostEndpoint selectedEntry;

	public static HostEndpoint pendingEntry;

	public static boolean ready = false;

	static ByteReader buffer;

	static {
		// An empty array lets takeNextEntry and sortEntries run before any load; sorting zero
		// entries gives hi = -1, so quickSort does nothing.
		entries = new Descriptor[0];
		loaded = false;
		entryIndex = -212793050;
		cursor = 0;
		loadingHandle = null;
		ready = false;
	}

	/**
	 * After this, takeNextEntry starts again at entries[0]. The return value comes from
	 * SwitchFlagState.nextBuffer, not from entries.
	 */
	public static Descriptor resetIndex() {
		entryIndex = 0;
		return SwitchFlagState.nextBuffer((short) 1096);
	}

	// fills in the priority of entries that have none yet, stopping while a lookup is still pending
	public static void processPending() {
		if (!ready) {
			return;
		}

		// Raises the cursor to the lowest id of the range if it has fallen below it.
		if (-335321433 * cursor < 1842227637 * Settings.instanceCount) {
			cursor = 1306055747 * Settings.instanceCount;
		}

		while (-335321433 * cursor < 1811835281 * SpriteMatch.maxIndex) {
			Descriptor entry = PageCache.findSharedPage(cursor * -335321433, (byte) 61);
			if (null != entry && -1 == entry.priority * -559621557) {
				// The handle outlives this call. A fetch started here is polled again on later
				// calls until its seed stops reading -1.
				if (null == loadingHandle) {
					loadingHandle = client.keyStore.fetch(entry.category, (byte) 125);
				}

				int value = loadingHandle.seed * -941631083;
				if (-1 == value) {
					// Stops with cursor and handle unchanged, so the next call retries the same
					// entry.
					break;
				}

				entry.priority = value * -1121869981;
				cursor -= 438312681;
				// Clearing the handle makes the next entry without a priority start its own fetch.
				loadingHandle = null;
			} else {
				// Entries that are missing or already have a priority are stepped over without any
				// lookup.
				cursor -= 438312681;
			}
		}
	}

	/**
	 * Same resumable pass as processPending; only the byte arguments passed on differ.
	 */
	public static void processPendingAlt() {
		if (!ready) {
			return;
		}
		if (-335321433 * cursor < 1842227637 * Settings.instanceCount) {
			cursor = 1306055747 * Settings.instanceCount;
		}

		while (-335321433 * cursor < 1811835281 * SpriteMatch.maxIndex) {
			Descriptor entry = PageCache.findSharedPage(cursor * -335321433, (byte) -81);
			if (null != entry && -1 == entry.priority * -559621557) {
				if (null == loadingHandle) {
					loadingHandle = client.keyStore.fetch(entry.category, (byte) 14);
				}

				int value = loadingHandle.seed * -941631083;
				if (-1 == value) {
					break;
				}

				entry.priority = value * -1121869981;
				cursor -= 438312681;
				loadingHandle = null;
			} else {
				cursor -= 438312681;
			}
		}
	}

	/**
	 * Replaces currentEntry with a new endpoint. Ports are derived from the world index only when
	 * the mode is not GameMode.ground; otherwise they keep whatever the constructor set. The
	 * method always returns true.
	 */
	public static boolean beginEntry(int worldIndex, String host) {
		currentEntry = new HostEndpoint(false);
		currentEntry.worldIndex = 1423876989 * worldIndex;
		currentEntry.host = host;
		if (Mode.current != GameMode.ground) {
			currentEntry.port = 1264449344 + currentEntry.worldIndex * 1764917361;
			currentEntry.altPort = 1665817264 + currentEntry.worldIndex * -616701941;
		}
		return true;
	}

	public static Descriptor takeNextEntry() {
		// Returns the entry at the current index and then advances. It returns null once the index
		// reaches entries.length, so a loop ends on null.
		return entryIndex * 1407740823 < entries.length ? entries[(entryIndex += 1804125223) * 1407740823 - 1] : null;
	}

	/**
	 * Needs currentEntry to be set, for example by beginEntry, or the field read throws.
	 */
	public static Descriptor loadCurrent() {
		return PageCache.findSharedPage(623455701 * currentEntry.worldIndex, (byte) -114);
	}

	public static void flushCurrent() {
		// A world index of -1 means no title is set. lastEntry itself must not be null.
		if (623455701 * lastEntry.worldIndex != -1) {
			ItemListener.setTitleInfo(623455701 * lastEntry.worldIndex, lastEntry.host, 1962636948);
		}
	}

	/**
	 * Reuses any existing pendingEntry. The stored world index is index + 1099, so index 1 gives
	 * world 1100, and both ports are derived from it.
	 */
	public static void setPending(String host, int index) {
		if (null == pendingEntry) {
			pendingEntry = new HostEndpoint(true);
		}

		pendingEntry.host = host;
		pendingEntry.worldIndex = (index + 1099) * 1423876989;
		pendingEntry.port = 1264449344 + 1764917361 * pendingEntry.worldIndex;
		pendingEntry.altPort = 1665817264 + pendingEntry.worldIndex * -616701941;
	}

	public static Descriptor reloadCurrent() {
		return PageCache.findSharedPage(623455701 * currentEntry.worldIndex, (byte) -1);
	}

	ConfigHolder() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("zb.<init>(").append(')').toString());
		}
	}

	public static Descriptor takeNextEntryAlt() {
		return entryIndex * 1407740823 < entries.length ? entries[(entryIndex += 1804125223) * 1407740823 - 1] : null;
	}

	public static void loadEntries(boolean b, byte[] data) {
		// Bytes accumulate in one 20000-byte reader across calls until a call with b true parses
		// them.
		if (buffer == null) {
			buffer = new ByteReader(20000);
		}

		buffer.putBytes(data, 0, data.length, (byte) 24);
		if (b) {
			UiHelper.validateHeader(buffer.data, (byte) 7);
			// The array is sized from Header.counter, so that count must cover every non-null page
			// found in the loop below.
			entries = new Descriptor[-626941969 * Header.counter];
			int count = 0;

			int id;
			for (id = 1842227637 * Settings.instanceCount; id <= 1811835281 * SpriteMatch.maxIndex; ++id) {
				Descriptor entry = PageCache.findSharedPage(id, (byte) -29);
				if (null != entry) {
					entries[count++] = entry;
				}
			}

			loaded = false;
			CanvasScaler.lastLoadTime = -7191973182099213737L * client.currentTime(1723858267);
			// Dropping the reader makes the next call start a fresh accumulation.
			buffer = null;
		}
	}

	public static Descriptor loadTarget() {
		return PageCache.findSharedPage(623455701 * currentEntry.worldIndex, (byte) 31);
	}

	public static Descriptor loadTargetAlt() {
		return PageCache.findSharedPage(623455701 * currentEntry.worldIndex, (byte) 34);
	}

	/**
	 * In-place partition sort. The middle element is the pivot and is parked at hi; elements
	 * comparing <= pivot are swapped to the front, and storeIndex ends as the pivot's final slot.
	 * For lo 0 and hi 4 the pivot comes from index 2. Equal elements may change order. Recursion
	 * goes through SyncedListenerPair.quickSortSprites.
	 */
	static void quickSort(int lo, int hi, int idx0, boolean reverse0, int idx1, boolean reverse1) {
		if (lo < hi) {
			int pivotIndex = (lo + hi) / 2;
			int storeIndex = lo;
			Descriptor pivot = entries[pivotIndex];
			entries[pivotIndex] = entries[hi];
			entries[hi] = pivot;

			for (int index = lo; index < hi; ++index) {
				if (LevelKind.compareWithLimit(entries[index], pivot, idx0, reverse0, idx1, reverse1, 2008710607) <= 0) {
					Descriptor temp = entries[index];
					entries[index] = entries[storeIndex];
					entries[storeIndex++] = temp;
				}
			}

			entries[hi] = entries[storeIndex];
			entries[storeIndex] = pivot;
			SyncedListenerPair.quickSortSprites(lo, storeIndex - 1, idx0, reverse0, idx1, reverse1, 2130779822);
			SyncedListenerPair.quickSortSprites(1 + storeIndex, hi, idx0, reverse0, idx1, reverse1, 2095489742);
		}
	}

	/**
	 * Returns a sign-only comparison that compareByOrder negates for reverse order. Each key is
	 * arranged so that unknown values end up last in either direction.
	 */
	static int compareByKey(Descriptor l, Descriptor r, int sortKey, boolean reverse) {
		if (sortKey == 1) {
			int lv = 630496733 * l.state;
			int rv = 630496733 * r.state;

			// Ascending, a state of -1 becomes 2001, so -1 against 50 gives 1951 and sorts last.
			// Reversed, -1 stays, giving -51, which the caller negates to 51, again last.
			if (!reverse) {
				if (lv == -1) {
					lv = 2001;
				}

				if (-1 == rv) {
					rv = 2001;
				}
			}

			return lv - rv;
		} else if (2 == sortKey) {
			return PathRoute.compareStrings(l.getLabel((byte) -8), r.getLabel((byte) -12), client.language, 1331386956);
		} else if (sortKey == 3) {
			// A "-" title returns 1 ascending and -1 reversed; after the caller's negation it
			// lands last both ways.
			if (l.title.equals("-")) {
				if (r.title.equals("-")) {
					return 0;
				}
				return reverse ? -1 : 1;
			} else if (r.title.equals("-")) {
				return reverse ? 1 : -1;
			} else {
				return PathRoute.compareStrings(l.title, r.title, client.language, 841937611);
			}
		} else if (sortKey == 4) {
			// For flag keys 4 to 7, an entry with the flag compares greater than one without, and
			// two entries that agree compare equal.
			return l.hasFlagA(-1780399799) ? (r.hasFlagA(-1895686214) ? 0 : 1) : (r.hasFlagA(-1705996287) ? -1 : 0);
		} else if (sortKey == 5) {
			return l.hasFlagB((byte) 11) ? (r.hasFlagB((byte) 49) ? 0 : 1) : (r.hasFlagB((byte) 25) ? -1 : 0);
		} else if (6 == sortKey) {
			return l.hasFlagC(-1563689127) ? (r.hasFlagC(-975821188) ? 0 : 1) : (r.hasFlagC(-1887767857) ? -1 : 0);
		} else if (sortKey == 7) {
			return l.hasFlagD(1035703165) ? (r.hasFlagD(1035703165) ? 0 : 1) : (r.hasFlagD(1035703165) ? -1 : 0);
		} else {
			if (8 == sortKey) {
				int lp = -559621557 * l.priority;
				int rp = -559621557 * r.priority;

				// Reversed, both 1000 and an unset -1 count as -1, so after negation they sort
				// last. Ascending, -1 becomes 1000, so unset priorities follow all real ones.
				if (reverse) {
					if (1000 == lp) {
						lp = -1;
					}

					if (rp == 1000) {
						rp = -1;
					}
				} else {
					if (-1 == lp) {
						lp = 1000;
					}

					if (-1 == rp) {
						rp = 1000;
					}
				}

				return lp - rp;
			}

			// Any other key falls back to load sequence order.
			return l.sequence * 1673311467 - 1673311467 * r.sequence;
		}
	}

	/**
	 * The whole array is sorted. The priority pass is then restarted from the start and any lookup
	 * in flight is discarded.
	 */
	public static void sortEntries(int idx0, boolean reverse0, int idx1, boolean reverse1) {
		SyncedListenerPair.quickSortSprites(0, entries.length - 1, idx0, reverse0, idx1, reverse1, 2071106070);
		cursor = 0;
		loadingHandle = null;
	}

	/**
	 * Same setup as setPending, but the alternate port uses a different base and membersOnly is
	 * set.
	 */
	public static void setSelected(String host, int index) {
		if (ConfigHolder.selectedEntry == null) {
			ConfigHolder.selectedEntry = new HostEndpoint(true);
		}

		ConfigHolder.selectedEntry.host = host;
		ConfigHolder.selectedEntry.worldIndex = (1099 + index) * 1423876989;
		ConfigHolder.selectedEntry.port = 1264449344 + ConfigHolder.selectedEntry.worldIndex * 1764917361;
		ConfigHolder.selectedEntry.altPort = -287398624 + ConfigHolder.selectedEntry.worldIndex * -616701941;
		ConfigHolder.selectedEntry.membersOnly = true;
	}

	public static Descriptor resetIndexAlt() {
		entryIndex = 0;
		return SwitchFlagState.nextBuffer((short) 1096);
	}

	// compares by the primary key, falling back to the secondary key on a tie
	static int compareByOrder(Descriptor left, Descriptor right, int sortKey, boolean reverse, int secondaryKey, boolean secondaryReverse) {
		// Direction is applied after comparing. With equal primaries, a secondary result of 3 and
		// secondaryReverse true gives -3. A secondaryKey of -1 means no tie-break.
		int result = ConfigHolder.compareDescriptors(left, right, sortKey, reverse, 305516845);
		if (0 != result) {
			if (reverse) {
				return -result;
			}

			return result;
		} else if (-1 == secondaryKey) {
			return 0;
		} else {
			result = ConfigHolder.compareDescriptors(left, right, secondaryKey, secondaryReverse, -1382975998);
			if (secondaryReverse) {
				return -result;
			} else {
				return result;
			}
		}
	}

	/** compareByKey with the dummy last argument, as compareByOrder and LevelKind.compareWithLimit call it. */
	static int compareDescriptors(Descriptor l, Descriptor r, int sortKey, boolean reverse, int dummy) {
		return compareByKey(l, r, sortKey, reverse);
	}

	/**
	 * Same rules as compareByKey; only the trailing arguments passed to the label, string and flag
	 * calls differ.
	 */
	static int compareByKeyAlt(Descriptor l, Descriptor r, int sortKey, boolean reverse) {
		if (sortKey == 1) {
			int lv = 630496733 * l.state;
			int rv = 630496733 * r.state;

			if (!reverse) {
				if (lv == -1) {
					lv = 2001;
				}

				if (-1 == rv) {
					rv = 2001;
				}
			}

			return lv - rv;
		} else if (2 == sortKey) {
			return PathRoute.compareStrings(l.getLabel((byte) 16), r.getLabel((byte) 17), client.language, 1893266068);
		} else if (sortKey == 3) {
			if (l.title.equals("-")) {
				if (r.title.equals("-")) {
					return 0;
				}
				return reverse ? -1 : 1;
			} else if (r.title.equals("-")) {
				return reverse ? 1 : -1;
			} else {
				return PathRoute.compareStrings(l.title, r.title, client.language, 1812114973);
			}
		} else if (sortKey == 4) {
			return l.hasFlagA(-1879158582) ? (r.hasFlagA(-2055310151) ? 0 : 1) : (r.hasFlagA(-1704913311) ? -1 : 0);
		} else if (sortKey == 5) {
			return l.hasFlagB((byte) -9) ? (r.hasFlagB((byte) -24) ? 0 : 1) : (r.hasFlagB((byte) 5) ? -1 : 0);
		} else if (6 == sortKey) {
			return l.hasFlagC(-1044053872) ? (r.hasFlagC(-665351969) ? 0 : 1) : (r.hasFlagC(-706277557) ? -1 : 0);
		} else if (sortKey == 7) {
			return l.hasFlagD(1035703165) ? (r.hasFlagD(1035703165) ? 0 : 1) : (r.hasFlagD(1035703165) ? -1 : 0);
		} else {
			if (8 == sortKey) {
				int lp = -559621557 * l.priority;
				int rp = -559621557 * r.priority;

				if (reverse) {
					if (1000 == lp) {
						lp = -1;
					}

					if (rp == 1000) {
						rp = -1;
					}
				} else {
					if (-1 == lp) {
						lp = 1000;
					}

					if (-1 == rp) {
						rp = 1000;
					}
				}

				return lp - rp;
			}

			return l.sequence * 1673311467 - 1673311467 * r.sequence;
		}
	}

	/**
	 * Sends nothing when the active slot has no connection.
	 */
	static void sendMessage(String subject, String username, String body, boolean temp, boolean quoted, int dummy) {
		try {
			ClientHandle handle = PacketPool.selectActiveSlot(-99134731);
			if (handle.getConnection(-775038799) != null) {
				PacketBuilder packet = NetTask.createCache(PacketType.messageOpcode, handle.cipher, 2123692308);
				// The two-byte length counts the three terminated strings plus 1 for the trailing
				// flags byte.
				packet.buffer.putShortBigEndian(BitmapFont.terminatedLength(subject, (byte) 1) + BitmapFont.terminatedLength(username, (byte) 1) + BitmapFont.terminatedLength(body, (byte) 1) + 1, (short) -2758);
				packet.buffer.putCStringUnchecked(subject, -1247874438);
				packet.buffer.putCStringUnchecked(username, -118550983);
				packet.buffer.putCStringUnchecked(body, -1614651140);
				// Bit 0 marks temp and bit 1 marks quoted, so both set gives 3.
				int flags = 0;
				if (temp) {
					flags |= 1;
				}

				if (quoted) {
					flags |= 2;
				}

				packet.buffer.putByte(flags, -1929623772);
				handle.sendPacket(packet, -1797718470);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("zb.p(").append(')').toString());
		}
	}

	/** The configuration dev console command 29 applies again (the display flags). */
	static final DisplayFlags config = new DisplayFlags();
}
