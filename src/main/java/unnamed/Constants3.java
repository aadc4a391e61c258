// The saved values of one variable domain (GameLoader's primaryCache), loaded from preferences file "2" at start (ScriptRunner.actions).
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The values of the variables of one domain that the client keeps between runs. The file holds an
 * unsigned short count, then that many entries as AbstractCache.writeValue lays them out (the
 * variable's hash as a short, then its value in the type the variable is bound to), which the
 * domain's cache reads back (AbstractCache.readEntry). A file that is missing, short or not
 * decodable leaves the values read so far. The loaded values go into the domain's current values
 * (current, the store of the domain's accessor DefinitionBase.modelRef); save writes those back in
 * the same layout.
 */
public class Constants3 {

	/** Whether the saved values are kept (the script op BaseBuffer.verifyFlag sets it from 0 or 1). */
	static boolean toggle;

	/** The variable domain whose values these are. */
	final AbstractCache types;

	/** The loaded values (SceneCleaner: hash and value) by hash (unscaled, as writeValue writes it). */
	final Map values = new HashMap();

	/**
	 * The domain's current values, by hash, over its variable definitions (a hash with no entry
	 * reads the definition's default): the saved values once loaded, then what scripts set.
	 */
	final PacketPool current;

	/** Whether a value of the domain changed since the file was last written (the script set ops mark it). */
	static boolean changed;

	Constants3(AbstractCache types) {
		this.types = types;
		this.current = new PacketPool(types);
	}

	/** Sets whether the saved values are kept. */
	static void setToggle(boolean enabled, int dummy) {
		toggle = enabled;
	}

	/** Loads the saved values from file (preferences file "2", opened to read). */
	void write(BackingStore file, int dummy) {
		try {
			byte[] data = new byte[(int) file.length(dummy)];
			int read;
			// read may return fewer bytes than asked, so the loop runs until the buffer is full. A
			// -1 before then means the file is short.
			for (int offset = 0; offset < data.length; offset += read) {
				read = file.read(data, offset, data.length - offset, dummy);
				if (read == -1) {
					throw new java.io.IOException();
				}
			}
			// An empty or one-byte file cannot hold the count, so it loads nothing.
			if (data.length < 2) {
				return;
			}
			ByteReader reader = new ByteReader(data);
			int count = reader.getUnsignedShortBE(1780791789);
			for (int i = 0; i < count; i++) {
				SceneCleaner entry = this.types.readEntry(reader, dummy);
				// A duplicate hash replaces the earlier entry, so the last one in the file wins.
				this.values.put(Integer.valueOf(1234861813 * entry.hash), entry);
			}
		} catch (Exception e) {
			// A short or undecodable file stops here and keeps the entries already put; the loop
			// below still applies them.
			;
		}
		// The values read become the domain's current values.
		for (Object entry : this.values.values()) {
			this.current.putObjectKeyed(1234861813 * ((SceneCleaner) entry).hash, ((SceneCleaner) entry).value, (byte) 0);
		}
		try {
			// The file is closed even after a failed read, and a failing close is ignored.
			file.close(dummy);
		} catch (Exception e) {
			;
		}
	}

	/**
	 * Writes the domain's current values to preferences file "2" (opened to write, as the other
	 * preference files' writers open theirs): the count, then each value as the domain's cache
	 * writes it (AbstractCache.writeValue). A failure leaves the file as it was written so far.
	 */
	void save(int dummy) {
		BackingStore file = null;
		try {
			int count = 0;
			int size = 2;
			// The first pass sizes the buffer exactly: 2 bytes for the count plus each value's
			// encoded size. For example, three 5-byte values give 2 + 15 = 17.
			for (Iterator it = this.current.iterator(); it.hasNext(); count++) {
				size += this.types.sizeOfValue((SceneCleaner) it.next(), dummy);
			}
			ByteReader buffer = new ByteReader(size);
			// The count comes first, matching getUnsignedShortBE in write.
			buffer.putShortBigEndian(count, (short) 0);
			for (Iterator it = this.current.iterator(); it.hasNext();) {
				this.types.writeValue(buffer, (SceneCleaner) it.next(), dummy);
			}
			// The file is opened only after the whole buffer is encoded, so an encoding failure
			// never opens it.
			file = ScriptSystemOps.openPreferencesFile("2", client.clientContext.cacheName, true, (byte) 0);
			// Only the encoded bytes, up to the buffer's position, are written.
			file.write(buffer.data, 0, 1035703165 * buffer.position, dummy);
		} catch (Exception e) {
			;
		}
		try {
			if (file != null) {
				file.close(dummy);
			}
		} catch (Exception e) {
			;
		}
	}
}
