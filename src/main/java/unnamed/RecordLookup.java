/*
 * Linear searches over OrdinalProvider arrays: each finder returns the first element whose
 * getValueAt result equals the key, or null when none does or the array is empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RecordLookup {


	/**
	 * Scans in array order, so with duplicate keys the lowest index wins; the three finders differ
	 * only in the byte passed to getValueAt.
	 */
	public static OrdinalProvider findById(OrdinalProvider[] definitions, int id) {
		for (int i = 0; i < definitions.length; i++) {
			OrdinalProvider current = definitions[i];
			if (id == current.getValueAt((byte) -88)) {
				return current;
			}
		}
		return null;
	}

	public static OrdinalProvider findByIndex(OrdinalProvider[] definitions, int index) {
		for (int i = 0; i < definitions.length; i++) {
			OrdinalProvider current = definitions[i];
			if (index == current.getValueAt((byte) -119)) {
				return current;
			}
		}
		return null;
	}

	public static OrdinalProvider findByCode(OrdinalProvider[] definitions, int code) {
		for (int i = 0; i < definitions.length; i++) {
			OrdinalProvider current = definitions[i];
			if (code == current.getValueAt((byte) -64)) {
				return current;
			}
		}
		return null;
	}


	static Map registry = new HashMap<>();

	RecordLookup() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xc.<init>(").append(')').toString());
		}
	}

}
