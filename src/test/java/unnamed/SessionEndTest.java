package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Leaving the game and coming back: the server's logout ends the session on the login screen (Session.disconnect);
 * a connection lost in game (game state 7) logs in again from the tick (client.startLogin) and the server's
 * response 15 brings back game state 3 with the world kept, or, the server left unreachable, the login screen.
 */
class SessionEndTest {

    @BeforeAll
    static void start(@TempDir Path folder) {
        // The client's files go to a temp folder for the whole class; end() sets it back to null.
        LoginTest.clientFilesIn(folder);
    }

    @AfterAll
    static void end() {
        LoginTest.clientFilesIn(null);
    }

    /** In game (state 3) after a game login as player / secret, with the logout already sent once (its gate, loadState, at 2). */
    @BeforeEach
    void inGame() throws Exception {
        LoginTest.setUp();
        client.connection = client.gameConnection;
        // The game connection is the one the tick reads, so the server's packets are set on it.
        client.connections = new ClientHandle[] {client.gameConnection, client.session};
        LocationCache.sharedWorker = new PacketWorker();
        // what the client's reset (ClientReset2.resetClientState) reads, as client.init and the loading's steps make it
        ScriptDispatcher2.entryDecoder = new PageCache(client.gameType, CacheGroup.quaternary, client.language, GameLoader.configArchive);
        client.world.setRegionDef(ValueEnum.fromValue(Display.uiState.quests.getValue(0)), 0); // as the loading's end sets it: its collision map
        client.db = new Object[0];
        client.entityQueue = client.projectileList;
        client.entityList = new ModelFactory2(16);
        client.effectList = new ModelFactory2(16);
        client.effectQueue = new PacketSink();
        client.soundQueue = new PacketSink();
        client.slotEntries = new Object[8];
        client.slotFlags = new boolean[8];
        client.slotIds = new int[8];
        client.slotStates = new SlotState[6];
        client.localPlayerIndex = -713380763; // player 1, as the game login's reply block sets it
        StreamLoader.userHash = -75920777; // -1: a login by name, as prepareLogin leaves it
        StreamLoader.username = "player";
        StreamLoader.authToken = "secret";
        ListItemRemover.resetTimers(0);
        client.loadState = 580072314; // 2: GameRegistry.sendLogoutPacket's mark
        client.setGameState(3, 0);
        client.startLogin(); // a tick in game
    }

    /** The server's LOGOUT on the game connection: the session ends on the login screen, the logout's gate open again. */
    @Test
    void theServersLogoutEndsTheSessionOnTheLoginScreen() throws Exception {
        client.gameConnection.inBuffer.keyStream = new KeyStream(new int[] {1, 2, 3, 4});
        int key = new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0);
        // LOGOUT (id 26) with a two-byte size of 0: the whole packet is present.
        client.gameConnection.socket = new ServerPacketTest.Incoming(new byte[] {(byte) (26 + key), 0, 0});
        Transform.readFrame(client.connection, 0);
        assertEquals(16, client.gameState * -1805158297);
        // The socket is dropped, so the lost-connection path is not taken afterwards.
        assertNull(client.gameConnection.socket);
        // 0 opens the logout's gate again, so a later logout is sent.
        assertEquals(0, client.loadState * -491296363);
        assertEquals(8, StreamLoader.state * 1981040697);
    }

    /** Ticks the login drive while the connection is lost (at most count ticks), the cycle counted as client.tick counts it. */
    static void tickWhileLost(int count) throws InterruptedException {
        // The loop stops as soon as the state leaves 7, so count is an upper bound, not a number
        // of ticks run.
        for (int tick = 0; tick < count && client.gameState * -1805158297 == 7; tick++) {
            // One cycle per tick, so the 500-tick limit is counted as in the game.
            client.cycle++;
            client.startLogin();
            StreamLoader.processConnectionState((byte) 0);
            client.flushLogin();
            // The pause lets the login's socket work progress in real time between ticks.
            Thread.sleep(2);
        }
    }

    /** The server gone, then back: the lost connection's login, answered with response 15 and the player-info init, is back in game, the world kept. */
    @Test
    void aLostConnectionLogsInAgainWithTheWorldKept() throws Exception {
        ServerSocket gone = LoginTest.serve("secret", new byte[0]);
        // The port was bound and then closed, so connections to it are refused.
        gone.close();
        LoadingTask.checkClientState(0); // what the game tick calls on a lost connection
        // 120 ticks stay under the 500-tick limit, so the client is still in state 7.
        tickWhileLost(120);
        assertEquals(7, client.gameState * -1805158297);
        MapRegion world = client.world;
        LocationInfo base = world.getBase(0);
        // The target is 20,30 tiles from the region base, which pathX and pathY report back as 20
        // and 30.
        int x = base.baseX * -304916251 + 20;
        int y = base.baseY * -487893351 + 30;
        Bits init = new Bits();
        // The local player's position in 30 bits: x above bit 14 and y in the low 14 bits, so y
        // must stay under 16384.
        init.write(30, x << 14 | y);
        // 18 zero bits for each of players 2..2047, 2046 entries in all.
        for (int index = 2; index < 2048; index++) { // the others: all but the local player 1
            init.write(18, 0);
        }
        byte[] bits = init.bytes();
        // Response 15, then the bit block's length as two big-endian bytes, then the bits.
        byte[] reply = new byte[3 + bits.length];
        reply[0] = 15;
        reply[1] = (byte) (bits.length >> 8);
        reply[2] = (byte) bits.length;
        System.arraycopy(bits, 0, reply, 3, bits.length);
        // The server is closed once the ticks end, whether or not the login finished.
        try (ServerSocket server = LoginTest.serve("secret", reply)) {
            tickWhileLost(200);
        }
        assertEquals(3, client.gameState * -1805158297);
        assertSame(world, client.world);
        assertEquals(20, GameHolder.manager.pathX[0]);
        assertEquals(30, GameHolder.manager.pathY[0]);
    }

    /** No server on the port: the login's retries and the drive's for 500 ticks, then the login screen. */
    @Test
    void aServerLeftUnreachableEndsOnTheLoginScreen() throws Exception {
        ServerSocket closed = LoginTest.serve("secret", new byte[0]);
        closed.close();
        LoadingTask.checkClientState(0);
        int lost = client.cycle;
        tickWhileLost(3000); // more than the 500 ticks: a login attempt under way when they end runs on in real time
        assertEquals(16, client.gameState * -1805158297);
        // The drive must have run at least the 500 ticks before giving up.
        assertTrue(client.cycle - lost >= 500);
    }

    /** Bit fields, most significant bit first, as PacketBuffer.readBits reads them. */
    static final class Bits {
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int current;
        int used;

        void write(int count, int value) {
            for (int bit = count - 1; bit >= 0; bit--) {
                // Bits are taken from the most significant end of the field first.
                current = current << 1 | value >>> bit & 1;
                if (++used == 8) {
                    out.write(current);
                    current = used = 0;
                }
            }
        }

        byte[] bytes() {
            if (used > 0) {
                // A partial byte is padded with zero bits at the low end; for example, 3 bits 101
                // become 10100000.
                out.write(current << 8 - used);
                current = used = 0;
            }
            return out.toByteArray();
        }
    }
}
