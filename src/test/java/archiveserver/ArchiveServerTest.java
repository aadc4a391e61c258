// Checks the stand-in for the game's archive server: replies de-frame to what the built folder holds.
package archiveserver;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArchiveServerTest {

	@Test
	void anIndexAndAGroupDeFrameToTheFolder(@TempDir Path folder) throws IOException {
		FolderBuilder.build(Arrays.asList("archive 3", "3 7 0 zero:1200", "3 7 1 hex:0102"), folder);
		try (ArchiveServer server = new ArchiveServer(folder, 0).start();
				Socket socket = new Socket("127.0.0.1", server.port())) {
			OutputStream out = socket.getOutputStream();
			out.write(new byte[] {4, 0x33, 0, 0, 0, 0, 0, 0, 0, 0}); // the XOR key
			out.write(new byte[] {1, 0, 0, 0, (byte) 255, 0, 0, 0, 3, 0}); // urgent: index of archive 3
			out.write(new byte[] {0, 0, 0, 0, 3, 0, 0, 0, 7, 0}); // background: group 7 of archive 3
			DataInputStream in = new DataInputStream(socket.getInputStream());
			assertArrayEquals(Files.readAllBytes(folder.resolve("255/3.dat")), read(in, 255, 3));
			assertArrayEquals(Files.readAllBytes(folder.resolve("3/7.dat")), read(in, 3, 7 | 0x80000000));
		}
	}

	/** One reply, de-framed as ServerConnection does: 512-byte blocks, each after the 5-byte header. */
	static byte[] read(DataInputStream in, int archive, int word) throws IOException {
		byte[] container = null;
		int at = 0;
		do {
			byte[] block = new byte[5];
			in.readFully(block);
			unmask(block);
			assertEquals(archive, block[0] & 0xff);
			assertEquals(word, ((block[1] & 0xff) << 24) | ((block[2] & 0xff) << 16) | ((block[3] & 0xff) << 8) | (block[4] & 0xff));
			boolean first = container == null;
			if (first) {
				byte[] head = new byte[5];
				in.readFully(head);
				unmask(head);
				int length = ((head[1] & 0xff) << 24) | ((head[2] & 0xff) << 16) | ((head[3] & 0xff) << 8) | (head[4] & 0xff);
				container = Arrays.copyOf(head, length + (head[0] == 0 ? 5 : 9));
				at = 5;
			}
			int take = Math.min(container.length - at, first ? 512 - 10 : 512 - 5);
			in.readFully(container, at, take);
			for (int i = at; i < at + take; i++) {
				container[i] ^= 0x33;
			}
			at += take;
		} while (at < container.length);
		return container;
	}

	static void unmask(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			data[i] ^= 0x33;
		}
	}
}
