/*
 * Gives an enum-like constant a single int key through getValueAt, and each default method returns
 * that same key under another name. Those taking a byte pass it straight through; the rest pass
 * zero.
 */
package unnamed;

/**
 * An enum-like constant that has an int key, so Lookup.findByKey can find it in an array of constants.
 */
public interface OrdinalProvider {

	/**
	 * The one method implementers write; NetTask returns its id, so every alias yields 0 to 3 for
	 * its four outcomes.
	 */
	int getValueAt(byte dummy);

	default int getId(byte dummy) {
		return getValueAt(dummy);
	}

	default int getOrdinal(byte dummy) {
		return getValueAt(dummy);
	}

	default int getCode(byte dummy) {
		return getValueAt(dummy);
	}

	/**
	 * The zero byte matters only to an implementation that reads its argument; NetTask ignores it.
	 */
	default int getValue() {
		return getValueAt((byte) 0);
	}

	default int getCode() {
		return getValueAt((byte) 0);
	}

	default int getId() {
		return getValueAt((byte) 0);
	}

	default int getIndex() {
		return getValueAt((byte) 0);
	}

	default int getSlot() {
		return getValueAt((byte) 0);
	}

	default int getSlotId() {
		return getValueAt((byte) 0);
	}

	default int getItemId() {
		return getValueAt((byte) 0);
	}

	default int getCount() {
		return getValueAt((byte) 0);
	}

	default int getSize() {
		return getValueAt((byte) 0);
	}

	default int getRawValue() {
		return getValueAt((byte) 0);
	}

	default int getIdFromByte(byte dummy) {
		return getValueAt(dummy);
	}

	default int getIdValue() {
		return getValueAt((byte) 0);
	}

	default int getIndexAlt() {
		return getValueAt((byte) 0);
	}

	default int getIndexBase() {
		return getValueAt((byte) 0);
	}
}
