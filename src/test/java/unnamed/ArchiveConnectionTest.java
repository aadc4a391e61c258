/*
 * Builds an archive folder from a three-line listing and serves it over a local socket. It then
 * checks that the client's connection, after queueing a request for an index and one for a group,
 * rebuilds both replies byte for byte from the files the server reads. The test drives the
 * connection itself by calling process in a loop.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import archiveserver.ArchiveServer;
import archiveserver.FolderBuilder;

/** The client's own archive connection (ServerConnection) fetches an index and a group from the stand-in archive server. */
class ArchiveConnectionTest {

    @Test
    void anUrgentAndABackgroundRequestArriveWhole(@TempDir Path folder) throws Exception {
        FolderBuilder.build(Arrays.asList("archive 3", "3 7 0 zero:1200", "3 7 1 hex:0102"), folder);
        try (ArchiveServer server = new ArchiveServer(folder, 0).start()) {
            ServerConnection connection = new ServerConnection();
            connection.attachStream(PacketWorker.createConnection(new Socket("127.0.0.1", server.port()), 15000, 0), false);
            // The index comes from archive 255 with the urgent flag set, and group 7 of archive 3
            // without it. Both requests are queued before any processing, so they travel on the
            // same socket.
            ByteChunkReader index = connection.requestFile(255, 3, (byte) 0, true, 0);
            ByteChunkReader group = connection.requestFile(3, 7, (byte) 0, false, 0);
            long end = System.currentTimeMillis() + 10000;
            // A reader's ready flag stays set while its reply is still arriving, and the
            // ten-second deadline stops a stalled server from hanging the run.
            while ((index.ready || group.ready) && System.currentTimeMillis() < end) {
                connection.process();
                Thread.sleep(5);
            }
            assertTrue(!index.ready && !group.ready, "both replies complete");
            assertArrayEquals(Files.readAllBytes(folder.resolve("255/3.dat")), index.toByteArray());
            assertArrayEquals(Files.readAllBytes(folder.resolve("3/7.dat")), group.toByteArray());
        }
    }
}
