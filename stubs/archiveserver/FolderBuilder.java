// A stand-in for the game's archive server: builds the folder ArchiveServer serves from a plain listing of archives, groups and files.
package archiveserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.bouncycastle.crypto.digests.WhirlpoolDigest;

/**
 * Builds the folder of the stand-in archive server from a listing (see listing.txt for the
 * syntax). Output, every number big-endian:
 * <ul>
 * <li>{@code A/G.dat}: group G of archive A as the client stores it without its 2-byte version
 * trailer: a container (type byte 0 none, 1 bzip2, 2 gzip; the stored length as an int; for types
 * 1 and 2 the unpacked length as a second int; the stored bytes, bzip2 without its 4-byte "BZh9"
 * header). Unpacked, a one-file group is the file itself; a group of several files is the files
 * one after another in file-id order, one row of their sizes (each an int, the difference to the
 * previous file's size) and the row count byte 1.</li>
 * <li>{@code 255/A.dat}: the index of archive A, a container in the archive's compression holding
 * the ArchiveIndex layout (revision, flags, groups, crcs, versions, files).</li>
 * <li>{@code 255/255.dat}: the index of all archives, an uncompressed container holding a count
 * byte, per archive 0..count-1 an 80-byte record (crc of its index container, revision, number of
 * groups, size of its index container, 64-byte Whirlpool digest of its index container; all zero
 * for an archive the listing lacks), then the signature: (1, Whirlpool digest of the count byte and
 * records) as a 65-byte number raised to the private exponent modulo the modulus.</li>
 * </ul>
 * Usage: {@code FolderBuilder LISTING FOLDER [MODULUS_HEX PRIVATE_EXPONENT_HEX]}.
 */
public final class FolderBuilder {

	/** The stand-in's fixed key pair (1024 bits); the client is started with MODULUS and PUBLIC_EXPONENT. */
	public static final String MODULUS = "c30f5958c0cb2745e0ad63777a9c248083119177f19c559dade63b51f754b3b2"
			+ "c5b87714f03ed7f945d9f024a92d064943f3e9512664429dfa3c38fea5c314dc"
			+ "e8f7deb303c285f5e8663a3fdf4b85e42f79a4d3fc1af2b9ea5a7093ab775765"
			+ "68662116023bee07362e7202d1121d05d811cb6e0b24d413af9c00746da986df";
	public static final String PUBLIC_EXPONENT = "10001";
	public static final String PRIVATE_EXPONENT = "5d9fa062d926a95300e43839c0bff1453da3d10ea109488ec6491b6fdc26eb99"
			+ "830d671ac5b56434613299f0fec27da1ecdbc5c10d8c51ed418e664cd3832f1f"
			+ "829090b9d4491e4d782c9526fd9de0feb9e6a3d562a56f6863611d08c98889e0"
			+ "34fd170078515ce79b07c968f644d06b3bd6609b06ac22e722646b6d744b741";

	/** The archive id of the indexes, and the group id of the index of all archives. */
	public static final int INDEX_ARCHIVE = 255;

	/** Revision of every archive index and version of every group the tool writes. */
	static final int REVISION = 1;

	/** One archive of the listing: its compression type and its groups (id to group). */
	static final class Archive {
		int compression;
		final TreeMap<Integer, Group> groups = new TreeMap<>();
	}

	/** One group: its name hash (0 none) and its files (id to file). */
	static final class Group {
		int nameHash;
		final TreeMap<Integer, FileEntry> files = new TreeMap<>();
	}

	/** One file: its name hash (0 none) and its bytes. */
	static final class FileEntry {
		int nameHash;
		byte[] data;
	}

