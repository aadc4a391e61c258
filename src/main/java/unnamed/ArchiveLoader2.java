/*
 * Holds an archive and an LRU cache for subclasses, and provides static helpers. One helper
 * decodes a named archive file into a key/value table. The other two run script instructions
 * against a ScriptFrame.
 */
package unnamed;

public abstract class ArchiveLoader2 implements Tickable {

	LruCache buffer;

	final Buffer archive;

	ArchiveLoader2(Buffer archive, int capacity) {
		try {
			this.archive = archive;
			this.buffer = new LruCache(capacity);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gq.<init>(" + ')');
		}
	}

	public static ChunkLoader loadMetaTable(Buffer archive, String name, boolean includeFlagged, int unused) {
		try {
			// A file that cannot be found (index -1) and an entry that reads as null both produce
			// an empty table, not an error.
			int fileId = archive.findFileIndex(name, -1792176772);
			if (-1 == fileId)
				return new ChunkLoader(0);

			byte[] data = archive.readEntryDirect(fileId, 1, (byte) 106);
			if (null == data)
				return new ChunkLoader(0);

			ByteReader reader = new ByteReader(data);
			int count = reader.getUnsignedShortBE(1780791789);
			ChunkLoader table = new ChunkLoader(count);
			int index = 0;

			// Each pass reads one record: an int key, an unsigned short value and a flag byte. A
			// dropped record lowers table.size instead of advancing index, so the loop stops once
			// the kept records fill the reduced size.
			while (index < -276103455 * table.size) {
				int key = reader.getIntBigEndian(1708266795);
				int value = reader.getUnsignedShortBE(1780791789);
				int flag = reader.getUnsignedByte((short) -26889);
				// Las entradas marcadas se descartan salvo que se pidan
				if (includeFlagged || 1 != flag) {
					table.keys[index] = key;
					table.values[index] = value;
					++index;
				} else
					table.size -= -2127379167;
			}

			return table;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gq.z(" + ')');
		}
	}

	static final void execPushRecord(ScriptFrame frame, int unused) {
		try {
			// The frame's useSecondary flag picks which block supplies the current file and group
			// passed to the scene setup.
			ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			ScriptRunner.setupSceneEntry(block.currentFile, block.currentGroup, frame, 1579621428);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gq.bz(" + ')');
		}
	}

	static final void execSetFlag(ScriptFrame frame, int unused) {
		try {
			// Only an int of exactly 1 sets hideEntities; any other value clears it.
			WorldMapView.hideEntities = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gq.ahn(" + ')');
		}
	}
}
