package unnamed;

/**
 * Outcome of a login exchange with the social server (SessionManager keeps the current one in
 * StateFlag.task): pending while the reply is awaited, idle when nothing was asked, then success
 * or failed. Also the static entry point through which outgoing code allocates packets.
 */
public class NetTask implements OrdinalProvider {

	/** The reply came back positive. */
	static final NetTask SUCCESS = new NetTask(0);

	/** The exchange failed or was refused. */
	static final NetTask FAILED = new NetTask(1);

	/** A request was sent and its reply is awaited. */
	static final NetTask PENDING = new NetTask(2);

	/** No exchange is under way. */
	static final NetTask IDLE = new NetTask(3);

	/** The state reported when none is stored: the same as IDLE. */
	static final NetTask fallback = IDLE;

	/** The state a freshly reset handle starts in: the same as IDLE. */
	static final NetTask defaultLoader = IDLE;

	/** The reply code that selects this outcome. */
	final int id;

	/**
	 * The four outcomes use ids 0 to 3, which must match their places in values().
	 */
	NetTask(int id) {
		this.id = id;
	}

	/** The reply code, the key Lookup.findByKey matches the login reply byte against. */
	@Override
	public int getValueAt(byte dummy) {
		// Lookup.findByKey matches on this value, so no two outcomes may share an id.
		return id;
	}

	/** The outcome's reply code, as scripts read the active state (ScriptVarOps.pushActiveState). */
	int readState(byte dummy) {
		return id;
	}

	/** Every outcome, indexed by reply code. */
	static NetTask[] values() {
		// The order must follow the ids, since callers index this array by reply code. A new array
		// is built on each call, so changing it affects no other caller.
		return new NetTask[] {SUCCESS, FAILED, PENDING, IDLE};
	}

	/** Starts an outgoing packet of the given type keyed by the cipher: PacketBuilder.createCache. */
	static PacketBuilder createCache(PacketType type, KeyStream cipher, int dummy) {
		return PacketBuilder.createCache(type, cipher, dummy);
	}

	/** The same as createCache, under the name the login code uses. */
	static PacketBuilder createPacket(PacketType type, KeyStream cipher, int dummy) {
		// All three names build through PacketBuilder.createCache, so a change there reaches
		// login, audio and interface packets alike.
		return PacketBuilder.createCache(type, cipher, dummy);
	}

	/** The same as createCache, under the name the audio and interface code uses. */
	static PacketBuilder create(PacketType type, KeyStream cipher, int dummy) {
		return PacketBuilder.createCache(type, cipher, dummy);
	}

	/**
	 * The current-component op SlotTable.drawWidget runs: Rotation.setScrollSize, the component op body
	 * no op called (its popped-component twin is SceneCache.applyComponent, requested of H6).
	 */
	static final void execute(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		// The call is passed through unchanged to Rotation.setScrollSize.
		Rotation.setScrollSize(component, context, frame, dummy);
	}
	/** The tiles the last countPlacedTiles found marked, over all four planes. */
	static int placedTileCount;

	/**
	 * Counts the marked tiles (non-zero entries of the world's per-tile marks, client.world.getData) over every
	 * plane into placedTileCount; ObjectDefinition2.updateClientState runs it for statuses 1 and 3 once region data
	 * exists. No marks count 0.
	 */
	static void countPlacedTiles(int dummy) {
		// The marks may be null before region data exists; the count is then 0.
		byte[][][] marks = client.world.getData((byte) -37);
		int count = 0;
		if (marks != null) {
			for (byte[][] plane : marks) {
				for (byte[] row : plane) {
					for (byte mark : row) {
						// Any non-zero byte counts, negative values included.
						if (mark != 0) {
							count++;
						}
					}
				}
			}
		}
		// The field is set only after the full scan, so it never holds a partial total.
		placedTileCount = count;
	}
}
