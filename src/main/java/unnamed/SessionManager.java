/*
 * Keeps the client's login and request state in static fields and drives the login handshake. A
 * reset sets loginStep to IDLE. Each later handleLoginStep call then connects and sends a login
 * packet whose RSA block carries four fresh seeds, moves to ACTIVE, and polls for a one-byte
 * reply. On success that reply keys the session ciphers from those seeds, and either way it ends
 * the step by setting loginStep to null; handleLoginFailure either retries from IDLE or gives up
 * with FAILED. The request senders act only in one game state, and those with a body encode it
 * with the same seeds, so they rely on a finished login; the getters report defaults while fields
 * are null. Instances add the file-request queues, capped at 20 urgent and 20 background requests,
 * behind abstract connection methods, and widget, script and debug-overlay helpers also live here.
 */
package unnamed;

import java.io.IOException;
import java.security.SecureRandom;

public abstract class SessionManager {

	/**
	 * Read through the getConnectionState getters, which return MapDefinition.DEFAULT while it is
	 * null; written by both reset methods and setConnectionState.
	 */
	static MapDefinition mapDefinition;
	/**
	 * The four seeds from the last login packet. Request bodies built here are encoded with them
	 * through writeSeeds, and after a successful login they key the outgoing cipher and, each
	 * raised by 50, the incoming one.
	 */
	static int[] seedKeys;
	/**
	 * Login step calls since the last reset or retry, stored scaled: each handleLoginStep call
	 * adds a constant, and the product with another constant is compared against the step limit.
	 */
	static int attemptCount = 0;
	/**
	 * Login retries, stored scaled. Zero selects the step limit of 250 and any other value 2000;
	 * handleLoginFailure gives up once the unscaled value reaches 2.
	 */
	static int failureCount = 0;
	/**
	 * Set to SET whenever a request that expects an answer is sent; the getPendingResult getters
	 * report NONE while it is null.
	 */
	static Category pendingResult;
	static final int retryLimit = 3;
	/**
	 * Becomes PENDING once a logout request is sent and STARTED when setAuthStageWithName stores a
	 * message; the getters report NONE while it is null.
	 */
	static AuthStage authStage;
	/** The login step in progress (IDLE, then ACTIVE once its request went out), null when none is. */
	static StateSwitch loginStep;
	/** Whether an account update is in effect. */
	static PlayerMode playerMode;

	/**
	 * The text stored together with the STARTED stage; it is cleared by sendLogoutRequest,
	 * setAuthStage and both resets.
	 */
	static String statusMessage;

	static String[] pendingNames;

	/**
	 * Draws only the four seeds that are returned; the filler values written around them come from
	 * Math.random.
	 */
	static final SecureRandom seedRandom = new SecureRandom();

	/**
	 * Never returns null: before any reset the field is still null, and NONE is reported.
	 */
	public static AuthStage getAuthStageOrDefault() {
		if (null == authStage) {
			return AuthStage.NONE;
		}
		return authStage;
	}

	/**
	 * Acts only in the game state shared by the send methods; in any other state the call is
	 * dropped without a trace.
	 */
	public static void sendNameChangeRequest(String name) {
		if (14 != -1805158297 * client.gameState) {
			return;
		}
		PacketBuilder packet = NetTask.createPacket(PacketType.NAME_CHANGE_REQUEST, client.session.cipher, 2056019551);
		packet.buffer.writeInt(0, -1160227082);
		// start is the unscaled position just after the leading int, where the encoded span
		// begins.
		int start = 1035703165 * packet.buffer.position;
		packet.buffer.writeString(name, -1926846388);
		// The position is advanced before the span end is read, so the encoded span and the length
		// written below both include these extra bytes.
		packet.buffer.position += 1041641683;
		// Encodes the bytes from start to the current end with seedKeys, which therefore must
		// already hold the seeds of a completed login.
		packet.buffer.writeSeeds(SessionManager.seedKeys, start, packet.buffer.position * 1035703165, 339395553);
		// The header receives the length of the span from start, not the length of the whole
		// packet.
		packet.buffer.writeHeader(1035703165 * packet.buffer.position - start, 551159060);
		client.session.send(packet, -1797718470);
		// Marks an answer as awaited; the getPendingResult getters read it back.
		pendingResult = Category.SET;
	}

	/**
	 * In the other game state checked here, event 15 is posted only when both
	 * OpSequence.isNotPlayerState and ClientHandle.isReady return false.
	 */
	public static void reportIfNotReady() {
		if (16 != -1805158297 * client.gameState) {
			return;
		}
		if (!OpSequence.isNotPlayerState(1590358011) && !ClientHandle.isReady(1194712718)) {
			EventDispatcher.postEvent(15, -1918780899);
		}
	}

	/**
	 * Same checks and event as reportIfNotReady.
	 */
	public static void reportIfNotReadyFriend() {
		if (16 != -1805158297 * client.gameState) {
			return;
		}
		if (!OpSequence.isNotPlayerState(1565562374) && !ClientHandle.isReady(2065633150)) {
			EventDispatcher.postEvent(15, 31632999);
		}
	}

	/**
	 * Same checks and event as reportIfNotReady.
	 */
	public static void reportIfNotReadyGuest() {
		if (16 != -1805158297 * client.gameState) {
			return;
		}
		if (!OpSequence.isNotPlayerState(1586915181) && !ClientHandle.isReady(1444636491)) {
			EventDispatcher.postEvent(15, -770865154);
		}
	}

	static void resetAllState() {
		// IDLE makes the next handleLoginStep call connect and send a new login packet, and
		// zeroing both counters brings back the step limit of 250.
		loginStep = StateSwitch.IDLE;
		attemptCount = 0;
		failureCount = 0;
		// PENDING is what getSessionHandler reports until a response byte replaces it.
		StateFlag.sharedLoader = NetTask.PENDING;
		playerMode = PlayerMode.NONE;
		mapDefinition = MapDefinition.DEFAULT;
		authStage = AuthStage.NONE;
		pendingResult = Category.NONE;
		statusMessage = null;
	}

	static void setPlayerModeA(PlayerMode mode) {
		playerMode = mode;
	}

	/**
	 * Same resets in the same order as resetAllState, apart from the attempt and failure counters.
	 */
	static void resetAllStateCopy() {
		// Because the attempt and failure counters survive this reset, the step limit (250 or
		// 2000) and the failure tally that handleLoginFailure checks carry over into the next
		// login.
		loginStep = StateSwitch.IDLE;
		StateFlag.sharedLoader = NetTask.PENDING;
		playerMode = PlayerMode.NONE;
		mapDefinition = MapDefinition.DEFAULT;
		authStage = AuthStage.NONE;
		pendingResult = Category.NONE;
		statusMessage = null;
	}

	/**
	 * A non-null loginStep means a login step is in progress. handleLoginStep sets it to
	 * null once a response byte has been handled.
	 */
	static boolean isAuthPending() {
		return loginStep != null;
	}

