package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The login as the tick drives it (client.startLogin, StreamLoader.processConnectionState, client.flushLogin) against a server socket of the test's own. */
class LoginTest {

    /**
     * Set by setUp and read by serve to open the client's RSA block.
     */
    static BigInteger privateExponent;

    /** Points the client's files (preferences*.dat, random.dat, the disk cache) at a folder of the test's own; null: back to the working directory. */
    static void clientFilesIn(Path folder) {
        PathConfig.preferencesDirectory = Display.cachedName = folder == null ? null : folder.toString();
    }

    @BeforeAll
    static void start(@TempDir Path folder) throws Exception {
        clientFilesIn(folder);
        setUp();
    }

    @AfterAll
    static void end() {
        clientFilesIn(null);
    }

    /** The client as the loading leaves it at the login screen; the client's files must point at a test folder first (clientFilesIn). */
    static void setUp() throws Exception {
        // Fails early with a hint, since the loading reads and writes the client's files there.
        assertNotNull(PathConfig.preferencesDirectory, "LoginTest.clientFilesIn(folder) first");
        client.gameType = Context3.PRIMARY;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A fresh 1024-bit key per setUp: the client encrypts with the public half, serve decrypts
        // with privateExponent.
        generator.initialize(1024);
        java.security.KeyPair pair = generator.generateKeyPair();
        client.rsaModulus = ((RSAPublicKey) pair.getPublic()).getModulus();
        client.rsaExponent = ((RSAPublicKey) pair.getPublic()).getPublicExponent();
        privateExponent = ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent();
        client.machineInfo = new SystemInfo(true);
        OpcodeReader.loaderCache = client.machineInfo;
        LabelUtil.label = client.osName;
        // Read from the folder clientFilesIn set, so no settings file in the working directory is
        // used.
        Display.uiState = ClientSettingsManager.loadConfigArchive();
        ModelBuffer.currentContext = new PageCache2();
        client.hostName = client.referrer = SyncedListenerPair.baseUrl = "";
        client.gameConnection = new ClientHandle(); // the game login's handle
        client.session = client.transport = new ClientHandle(); // the lobby logins' handle
        // The archives whose checksums both login blocks carry (ResourceLoader.writeAll): one small archive for all.
        TypeCode.archive = Output.archive = GameLoader.configArchive = PacketCodec.fontHandle = OpcodeMode.pendingOp = CameraX.sharedLoader
                = RangeTable.pendingOp = ColorTable.interfaceArchive = Tier.archive = ModelDefinition.archive = ArchiveEntry.sourceStore
                = GameLoader.optionalArchive = ClientReset.archive = ModelTransform.modelArchive = TextTags.archive = UiState.loader
                = GameLoader.compositeArchive = SpriteLoader2.spriteCache = Registry.archive = RenderLevel.archive = PacketType.packetStore
                = StringDecoder.archive = GameLoader.viewStore = ItemKind.archive = ComponentType.componentTextLookup = GameLoader.slotTableArchive
                = Settings.cache = LoadingTask.sharedSink = ModeHandler.stateStore = DateUtil.objectCache = RenderableEntity.archive
                = GameLoader.statusStore = InMemoryArchive.of(0, new int[] {0}, new byte[] {0});
        ConfigHolder.beginEntry(1, "127.0.0.1");
        ConfigHolder.setSelected("127.0.0.1", 1);
        ConfigHolder.setPending("127.0.0.1", 1);
        // The login screen's player, which the lobby reply updates: what its reset reads, as client.init and the
        // loading's steps (GameLoader: the toolkit's world view, the config archive) make it, then that reset (step 15).
        client.pendingRegion = 1041780489;
        client.taskTable = new ModelFactory2(8);
        client.resetFlags = client.shakeEnabled;
        client.world = new MapRegion(false);
        client.world.reset(true, 0); // its view, as the loading's first toolkit makes it (Cache.loadScene)
        ItemLookup.sceneRenderer = new ActorUpdate(new Helper());
        Actor.settings = new AreaDefinition(InMemoryArchive.of(ConfigCounter.KIND_THREE.value * -1474926201, new int[] {0}, new byte[] {0})); // no entries: no root interface
        EntityCategory.bodyLayout = EntityCategory.decode(ComponentType.componentTextLookup.readBytes(ConfigCounter.KIND_SIX.value * -1474926201, (byte) 6));
        BitmapFont.defaultStyle = new EntryCache(client.gameType, Constants2.DEFAULT, client.language, GameLoader.configArchive);
        RegionMatcher.logoutToLobby(true, (byte) 1);
    }

