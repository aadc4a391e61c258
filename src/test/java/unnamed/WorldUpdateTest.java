package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class WorldUpdateTest {

    /** Bits written high bit first, as PacketBuffer.readBits reads them. */
    static class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int current;
        int count;

        Bits put(int bits, int value) {
            for (int bit = bits - 1; bit >= 0; bit--) {
                current = current << 1 | (value >> bit & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        /** Ends a bit pass: the reader starts the next one at a byte boundary. */
        Bits align() {
            if (count > 0) {
                put(8 - count, 0);
            }
            return this;
        }

        byte[] bytes(int... after) {
            align();
            for (int b : after) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }

    /** A game packet as the server sends it: keyed opcode, two size bytes, payload. */
    static byte[] packet(int key, ServerOpcode kind, byte[] payload) {
        byte[] data = new byte[3 + payload.length];
        data[0] = (byte) (kind.id * -834986323 + key);
        data[1] = (byte) (payload.length >> 8);
        data[2] = (byte) payload.length;
        System.arraycopy(payload, 0, data, 3, payload.length);
        return data;
    }

    /**
     * After the login's player list (local player 1 at tile 10,10), a player update (REGION_UPDATE)
     * adds player 2 beside it and an npc update (MINIMAP_DISABLE) adds npc 5 of type 0, both through
     * the game connection's packet decode; they then stand in the player and npc tables.
     */
    @Test
    void aPlayerAndAnNpcAreAddedByTheirUpdates() throws Exception {
        client.world = new MapRegion(false);
        client.world.collisionMap = new CollisionMap(4, 104, 104);
        BitmapFont.fallbackStyle = new PlaybackController(Context3.PRIMARY, null, false, InMemoryArchive.of(1, new int[] {0},
                InMemoryArchive.bytes(out -> out.writeByte(0))), null);
        Actor.settings = new AreaDefinition(InMemoryArchive.of(ConfigCounter.KIND_THREE.value * -1474926201, new int[] {0},
                InMemoryArchive.bytes(out -> out.writeByte(0))));
        EntityCategory.bodyLayout = EntityCategory.decode(null);
        ItemLookup.sceneRenderer = new ActorUpdate(new Helper());
        LabelUtil.label = "linux";
        Display.uiState = new GameSession(Context3.PRIMARY, 0);
        SlotInfo.defaultSlot = new ClientBufferCache(Context3.PRIMARY, null, InMemoryArchive.of(0, new int[] {0},
                InMemoryArchive.bytes(out -> out.writeByte(0))));
        client.players = new PlayerInfo[2048];
        client.localPlayerIndex = 1 * -713380763;
        client.npcs = client.npcTable = client.npcList = new ModelFactory2(64);
        client.npcArray = new CacheEntry3[32768];
        client.npcIndices = client.playerIds = new int[32768];
        client.priorityIndices = new int[32768];
        client.removedNpcIndices = client.npcIndexes = new int[32768];

        Bits login = new Bits().put(30, 10 << 14 | 10);
        for (int index = 2; index < 2048; index++) {
            login.put(18, 0);
        }
        PacketBuffer loginBuffer = new PacketBuffer(5000);
        byte[] loginBytes = login.bytes();
        System.arraycopy(loginBytes, 0, loginBuffer.data, 0, loginBytes.length);
        PlayerSync.readLocalPlayer(loginBuffer);
        assertSame(GameHolder.manager, client.players[1]);

        // Local player: skip run of 0. Idle player 2: added at 11,10 with a mask block; the other 2045 idle ones: skipped.
        byte[] playerUpdate = new Bits().put(1, 0).put(11, 0).align()
                .put(1, 1).put(2, 0).put(1, 0).put(6, 11).put(6, 10).put(1, 1)
                .put(1, 0).put(11, 2044)
                .bytes(0, 0, 0);
        // Npc 5, no mask block, no teleport, one tile north of the local player, level 0, type 0; then the end mark.
        byte[] npcUpdate = new Bits().put(8, 0)
                .put(15, 5).put(1, 0).put(1, 0).put(5, 1).put(2, 0).put(5, 0).put(3, 0).put(15, 0)
                .put(15, 32767).bytes();

        ClientHandle handle = new ClientHandle();
        client.connection = client.serverConnection = handle;
        handle.inBuffer.keyStream = new KeyStream(new int[] {1, 2, 3, 4});
        KeyStream keys = new KeyStream(new int[] {1, 2, 3, 4});
        byte[] first = packet(keys.nextKey(0), ServerOpcode.REGION_UPDATE, playerUpdate);
        byte[] second = packet(keys.nextKey(0), ServerOpcode.MINIMAP_DISABLE, npcUpdate);
        byte[] both = new byte[first.length + second.length];
        System.arraycopy(first, 0, both, 0, first.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        handle.socket = new ServerPacketTest.Incoming(both);

        assertTrue(SceneLoader.decodePacket(handle, 0));
        PlayerInfo added = client.players[2];
        assertNotNull(added);
        assertEquals(11, added.pathX[0]);
        assertEquals(10, added.pathY[0]);

        assertTrue(SceneLoader.decodePacket(handle, 0));
        NpcEntity npc = (NpcEntity) ((CacheEntry3) client.npcTable.get(5)).value;
        assertEquals(10, npc.pathX[0]);
        assertEquals(11, npc.pathY[0]);
        assertSame(BitmapFont.fallbackStyle.get(0, 0), npc.definition);
        assertSame(npc, client.npcArray[0].value);
    }

    /** An npc's 0x200000 block with recolors (flag 8) reads one short a recolor of its definition's two. */
    @Test
    void anNpcsRecolorBlockReadsItsDefinitionsRecolors() {
        Actor.settings = new AreaDefinition(InMemoryArchive.of(ConfigCounter.KIND_THREE.value * -1474926201, new int[] {0},
                InMemoryArchive.bytes(out -> out.writeByte(0))));
        EntityCategory.bodyLayout = EntityCategory.decode(null);
        LabelUtil.label = "linux";
        Display.uiState = new GameSession(Context3.PRIMARY, 0);
        NpcEntity npc = new NpcEntity(null);
        // Npc type 0: no head models (opcode 60), two recolors (opcode 41).
        BitmapFont.fallbackStyle = new PlaybackController(Context3.PRIMARY, null, false, InMemoryArchive.of(0, new int[] {0},
                InMemoryArchive.bytes(out -> out.write(new byte[] {60, 0, 41, 2, 0, 1, 0, 2, 0, 3, 0, 4, 0}))), null);
        npc.definition = (LocDefinition) BitmapFont.fallbackStyle.get(0, 0);
        client.npcTable = new ModelFactory2(64);
        client.npcTable.put(new CacheEntry3(npc), 5);
        client.pendingNpcIndices = new int[] {5};
        client.updatedNpcCount = -1334082517; // 1, scaled
        client.serverConnection = new ClientHandle();
        // The unused short, mask 0x20 | 0x200 | 0x200000 in three bytes, flags 8 (+128), two skipped bytes, two recolors.
        byte[] block = {0, 0, 0x20, 0x02, 0x20, (byte) 0x88, 0, 0, 0, 1, 0, 2};
        System.arraycopy(block, 0, client.serverConnection.inBuffer.data, 0, block.length);
        GameUtil.processUpdateMasks((byte) 0);
        assertEquals(block.length, client.serverConnection.inBuffer.position * 1035703165);
    }

    /**
     * An npc whose definition has option 0 (opcode 30) offers it in its menu (kind 9), also after a 0x4 block: neither a
     * new npc nor that block hides any option.
     */
    @Test
    void anNpcsMenuOffersItsDefinitionsOptions() {
        Actor.settings = new AreaDefinition(InMemoryArchive.of(ConfigCounter.KIND_THREE.value * -1474926201, new int[] {0},
                InMemoryArchive.bytes(out -> out.writeByte(0))));
        EntityCategory.bodyLayout = EntityCategory.decode(null);
        LabelUtil.label = "linux";
        Display.uiState = new GameSession(Context3.PRIMARY, 0);
        NpcEntity npc = new NpcEntity(null);
        BitmapFont.fallbackStyle = new PlaybackController(Context3.PRIMARY, null, false, InMemoryArchive.of(0, new int[] {0},
                InMemoryArchive.bytes(out -> out.write(new byte[] {30, 'T', 'a', 'l', 'k', 0, 0}))), null);
        npc.definition = (LocDefinition) BitmapFont.fallbackStyle.get(0, 0);
        client.npcTable = new ModelFactory2(64);
        client.npcTable.put(new CacheEntry3(npc), 5);
        client.pendingNpcIndices = new int[] {5};
        client.updatedNpcCount = -1334082517; // 1, scaled
        client.serverConnection = new ClientHandle();
        // The unused short, mask 0x4, two shorts (low byte +128): 0 and 1 (odd: stored in the option mask, it hides option 0).
        byte[] block = {0, 0, 0x04, 0, (byte) 128, 0, (byte) 129};
        System.arraycopy(block, 0, client.serverConnection.inBuffer.data, 0, block.length);
        GameUtil.processUpdateMasks((byte) 0);

        client.menuGroupCache = new LruCache(64); // as client.init makes it
        client.menuCancelEntry = new QueueEntry("Cancel", "", 0, 1006, -1, 0L, 0, 0, true, false, 0L, true);
        BaseRegistry.resetPendingRequests(0);
        Result.addMenuEntries(npc, false, 0);
        assertEquals(2, client.menuEntryCount * -1410835387); // Cancel, then the option
        assertSame(client.menuCancelEntry, client.menuEntries.first(0));
        QueueEntry option = (QueueEntry) client.menuEntries.next((byte) 0);
        assertEquals("Talk", option.label);
        assertEquals(9, option.slot * -341418693);
    }
}