	/**
	 * May return null; unlike the enum getters, no default is substituted.
	 */
	public static String getStatusMessage() {
		return statusMessage;
	}

	/**
	 * Uses the same layout as sendNameChangeRequest: an int 0, then the seed-encoded name, with
	 * the span length in the header.
	 */
	public static void sendFriendRequest(String name) {
		if (14 != -1805158297 * client.gameState) {
			return;
		}
		PacketBuilder packet = NetTask.createPacket(PacketType.FRIEND_REQUEST, client.session.cipher, 2109658562);
		packet.buffer.writeInt(0, -1625659864);
		int start = 1035703165 * packet.buffer.position;
		packet.buffer.writeString(name, -234910074);
		packet.buffer.position += 1041641683;
		packet.buffer.writeSeeds(SessionManager.seedKeys, start, packet.buffer.position * 1035703165, 339395553);
		packet.buffer.writeHeader(1035703165 * packet.buffer.position - start, 918412908);
		client.session.send(packet, -1797718470);
		pendingResult = Category.SET;
	}

	/**
	 * Like the other getPendingResult getters, reads the field without changing it.
	 */
	public static Category getPendingResultOrDefault() {
		if (pendingResult == null) {
			return Category.NONE;
		}
		return pendingResult;
	}

	/**
	 * Applies the same null-to-DEFAULT rule as the other getConnectionState getters.
	 */
	public static MapDefinition getConnectionStateOrDefault() {
		if (mapDefinition == null) {
			return MapDefinition.DEFAULT;
		}
		return mapDefinition;
	}

	/**
	 * Uses the same layout as sendNameChangeRequest under the ignore-request packet type.
	 */
	public static void sendIgnoreRequest(String name) {
		if (14 != -1805158297 * client.gameState) {
			return;
		}
		PacketBuilder packet = NetTask.createPacket(PacketType.IGNORE_REQUEST, client.session.cipher, 1965900443);
		packet.buffer.writeInt(0, -1572671092);
		int start = 1035703165 * packet.buffer.position;
		packet.buffer.writeString(name, -1415422876);
		packet.buffer.position += 1041641683;
		packet.buffer.writeSeeds(SessionManager.seedKeys, start, packet.buffer.position * 1035703165, 339395553);
		packet.buffer.writeHeader(1035703165 * packet.buffer.position - start, -354168613);
		client.session.send(packet, -1797718470);
		pendingResult = Category.SET;
	}

	public static MapDefinition getConnectionStateAlt() {
		if (mapDefinition == null) {
			return MapDefinition.DEFAULT;
		}
		return mapDefinition;
	}

	/**
	 * Reports the login result kept in StateFlag.sharedLoader. It is PENDING after a reset, FAILED
	 * after the retries run out, or otherwise the value looked up from the server's response byte;
	 * IDLE is returned while it is null.
	 */
	public static NetTask getSessionHandler() {
		if (StateFlag.sharedLoader == null) {
			return NetTask.IDLE;
		}
		return StateFlag.sharedLoader;
	}

	/**
	 * The getPlayerMode getters all read the same field; NONE is returned while it is null.
	 */
	public static PlayerMode getPlayerModeOrDefault() {
		if (playerMode == null) {
			return PlayerMode.NONE;
		}
		return playerMode;
	}

	public static PlayerMode getPlayerModeAlt() {
		if (playerMode == null) {
			return PlayerMode.NONE;
		}
		return playerMode;
	}

	public static MapDefinition getConnectionStateCopy() {
		if (mapDefinition == null) {
			return MapDefinition.DEFAULT;
		}
		return mapDefinition;
	}

	public static Category getPendingResultAlt() {
		if (pendingResult == null) {
			return Category.NONE;
		}
		return pendingResult;
	}

	public static MapDefinition getConnectionStateOther() {
		if (mapDefinition == null) {
			return MapDefinition.DEFAULT;
		}
		return mapDefinition;
	}

	/**
	 * The packet has no body, so nothing is seed-encoded. Afterwards the auth stage becomes
	 * PENDING and any stored message is dropped.
	 */
	public static void sendLogoutRequest() {
		if (14 != -1805158297 * client.gameState) {
			return;
		}
		PacketBuilder packet = NetTask.createPacket(PacketType.LOGOUT_REQUEST, client.session.cipher, 1830122046);
		client.session.send(packet, -1797718470);
		authStage = AuthStage.PENDING;
		statusMessage = null;
	}

	public static PlayerMode getPlayerModeCopy() {
		if (playerMode == null) {
			return PlayerMode.NONE;
		}
		return playerMode;
	}

	public static MapDefinition getConnectionStateThird() {
		if (mapDefinition == null) {
			return MapDefinition.DEFAULT;
		}
		return mapDefinition;
	}

	static void setPlayerModeB(PlayerMode mode) {
		playerMode = mode;
	}

	public static Category getPendingResultAgain() {
		if (pendingResult == null) {
			return Category.NONE;
		}
		return pendingResult;
	}

	static void setPendingResultA(Category result) {
		SessionManager.pendingResult = result;
	}

	public static Category getPendingResultThird() {
		if (pendingResult == null) {
			return Category.NONE;
		}
		return pendingResult;
	}

	/**
	 * Uses the same layout as sendNameChangeRequest, carrying the chat text.
	 */
	public static void sendChatRequest(String text) {
		if (14 != -1805158297 * client.gameState) {
			return;
		}
		PacketBuilder packet = NetTask.createPacket(PacketType.chatMessage, client.session.cipher, 2019907038);
		packet.buffer.writeInt(0, -1939888289);
		int start = 1035703165 * packet.buffer.position;
		packet.buffer.writeString(text, -1309841792);
		packet.buffer.position += 1041641683;
		packet.buffer.writeSeeds(SessionManager.seedKeys, start, packet.buffer.position * 1035703165, 339395553);
		packet.buffer.writeHeader(1035703165 * packet.buffer.position - start, 1360078821);
		client.session.send(packet, -1797718470);
		pendingResult = Category.SET;
	}

	public static AuthStage getAuthStageAlt() {
		if (null == authStage) {
			return AuthStage.NONE;
		}
		return authStage;
	}

	public static AuthStage getAuthStageCopy() {
		if (null == authStage) {
			return AuthStage.NONE;
		}
		return authStage;
	}

	public static String getStatusMessageAlt() {
		return statusMessage;
	}

	public static String getStatusMessageCopy() {
		return statusMessage;
	}

	static boolean isAuthPendingAlt() {
		return loginStep != null;
	}

	public static String getStatusMessageOther() {
		return statusMessage;
	}

	static void setPlayerModeC(PlayerMode mode) {
		playerMode = mode;
	}

	static boolean isAuthPendingOther() {
		return loginStep != null;
	}

