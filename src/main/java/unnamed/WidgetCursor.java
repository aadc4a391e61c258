package unnamed;

/**
 * A cursor definition: the sprite shown as the mouse cursor and its hotspot (the pixel that points),
 * decoded from an opcode stream (1: sprite id as a big smart; 2: hotspot x and y as unsigned bytes).
 */
public class WidgetCursor implements EventListener {

	/** The sprite id, -1 for none. */
	int spriteId = -1;

	/** Read as {@code hotspotX * -1126346359}. */
	int hotspotX;

	/** Read as {@code hotspotY * -1513104199}. */
	int hotspotY;

	/** The archive the sprite is read from. */
	Buffer spriteArchive;

	/** The decoded sprite, kept after the first successful read. */
	ModelKey sprite;

	/**
	 * The cursor's sprite, or null when it has none or its data is not there yet.
	 */
	ModelKey getSprite(int dummy) {
		// The sprite is read at most once: a null result (its data not there yet) leaves sprite
		// null, so the next call tries again. With spriteId -1 or no archive, nothing is ever read
		// and null is returned.
		if (sprite == null && spriteId != -1 && spriteArchive != null) {
			sprite = ModelKeys.loadFirstFrameById(spriteArchive, spriteId);
		}
		return sprite;
	}

	void decode(ByteReader reader, int opcode) {
		if (opcode == 1) {
			spriteId = reader.getSmartOrMinusOne((byte) 0);
		} else if (opcode == 2) {
			// Both hotspot values are stored scaled and read back with the multipliers in the
			// field comments. Each ranges over 0..255 before scaling.
			hotspotX = reader.getUnsignedByte((short) 0) * 1353610425;
			hotspotY = reader.getUnsignedByte((short) 0) * 1687382409;
		}
	}

	@Override
	public void handleEvent(ByteReader reader, byte evtType) {
		onFrame(reader);
	}

	@Override
	public void onFrame(ByteReader reader) {
		while (true) {
			int opcode = reader.getUnsignedByte((short) 0);
			// Opcode 0 ends the record. Any opcode other than 1 or 2 reads no bytes, so the byte
			// after it is taken as the next opcode.
			if (opcode == 0) {
				return;
			}
			decode(reader, opcode);
		}
	}

	@Override
	public void onIndex(int param) {
	}

	@Override
	public void onClose() {
	}
}
