/*
 * Builds, in stages, one SequenceDecoder per sub-entry of an archive, then answers flag queries on
 * them. A load first copies the archive's raw files out of CharValidator.pendingOp. It then checks
 * that every group named in those files is ready in the shared static store. Only then does it
 * build one TileTable per distinct group and one decoder per file. A false result keeps the stage
 * reached, so the caller repeats the call until it returns true, and the flag getters need that
 * success first.
 */
package unnamed;

public class CacheEntry extends BaseNode {

	/** The archive of the frame bases every CacheEntry reads (set by bindStores or CacheInit.setPrimaryBuffers). */
	static Buffer store;

	/**
	 * Stored as the constructor argument times one constant; every reader multiplies it by
	 * -285814883 before passing it on.
	 */
	int archiveId;

	/**
	 * Null until a load succeeds; sized by getEntryCountOrZero and filled only at the slots
	 * getSubIndices lists, so other slots stay null.
	 */
	SequenceDecoder[] entries;

	/**
	 * Holds the fetched files between calls while their groups are not ready yet, so a retry skips
	 * the first stage; cleared once entries is built.
	 */
	byte[][] rawFiles;

	/**
	 * Needs a prior successful load; otherwise entries is null and this throws
	 * NullPointerException.
	 */
	public boolean isReadyAt(int i) {
		return entries[i].hasFlagR;
	}