	// Writes four random session seeds, padded with random filler and encoded, into the packet
	static int[] writeSeedPacketA(PacketBuilder packet) {
		// A 518-byte scratch buffer holds the block before RSA encryption; only the four seeds
		// leave this method.
		ByteReader buffer = new ByteReader(518);
		int[] seeds = new int[4];
		for (int i = 0; i < 4; i++) {
			// nextDouble lies in [0, 1), so after truncation each seed is between 0 and 99999998;
			// for example, 0.5 gives 49999999.
			seeds[i] = (int) (seedRandom.nextDouble() * 9.9999999E7);
		}
		// The block begins with the byte 10, followed by the four seeds in order.
		buffer.putByte(10, -1627268749);
		buffer.putIntBE2(seeds[0], (byte) 121);
		buffer.putIntBE2(seeds[1], (byte) 121);
		buffer.putIntBE2(seeds[2], (byte) 121);
		buffer.putIntBE2(seeds[3], (byte) 121);
		// Ten more values from the same range follow the seeds; they are written but not returned.
		for (int i = 0; i < 10; i++) {
			buffer.putIntBE2((int) (Math.random() * 9.9999999E7), (byte) 121);
		}
		buffer.putShortBigEndian((int) (Math.random() * 9.9999999E7), (short) 15904);
		// Encrypts the block with the client's RSA exponent and modulus; the resulting bytes, up
		// to the buffer's position afterwards, are appended to the packet.
		buffer.encryptRsa(client.rsaExponent, client.rsaModulus, -754340027);
		packet.buffer.writeBytes(buffer.data, 0, buffer.position * 1035703165, (byte) -52);
		// The caller stores these as seedKeys; they key the body encoding and both ciphers set up
		// after a successful login.
		return seeds;
	}

	static void setPlayerModeD(PlayerMode mode) {
		playerMode = mode;
	}

	static void setConnectionState(MapDefinition definition) {
		SessionManager.mapDefinition = definition;
	}

	/**
	 * The constructor of a connected instance (ServerConnection, the archive request queue); the
	 * no-argument one below always fails.
	 */
	SessionManager(boolean connected) {
	}

