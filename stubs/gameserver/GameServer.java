// A stand-in for the game server: the game and lobby logins as the client speaks them, then a plain game session.
package gameserver;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.KeyStream;

/**
 * A stand-in for the game server, not the server itself: it holds its own RSA key pair and a plain
 * listing (accounts, the start tile, packets to send), and speaks the logins as the client's login
 * code (StreamLoader.processConnectionState, OpSequence.createSaveBuffer, ModeSelector2) writes and
 * reads them:
 * <ul>
 * <li>the handshake byte 15, answered 0;</li>
 * <li>the login packet (16 game, 19 lobby): type byte, short size, two ints, for the game the
 * state-7 byte, the RSA block (short length, then the block: byte 10, the four XTEA key ints, the
 * name kind byte and four bytes, the password as a 0-ended string, two longs), then the rest
 * XTEA-encrypted (whole 8-byte blocks): byte 1 and the 0-ended name (or 0 and a session id long);</li>
 * <li>an unknown name or a wrong password: the refusal code 3 (the code the client's own login
 * start gives a missing name or password) and the connection closes;</li>
 * <li>the game: code 2, the var blocks (short size, byte 1: the last block, no entries; the client
 * acknowledges it with the plain byte 26), code 2, the
 * reply block (byte length, then the remembered-code byte (1 and a random int when the name kind
 * was 1, "remember", else 0), rights, flags, the player index 1, the name, the time), then
 * the first packet REBUILD_NORMAL (ISAAC-keyed opcode, short size): the player-info init (the
 * local player at the start tile in 30 bits, the 2046 others in 18 bits each) and the region
 * (region id 0, hq 0, the centre chunk x and y as little-endian shorts, the square count
 * negated);</li>
 * <li>the game login of a client in game state 7 (the state byte 1: its connection was lost): code 15, a
 * short size and the player-info init; the session goes on with the client's world kept;</li>
 * <li>a game login with no name and no password (the login by the session key, GameSession.setCurrentSession):
 * taken for the account of the last lobby login from the same address;</li>
 * <li>the lobby: code 2 and the lobby reply block;</li>
 * <li>the second session (type 28, SessionManager): its packet is read and answered with byte 0
 * (success).</li>
 * </ul>
 * In game it sends each tick (600 ms) a player update (REGION_UPDATE: the local player and the
 * others unchanged) and the listed "tick" packets, the listed "once" packets after the first tick;
 * it decodes the client's packets (opcode keyed with the client's ISAAC, the sizes of PacketType)
 * and logs each by kind and size. Keys: the client's four XTEA ints seed the client's outgoing
 * ISAAC, each plus 50 the server's.
 * Usage: {@code GameServer LISTING [PORT [LISTING...]]} (port 43594 by default), listening on 127.0.0.1; further listings are read after the first.
 */
public final class GameServer {

	/** The stand-in's key pair (hex); the client takes the public half as --rsa-exponent / --rsa-modulus. */
	static final BigInteger MODULUS = new BigInteger("bad93472d96261181a3acfc46b7ba3a0cf6c7b05dc83b38030b29c2f2b913eb85735094799d9bf1f434d12efac96a04526c7e093b984b1bc256164699206395343065f15377d30f62a73bd36bb1a778b6010eea504bf4ca282c9d7a8b8655fbb6d3edefc3e74ce83fb61a1eea3bfcfa4e0fe432640c75bf16f06d6bcc947a329", 16);
	static final BigInteger PUBLIC_EXPONENT = new BigInteger("10001", 16);
	static final BigInteger PRIVATE_EXPONENT = new BigInteger("11877cd98cfe232a88146e2748e7a4ac5aa55c5dca88330c02d590dc4687b5f5049e71c84d3d5dc634b1cb85df80d298a638a07faf6b0ce3203524bed83f9bfb440dfd553e82bab5e7b1891aa333dadd58f68587494c779376720354847929e90b6df647f618d4c268d4430c6163588ec547afc02af22cc5891e925cb34435b1", 16);

	/** The login packet kinds (ActionType ids) the client writes first. */
	static final int HANDSHAKE = 15, GAME_LOGIN = 16, LOBBY_LOGIN = 19, MORE_VARS = 26, SESSION_LOGIN = 28;

	/** The refusal code for an unknown name or a wrong password. */
	static final int REFUSED = 3;

