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
}
