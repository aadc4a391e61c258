package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The login as the tick drives it (client.startLogin, StreamLoader.processConnectionState, client.flushLogin) against a server socket of the test's own. */
class LoginTest {

    static BigInteger privateExponent;

    @BeforeAll
    static void setUp() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        java.security.KeyPair pair = generator.generateKeyPair();
        client.rsaModulus = ((RSAPublicKey) pair.getPublic()).getModulus();
        client.rsaExponent = ((RSAPublicKey) pair.getPublic()).getPublicExponent();
        privateExponent = ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent();
        client.machineInfo = new SystemInfo(true);
        OpcodeReader.loaderCache = client.machineInfo;
        LabelUtil.label = client.osName;
        Display.uiState = ClientSettingsManager.loadConfigArchive();
        ModelBuffer.currentContext = new PageCache2();
        client.hostName = client.referrer = SyncedListenerPair.baseUrl = "";
        client.gameConnection = new ClientHandle(); // the game login's handle
        client.session = client.transport = new ClientHandle(); // the lobby logins' handle
        client.gameType = Context3.PRIMARY;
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
        // The login screen's player (RegionMatcher.logoutToLobby), which the lobby reply updates; its
        // constructor reads loaded definitions, so it is allocated bare.
        java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        GameHolder.manager = (PlayerInfo) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(PlayerInfo.class);
    }

    /**
     * Serves one login on a fresh port: answers the handshake, reads the login packet, checks the
     * RSA block (byte 10, the XTEA key, the name kind and its four bytes, the password) and answers
     * with the reply bytes.
     */
    static ServerSocket serve(String password, byte[] reply) throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        for (HostEndpoint entry : new HostEndpoint[] {ConfigHolder.currentEntry, ConfigHolder.selectedEntry}) {
            entry.host = "127.0.0.1";
            client.setPorts(entry, server.getLocalPort(), server.getLocalPort());
        }
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                assertEquals(15, in.readUnsignedByte());
                out.write(0);
                int type = in.readUnsignedByte();
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                int rsaAt = type == 16 ? 9 : 8;
                byte[] rsa = new byte[(body[rsaAt] & 255) << 8 | body[rsaAt + 1] & 255];
                System.arraycopy(body, rsaAt + 2, rsa, 0, rsa.length);
                byte[] block = new BigInteger(rsa).modPow(privateExponent, client.rsaModulus).toByteArray();
                boolean passwordMatches = block[0] == 10 && new String(block, 22, password.length()).equals(password) && block[22 + password.length()] == 0;
                out.write(passwordMatches ? reply : new byte[] {3});
                out.flush();
                in.read();
            } catch (Exception e) {
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    /** Ticks the login until the game state leaves the login states (at most 10 s). */
    static void tickLogin() throws InterruptedException {
        for (int tick = 0; tick < 500 && (client.gameState * -1805158297 == 8 || client.gameState * -1805158297 == 10); tick++) {
            client.startLogin();
            StreamLoader.processConnectionState((byte) 0);
            client.flushLogin();
            Thread.sleep(20);
        }
    }

    static void atLoginScreen(int loginGameState, String name, String password) {
        ListItemRemover.resetTimers(0);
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
}
