// The decoded index of one archive: its groups, their files, checksums, versions and name hashes.
package unnamed;

import java.util.HashMap;
import java.util.zip.CRC32;

/**
 * The index of one archive, as Buffer and ArchiveLoader read it. The index data is checked
 * against the crc (and, when given, the 64-byte digest) it was requested with, then unpacked like
 * a group (PackedConfig.unpackBytes). The unpacked layout, big-endian: the revision (4 bytes), a
 * flags byte (bit 0: name hashes follow, bit 1: group digests follow), the number of groups
 * (4 bytes), the group ids in ascending order (4 bytes each), then per group in that order its
 * name hash (4 bytes, with bit 0), its crc (4 bytes), its 64-byte digest (with bit 1), its
 * version (4 bytes) and its number of files (4 bytes); then every group's file ids in ascending
 * order (4 bytes each), group after group; then, with bit 0, every group's file name hashes
 * (4 bytes each), in the same order. The per-group arrays
 * are indexed by group id, sized one past the highest id; ids the index does not list stay empty.
 */
public class ArchiveIndex {

	/** The crc the index data was checked against (the one the login block sends). */
	int crc;

	/** The archive's revision (read * -2081521535). */
	int revision;

	/** One past the highest group id: the size of every per-group array (read * -1643412687). */
	int groupCount;

	/** The same as groupCount, under the name ArchiveLoader sizes its block states by. */
	int blockCount;

	/** The number of groups the index lists (read * -564054031). */
	int entryCount;

	/** The listed group ids, ascending (the groups ensureAllLoaded loads). */
	int[] requiredGroups;

	/** Per group: 1 when the index lists it, 0 otherwise. */
	byte[] presentFlags;

	/** Per group: one past its highest file id (the size of its row of files). */
	int[] entryCounts;

	/** Per group: the number of files it stores. */
	int[] fileCounts;

	/** Per group: its file ids in stored order. */
	int[][] subIndices;

	/** Per group: the crc of its stored data (without the 2-byte version trailer). */
	int[] crcs;

	/** Per group: its version (the stored data ends in its low 16 bits). */
	int[] versions;

	/** Per group: the 64-byte digest of its stored data; null when the index holds none. */
	byte[][] hashes;

	/** Per group: its name hash (0: none); null once Buffer.clearCache drops the names. */
	int[] groupNames;

	/** Per group: its name hash, kept for error reports after the names are dropped. */
	int[] entryNames;

	/** Group name hash to group id; null once the names are dropped. */
	NameTable nameLookup;

	/** Per group: its file name hashes in stored order (null without names). */
	int[][] childIndices;

	/** Per group: file name hash to file id. */
	NameTable[] childLookups;

	/**
	 * Decodes the index data. Throws RuntimeException when the data does not match crc or, when
	 * digest is not null, its digest; ArchiveLoader then requests the index again.
	 */
	ArchiveIndex(byte[] data, int crc, byte[] digest) {
		CRC32 checksum = new CRC32();
		checksum.update(data, 0, data.length);
		// CRC32 gives the unsigned 32-bit value in a long; the int cast keeps its low 32 bits,
		// matching the signed crc.
		if ((int) checksum.getValue() != crc) {
			throw new RuntimeException();
		}
		if (digest != null) {
			// Only the first 64 bytes are compared, so digest must hold at least 64.
			byte[] actual = ParticleEmitter.digest(data, 0, data.length, 0);
			for (int i = 0; i < 64; i++) {
				if (actual[i] != digest[i]) {
					throw new RuntimeException();
				}
			}
		}
		// The crc is stored only after both checks pass; a rejected index sets no fields.
		this.crc = crc;
		this.decode(PackedConfig.unpackBytes(data, (byte) 11));
	}

