package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ServerPacketTest {

    /** A server packet of a two-byte-size kind (PUBLIC_CHAT, id 6): its keyed opcode and size prefix are read, then it waits for its payload. */
    @Test
    void theSizePrefixOfAServerPacketIsRead() throws IOException {
        ClientHandle handle = new ClientHandle();
        handle.inBuffer.keyStream = new KeyStream(new int[] {1, 2, 3, 4});
        int key = new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0);
        handle.socket = new Incoming(new byte[] {(byte) (6 + key), 0, 9});
        assertFalse(SceneLoader.decodePacket(handle, 0));
        assertSame(ServerOpcode.PUBLIC_CHAT, handle.opcode);
        assertEquals(9, handle.packetSize * 1056870187);
    }

    /** SET_COMPONENT_ANGLE (id 11) for component 1:5 (an IntA) with value 300 (a ShortB) queues 300 under that component. */
    @Test
    void aComponentAnglePacketQueuesItsValueUnderItsComponent() throws IOException {
        ClientHandle handle = new ClientHandle();
        handle.inBuffer.keyStream = new KeyStream(new int[] {1, 2, 3, 4});
        int key = new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0);
        handle.socket = new Incoming(new byte[] {(byte) (11 + key), 0, 6, 1, 0, 5, 0, 1, (byte) (44 + 128)});
        SceneLoader.decodePacket(handle, 0);
        assertEquals(300, CacheFlusher.getCachedEntry(13, 1 << 16 | 5).value * -95830515);
    }

    /**
     * ZONE_UPDATES (id 41) for zone 1,1 on level 0 with one projectile (kind 10, HUGE) whose packed byte 0x12
     * puts it at x offset 1 (bits 4-6) and y offset 2: the projectile starts at the centre of tile 9,10.
     */
    @Test
    void aZoneProjectileStartsAtTheTileOfItsPackedOffsets() throws IOException {
        client.world = new MapRegion(false);
        client.world.setRegionDef(ValueEnum.VALUE_0, 0);
        Registry2.modelDefs = new ButtonWidget(Context3.PRIMARY, null, InMemoryArchive.of(0, new int[] {0},
                InMemoryArchive.bytes(out -> out.writeByte(0))), null);
        client.projectileList = new PacketSink();
        ClientHandle handle = new ClientHandle();
        client.connection = handle;
        handle.inBuffer.keyStream = new KeyStream(new int[] {1, 2, 3, 4});
        int key = new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0);
        // Zone y 1, x 1 (stored negated), level 0; kind 10; packed tile 0x12; target offsets 0,0 (no step to take);
        // then target, model 0 (the blank definition above), two heights, two times, type, slope, altitude, all 0.
        handle.socket = new Incoming(WorldUpdateTest.packet(key, ServerOpcode.ZONE_UPDATES,
                new byte[] {-1, -1, 0, 10, 0x12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        assertTrue(SceneLoader.decodePacket(handle, 0));
        ArtSource projectile = ((ArtHolder) client.projectileList.first(0)).art;
        assertEquals(9 * 512 + 256, projectile.getTransform().position.x);
        assertEquals(10 * 512 + 256, projectile.getTransform().position.z);
    }

    /** The bytes the server has sent so far, read in order. */
    static class Incoming extends SocketStream {
        final byte[] data;
        int position;

        Incoming(byte[] data) {
            this.data = data;
        }

        @Override public boolean hasData(int length, int dummy) { return data.length - position >= length; }
        @Override public int readBytes(byte[] b, int off, int len, int dummy) {
            System.arraycopy(data, position, b, off, len);
            position += len;
            return len;
        }
        @Override public int readBuffer(byte[] b, int off, int len) { return readBytes(b, off, len, 0); }
        @Override public int read() { return position < data.length ? data[position++] & 0xff : -1; }
        @Override public int readByte(byte dummy) { return read(); }
        @Override public int available() { return data.length - position; }
        @Override public int readAhead() { return available(); }
        @Override public boolean isReady(int length) { return hasData(length, 0); }
        @Override public void writeBytes(byte[] b, int off, int len, int dummy) { }
        @Override public void reset() { }
        @Override public void disconnect() { }
        @Override public void flushInput() { }
        @Override public void close(byte dummy) { }
        @Override public void flush(int dummy) { }
        @Override public void flushOutput() { }
    }
}