	private FolderBuilder() {
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2 && args.length != 4) {
			System.err.println("usage: FolderBuilder LISTING FOLDER [MODULUS_HEX PRIVATE_EXPONENT_HEX]");
			System.exit(2);
		}
		BigInteger modulus = new BigInteger(args.length == 4 ? args[2] : MODULUS, 16);
		BigInteger exponent = new BigInteger(args.length == 4 ? args[3] : PRIVATE_EXPONENT, 16);
		List<String> lines = Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8);
		listingFolder = Paths.get(args[0]).toAbsolutePath().getParent();
		int groups = build(lines, Paths.get(args[1]), modulus, exponent);
		System.out.println("built " + args[1] + ": " + groups + " groups");
	}

	/** Builds the folder with the fixed key pair; returns the number of groups written. */
	public static int build(List<String> listing, Path folder) throws IOException {
		return build(listing, folder, new BigInteger(MODULUS, 16), new BigInteger(PRIVATE_EXPONENT, 16));
	}

	/** Builds the folder; returns the number of groups written. */
	public static int build(List<String> listing, Path folder, BigInteger modulus, BigInteger privateExponent)
			throws IOException {
		TreeMap<Integer, Archive> archives = parse(listing);
		Files.createDirectories(folder.resolve(Integer.toString(INDEX_ARCHIVE)));
		int written = 0;
		int count = archives.isEmpty() ? 0 : archives.lastKey() + 1;
		byte[][] indexes = new byte[count][];
		for (Map.Entry<Integer, Archive> entry : archives.entrySet()) {
			Archive archive = entry.getValue();
			Path dir = folder.resolve(Integer.toString(entry.getKey()));
			Files.createDirectories(dir);
			Map<Integer, byte[]> containers = new TreeMap<>();
			for (Map.Entry<Integer, Group> group : archive.groups.entrySet()) {
				byte[] unpacked = packGroup(group.getValue());
				if (unpacked.length == 0 && archive.compression == 0) {
					// ServerConnection.process completes a reply only when it reads past the
					// container header, so an empty uncompressed group would never arrive alone.
					throw new IllegalArgumentException("group " + group.getKey() + " of archive " + entry.getKey()
							+ " is empty: give it a byte or compress the archive");
				}
				byte[] container = container(archive.compression, unpacked);
				containers.put(group.getKey(), container);
				Files.write(dir.resolve(group.getKey() + ".dat"), container);
				written++;
			}
			byte[] index = container(archive.compression, archiveIndex(archive, containers));
			indexes[entry.getKey()] = index;
			Files.write(folder.resolve(INDEX_ARCHIVE + "/" + entry.getKey() + ".dat"), index);
		}
		Files.write(folder.resolve(INDEX_ARCHIVE + "/" + INDEX_ARCHIVE + ".dat"),
				indexOfArchives(archives, indexes, modulus, privateExponent));
		return written;
	}

	/**
	 * Reads the listing: {@code archive A [none|bzip2|gzip]} declares archive A (and its
	 * compression); {@code A G F [CONTENT]} adds file F of group G of archive A. G and F are ids,
	 * or {@code ID:NAME} to give the name whose hash the client looks up. CONTENT is empty (no
	 * bytes), {@code hex:HEX}, {@code zero:N} or {@code file:NAME}, several joined by {@code +}.
	 * {@code #} starts a comment.
	 */
	static TreeMap<Integer, Archive> parse(List<String> listing) {
		TreeMap<Integer, Archive> archives = new TreeMap<>();
		int lineNumber = 0;
		for (String raw : listing) {
			lineNumber++;
			int hash = raw.indexOf('#');
			String line = (hash >= 0 ? raw.substring(0, hash) : raw).trim();
			if (line.isEmpty()) {
				continue;
			}
			String[] words = line.split("\\s+");
			try {
				if (words[0].equals("archive")) {
					int id = archiveId(words[1]);
					Archive archive = archives.computeIfAbsent(id, key -> new Archive());
					archive.compression = words.length > 2 ? compressionType(words[2]) : 0;
					continue;
				}
				if (words.length < 3 || words.length > 4) {
					throw new IllegalArgumentException("expected: ARCHIVE GROUP FILE [CONTENT]");
				}
				Archive archive = archives.computeIfAbsent(archiveId(words[0]), key -> new Archive());
				Group group = archive.groups.computeIfAbsent(id(words[1]), key -> new Group());
				if (name(words[1]) != 0) {
					group.nameHash = name(words[1]);
				}
				FileEntry file = new FileEntry();
				file.nameHash = name(words[2]);
				file.data = words.length > 3 ? content(words[3]) : new byte[0];
				group.files.put(id(words[2]), file);
			} catch (RuntimeException e) {
				throw new IllegalArgumentException("listing line " + lineNumber + ": " + raw + ": " + e.getMessage(), e);
			}
		}
		return archives;
	}

	static int archiveId(String word) {
		int id = Integer.parseInt(word);
		if (id < 0 || id >= INDEX_ARCHIVE) {
			throw new IllegalArgumentException("archive id out of 0..254");
		}
		return id;
	}

	static int compressionType(String word) {
		switch (word) {
		case "none":
			return 0;
		case "bzip2":
			return 1;
		case "gzip":
			return 2;
		default:
			throw new IllegalArgumentException("compression is none, bzip2 or gzip");
		}
	}

	/** The id of an {@code ID} or {@code ID:NAME} word. */
	static int id(String word) {
		int colon = word.indexOf(':');
		int id = Integer.parseInt(colon < 0 ? word : word.substring(0, colon));
		if (id < 0) {
			throw new IllegalArgumentException("negative id");
		}
		return id;
	}

	/** The name hash of an {@code ID:NAME} word, 0 for a plain id. */
	static int name(String word) {
		int colon = word.indexOf(':');
		return colon < 0 ? 0 : nameHash(word.substring(colon + 1));
	}

	/** The client's name hash (Buffer's lookups): hash * 31 + char over the lower-case name (ASCII only here). */
	static int nameHash(String name) {
		String lower = name.toLowerCase();
		int hash = 0;
		for (int i = 0; i < lower.length(); i++) {
			char c = lower.charAt(i);
			if (c > 127) {
				throw new IllegalArgumentException("names are ASCII here");
			}
			hash = hash * 31 + c;
		}
		return hash;
	}

	/** The folder of the listing, where {@code file:NAME} content is found (the listing's own folder when run). */
	static Path listingFolder = Paths.get("stubs/archiveserver");

	/**
	 * The bytes of a CONTENT word: {@code hex:HEX}, {@code zero:N} or {@code file:NAME} (the bytes
	 * of the file NAME beside the listing), several joined by {@code +}.
	 */
	public static byte[] content(String word) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (String part : word.split("\\+")) {
			byte[] bytes = part(part);
			out.write(bytes, 0, bytes.length);
		}
		return out.toByteArray();
	}

	static byte[] part(String word) {
		if (word.startsWith("hex:")) {
			String hex = word.substring(4);
			if (hex.length() % 2 != 0) {
				throw new IllegalArgumentException("odd hex length");
			}
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			return data;
		}
		if (word.startsWith("zero:")) {
			return new byte[Integer.parseInt(word.substring(5))];
		}
		if (word.startsWith("file:")) {
			try {
				return Files.readAllBytes(listingFolder.resolve(word.substring(5)));
			} catch (IOException e) {
				throw new IllegalArgumentException("file " + word.substring(5) + ": " + e, e);
			}
		}
		throw new IllegalArgumentException("content is hex:HEX, zero:N or file:NAME");
	}

	/** A group unpacked: its one file, or the files, the size row and the row count 1. */
	static byte[] packGroup(Group group) {
		if (group.files.size() == 1) {
			return group.files.firstEntry().getValue().data;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (FileEntry file : group.files.values()) {
			out.write(file.data, 0, file.data.length);
		}
		int previous = 0;
		for (FileEntry file : group.files.values()) {
			putInt(out, file.data.length - previous);
			previous = file.data.length;
		}
		out.write(1);
		return out.toByteArray();
	}

	/** The container of data in the given compression type. */
	static byte[] container(int compression, byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(compression);
		if (compression == 0) {
			putInt(out, data.length);
			out.write(data, 0, data.length);
			return out.toByteArray();
		}
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		if (compression == 1) {
			try (BZip2CompressorOutputStream bzip2 = new BZip2CompressorOutputStream(packed, 9)) {
				bzip2.write(data);
			}
		} else {
			try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
				gzip.write(data);
			}
		}
		byte[] stored = packed.toByteArray();
		int skip = compression == 1 ? 4 : 0; // the client puts "BZh9" back itself
		putInt(out, stored.length - skip);
		putInt(out, data.length);
		out.write(stored, skip, stored.length - skip);
		return out.toByteArray();
	}

	/** The unpacked ArchiveIndex layout of an archive whose group containers are given. */
	static byte[] archiveIndex(Archive archive, Map<Integer, byte[]> containers) {
		boolean named = false;
		for (Group group : archive.groups.values()) {
			named |= group.nameHash != 0;
			for (FileEntry file : group.files.values()) {
				named |= file.nameHash != 0;
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		putInt(out, REVISION);
		out.write(named ? 1 : 0);
		putInt(out, archive.groups.size());
		for (int id : archive.groups.keySet()) {
			putInt(out, id);
		}
		for (Map.Entry<Integer, Group> group : archive.groups.entrySet()) {
			if (named) {
				putInt(out, group.getValue().nameHash);
			}
			putInt(out, crc(containers.get(group.getKey())));
			putInt(out, REVISION);
			putInt(out, group.getValue().files.size());
		}
		for (Group group : archive.groups.values()) {
			for (int file : group.files.keySet()) {
				putInt(out, file);
			}
		}
		if (named) {
			for (Group group : archive.groups.values()) {
				for (FileEntry file : group.files.values()) {
					putInt(out, file.nameHash);
				}
			}
		}
		return out.toByteArray();
	}

	/** The signed index of all archives (RsaArchive's layout), in an uncompressed container. */
	static byte[] indexOfArchives(TreeMap<Integer, Archive> archives, byte[][] indexes, BigInteger modulus,
			BigInteger privateExponent) {
		ByteArrayOutputStream records = new ByteArrayOutputStream();
		records.write(indexes.length);
		for (int id = 0; id < indexes.length; id++) {
			byte[] index = indexes[id];
			if (index == null) {
				records.write(new byte[80], 0, 80);
				continue;
			}
			putInt(records, crc(index));
			putInt(records, REVISION);
			putInt(records, archives.get(id).groups.size());
			putInt(records, index.length);
			byte[] digest = whirlpool(index);
			records.write(digest, 0, digest.length);
		}
		byte[] signed = records.toByteArray();
		byte[] block = new byte[65];
		block[0] = 1; // never compared; nonzero so that the number keeps all 65 bytes
		System.arraycopy(whirlpool(signed), 0, block, 1, 64);
		byte[] signature = new BigInteger(1, block).modPow(privateExponent, modulus).toByteArray();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		putInt(out, signed.length + signature.length);
		out.write(signed, 0, signed.length);
		out.write(signature, 0, signature.length);
		return out.toByteArray();
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		return (int) crc.getValue();
	}

	static byte[] whirlpool(byte[] data) {
		WhirlpoolDigest digest = new WhirlpoolDigest();
		digest.update(data, 0, data.length);
		byte[] result = new byte[64];
		digest.doFinal(result, 0);
		return result;
	}

	static void putInt(ByteArrayOutputStream out, int value) {
		out.write(value >>> 24);
		out.write(value >>> 16);
		out.write(value >>> 8);
		out.write(value);
	}
}