	/**
	 * Returns true at once when already built; false means the raw files or one of their groups is
	 * not ready yet, and a later call resumes from the stage reached.
	 */
	public boolean load(byte b) {
		try {
			if (null != entries)
				return true;
			if (null == rawFiles) {
				// pendingOp and store are each locked on their own; the two monitors are never
				// held together in this class.
				synchronized (CharValidator.pendingOp) {
					if (CharValidator.pendingOp.isRawReady(-285814883 * archiveId,
							(byte) 9)) {
						int[] is = (CharValidator.pendingOp.getSubIndices(
								-285814883 * archiveId, (byte) 60));
						rawFiles = new byte[is.length][];
						for (int i = 0; i < is.length; i++)
							rawFiles[i] = (CharValidator.pendingOp
									.readEntryDirect(
											-285814883 * archiveId,
											is[i], (byte) 66));
					} else
						return false;
				}
			}
			// bool is ANDed with every group's readiness instead of stopping at the first false,
			// so every group is asked on each pass.
			boolean bool = true;
			for (int i = 0; i < rawFiles.length; i++) {
				byte[] is = rawFiles[i];
				ByteReader buffer = new ByteReader(is);
				buffer.position = -1691894315;
				int fileId = buffer.getUnsignedShortBE(1780791789);
				synchronized (CacheEntry.store) {
					bool &= CacheEntry.store.isFileReady(fileId, (byte) 74);
				}
			}
			if (!bool)
				return false;
			// Serves as a small list of TileTables so files naming the same group share one table:
			// for group ids 5, 5, 7 the second file reuses the first file's table and only two
			// tables are made.
			PacketSink circularlist = new PacketSink();
			int[] is;
			synchronized (CharValidator.pendingOp) {
				// The count and sub-index list are read again here; the loop pairs rawFiles[i]
				// with is[i], so it relies on getSubIndices giving the same order as in the first
				// stage.
				entries = new SequenceDecoder[CharValidator.pendingOp
						.getEntryCountOrZero(-285814883 * archiveId,
								-837417271)];
				is = (CharValidator.pendingOp.getSubIndices(-285814883 * archiveId,
						(byte) 87));
			}
			for (int i = 0; i < is.length; i++) {
				byte[] data = rawFiles[i];
				ByteReader reader = new ByteReader(data);
				reader.position = -1691894315;
				int fileId = reader.getUnsignedShortBE(1780791789);
				TileTable table = null;
				for (table = ((TileTable) circularlist.pollFirst(-1399261360));
						null != table;
						table = ((TileTable) circularlist.takeNext((byte) 14))) {
					if (1394793027 * table.seed == fileId)
						break;
				}
				if (table == null) {
					synchronized (CacheEntry.store) {
						table = (new TileTable(fileId, CacheEntry.store
								.readGroup(fileId, (byte) 32)));
					}
					circularlist.linkAtTail(table, 1704803894);
				}
				entries[is[i]] = new SequenceDecoder(data, table);
			}
			// Dropping rawFiles frees the files; entries is now non-null, so every later call
			// returns true at the first check.
			rawFiles = null;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apw.i(" + ')');
		}
	}

	/**
	 * Both stores are static and shared by every CacheEntry; this or assignStores must run before
	 * any load, since synchronizing on a null store throws NullPointerException.
	 */
	public static void bindStores(Buffer pendingOp, Buffer store, int check) {
		CharValidator.pendingOp = pendingOp;
		CacheEntry.store = store;
	}

	public boolean isMembersAt(int i, byte b) {
		try {
			return entries[i].hasFlagQ;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apw.j(" + ')');
		}
	}

	public boolean isEnabledAt(int i, byte b) {
		try {
			return entries[i].hasFlagB;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apw.f(" + ')');
		}
	}

	/**
	 * Only records the archive id; nothing is fetched until a load method is called.
	 */
	public CacheEntry(int i) {
		try {
			archiveId = -895144267 * i;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apw.<init>(" + ')');
		}
	}

	/**
	 * Same effect as bindStores.
	 */
	public static void assignStores(Buffer pendingOp, Buffer store, int check) {
		CharValidator.pendingOp = pendingOp;
		CacheEntry.store = store;
	}

	public boolean isActiveAt(int i) {
		return entries[i].hasFlagB;
	}

	/**
	 * Same stages and results as load, without the exception wrapper; keep load, tryLoad and
	 * prepare in step when changing one.
	 */
	public boolean tryLoad() {
		if (null != entries)
			return true;
		if (null == rawFiles) {
			synchronized (CharValidator.pendingOp) {
				if (CharValidator.pendingOp.isRawReady(archiveId * -285814883,
						(byte) -60)) {
					int[] is = (CharValidator.pendingOp.getSubIndices(-285814883
							* archiveId, (byte) 31));
					rawFiles = new byte[is.length][];
					for (int i = 0; i < is.length; i++)
						rawFiles[i] = (CharValidator.pendingOp.readEntryDirect(
								-285814883 * archiveId, is[i], (byte) 116));
				} else
					return false;
			}
		}
		boolean bool = true;
		for (int i = 0; i < rawFiles.length; i++) {
			byte[] is = rawFiles[i];
			ByteReader reader = new ByteReader(is);
			reader.position = -1691894315;
			int fileId = reader.getUnsignedShortBE(1780791789);
			synchronized (CacheEntry.store) {
				bool &= CacheEntry.store.isFileReady(fileId, (byte) -34);
			}
		}
		if (!bool)
			return false;
		PacketSink tables = new PacketSink();
		int[] is;
		synchronized (CharValidator.pendingOp) {
			entries = (new SequenceDecoder[CharValidator.pendingOp
					.getEntryCountOrZero(-285814883 * archiveId, 179257336)]);
			is = (CharValidator.pendingOp.getSubIndices(-285814883 * archiveId,
					(byte) 0));
		}
		for (int i = 0; i < is.length; i++) {
			byte[] data = rawFiles[i];
			ByteReader reader = new ByteReader(data);
			reader.position = -1691894315;
			int fileId = reader.getUnsignedShortBE(1780791789);
			TileTable table = null;
			for (table = ((TileTable) tables.pollFirst(-1369346391));
					null != table;
					table = ((TileTable) tables.takeNext((byte) 111))) {
				if (1394793027 * table.seed == fileId)
					break;
			}
			if (table == null) {
				synchronized (CacheEntry.store) {
					table = (new TileTable(fileId,
							CacheEntry.store.readGroup(fileId, (byte) -20)));
				}
				tables.linkAtTail(table, 1628485604);
			}
			entries[is[i]] = new SequenceDecoder(data, table);
		}
		rawFiles = null;
		return true;
	}

	public boolean isReadyAtChecked(int i, int check) {
		try {
			return entries[i].hasFlagR;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apw.t(" + ')');
		}
	}

	public boolean isPremiumAt(int i) {
		return entries[i].hasFlagQ;
	}

	public boolean isPremiumAtChecked(int i) {
		return entries[i].hasFlagQ;
	}

	/**
	 * A third copy of the staged load, again unwrapped.
	 */
	public boolean prepare() {
		if (null != entries)
			return true;
		if (null == rawFiles) {
			synchronized (CharValidator.pendingOp) {
				if (CharValidator.pendingOp.isRawReady(archiveId * -285814883,
						(byte) 21)) {
					int[] is = (CharValidator.pendingOp.getSubIndices(-285814883
							* archiveId, (byte) 42));
					rawFiles = new byte[is.length][];
					for (int i = 0; i < is.length; i++)
						rawFiles[i] = (CharValidator.pendingOp.readEntryDirect(
								-285814883 * archiveId, is[i], (byte) 65));
				} else
					return false;
			}
		}
		boolean bool = true;
		for (int i = 0; i < rawFiles.length; i++) {
			byte[] is = rawFiles[i];
			ByteReader reader = new ByteReader(is);
			reader.position = -1691894315;
			int fileId = reader.getUnsignedShortBE(1780791789);
			synchronized (CacheEntry.store) {
				bool &= CacheEntry.store.isFileReady(fileId, (byte) 57);
			}
		}
		if (!bool)
			return false;
		PacketSink tables = new PacketSink();
		int[] is;
		synchronized (CharValidator.pendingOp) {
			entries = (new SequenceDecoder[CharValidator.pendingOp
					.getEntryCountOrZero(-285814883 * archiveId, -863060246)]);
			is = (CharValidator.pendingOp.getSubIndices(-285814883 * archiveId,
					(byte) 1));
		}
		for (int i = 0; i < is.length; i++) {
			byte[] data = rawFiles[i];
			ByteReader reader = new ByteReader(data);
			reader.position = -1691894315;
			int fileId = reader.getUnsignedShortBE(1780791789);
			TileTable table = null;
			for (table = ((TileTable) tables.pollFirst(-1554465724));
					null != table;
					table = ((TileTable) tables.takeNext((byte) 66))) {
				if (1394793027 * table.seed == fileId)
					break;
			}
			if (table == null) {
				synchronized (CacheEntry.store) {
					table = (new TileTable(fileId,
							CacheEntry.store.readGroup(fileId, (byte) 84)));
				}
				tables.linkAtTail(table, 1527749070);
			}
			entries[is[i]] = new SequenceDecoder(data, table);
		}
		rawFiles = null;
		return true;
	}

	/** Runs the staged load; true once every decoder is built. The same as load. */
	public boolean isReady(byte b) {
		return this.load(b);
	}
}