	/** The local player's index in the player table. */
	static final int PLAYER_INDEX = 1;

	/** A listed packet: its ServerOpcode kind, payload, and whether it goes every tick. */
	static final class Listed {
		final String kind;
		final byte[] payload;
		final boolean everyTick;
		final boolean lobby;

		Listed(String kind, byte[] payload, String when) {
			this.kind = kind;
			this.payload = payload;
			this.everyTick = when.equals("tick");
			this.lobby = when.equals("lobby");
		}
	}

	final Map<String, String> accounts = new LinkedHashMap<>();

	/** The remembered codes by account name: given after a login that asked to be remembered (BaseRecord.readSettings). */
	final Map<String, Integer> rememberedCodes = new LinkedHashMap<>();
	final List<Listed> packets = new ArrayList<>();
	/** The {@code answer} entries by the client packet kind they answer; the answers due, by connection (peer). */
	final Map<String, List<Listed>> answers = new HashMap<>();
	final Map<String, java.util.Queue<Listed>> answersDue = new java.util.concurrent.ConcurrentHashMap<>();
	int startX = 3200, startY = 3200, startPlane;
	/** The account of each client address's last lobby login: a login by the session key (no name) enters the game as it. */
	final Map<String, String> lobbyAccounts = new java.util.concurrent.ConcurrentHashMap<>();