	/**
	 * The Error thrown here is not a RuntimeException, so the catch does not take it and the Error
	 * itself leaves the constructor.
	 */
	SessionManager() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("r.<init>(").append(')').toString());
		}
	}

	static void setPendingResultB(Category result) {
		SessionManager.pendingResult = result;
	}

	/**
	 * Any stage set here drops the stored message; only setAuthStageWithName attaches one.
	 */
	static void setAuthStage(AuthStage stage) {
		SessionManager.authStage = stage;
		statusMessage = null;
	}

	/**
	 * Stores the message and the STARTED stage together, so getStatusMessage answers for that
	 * stage.
	 */
	static void setAuthStageWithName(String message) {
		authStage = AuthStage.STARTED;
		SessionManager.statusMessage = message;
	}

	// Connects and sends the login packet, then waits for the one-byte response and sets up the session keys
	static void handleLoginStepA() {
		// Meant to be called repeatedly. It does nothing until a reset sets loginStep to IDLE, and
		// again once a response has been handled and loginStep is null.
		if (null == loginStep) {
			return;
		}
		try {
			int limit;
			// No failures yet gives a limit of 250 steps; after a retry has been counted the limit
			// is 2000.
			if (0 == SessionManager.failureCount * 231215537) {
				limit = 250;
			} else {
				limit = 2000;
			}
			// Once the unscaled count passes the limit, StateHolder.updateState is called, but the
			// rest of this call still runs.
			attemptCount += 922566113;
			if (attemptCount * -1252014559 > limit) {
				StateHolder.updateState(259490811);
			}
			// IDLE connects to the selected entry, passing 15000 to createConnection, then builds
			// and sends the login packet and moves to ACTIVE, so later calls only poll for the
			// reply.
			if (loginStep == StateSwitch.IDLE) {
				client.session.connect(PacketWorker.createConnection(ConfigHolder.selectedEntry.openSocketWith(-1071256797), 15000, 2104244839), ConfigHolder.selectedEntry.host, 765579643);
				client.session.reset(-699253898);
				PacketBuilder packet = PacketBuilder.newPacket(-2108099569);
				packet.buffer.writeInt(ActionType.TYPE_28.id * -427236901, -2061020848);
				// A zero short comes first; end is taken after it, and writeSize later receives
				// the byte count from end to the packet's end.
				packet.buffer.putShortBigEndian(0, (short) 568);
				int end = 1035703165 * packet.buffer.position;
				packet.buffer.putShortBigEndian(838, (short) 7072);
				packet.buffer.putShortBigEndian(1, (short) 8334);
				// Fresh seeds go in as the RSA block and replace seedKeys; keyEnd marks where the
				// part encoded with those seeds begins.
				SessionManager.seedKeys = writeSeedPacketA(packet);
				int keyEnd = 1035703165 * packet.buffer.position;
				// After the block come the login name, build, cache and revision values, device
				// id, platform data, game type, and then filler from fillEntropy.
				packet.buffer.writeString(client.loginName, -552695993);
				packet.buffer.putShortBigEndian(-1766548097 * client.clientBuild, (short) -4796);
				packet.buffer.putIntBE2(2002588449 * client.cacheB, (byte) 121);
				packet.buffer.putIntBE2(client.clientRevision * 1660217765, (byte) 121);
				packet.buffer.writeString(Device.deviceId, -513521647);
				packet.buffer.writeInt(CameraOffsets.platformInfo.encode((byte) -38), -2001082657);
				packet.buffer.writeInt(712514973 * client.gameType.id, -1389123584);
				LimitNode.fillEntropy(packet.buffer, (byte) 7);
				String extra = client.loginExtra;
				// A flag int of 0 or 1 says whether the optional extra string follows it.
				packet.buffer.writeInt(extra == null ? 0 : 1, -1570005157);
				if (extra != null) {
					packet.buffer.writeString(extra, -1017826501);
				}
				OpcodeReader.loaderCache.writeCache(packet.buffer, 1755458837);
				packet.buffer.position += 1041641683;
				// The encoded span runs from keyEnd to the end, so the RSA block itself is left as
				// it is.
				packet.buffer.writeSeeds(SessionManager.seedKeys, keyEnd, 1035703165 * packet.buffer.position, 339395553);
				packet.buffer.writeSize(1035703165 * packet.buffer.position - end, (byte) 34);
				client.session.send(packet, -1797718470);
				// The flush pushes the login packet out before the step becomes ACTIVE.
				client.session.flush(-1010119285);
				loginStep = StateSwitch.ACTIVE;
			}
			if (StateSwitch.ACTIVE != loginStep) {
				return;
			}
			// Without a connection slot, StateHolder.updateState is called and the step stays
			// ACTIVE.
			if (client.session.getSlot(168454390) == null) {
				StateHolder.updateState(259490811);
				return;
			}
			// Until one byte is available the call returns with the step still ACTIVE, so the next
			// call polls again.
			if (client.session.getSlot(1547020610).isReady(1, 1788220986)) {
				client.session.getSlot(-600867405).fill(client.session.inBuffer.data, 0, 1, 1801539435);
				// The byte is read unsigned (0 to 255) and looked up among the NetTask values by
				// key; the result is kept for getSessionHandler.
				StateFlag.sharedLoader = (NetTask) Lookup.findByKey(NetTask.values(), client.session.inBuffer.data[0] & 0xff, 969189629);
				if (NetTask.SUCCESS == StateFlag.sharedLoader) {
					// The outgoing cipher uses the seeds as they were sent, and the incoming one
					// uses each seed plus 50; for example, seeds {10, 20, 30, 40} give {60, 70,
					// 80, 90}.
					client.session.cipher = new KeyStream(SessionManager.seedKeys);
					int[] keys = new int[4];
					for (int i = 0; i < 4; i++) {
						keys[i] = 50 + SessionManager.seedKeys[i];
					}
					client.session.keyBuffer = new KeyStream(keys);
					new KeyStream(keys);
					// From here on the input buffer decodes with the incoming key stream.
					client.session.inBuffer.setCipher(client.session.keyBuffer, 1036530768);
					EventDispatcher.postEvent(14, -1282330662);
					// Clears the read state (position, opcode history, packet size) so that later
					// packets are parsed from a fresh start under the new cipher.
					client.session.reset(1192174361);
					client.session.inBuffer.position = 0;
					client.session.opcode = null;
					client.session.lastOpcode = null;
					client.session.secondLastOpcode = null;
					client.session.packetSize = 0;
					PacketSink.shared.tracker.clearAll(1035703165);
					Refresher.refresh(-321404313);
				} else {
					// Any other response drops the connection, while the looked-up result stays in
					// sharedLoader.
					client.session.disconnect();
				}
				// Either way the step is over: a null loginStep stops further work and makes
				// isAuthPending false.
				client.session.pendingTask = null;
				loginStep = null;
				return;
			}
			return;
		} catch (IOException e) {
			StateHolder.updateState(259490811);
			return;
		}
	}

	/**
	 * Performs the same steps as handleLoginStepA: on IDLE it connects and sends the login packet,
	 * and on ACTIVE it reads the one-byte response and sets up both ciphers on success.
	 */
	static void handleLoginStepB() {
		if (null == loginStep) {
			return;
		}
		try {
			int limit;
			if (0 == SessionManager.failureCount * 231215537) {
				limit = 250;
			} else {
				limit = 2000;
			}
			attemptCount += 922566113;
			if (attemptCount * -1252014559 > limit) {
				StateHolder.updateState(259490811);
			}
			if (loginStep == StateSwitch.IDLE) {
				client.session.connect(PacketWorker.createConnection(ConfigHolder.selectedEntry.openSocketWith(-1071256797), 15000, -1228244497), ConfigHolder.selectedEntry.host, 1844836003);
				client.session.reset(-952464383);
				PacketBuilder packet = PacketBuilder.newPacket(-1973631953);
				packet.buffer.writeInt(ActionType.TYPE_28.id * -427236901, -1349771334);
				packet.buffer.putShortBigEndian(0, (short) -2967);
				int end = 1035703165 * packet.buffer.position;
				packet.buffer.putShortBigEndian(838, (short) -13161);
				packet.buffer.putShortBigEndian(1, (short) -4212);
				SessionManager.seedKeys = writeSeedPacketA(packet);
				int keyEnd = 1035703165 * packet.buffer.position;
				packet.buffer.writeString(client.loginName, -925876185);
				packet.buffer.putShortBigEndian(-1766548097 * client.clientBuild, (short) 25200);
				packet.buffer.putIntBE2(2002588449 * client.cacheB, (byte) 121);
				packet.buffer.putIntBE2(client.clientRevision * 1660217765, (byte) 121);
				packet.buffer.writeString(Device.deviceId, -1314117684);
				packet.buffer.writeInt(CameraOffsets.platformInfo.encode((byte) -114), -1807476799);
				packet.buffer.writeInt(712514973 * client.gameType.id, -1342688858);
				LimitNode.fillEntropy(packet.buffer, (byte) 7);
				String extra = client.loginExtra;
				packet.buffer.writeInt(extra == null ? 0 : 1, -1611023652);
				if (extra != null) {
					packet.buffer.writeString(extra, -1040007900);
				}
				OpcodeReader.loaderCache.writeCache(packet.buffer, -144972541);
				packet.buffer.position += 1041641683;
				packet.buffer.writeSeeds(SessionManager.seedKeys, keyEnd, 1035703165 * packet.buffer.position, 339395553);
				packet.buffer.writeSize(1035703165 * packet.buffer.position - end, (byte) -34);
				client.session.send(packet, -1797718470);
				client.session.flush(-792364125);
				loginStep = StateSwitch.ACTIVE;
			}
			if (StateSwitch.ACTIVE != loginStep) {
				return;
			}
			if (client.session.getSlot(2031516700) == null) {
				StateHolder.updateState(259490811);
				return;
			}
			if (client.session.getSlot(1854189398).isReady(1, 620138577)) {
				client.session.getSlot(-442583394).fill(client.session.inBuffer.data, 0, 1, 1736923412);
				StateFlag.sharedLoader = (NetTask) Lookup.findByKey(NetTask.values(), client.session.inBuffer.data[0] & 0xff, -2000662570);
				// On success the incoming key stream again uses each seed plus 50.
				if (NetTask.SUCCESS == StateFlag.sharedLoader) {
					client.session.cipher = new KeyStream(SessionManager.seedKeys);
					int[] keys = new int[4];
					for (int i = 0; i < 4; i++) {
						keys[i] = 50 + SessionManager.seedKeys[i];
					}
					client.session.keyBuffer = new KeyStream(keys);
					new KeyStream(keys);
					client.session.inBuffer.setCipher(client.session.keyBuffer, -1575339971);
					EventDispatcher.postEvent(14, -905888686);
					client.session.reset(-1615954068);
					client.session.inBuffer.position = 0;
					client.session.opcode = null;
					client.session.lastOpcode = null;
					client.session.secondLastOpcode = null;
					client.session.packetSize = 0;
					PacketSink.shared.tracker.clearAll(1035703165);
					Refresher.refresh(1830583097);
				} else {
					client.session.disconnect();
				}
				client.session.pendingTask = null;
				loginStep = null;
				return;
			}
			return;
		} catch (IOException e) {
			StateHolder.updateState(259490811);
			return;
		}
	}

	/**
	 * Performs the same steps as handleLoginStepA, with the same limits and the same response
	 * handling.
	 */
	static void handleLoginStepC() {
		if (null == loginStep) {
			return;
		}
		try {
			int limit;
			if (0 == SessionManager.failureCount * 231215537) {
				limit = 250;
			} else {
				limit = 2000;
			}
			attemptCount += 922566113;
			if (attemptCount * -1252014559 > limit) {
				StateHolder.updateState(259490811);
			}
			if (loginStep == StateSwitch.IDLE) {
				client.session.connect(PacketWorker.createConnection(ConfigHolder.selectedEntry.openSocketWith(-1071256797), 15000, 1169111135), ConfigHolder.selectedEntry.host, 1222388836);
				client.session.reset(-46335309);
				PacketBuilder packet = PacketBuilder.newPacket(-2139897758);
				packet.buffer.writeInt(ActionType.TYPE_28.id * -427236901, -2077425803);
				packet.buffer.putShortBigEndian(0, (short) -188);
				int end = 1035703165 * packet.buffer.position;
				packet.buffer.putShortBigEndian(838, (short) 19460);
				packet.buffer.putShortBigEndian(1, (short) -17694);
				SessionManager.seedKeys = writeSeedPacketA(packet);
				int keyEnd = 1035703165 * packet.buffer.position;
				packet.buffer.writeString(client.loginName, -684604771);
				packet.buffer.putShortBigEndian(-1766548097 * client.clientBuild, (short) -13086);
				packet.buffer.putIntBE2(2002588449 * client.cacheB, (byte) 121);
				packet.buffer.putIntBE2(client.clientRevision * 1660217765, (byte) 121);
				packet.buffer.writeString(Device.deviceId, -244533937);
				packet.buffer.writeInt(CameraOffsets.platformInfo.encode((byte) -7), -2142579824);
				packet.buffer.writeInt(712514973 * client.gameType.id, -1463382155);
				LimitNode.fillEntropy(packet.buffer, (byte) 7);
				String extra = client.loginExtra;
				packet.buffer.writeInt(extra == null ? 0 : 1, -1489412841);
				if (extra != null) {
					packet.buffer.writeString(extra, -962842697);
				}
				OpcodeReader.loaderCache.writeCache(packet.buffer, 1187741517);
				packet.buffer.position += 1041641683;
				packet.buffer.writeSeeds(SessionManager.seedKeys, keyEnd, 1035703165 * packet.buffer.position, 339395553);
				packet.buffer.writeSize(1035703165 * packet.buffer.position - end, (byte) 21);
				client.session.send(packet, -1797718470);
				client.session.flush(-1174085860);
				loginStep = StateSwitch.ACTIVE;
			}
			if (StateSwitch.ACTIVE != loginStep) {
				return;
			}
			if (client.session.getSlot(-32446027) == null) {
				StateHolder.updateState(259490811);
				return;
			}
			if (client.session.getSlot(1955099004).isReady(1, -1304687660)) {
				client.session.getSlot(496501454).fill(client.session.inBuffer.data, 0, 1, 1883234152);
				StateFlag.sharedLoader = (NetTask) Lookup.findByKey(NetTask.values(), client.session.inBuffer.data[0] & 0xff, -869802882);
				if (NetTask.SUCCESS == StateFlag.sharedLoader) {
					client.session.cipher = new KeyStream(SessionManager.seedKeys);
					int[] keys = new int[4];
					for (int i = 0; i < 4; i++) {
						keys[i] = 50 + SessionManager.seedKeys[i];
					}
					client.session.keyBuffer = new KeyStream(keys);
					new KeyStream(keys);
					client.session.inBuffer.setCipher(client.session.keyBuffer, -1850352647);
					EventDispatcher.postEvent(14, -1136808955);
					client.session.reset(1704596499);
					client.session.inBuffer.position = 0;
					client.session.opcode = null;
					client.session.lastOpcode = null;
					client.session.secondLastOpcode = null;
					client.session.packetSize = 0;
					PacketSink.shared.tracker.clearAll(1035703165);
					Refresher.refresh(514545821);
				} else {
					client.session.disconnect();
				}
				client.session.pendingTask = null;
				loginStep = null;
				return;
			}
			return;
		} catch (IOException e) {
			StateHolder.updateState(259490811);
			return;
		}
	}

	/**
	 * Builds the same RSA block as writeSeedPacketA: four returned seeds, ten fillers and a short,
	 * encrypted with the client's key.
	 */
	static int[] writeSeedPacketB(PacketBuilder packet) {
		ByteReader buffer = new ByteReader(518);
		int[] seeds = new int[4];
		for (int i = 0; i < 4; i++) {
			seeds[i] = (int) (seedRandom.nextDouble() * 9.9999999E7);
		}
		buffer.putByte(10, -1885647657);
		buffer.putIntBE2(seeds[0], (byte) 121);
		buffer.putIntBE2(seeds[1], (byte) 121);
		buffer.putIntBE2(seeds[2], (byte) 121);
		buffer.putIntBE2(seeds[3], (byte) 121);
		for (int i = 0; i < 10; i++) {
			buffer.putIntBE2((int) (Math.random() * 9.9999999E7), (byte) 121);
		}
		buffer.putShortBigEndian((int) (Math.random() * 9.9999999E7), (short) -4669);
		buffer.encryptRsa(client.rsaExponent, client.rsaModulus, -754340027);
		packet.buffer.writeBytes(buffer.data, 0, buffer.position * 1035703165, (byte) 45);
		return seeds;
	}

	/**
	 * The body is a zero short, then, from start, both names, the code, a 0/1 flag and the text;
	 * this span is seed-encoded, and its length is passed to writeSize.
	 */
	public static void sendAccountUpdate(String oldName, String newName, int code, boolean flagged, String text) {
		if (client.gameState * -1805158297 != 14) {
			return;
		}
		PacketBuilder packet = NetTask.createPacket(PacketType.ACCOUNT_UPDATE, client.session.cipher, 1742979185);
		packet.buffer.putShortBigEndian(0, (short) 5258);
		int start = packet.buffer.position * 1035703165;
		packet.buffer.writeString(oldName, -943728693);
		packet.buffer.writeString(newName, -494130808);
		packet.buffer.writeInt(code, -2098703049);
		packet.buffer.writeInt(flagged ? 1 : 0, -1705971646);
		packet.buffer.writeString(text, -1075959322);
		packet.buffer.position += 1041641683;
		packet.buffer.writeSeeds(SessionManager.seedKeys, start, 1035703165 * packet.buffer.position, 339395553);
		packet.buffer.writeSize(packet.buffer.position * 1035703165 - start, (byte) -37);
		client.session.send(packet, -1797718470);
		// A code below 13 also sets restartRequested and restarts the client once the packet has
		// been handed to send; for example, code 12 restarts and code 13 does not.
		if (code < 13) {
			client.restartRequested = true;
			ClientRestarter.restart(1636837649);
		}
		// Set even when a restart was triggered above.
		playerMode = PlayerMode.ACTIVE;
	}

	/**
	 * Builds the same RSA block as writeSeedPacketA.
	 */
	static int[] writeSeedPacketC(PacketBuilder packet) {
		ByteReader buffer = new ByteReader(518);
		int[] seeds = new int[4];
		for (int i = 0; i < 4; i++) {
			seeds[i] = (int) (seedRandom.nextDouble() * 9.9999999E7);
		}
		buffer.putByte(10, -1450255793);
		buffer.putIntBE2(seeds[0], (byte) 121);
		buffer.putIntBE2(seeds[1], (byte) 121);
		buffer.putIntBE2(seeds[2], (byte) 121);
		buffer.putIntBE2(seeds[3], (byte) 121);
		for (int i = 0; i < 10; i++) {
			buffer.putIntBE2((int) (Math.random() * 9.9999999E7), (byte) 121);
		}
		buffer.putShortBigEndian((int) (Math.random() * 9.9999999E7), (short) -4759);
		buffer.encryptRsa(client.rsaExponent, client.rsaModulus, -754340027);
		packet.buffer.writeBytes(buffer.data, 0, buffer.position * 1035703165, (byte) 54);
		return seeds;
	}

	/**
	 * Builds the same RSA block as writeSeedPacketA.
	 */
	static int[] writeSeedPacketD(PacketBuilder packet) {
		ByteReader buffer = new ByteReader(518);
		int[] seeds = new int[4];
		for (int i = 0; i < 4; i++) {
			seeds[i] = (int) (seedRandom.nextDouble() * 9.9999999E7);
		}
		buffer.putByte(10, -1118659723);
		buffer.putIntBE2(seeds[0], (byte) 121);
		buffer.putIntBE2(seeds[1], (byte) 121);
		buffer.putIntBE2(seeds[2], (byte) 121);
		buffer.putIntBE2(seeds[3], (byte) 121);
		for (int i = 0; i < 10; i++) {
			buffer.putIntBE2((int) (Math.random() * 9.9999999E7), (byte) 121);
		}
		buffer.putShortBigEndian((int) (Math.random() * 9.9999999E7), (short) -6772);
		buffer.encryptRsa(client.rsaExponent, client.rsaModulus, -754340027);
		packet.buffer.writeBytes(buffer.data, 0, buffer.position * 1035703165, (byte) 91);
		return seeds;
	}

	/**
	 * Builds the same RSA block as writeSeedPacketA.
	 */
	static int[] writeSeedPacketE(PacketBuilder packet) {
		ByteReader buffer = new ByteReader(518);
		int[] seeds = new int[4];
		for (int i = 0; i < 4; i++) {
			seeds[i] = (int) (seedRandom.nextDouble() * 9.9999999E7);
		}
		buffer.putByte(10, -1464714136);
		buffer.putIntBE2(seeds[0], (byte) 121);
		buffer.putIntBE2(seeds[1], (byte) 121);
		buffer.putIntBE2(seeds[2], (byte) 121);
		buffer.putIntBE2(seeds[3], (byte) 121);
		for (int i = 0; i < 10; i++) {
			buffer.putIntBE2((int) (Math.random() * 9.9999999E7), (byte) 121);
		}
		buffer.putShortBigEndian((int) (Math.random() * 9.9999999E7), (short) -3107);
		buffer.encryptRsa(client.rsaExponent, client.rsaModulus, -754340027);
		packet.buffer.writeBytes(buffer.data, 0, buffer.position * 1035703165, (byte) -50);
		return seeds;
	}

	// Retries the login while fewer than two failures are counted, else gives up
	static void handleLoginFailureA() {
		// Both branches start by closing the connection.
		client.session.disconnect();
		// Below two counted failures, the entry's mode is cycled, the step count restarts, the
		// failure is recorded in the scaled counter this check and the step limit read, and IDLE
		// makes the next handleLoginStep call reconnect.
		if (failureCount * 231215537 < 2) {
			ConfigHolder.selectedEntry.cycleMode(1250025704);
			attemptCount = 0;
			failureCount -= 1959553199;
			loginStep = StateSwitch.IDLE;
		} else {
			// Giving up: with loginStep null no step runs, getSessionHandler reports FAILED, and
			// event 16 is posted.
			loginStep = null;
			StateFlag.sharedLoader = NetTask.FAILED;
			EventDispatcher.postEvent(16, -1783586625);
		}
	}

	/**
	 * Applies the same retry-or-give-up rule as handleLoginFailureA.
	 */
	static void handleLoginFailureB() {
		client.session.disconnect();
		if (failureCount * 231215537 < 2) {
			ConfigHolder.selectedEntry.cycleMode(350442158);
			attemptCount = 0;
			failureCount -= 1959553199;
			loginStep = StateSwitch.IDLE;
		} else {
			loginStep = null;
			StateFlag.sharedLoader = NetTask.FAILED;
			EventDispatcher.postEvent(16, -540118241);
		}
	}

	static final void updateEntityState(ColorTable widget, ScriptContext context, ScriptFrame frame, byte bool) {
		try {
			// Lowers the stack size by a scaled amount and reads the two values at the new top:
			// the one at that index sets wallSouthAlt and the next sets modelOffsetY, both stored
			// scaled.
			frame.intStackSize -= -1210124010;
			widget.wallSouthAlt = 1445887155 * frame.intStack[-524809437 * frame.intStackSize];
			widget.modelOffsetY = frame.intStack[1 + -524809437 * frame.intStackSize] * 1665780303;
			TaskWrapper.updateWidget(widget, (byte) 102);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("r.fn(").append(')').toString());
		}
	}

	public static void updateEntitiesByIndex(ColorTable[] list, int groupFilter, int flag, int alpha, boolean bool, byte bool2) {
		try {
			// Handles only entries whose parent id equals groupFilter; null entries and other
			// parents are skipped.
			for (int i = 0; i < list.length; i++) {
				ColorTable widget = list[i];
				if (widget != null && groupFilter == -1299563319 * widget.parentId) {
					ModelContainer.updateModel(widget, flag, alpha, bool, 1420716293);
					LabelRenderer.computeLayout(widget, flag, alpha, (byte) 48);
					// scrollPosX is first capped at scrollWidth minus width, then raised to at
					// least 0. For example, scrollWidth 100 and width 150 give -50 and then 0,
					// because the zero check runs second.
					if (742692365 * widget.scrollPosX > widget.scrollWidth * -1270313167 - 471256771 * widget.width) {
						widget.scrollPosX = -1114744651 * widget.scrollWidth - widget.width * 1954354191;
					}
					if (742692365 * widget.scrollPosX < 0) {
						widget.scrollPosX = 0;
					}
					// Applies the same two clamps to scrollPosY, using scrollHeight and height.
					if (-944058937 * widget.scrollPosY > widget.scrollHeight * 932398847 - widget.height * -1015179909) {
						widget.scrollPosY = -1413898999 * widget.scrollHeight - 1393773229 * widget.height;
					}
					if (widget.scrollPosY * -944058937 < 0) {
						widget.scrollPosY = 0;
					}
					// Type-0 widgets are then drawn with the whole list, after their scroll has
					// been clamped.
					if (1150035485 * widget.type == 0) {
						RenderMode.drawWidget(list, widget, bool, -1145089968);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("r.kx(").append(')').toString());
		}
	}

	static void drawEntityFrame(ColorTable widget, PixelMask renderable, int offsetX, int offsetY, int width, int height, Sprite cache, byte bool) {
		try {
			// Draws the sprite with 100.0, LEVEL_ONE and CENTRE in the widget's given box.
			GameOverlay.drawAlignedSprite(widget, renderable, offsetX, offsetY, width, height, cache, 100.0, Tier.LEVEL_ONE, FlagCheckA.CENTRE, (short) -25918);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("r.v(").append(')').toString());
		}
	}

	static void drawDebugOverlay(int x, int y, ColorTable widget, int bool) {
		try {
			// Text starts at x plus the widget's width and 15 below y; each of the six lines
			// (frame rate, memory, game, lobby, off-heap, cache) moves 15 lower, and the last adds
			// 12.
			int drawX = widget.width * 471256771 + x;
			int drawY = y + 15;
			if (client.showDebug) {
				int color = -256;
				// Below 20 fps the line is drawn in -65536 instead of -256.
				if (client.fps * -1432210525 < 20) {
					color = -65536;
				}
				SceneEntity.p12Font.drawText(new StringBuilder().append("Fps:").append(-1432210525 * client.fps).append(" (").append(-1157664111 * client.frameTime).append(" ms)").toString(), drawX, drawY, color, -1, -642957840);
				drawY += 15;
				Runtime runtime = Runtime.getRuntime();
				// Sizes are in KiB, with used equal to total minus free; above 262144 KiB (256
				// MiB) the color changes.
				long totalKb = runtime.totalMemory() / 1024L;
				long usedKb = totalKb - runtime.freeMemory() / 1024L;
				int memoryColor = -256;
				if (usedKb > 262144L) {
					memoryColor = -65536;
				}
				SceneEntity.p12Font.drawText(new StringBuilder().append("Mem:").append(usedKb).append("/").append(totalKb).append("k").toString(), drawX, drawY, memoryColor, -1, 207460736);
				drawY += 15;
				long gamePing = client.gameConnection.worker.getLatency(-762216029);
				String gamePingText = "N/A";
				// A latency of -1 shows N/A; above 500 ms the value is wrapped in two color tags.
				if (gamePing != -1L) {
					gamePingText = gamePing + "ms";
					if (gamePing > 500L) {
						gamePingText = new StringBuilder().append(TextColorTag.colorTag(16711680, 810588606)).append(gamePingText).append(TextColorTag.colorTag(16776960, 113028927)).toString();
					}
				}
				SceneEntity.p12Font.drawText(new StringBuilder().append("Game: In:").append(-1271293779 * client.gameConnection.lastTickBytes).append("B/s ").append("Out:").append(-293009919 * client.gameConnection.lastFrameBytes).append("B/s ").append("Ping:").append(gamePingText).toString(), drawX, drawY, -256, -1, 719158068);
				drawY += 15;
				long lobbyPing = client.session.worker.getLatency(-1616456111);
				String lobbyPingText = "N/A";
				if (-1L != lobbyPing) {
					lobbyPingText = lobbyPing + "ms";
					if (lobbyPing > 500L) {
						lobbyPingText = new StringBuilder().append(TextColorTag.colorTag(16711680, 390364187)).append(lobbyPingText).append(TextColorTag.colorTag(16776960, 636520087)).toString();
					}
				}
				SceneEntity.p12Font.drawText(new StringBuilder().append("Lobby: In:").append(client.session.lastTickBytes * -1271293779).append("B/s ").append("Out:").append(-293009919 * client.session.lastFrameBytes).append("B/s ").append("Ping:").append(lobbyPingText).toString(), drawX, drawY, -256, -1, 1205464746);
				drawY += 15;
				int offheapKb = MemoryMonitor.heap.usedBytes() / 1024;
				// Off-heap use above 65536 KiB (64 MiB) is drawn in -65536.
				SceneEntity.p12Font.drawText(new StringBuilder().append("Offheap:").append(offheapKb).append("k").toString(), drawX, drawY, offheapKb > 65536 ? -65536 : -256, -1, 122684900);
				drawY += 15;
				int totalCount = 0;
				int loadedCount = 0;
				int completeCount = 0;
				// Totals, loaded and completed counts are summed over active entries only.
				for (int index = 0; index < ToggleSetting.overlayCache.entries.length; index++) {
					if (ToggleSetting.overlayCache.entries[index] != null && ToggleSetting.overlayCache.entries[index].isActive(-830626678)) {
						totalCount += ToggleSetting.overlayCache.entries[index].getTotal(-1399690936);
						loadedCount += ToggleSetting.overlayCache.entries[index].getLoaded(-1203497533);
						completeCount += ToggleSetting.overlayCache.entries[index].getCompleteCount(441167645);
					}
				}
				// Both percentages read 0 when the total is zero. loadedPercent keeps two extra
				// digits: 1234 of 2000 gives 6170, passed to formatNumber with 2, while 1500
				// completed of 2000 gives 75.
				int completePercent = totalCount == 0 ? 0 : completeCount * 100 / totalCount;
				int loadedPercent = 0 == totalCount ? 0 : loadedCount * 10000 / totalCount;
				String cacheText = new StringBuilder().append("Cache:").append(Utf8.formatNumber(loadedPercent, 2, true, Archive.DEFAULT, -1018341110)).append("% (").append(completePercent).append("%)").toString();
				ResourceSource.sharedLoader.drawText(cacheText, drawX, drawY, -256, -1, 1828547482);
				drawY += 12;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("r.kc(").append(')').toString());
		}
	}

	// The file-request connection state of a connected instance (ServerConnection): the request
	// queues, the reply being received and the retry bookkeeping.

	// The four are queues over the requests' queue links (BaseNode): the same request is kept in its
	// ArchiveLoader's entry table over the table links (Node2) meanwhile.

	/** Urgent requests not yet sent; they go out with opcode 1. */
	ModeHandlerA pendingQueue = new ModeHandlerA();

	/** Urgent requests sent and awaiting their reply. */
	ModeHandlerA playerList = new ModeHandlerA();

	/** Background requests not yet sent; they go out with opcode 0. */
	ModeHandlerA lowQueue = new ModeHandlerA();

	/** Background requests sent and awaiting their reply. */
	ModeHandlerA PlayerSpawnState = new ModeHandlerA();

	/** The request whose reply is being received, or null between replies. */
	ByteChunkReader activeChunk;

	/** The outgoing request buffer: one opcode byte and a long key or value. */
	PacketBuffer packet = new PacketBuffer(10);

	/** The five-byte reply header being received. */
	ByteReader headerBuf = new ByteReader(5);

	/** The five-byte reply header being received (second receive path). */
	ByteReader bodyBuf = new ByteReader(5);

	/** Each received byte is XORed with this key; zero means no transform. */
	byte xorKey;

	/** Failed connections so far, stored scaled. */
	int retryCounter;

	/** The state after the last failure or reset, stored scaled. */
	int nextState;

	/** Bytes of the current 512-byte block received so far, stored scaled. */
	int chunkProgress;

	/** Milliseconds without incoming data, stored scaled. */
	int idleTicks;

	/** The time of the last process call, stored scaled. */
	long lastTime;

	/** The first value given at the last session reset, stored scaled. */
	int seedValue;

	/** The second value given at the last session reset, stored scaled. */
	int seedB;

	/** Stream failures since the last verified file (ArchiveLoader resets it to 0). */
	int failures;

	/** Corrupt files reported (clearRequest) since the last verified file (ArchiveLoader resets it to 0). */
	int retries;

	/**
	 * Whether no urgent request may be queued now: 20 are queued or awaiting their reply. The
	 * archive loaders (FileGroupLoader, ArchiveLoader) ask before each urgent request.
	 */
	boolean isQueueFull(int dummy) {
		return pendingCount(dummy) >= 20;
	}

	/** isQueueFull under the name ArchiveLoader calls. */
	boolean isBlocked(int dummy) {
		return isQueueFull(dummy);
	}

	/** Whether no background request may be queued now: 20 are queued or awaiting their reply. */
	boolean isSuspended(int dummy) {
		return queuedCount((byte) 0) >= 20;
	}

	/**
	 * Queues the request for one group of an archive (archive 255 holds the archives' indexes).
	 * The key is the one the reply header carries, archive << 32 | group; padding is the number of
	 * spare bytes kept past the received data (the version trailer). Urgent requests go out with
	 * opcode 1, the others with opcode 0 (process). The returned chunk stays ready (waiting) until
	 * its last byte arrives.
	 */
	ByteChunkReader requestFile(int archive, int group, byte padding, boolean urgent, int dummy) {
		// For example, archive 255 and group 3 give 255 * 2^32 + 3, the same layout clearRequest
		// builds.
		long key = ((long) archive << 32) + group;
		ByteChunkReader chunk = new ByteChunkReader();
		chunk.key = key * 8638072720721852147L; // read * -4293994920786341317L
		chunk.headerSize = padding;
		chunk.dirty = urgent; // a caller's own request: ArchiveLoader keeps it (FETCH_CACHED replaces only background ones) and replaces it at once on a bad reply
		if (urgent) {
			// A full queue throws instead of waiting, so the check the loaders make beforehand is
			// what keeps this call from failing.
			if (isQueueFull(dummy)) {
				throw new RuntimeException();
			}
			pendingQueue.addLast(chunk, 718291471);
		} else {
			// Background requests have their own limit of 20, counted by queuedCount.
			if (isSuspended(dummy)) {
				throw new RuntimeException();
			}
			lowQueue.addLast(chunk, 718291471);
		}
		return chunk;
	}

	/** requestFile under the name ArchiveLoader calls. */
	ByteChunkReader openRequest(int archive, int group, byte padding, boolean urgent, int dummy) {
		return requestFile(archive, group, padding, urgent, dummy);
	}

	/**
	 * The data received for a group was corrupt: counts it (retries) and drops the group's request
	 * wherever it still is (queued or awaiting its reply), so that the caller can request it anew.
	 */
	void clearRequest(int archive, int group, int dummy) {
		long key = ((long) archive << 32) + group;
		// The count rises even when no request with this key is found in any queue.
		retries++;
		for (ModeHandlerA list : new ModeHandlerA[] {pendingQueue, playerList, lowQueue, PlayerSpawnState}) {
			for (Object node : list) {
				ByteChunkReader chunk = (ByteChunkReader) node;
				if (chunk.key * -4293994920786341317L == key) {
					// Only the first match across the four queues is unlinked, and then the search
					// ends.
					chunk.unlinkDual((byte) 0);
					return;
				}
			}
		}
	}

	/** Urgent requests queued or awaiting their reply. */
	int pendingCount(int dummy) {
		// Counts both urgent queues together, so a request moving from queued to sent still counts
		// toward the limit of 20.
		return pendingQueue.countNodes((byte) 0) + playerList.countNodes((byte) 0);
	}

	/** Background requests queued or awaiting their reply. */
	int queuedCount(byte dummy) {
		return lowQueue.countNodes((byte) 0) + PlayerSpawnState.countNodes((byte) 0);
	}

	/** Drops the stream and starts a new session with a new XOR key and the given values. */
	abstract void resetSession(int value, int index, int extra);

	/** resetSession without the error wrapper. */
	abstract void restartSession(int value, int index);

	/** resetSession without the error wrapper. */
	abstract void reopenSession(int value, int index);

	/** resetSession without the error wrapper. */
	abstract void renewSession(int value, int index);

	/** Sends the signal request (opcode 7 and eight zero bytes). */
	public abstract void sendSignal();

	/** Sends the signal request. */
	public abstract void sendSignalPacket(byte dummy);

	/** Sends the signal request. */
	public abstract void sendSignalMessage();

	/** Closes the stream, if any. */
	public abstract void closeStream(int dummy);

	/** Flushes the stream, if any. */
	public abstract void flushStream(int dummy);

	/** Sends queued requests and receives replies; true when no work is left for now. */
	public abstract boolean process();

	/** Sends queued requests and receives replies; true when no work is left for now. */
	public abstract boolean processQueue(int dummy);

	/** Takes a new stream, requeues the requests in flight and sends the key and status. */
	public abstract void attachStream(Object streamObject, boolean flag);

	/** Takes a new stream, requeues the requests in flight and sends the key and status. */
	public abstract void setStream(Object streamObject, boolean flag, short dummy);

	/** Tells the server whether the player is logged in. */
	public abstract void sendStatusUpdate(boolean flag);

	/** Tells the server whether the player is logged in. */
	public abstract void sendStatusChange(boolean flag);

	/** Tells the server whether the player is logged in. */
	public abstract void sendStatusToggle(boolean flag);

	/** Tells the server whether the player is logged in. */
	public abstract void sendStatusFlag(boolean flag, int dummy);

	/** Tells the server whether the player is logged in. */
	public abstract void sendStatusNotice(boolean flag);

	/** Closes the connection. */
	public abstract void close();

	/** Closes the connection for good. */
	public abstract void shutdown();

	/** Drops the connection. */
	public abstract void disconnect();

	/** Flushes the connection. */
	public abstract void flush();
}
