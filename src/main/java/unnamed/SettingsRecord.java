package unnamed;

/**
 * A record of display settings that PacketCodec (a VarpSink) sends to the server as one
 * SETTINGS_UPDATE packet. Each int field is stored scaled; the reads in PacketCodec give the
 * constants: mode * 1723560413, scale * 1741070431, depth * 505438419, tint * 1560437123,
 * offset * 862973231, limit * -700000689, id * -1746476963.
 */
public abstract class SettingsRecord {

	/** Sent as a little-endian short. */
	int mode;

	/** Sent as a short. */
	int scale;

	/** Sent as a byte. */
	int depth;

	/** Sent as a byte. */
	int tint;

	/** Sent as a byte. */
	int offset;

	/** Sent as bit 1 of the flag byte. */
	boolean enabled;

	/** Sent as bit 0 of the flag byte. */
	boolean visible;

	/** Sent as a byte. */
	int limit;

	/** Sent as an int. */
	int id;

	/**
	 * Stores each value scaled (the inverse of its read constant). mode, scale, tint, offset,
	 * enabled, visible and limit go to the fields of the same name; width and height, the two
	 * values PacketCodec's constructor passes that have no field of their name, go to depth and
	 * id, the two fields left. This pairing is not proven, and PacketCodec caps width at 65535, a short's
	 * range, while depth is sent as a byte: width is more likely one of the two short fields.
	 */
	SettingsRecord(int mode, int scale, int width, int height, int tint, int offset, boolean enabled, boolean visible, int limit) {
		// Each write constant pairs with the read constant PacketCodec uses for that field, as
		// listed above. Changing one without the other changes the value sent in SETTINGS_UPDATE.
		this.mode = mode * -729256331;
		this.scale = scale * -1465664609;
		this.depth = width * 57079643;
		this.id = height * -399510539;
		this.tint = tint * -1623673557;
		this.offset = offset * -472090161;
		// The two booleans are stored as given; only the int fields are scaled.
		this.enabled = enabled;
		this.visible = visible;
		this.limit = limit * 265584815;
	}
}
