/*
 * Record of a named entry with its host, address, port, token, owner, slot and size, plus an
 * update stamp and a session id. The constructor, set, update, assign and init all fill it the
 * same way. lastUpdate comes from LocationCache.nextIdA() and sessionId from client.sessionSeed.
 * The int arguments are stored scaled by fixed constants, while the strings and owner are kept as
 * given. configure, markStale and markActive only forward to init, unlink and unlinkDual.
 */
package unnamed;

public class RecordNode extends BaseNode {

	public String label;

	public String name;

	public int slot;

	public int size;

	public int port;

	public String host;

	/**
	 * Taken fresh from LocationCache.nextIdA() on every fill rather than passed in, so refilling a
	 * record also re-reads this stamp.
	 */
	public int lastUpdate;

	public OpcodeType owner;

	/**
	 * A copy of client.sessionSeed at fill time; a later change to the seed does not reach records
	 * already filled.
	 */
	public int sessionId;

	public String address;

	public String token;

	/**
	 * The string and owner arguments are stored by reference as given, null included.
	 */
	void set(int slot, int size, String name, String label, String host, String address, int port,
			String token, OpcodeType owner) {
		lastUpdate = LocationCache.nextIdA() * -1154678001;
		sessionId = -1247819305 * client.sessionSeed;
		this.slot = slot * -1193213129;
		this.size = -1896566983 * size;
		this.name = name;
		this.label = label;
		this.host = host;
		this.address = address;
		// port, slot and size each use their own multiplier; keep these factors when adding
		// another fill path.
		this.port = port * 2098223151;
		this.token = token;
		this.owner = owner;
	}

	void update(int slot, int size, String name, String label, String host, String address, int port,
			String token, OpcodeType owner) {
		lastUpdate = LocationCache.nextIdA() * -1154678001;
		sessionId = -1247819305 * client.sessionSeed;
		this.slot = slot * -1193213129;
		this.size = -1896566983 * size;
		this.name = name;
		this.label = label;
		this.host = host;
		this.address = address;
		this.port = port * 2098223151;
		this.token = token;
		this.owner = owner;
	}

	/**
	 * Fills the fields exactly as init does, wrapping any runtime failure with a tag.
	 */
	RecordNode(int slot, int size, String name, String label, String host, String address, int port,
			String token, OpcodeType owner) {
		try {
			lastUpdate = LocationCache.nextIdA() * -1154678001;
			sessionId = -1247819305 * client.sessionSeed;
			this.slot = -1193213129 * slot;
			this.size = size * -1896566983;
			this.name = name;
			this.label = label;
			this.host = host;
			this.address = address;
			this.port = port * 2098223151;
			this.token = token;
			this.owner = owner;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "app.<init>(" + ')');
		}
	}

	void assign(int slot, int size, String name, String label, String host, String address, int port,
			String token, OpcodeType owner) {
		lastUpdate = LocationCache.nextIdA() * -1154678001;
		sessionId = -1247819305 * client.sessionSeed;
		this.slot = slot * -1193213129;
		this.size = -1896566983 * size;
		this.name = name;
		this.label = label;
		this.host = host;
		this.address = address;
		this.port = port * 2098223151;
		this.token = token;
		this.owner = owner;
	}

	/**
	 * dummy does not affect the result.
	 */
	void init(int slot, int size, String name, String label, String host, String address, int port,
			String token, OpcodeType owner, byte dummy) {
		try {
			lastUpdate = LocationCache.nextIdA() * -1154678001;
			sessionId = -1247819305 * client.sessionSeed;
			this.slot = slot * -1193213129;
			this.size = -1896566983 * size;
			this.name = name;
			this.label = label;
			this.host = host;
			this.address = address;
			this.port = port * 2098223151;
			this.token = token;
			this.owner = owner;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "app.z(" + ')');
		}
	}


	/** init under the name the message list (Mode) calls when it reuses a record. */
	void configure(int slot, int size, String name, String label, String host, String address, int port,
			String token, OpcodeType owner, byte dummy) {
		init(slot, size, name, label, host, address, port, token, owner, dummy);
	}

	/** Node2.unlink (out of the lookup table) under the name the message list (Mode) calls before reusing a record. */
	void markStale(byte unused) {
		unlink(unused);
	}

	/** BaseNode.unlinkDual (out of the age queue) under the name the message list (Mode) calls before reusing a record. */
	void markActive(byte unused) {
		unlinkDual(unused);
	}
}
