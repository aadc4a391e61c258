// A stand-in for the game's archive server: serves the groups of a folder built by FolderBuilder over the client's archive connection.
package archiveserver;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Semaphore;

/**
 * The archive connection as the client's ServerConnection speaks it. The client sends no
 * handshake: once connected it sends 10-byte messages (an opcode byte and nine more bytes):
 * <ul>
 * <li>0: a background (prefetch) request, 1: an urgent request; bytes 1..8 hold the big-endian
 * key {@code archive << 32 | group} (archive 255 holds the indexes, group 255 of it the index of all
 * archives);</li>
 * <li>2 / 3: logged in / not logged in; 6: the idle ping; 7: the signal (all ignored here);</li>
 * <li>4: byte 1 is the key every byte of the replies is XORed with from then on.</li>
 * </ul>
 * Each request is answered with the group's container (the file {@code FOLDER/A/G.dat}) cut into
 * blocks of 512 bytes, each starting with the 5-byte reply header: the archive byte and the group
 * int, with its top bit set for a background request. The first block holds 507 container bytes
 * (its 5- or 9-byte header first), the later ones 507 each. A group the folder lacks is answered
 * with an empty uncompressed container (type 0, length 0), which the client's loader rejects by its
 * crc and asks again for; the miss is logged. (The client completes a reply only once it reads past
 * the container header, so this one arrives when the next reply's bytes follow it.)
 * Usage: {@code ArchiveServer FOLDER [PORT]} (port 43594 by default), listening on 127.0.0.1.
 */
public final class ArchiveServer implements Closeable {

	/** The client's default archive port (README "Start": the port of the logins). */
	public static final int DEFAULT_PORT = 43594;

	/** Bytes of one reply block, its 5-byte header included. */
	static final int BLOCK = 512;

	/** Connections served at once; more are closed at once. */
	static final int MAX_CONNECTIONS = 16;

	/** The largest container served (a bound on what one request reads from the folder). */
	static final long MAX_CONTAINER = 64L << 20;

	final Path folder;
	final ServerSocket socket;
	final Semaphore slots = new Semaphore(MAX_CONNECTIONS);
	volatile boolean closed;

	public ArchiveServer(Path folder, int port) throws IOException {
		this.folder = folder;
		this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1 || args.length > 2) {
			System.err.println("usage: ArchiveServer FOLDER [PORT]");
			System.exit(2);
		}
		int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
		ArchiveServer server = new ArchiveServer(Paths.get(args[0]), port);
		System.out.println("archive stand-in serving " + args[0] + " on 127.0.0.1:" + server.port());
		server.run();
	}

	/** The port listened on. */
	public int port() {
		return socket.getLocalPort();
	}

	/** Accepts in a daemon thread. */
	public ArchiveServer start() {
		Thread thread = new Thread(this::run, "archive-accept");
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	/** Accepts connections until closed, one thread each. */
	public void run() {
		while (!closed) {
			Socket client;
			try {
				client = socket.accept();
			} catch (IOException e) {
				if (!closed) {
					System.err.println("archive stand-in: accept failed: " + e);
				}
				return;
			}
			if (!slots.tryAcquire()) {
				closeQuietly(client);
				continue;
			}
			Thread thread = new Thread(() -> {
				try {
					serve(client);
				} finally {
					closeQuietly(client);
					slots.release();
				}
			}, "archive-" + client.getPort());
			thread.setDaemon(true);
			thread.start();
		}
	}

	@Override
	public void close() throws IOException {
		closed = true;
		socket.close();
	}

	/** Reads the client's messages and answers its requests, in order, until it leaves. */
	void serve(Socket client) {
		byte key = 0;
		try {
			client.setTcpNoDelay(true);
			client.setSoTimeout(300000);
			DataInputStream in = new DataInputStream(client.getInputStream());
			OutputStream out = client.getOutputStream();
			byte[] message = new byte[10];
			while (true) {
				in.readFully(message);
				int opcode = message[0] & 0xff;
				if (opcode == 0 || opcode == 1) {
					long request = 0;
					for (int i = 1; i <= 8; i++) {
						request = request << 8 | (message[i] & 0xff);
					}
					int archive = (int) (request >>> 32);
					int group = (int) request;
					out.write(reply(archive, group, opcode == 0, key));
					out.flush();
				} else if (opcode == 4) {
					key = message[1];
				} else if (opcode != 2 && opcode != 3 && opcode != 6 && opcode != 7) {
					System.err.println("archive stand-in: unknown opcode " + opcode + ", closing");
					return;
				}
			}
		} catch (EOFException | SocketException e) {
			// the client left
		} catch (IOException e) {
			System.err.println("archive stand-in: " + e);
		}
	}

	/** The framed, XORed reply to one request. */
	byte[] reply(int archive, int group, boolean prefetch, byte key) throws IOException {
		byte[] container = container(archive, group);
		int pieces = (container.length + BLOCK - 6) / (BLOCK - 5);
		byte[] reply = new byte[container.length + 5 * pieces];
		int at = 0;
		for (int from = 0; from < container.length; from += BLOCK - 5) {
			reply[at++] = (byte) archive;
			int word = group | (prefetch ? 0x80000000 : 0);
			reply[at++] = (byte) (word >>> 24);
			reply[at++] = (byte) (word >>> 16);
			reply[at++] = (byte) (word >>> 8);
			reply[at++] = (byte) word;
			int length = Math.min(BLOCK - 5, container.length - from);
			System.arraycopy(container, from, reply, at, length);
			at += length;
		}
		if (key != 0) {
			for (int i = 0; i < reply.length; i++) {
				reply[i] ^= key;
			}
		}
		return reply;
	}

	/** The container the folder holds for the group, or the empty one when it holds none that fits. */
	byte[] container(int archive, int group) throws IOException {
		if (archive >= 0 && archive <= 255 && group >= 0) {
			Path file = folder.resolve(archive + "/" + group + ".dat");
			if (Files.isRegularFile(file) && Files.size(file) <= MAX_CONTAINER) {
				byte[] data = Files.readAllBytes(file);
				if (wellFramed(data)) {
					return data;
				}
				System.err.println("archive stand-in: " + file + " is not a container, answered as missing");
			}
		}
		System.err.println("archive stand-in: the folder lacks group " + group + " of archive " + archive);
		return new byte[5];
	}

	/** Whether the container's header gives exactly its length (the client reads by that length). */
	static boolean wellFramed(byte[] data) {
		if (data.length < 5) {
			return false;
		}
		long stored = ((data[1] & 0xffL) << 24) | ((data[2] & 0xff) << 16) | ((data[3] & 0xff) << 8) | (data[4] & 0xff);
		return data.length == stored + (data[0] == 0 ? 5 : 9);
	}

	static void closeQuietly(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			// nothing left to do
		}
	}
}