	/** Reads the unpacked layout described above. */
	void decode(byte[] data) {
		ByteReader reader = new ByteReader(data);
		int revision = reader.getIntBigEndian(879427539);
		int flags = reader.getUnsignedByte((short) -36);
		boolean named = (flags & 1) != 0;
		boolean digested = (flags & 2) != 0;
		int listed = reader.getIntBigEndian(879427539);
		int[] ids = new int[listed];
		int size = 0;
		for (int i = 0; i < listed; i++) {
			ids[i] = reader.getIntBigEndian(879427539);
			// The size is one past the highest listed id: ids 0, 3 and 7 give 8, with groups 1, 2
			// and 4-6 empty. No listed groups give 0.
			size = Math.max(size, ids[i] + 1);
		}
		this.revision = revision * -630079615;
		this.groupCount = size * -1177750063;
		this.blockCount = size * -1177750063;
		this.entryCount = listed * 622909713;
		this.requiredGroups = ids;
		this.presentFlags = new byte[size];
		this.entryCounts = new int[size];
		this.fileCounts = new int[size];
		this.subIndices = new int[size][];
		this.crcs = new int[size];
		this.versions = new int[size];
		this.hashes = digested ? new byte[size][] : null;
		this.groupNames = named ? new int[size] : null;
		this.entryNames = new int[size];
		this.childIndices = named ? new int[size][] : null;
		this.childLookups = new NameTable[size];
		// The header fields are read per group in listed order; reading them in any other order
		// shifts every later read.
		for (int i = 0; i < listed; i++) {
			int group = ids[i];
			this.presentFlags[group] = 1;
			if (named) {
				this.groupNames[group] = reader.getIntBigEndian(879427539);
				this.entryNames[group] = this.groupNames[group];
			}
			this.crcs[group] = reader.getIntBigEndian(879427539);
			if (digested) {
				byte[] hash = new byte[64];
				for (int b = 0; b < 64; b++) {
					hash[b] = reader.getByte((short) 256);
				}
				this.hashes[group] = hash;
			}
			this.versions[group] = reader.getIntBigEndian(879427539);
			this.fileCounts[group] = reader.getIntBigEndian(879427539);
		}
		// File ids follow all the group headers, because each group's fileCounts must be known
		// first.
		for (int i = 0; i < listed; i++) {
			int group = ids[i];
			int[] files = new int[this.fileCounts[group]];
			int rowSize = 0;
			for (int f = 0; f < files.length; f++) {
				files[f] = reader.getIntBigEndian(879427539);
				// A row is one past the highest file id: files 0 and 5 give a row of 6.
				rowSize = Math.max(rowSize, files[f] + 1);
			}
			this.subIndices[group] = files;
			this.entryCounts[group] = rowSize;
		}
		// The group names are gathered in listed order so that NameTable pairs each with ids[i].
		int[] listedNames = null;
		if (named) {
			listedNames = new int[listed];
			for (int i = 0; i < listed; i++) {
				listedNames[i] = this.groupNames[ids[i]];
			}
		}
		this.nameLookup = new NameTable(ids, listedNames);
		// The file name hashes follow all the file ids; without names every group's table stays
		// empty.
		for (int i = 0; i < listed; i++) {
			int group = ids[i];
			int[] names = null;
			if (named) {
				names = new int[this.fileCounts[group]];
				for (int f = 0; f < names.length; f++) {
					names[f] = reader.getIntBigEndian(879427539);
				}
				this.childIndices[group] = names;
			}
			this.childLookups[group] = new NameTable(this.subIndices[group], names);
		}
	}

	/** A name hash to id table: findIndex gives the id stored under a hash, or -1. */
	static final class NameTable {
		private final HashMap<Integer, Integer> ids = new HashMap<Integer, Integer>();

		/** Maps hashes[i] to ids[i] (the first id wins on a shared hash); no hashes: an empty table. */
		NameTable(int[] ids, int[] hashes) {
			// With no hashes the table stays empty and findIndex always gives -1.
			if (hashes == null) {
				return;
			}
			for (int i = 0; i < ids.length; i++) {
				if (!this.ids.containsKey(hashes[i])) {
					this.ids.put(hashes[i], ids[i]);
				}
			}
		}

		int findIndex(int hash, int unused) {
			Integer id = this.ids.get(hash);
			return id == null ? -1 : id;
		}
	}
}