	/** ServerOpcode kinds by name: their ids. */
	final Map<String, Integer> serverKinds = new HashMap<>();
	/** PacketType kinds by id: name and size (-1 byte size, -2 short size). */
	final Map<Integer, String> clientNames = new HashMap<>();
	final Map<Integer, Integer> clientSizes = new HashMap<>();
	/** The chat, friends and private messages (ChatHandler): its listing lines, the client's packets, its replies. */
	final ChatHandler chat = new ChatHandler(PLAYER_INDEX);

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: GameServer LISTING [PORT [LISTING...]]");
			System.exit(2);
		}
		GameServer server = new GameServer();
		server.readListing(args[0]);
		for (int i = 2; i < args.length; i++) {
			server.readListing(args[i]); // further listings: their entries after the first's
		}
		server.readKinds();
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 43594;
		try (ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
			log("listening on " + port + ", " + server.accounts.size() + " accounts, start " + server.startX + " " + server.startY + " " + server.startPlane);
			while (true) {
				Socket client = socket.accept();
				Thread thread = new Thread(() -> server.serve(client));
				thread.setDaemon(true);
				thread.start();
			}
		}
	}

	static synchronized void log(String line) {
		System.out.println(String.format("%tT ", System.currentTimeMillis()) + line);
		System.out.flush();
	}

	/**
	 * The listing: one entry a line, '#' starts a comment. {@code account NAME PASSWORD};
	 * {@code start X Y [PLANE]} (the start tile); {@code once KIND HEX} and {@code tick KIND HEX}
	 * (a ServerOpcode kind by name and its payload in hex, '-' for none: sent once after login, or
	 * every tick); {@code lobby KIND HEX} (the same, sent once after a lobby login);
	 * {@code answer REQUEST KIND HEX} (the same, sent each time the client sends a REQUEST packet, a
	 * PacketType kind by name, on that connection's next tick).
	 */
	void readListing(String path) throws IOException {
		int number = 0;
		for (String raw : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
			number++;
			String line = raw.replaceAll("#.*", "").trim();
			if (line.isEmpty()) {
				continue;
			}
			String[] parts = line.split("\\s+");
			switch (parts[0]) {
				case "account":
					accounts.put(parts[1], parts[2]);
					break;
				case "start":
					startX = Integer.parseInt(parts[1]);
					startY = Integer.parseInt(parts[2]);
					startPlane = parts.length > 3 ? Integer.parseInt(parts[3]) : 0;
					break;
				case "once":
				case "tick":
				case "lobby":
					packets.add(new Listed(parts[1], parseHex(parts.length > 2 ? parts[2] : "-"), parts[0]));
					break;
				case "answer":
					answers.computeIfAbsent(parts[1], k -> new ArrayList<>()).add(new Listed(parts[2], parseHex(parts.length > 3 ? parts[3] : "-"), parts[0]));
					break;
				default:
					if (chat.listing(parts)) {
						break;
					}
					throw new IOException(path + ":" + number + ": unknown entry " + parts[0]);
			}
		}
	}

	static byte[] parseHex(String hex) {
		if (hex.equals("-")) {
			return new byte[0];
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	/** The packet kinds of the client's own tables: ServerOpcode's ids and PacketType's ids and sizes (stored scaled). */
	void readKinds() throws Exception {
		Class<?> server = Class.forName("unnamed.ServerOpcode");
		Field serverId = server.getDeclaredField("id");
		serverId.setAccessible(true);
		for (Field field : server.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == server) {
				field.setAccessible(true);
				serverKinds.put(field.getName(), serverId.getInt(field.get(null)) * -834986323);
			}
		}
		Class<?> client = Class.forName("unnamed.PacketType");
		Field clientId = client.getDeclaredField("id");
		Field clientSize = client.getDeclaredField("value");
		clientId.setAccessible(true);
		clientSize.setAccessible(true);
		for (Field field : client.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == client) {
				field.setAccessible(true);
				Object kind = field.get(null);
				int id = clientId.getInt(kind) * 817832175;
				clientNames.putIfAbsent(id, field.getName());
				clientSizes.putIfAbsent(id, clientSize.getInt(kind) * -980962975);
			}
		}
		for (Listed listed : packets) {
			if (!serverKinds.containsKey(listed.kind)) {
				throw new IOException("unknown ServerOpcode kind " + listed.kind);
			}
		}
		for (List<Listed> listed : answers.values()) {
			for (Listed answer : listed) {
				if (!serverKinds.containsKey(answer.kind)) {
					throw new IOException("unknown ServerOpcode kind " + answer.kind);
				}
			}
		}
	}

	void serve(Socket socket) {
		String peer = socket.getRemoteSocketAddress().toString();
		try (Socket s = socket) {
			s.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			int kind = in.readUnsignedByte();
			if (kind == HANDSHAKE) {
				out.write(0);
				out.flush();
				kind = in.readUnsignedByte();
			}
			int size = in.readUnsignedShort();
			byte[] body = new byte[size];
			in.readFully(body);
			if (kind == GAME_LOGIN || kind == LOBBY_LOGIN) {
				login(kind == GAME_LOGIN, new Reader(body), in, out, peer);
			} else if (kind == SESSION_LOGIN) {
				// two shorts (838, 1), the RSA block (byte 10, the four ISAAC seeds, filler), then the rest XTEA-encrypted
				Reader reader = new Reader(body);
				reader.position += 4;
				byte[] rsa = new byte[reader.readUnsignedShort()];
				reader.readBytes(rsa);
				Reader block = new Reader(new BigInteger(rsa).modPow(PRIVATE_EXPONENT, MODULUS).toByteArray());
				int[] seeds = new int[4];
				block.position = 1;
				for (int i = 0; i < 4; i++) {
					seeds[i] = block.readInt();
				}
				log(peer + " session login (" + size + " bytes): accepted");
				out.write(0); // NetTask.SUCCESS
				out.flush();
				readPackets(in, new KeyStream(seeds), peer);
			} else {
				log(peer + " login type " + kind + " (" + size + " bytes): not served");
			}
		} catch (EOFException e) {
			log(peer + " closed");
		} catch (IOException e) {
			log(peer + " " + e);
		}
	}

	void login(boolean game, Reader body, DataInputStream in, OutputStream out, String peer) throws IOException {
		body.position += 8; // the two ints (838, 1)
		boolean reconnect = game && body.readUnsignedByte() == 1; // 1 when the client is in game state 7: the lost connection's login
		int rsaLength = body.readUnsignedShort();
		byte[] rsa = new byte[rsaLength];
		body.readBytes(rsa);
		Reader block = new Reader(new BigInteger(rsa).modPow(PRIVATE_EXPONENT, MODULUS).toByteArray());
		if (block.readUnsignedByte() != 10) {
			log(peer + " bad RSA block");
			return;
		}
		int[] key = new int[4];
		for (int i = 0; i < 4; i++) {
			key[i] = block.readInt();
		}
		int nameKind = block.readUnsignedByte(); // ModeSelector2.encodeNameOrLong: 1 remember the input code, 0 a remembered code follows
		int nameCode = block.readInt();
		String password = block.readString();
		body.decryptXtea(key, body.position, body.data.length);
		boolean named = body.readUnsignedByte() == 1;
		String name = named ? body.readString() : "#" + body.readLong();
		String host = peer.substring(0, peer.lastIndexOf(':'));
		if (game && name.isEmpty() && password.isEmpty() && lobbyAccounts.containsKey(host)) {
			// the login by the session key (GameSession.setCurrentSession, the lobby's play button): no name, no
			// password; the account is the one whose lobby login this client (its address) made last
			name = lobbyAccounts.get(host);
			password = accounts.get(name);
			log(peer + " game login by the lobby's key: " + name);
		}
		String expected = accounts.get(name);
		String which = (reconnect ? "reconnect " : "") + (game ? "game" : "lobby");
		if (expected == null || !expected.equals(password)) {
			log(peer + " " + which + " login " + name + ": refused " + REFUSED + (expected == null ? " (unknown name)" : " (wrong password)"));
			out.write(REFUSED);
			out.flush();
			return;
		}
		log(peer + " " + which + " login " + name + ": accepted");
		if (!game) {
			lobbyAccounts.put(host, name);
		}
		if (nameKind == 0) {
			log(peer + " remembered code " + nameCode + (Integer.valueOf(nameCode).equals(rememberedCodes.get(name)) ? " (the one given)" : " (not given here)"));
		}
		int remembered = new java.util.Random().nextInt();
		if (nameKind == 1) {
			rememberedCodes.put(name, remembered);
			log(peer + " remembered code given: " + remembered);
		}
		if (game) {
			chat.loggedIn(peer, name);
		}
		int[] serverKey = new int[4];
		for (int i = 0; i < 4; i++) {
			serverKey[i] = key[i] + 50;
		}
		KeyStream outCipher = new KeyStream(serverKey);
		KeyStream inCipher = new KeyStream(key);
		Writer reply = new Writer();
		reply.writeByte(reconnect ? 15 : 2);
		if (reconnect) {
			// response 15: the session goes on with the world kept; a short size, then the player-info init
			// (StreamLoader's state 207: MapSpawn.resetWorld, PlayerSync.readLocalPlayer)
			Writer init = new Writer();
			writePlayerInit(init);
			reply.writeShort(init.length());
			reply.writeBytes(init.toByteArray());
		} else if (game) {
			reply.writeShort(1); // the var blocks: one, the last (1), no entries
			reply.writeByte(1);
			out.write(reply.toByteArray());
			out.flush();
			reply.reset();
			int ack = in.readUnsignedByte();
			if (ack != MORE_VARS) {
				log(peer + " expected the var blocks' acknowledgement " + MORE_VARS + ", got " + ack);
				return;
			}
			reply.writeByte(2);
			Writer info = new Writer();
			info.writeByte(nameKind == 1 ? 1 : 0); // a remembered code follows
			if (nameKind == 1) {
				info.writeInt(remembered);
			}
			info.writeByte(0); // rights
			info.writeByte(0); // node index
			info.writeByte(0); // four node flags
			info.writeByte(0);
			info.writeByte(0);
			info.writeByte(0);
			info.writeShort(PLAYER_INDEX);
			info.writeByte(0); // node lock
			info.writeMedium(0);
			info.writeByte(0); // node enabled
			info.writeString(name);
			long now = System.currentTimeMillis();
			info.writeShort((int) (now >>> 32));
			info.writeInt((int) now);
			reply.writeByte(info.length());
			reply.writeBytes(info.toByteArray());
			Writer first = new Writer();
			writePlayerInit(first);
			writeRebuild(first);
			writePacket(reply, outCipher, "REBUILD_NORMAL", first.toByteArray());
		} else {
			Writer info = new Writer();
			info.writeByte(nameKind == 1 ? 1 : 0); // a remembered code follows
			if (nameKind == 1) {
				info.writeInt(remembered);
			}
			info.writeByte(0); // rights
			info.writeByte(0); // node index
			info.writeByte(0); // node update
			info.writeMedium(0);
			info.writeByte(0); // update flag
			info.writeByte(0); // node key
			info.writeByte(0); // node grouped
			long now = System.currentTimeMillis();
			info.writeLong(now); // server time
			info.writeByte(0); // its offset (byte and int)
			info.writeInt(0);
			info.writeByte(0); // flags
			info.writeInt(0);
			info.writeInt(0);
			info.writeShort(0);
			info.writeShort(0);
			info.writeShort(0);
			info.writeInt(1); // the host resolver's seed
			info.writeByte(0);
			info.writeShort(0);
			info.writeShort(0);
			info.writeByte(0);
			info.writeByte(0); // the name, 0 first
			info.writeString(name);
			info.writeByte(0);
			info.writeInt(0);
			info.writeShort(65535); // the last world: none
			info.writeByte(0); // its host, 0 first
			info.writeString("127.0.0.1");
			reply.writeByte(info.length());
			reply.writeBytes(info.toByteArray());
		}
		synchronized (out) {
			out.write(reply.toByteArray());
			out.flush();
		}
		Thread ticks = new Thread(() -> tick(out, outCipher, peer, game));
		ticks.setDaemon(true);
		ticks.start();
		readPackets(in, inCipher, peer);
	}

	/** The player-info init: the local player at the start tile (plane, x, y in 30 bits), the others (0 in 18 bits each). */
	void writePlayerInit(Writer out) {
		BitWriter bits = new BitWriter();
		bits.write(30, startPlane << 28 | startX << 14 | startY);
		for (int index = 1; index < 2048; index++) {
			if (index != PLAYER_INDEX) {
				bits.write(18, 0);
			}
		}
		out.writeBytes(bits.toByteArray());
	}

	/** REBUILD_NORMAL's payload: region id 0, hq 0, the centre chunk as little-endian shorts, the square count negated. */
	void writeRebuild(Writer out) {
		out.writeShort(0);
		out.writeByte(0);
		int chunkX = startX >> 3;
		int chunkY = startY >> 3;
		out.writeByte(chunkX);
		out.writeByte(chunkX >> 8);
		out.writeByte(chunkY);
		out.writeByte(chunkY >> 8);
		out.writeByte(-9 & 255); // room for the 3x3 squares around the centre
	}

	/** The player update: the local player (active) and the 2046 others (idle) skipped, each list in its own bit run. */
	static byte[] playerUpdate() {
		Writer out = new Writer();
		BitWriter local = new BitWriter();
		local.write(1, 0);
		local.write(11, 0);
		out.writeBytes(local.toByteArray());
		BitWriter others = new BitWriter();
		others.write(1, 0);
		others.write(11, 2045);
		out.writeBytes(others.toByteArray());
		return out.toByteArray();
	}

	void writePacket(Writer out, KeyStream cipher, String kind, byte[] payload) {
		int id = serverKinds.get(kind);
		if (id < 128) {
			out.writeByte(id + cipher.nextKey(0));
		} else {
			out.writeByte((id >> 8) + 128 + cipher.nextKey(0));
			out.writeByte(id + cipher.nextKey(0));
		}
		out.writeShort(payload.length);
		out.writeBytes(payload);
	}

	/** The answers due on this connection ({@code answer} entries whose client packet came), each once. */
	void writeAnswers(Writer frame, KeyStream cipher, String peer) {
		java.util.Queue<Listed> due = answersDue.get(peer);
		for (Listed answer; due != null && (answer = due.poll()) != null;) {
			writePacket(frame, cipher, answer.kind, answer.payload);
			log(peer + " answer " + answer.kind + " size " + answer.payload.length);
		}
	}

	void tick(OutputStream out, KeyStream cipher, String peer, boolean game) {
		int count = 0;
		try {
			while (true) {
				Thread.sleep(600);
				Writer frame = new Writer();
				if (!game) {
					for (Listed listed : packets) {
						if (listed.lobby && count == 0) {
							writePacket(frame, cipher, listed.kind, listed.payload);
						}
					}
					writeAnswers(frame, cipher, peer);
					synchronized (out) {
						out.write(frame.toByteArray());
						out.flush();
					}
					count++;
					continue;
				}
				writePacket(frame, cipher, "REGION_UPDATE", count == 0 ? chat.firstUpdate(peer) : playerUpdate());
				for (Object[] reply : chat.drain(peer)) {
					writePacket(frame, cipher, (String) reply[0], (byte[]) reply[1]);
				}
				writeAnswers(frame, cipher, peer);
				for (Listed listed : packets) {
					if (listed.everyTick || count == 0 && !listed.lobby) {
						writePacket(frame, cipher, listed.kind, listed.payload);
					}
				}
				synchronized (out) {
					out.write(frame.toByteArray());
					out.flush();
				}
				count++;
				if (count % 100 == 0) {
					log(peer + " " + count + " ticks sent");
				}
			}
		} catch (InterruptedException | IOException e) {
			log(peer + " ticks end after " + count + ": " + e.getMessage());
		}
	}

	void readPackets(DataInputStream in, KeyStream cipher, String peer) throws IOException {
		while (true) {
			int id = in.readUnsignedByte() - cipher.nextKey(0) & 255;
			Integer size = clientSizes.get(id);
			if (size == null) {
				log(peer + " client packet id " + id + ": unknown kind, the stream can no longer be followed");
				while (in.read() >= 0) {
				}
				return;
			}
			int length = size == -1 ? in.readUnsignedByte() : size == -2 ? in.readUnsignedShort() : size;
			byte[] payload = new byte[length];
			in.readFully(payload);
			log(peer + " client packet " + clientNames.get(id) + " (" + id + ") size " + length);
			chat.received(peer, clientNames.get(id), payload);
			for (Listed answer : answers.getOrDefault(clientNames.get(id), new ArrayList<>())) {
				answersDue.computeIfAbsent(peer, k -> new java.util.concurrent.ConcurrentLinkedQueue<>()).add(answer);
			}
		}
	}

	/** Reads big-endian values from a byte array. */
	static final class Reader {
		final byte[] data;
		int position;

		Reader(byte[] data) {
			this.data = data;
		}

		int readUnsignedByte() {
			return data[position++] & 255;
		}

		int readUnsignedShort() {
			return readUnsignedByte() << 8 | readUnsignedByte();
		}

		int readInt() {
			return readUnsignedShort() << 16 | readUnsignedShort();
		}

		long readLong() {
			return (long) readInt() << 32 | readInt() & 0xffffffffL;
		}

		void readBytes(byte[] into) {
			System.arraycopy(data, position, into, 0, into.length);
			position += into.length;
		}

		String readString() {
			int start = position;
			while (data[position++] != 0) {
			}
			return new String(data, start, position - start - 1, StandardCharsets.ISO_8859_1);
		}

		/** Undoes ByteReader.encryptTea over the whole 8-byte blocks of [start, end). */
		void decryptXtea(int[] key, int start, int end) {
			int saved = position;
			position = start;
			for (int block = 0; block < (end - start) / 8; block++) {
				int v0 = readInt();
				int v1 = readInt();
				int delta = -1640531527;
				int sum = delta * 32;
				for (int round = 0; round < 32; round++) {
					v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
					sum -= delta;
					v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
				}
				position -= 8;
				for (int shift = 24; shift >= 0; shift -= 8) {
					data[position++] = (byte) (v0 >> shift);
				}
				for (int shift = 24; shift >= 0; shift -= 8) {
					data[position++] = (byte) (v1 >> shift);
				}
			}
			position = saved;
		}
	}

	/** Writes big-endian values. */
	static final class Writer extends java.io.ByteArrayOutputStream {
		void writeByte(int value) {
			write(value & 255);
		}

		void writeShort(int value) {
			writeByte(value >> 8);
			writeByte(value);
		}

		void writeMedium(int value) {
			writeByte(value >> 16);
			writeShort(value);
		}

		void writeInt(int value) {
			writeShort(value >> 16);
			writeShort(value);
		}

		void writeLong(long value) {
			writeInt((int) (value >>> 32));
			writeInt((int) value);
		}

		public void writeBytes(byte[] bytes) {
			write(bytes, 0, bytes.length);
		}

		void writeString(String text) {
			writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
			writeByte(0);
		}

		int length() {
			return size();
		}
	}

	/** Writes bit fields, most significant bit first, as PacketBuffer.readBits reads them. */
	static final class BitWriter {
		final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		int current;
		int used;

		void write(int count, int value) {
			for (int bit = count - 1; bit >= 0; bit--) {
				current = current << 1 | (value >>> bit & 1);
				if (++used == 8) {
					bytes.write(current);
					current = 0;
					used = 0;
				}
			}
		}

		byte[] toByteArray() {
			if (used > 0) {
				bytes.write(current << (8 - used));
				current = 0;
				used = 0;
			}
			return bytes.toByteArray();
		}
	}
}
