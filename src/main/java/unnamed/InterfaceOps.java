package unnamed;

/**
 * The component-position update of the SET_COMPONENT_POSITION packet (SceneLoader). Like the other
 * component-update writers (ScriptUtil3.applyStringValue for kind 3, ModelDef.createEffect for 4,
 * Stream.configureSlot for 5, ModeSlotE.createSpriteDef for 8, SwitchLevelState.queueUpdate for 9,
 * ShapeGroup.setWidgetBounds for 10, RenderUtil.sendParamUpdate for 12) it does not touch the
 * component: it records the change in the kind's cached entry, which CameraX.processMessages applies.
 * Kind 11 is the position: CameraX sets the component's x from value and its y from extraA, with
 * both position modes reset to 0. No other kind-11 writer is in the tree.
 */
public class InterfaceOps {

	/** Records position (x, y) for component componentId (kind 11: x in value, y in extraA). */
	static void setPosition(int componentId, int x, int y, int dummy) {
		Packet entry = CacheFlusher.getCachedEntry(11, componentId);
		entry.touch(dummy);
		// The value is stored scaled. This constant must stay paired with the one CameraX reads
		// value with, and the same holds for extraA below.
		entry.value = x * -1160527675;
		entry.extraA = y * -746695815;
	}


	/** The six ints of the last CHECKSUM_PAYLOAD block whose CRC matched (nothing in the tree reads them yet). */
	static int[] checksumValues = new int[6];

	/**
	 * The CHECKSUM_PAYLOAD packet opens with a 24-byte block and its CRC (SceneLoader verifies the
	 * CRC, then passes the block's start). Data: the block is six big-endian ints, kept as they are;
	 * the buffer position is left where the caller has it.
	 */
	static void processChecksumPayload(PacketBuffer buffer, int start, byte dummy) {
		int[] values = new int[6];
		for (int index = 0; index < 6; index++) {
			// Reads bytes start through start + 23, so the caller must hold all 24 bytes of the
			// block from start.
			int at = start + index * 4;
			// Bytes 01 02 03 04 give 0x01020304. The & 0xff stops a byte of 0x80 or above from
			// sign-extending over the higher bytes.
			values[index] = (buffer.data[at] & 0xff) << 24 | (buffer.data[at + 1] & 0xff) << 16 | (buffer.data[at + 2] & 0xff) << 8 | (buffer.data[at + 3] & 0xff);
		}
		// A new array is swapped in instead of the old one being overwritten, so a holder of the
		// old array keeps the old six values together.
		checksumValues = values;
	}
}
