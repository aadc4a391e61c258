// The saved values of one variable domain (GameLoader's primaryCache), loaded from preferences file "2" at start (ScriptRunner.actions).
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of the variables of one domain that the client keeps between runs. The file holds an
 * unsigned short count, then that many entries as AbstractCache.writeValue lays them out (the
 * variable's hash as a short, then its value in the type the variable is bound to), which the
 * domain's cache reads back (AbstractCache.readEntry). A file that is missing, short or not
 * decodable leaves the values read so far. Nothing in this tree writes the file or reads the
 * values back yet.
 */
public class Constants3 {

	/** Whether the saved values are kept (the script op BaseBuffer.verifyFlag sets it from 0 or 1). */
	static boolean toggle;

	/** The variable domain whose values these are. */
	final AbstractCache types;

	/** The loaded values (SceneCleaner: hash and value) by hash (unscaled, as writeValue writes it). */
	final Map values = new HashMap();

	Constants3(AbstractCache types) {
		this.types = types;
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
			for (int offset = 0; offset < data.length; offset += read) {
				read = file.read(data, offset, data.length - offset, dummy);
				if (read == -1) {
					throw new java.io.IOException();
				}
			}
			if (data.length < 2) {
				return;
			}
			ByteReader reader = new ByteReader(data);
			int count = reader.getUnsignedShortBE(1780791789);
			for (int i = 0; i < count; i++) {
				SceneCleaner entry = this.types.readEntry(reader, dummy);
				this.values.put(Integer.valueOf(1234861813 * entry.hash), entry);
			}
		} catch (Exception e) {
			;
		}
		try {
			file.close(dummy);
		} catch (Exception e) {
			;
		}
	}
}