    /**
     * Serves one login on a fresh port: answers the handshake, reads the login packet, checks the
     * RSA block (byte 10, the XTEA key, the name kind and its four bytes, the password) and answers
     * with the reply bytes.
     */
    static ServerSocket serve(String password, byte[] reply) throws Exception {
        // A free port with a backlog of 1: each serve takes one login.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // Both the current and the selected entry point at this socket, so whichever the login
        // uses reaches it.
        for (HostEndpoint entry : new HostEndpoint[] {ConfigHolder.currentEntry, ConfigHolder.selectedEntry}) {
            entry.host = "127.0.0.1";
            client.setPorts(entry, server.getLocalPort(), server.getLocalPort());
        }
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                // The handshake: the client sends 15 and the server answers 0.
                assertEquals(15, in.readUnsignedByte());
                out.write(0);
                // Then the login type and the body's length as an unsigned short.
                int type = in.readUnsignedByte();
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                // The RSA block's 2-byte length sits at 9 for type 16 and at 8 otherwise.
                int rsaAt = type == 16 ? 9 : 8;
                // Big-endian length, each byte masked so values above 127 do not turn negative.
                byte[] rsa = new byte[(body[rsaAt] & 255) << 8 | body[rsaAt + 1] & 255];
                System.arraycopy(body, rsaAt + 2, rsa, 0, rsa.length);
                // toByteArray drops leading zero bytes, so block[0] is the first nonzero byte,
                // which must be 10.
                byte[] block = new BigInteger(rsa).modPow(privateExponent, client.rsaModulus).toByteArray();
                // The password starts at 22 = 1 (the 10) + 16 (the XTEA key) + 1 (the name kind) +
                // 4 (its bytes), and must end in a 0.
                boolean passwordMatches = block[0] == 10 && new String(block, 22, password.length()).equals(password) && block[22 + password.length()] == 0;
                // Any mismatch gets code 3 in place of the given reply; the refused login expects
                // that 3.
                out.write(passwordMatches ? reply : new byte[] {3});
                out.flush();
                // Waits for the client to send more or close, so the socket stays open until the
                // reply is read.
                in.read();
            } catch (Exception e) {
            }
        });
        // Daemon, so a thread left in accept never keeps the JVM alive.
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    /** Ticks the login until the game state leaves the login states (at most 10 s). */
    static void tickLogin() throws InterruptedException {
        // 500 ticks of 20 ms bound the wait at 10 s; 8 and 10 are the lobby and game logins in
        // progress.
        for (int tick = 0; tick < 500 && (client.gameState * -1805158297 == 8 || client.gameState * -1805158297 == 10); tick++) {
            client.startLogin();
            StreamLoader.processConnectionState((byte) 0);
            client.flushLogin();
            Thread.sleep(20);
        }
    }

    static void atLoginScreen(int loginGameState, String name, String password) {
        ListItemRemover.resetTimers(0);
        // Passing through 16, the login screen, first, so the switch to the login state starts a
        // new login.
        client.setGameState(16, 0);
        client.startLogin(); // a tick at the login screen
        StreamLoader.userHash = -75920777;
        StreamLoader.username = name;
        StreamLoader.authToken = password;
        client.setGameState(loginGameState, 0);
    }

    /** A wrong password on the game login (game state 10): the refusal code in lastErrorCode, back to game state 16. */
    @Test
    void aRefusedGameLoginReturnsToTheLoginScreen() throws Exception {
        // Reply 2 would accept, but the wrong password gets 3 back.
        try (ServerSocket server = serve("secret", new byte[] {2})) {
            atLoginScreen(10, "player", "wrong");
            tickLogin();
        }
        assertEquals(16, client.gameState * -1805158297);
        assertEquals(3, StreamLoader.lastErrorCode * -1654626127);
        assertEquals(8, StreamLoader.state * 1981040697);
    }

    /** The lobby login (game state 8) accepted: code 2 and the lobby reply block, then game state 19. */
    @Test
    void anAcceptedLobbyLoginReachesTheLobby() throws Exception {
        // Code 2, the block's length 59, then the 59 bytes of the block.
        byte[] reply = new byte[2 + 59];
        reply[0] = 2;
        reply[1] = 59; // the lobby reply block: all zeros but the two 0-first strings (name "", host "")
        try (ServerSocket server = serve("secret", reply)) {
            atLoginScreen(8, "player", "secret");
            tickLogin();
        }
        assertEquals(19, client.gameState * -1805158297);
        assertEquals(153, StreamLoader.serverType * 1511927663);
        assertEquals(2, StreamLoader.lastResponse * -690124003);
    }

    /** The session's own login (game state 15) with no server gives up on its third failure; a new one counts afresh and retries its first. */
    @Test
    void aNewSessionLoginRetriesAfterAnEarlierOneGaveUp() throws Exception {
        // Bound then closed: a port with nothing listening, so every connect fails.
        ServerSocket none = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        none.close();
        client.setPorts(ConfigHolder.selectedEntry, none.getLocalPort(), none.getLocalPort());
        client.loginTimer = GameMode.createSurface((byte) 0);
        client.setGameState(15, 0);
        // Three failures: the third gives up and returns to the login screen, 16.
        for (int tick = 0; tick < 3; tick++) {
            client.tickSession();
        }
        assertEquals(16, client.gameState * -1805158297);
        // A tick at the login screen, then a new session login whose first failure must retry, not
        // give up.
        client.tickSession();
        client.setGameState(15, 0);
        client.tickSession();
        assertEquals(15, client.gameState * -1805158297);
        // Leaves the client at the login screen for the next test.
        client.setGameState(16, 0);
    }
}
