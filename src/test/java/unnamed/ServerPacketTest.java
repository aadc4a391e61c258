package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ServerPacketTest {

    /** A server packet of a two-byte-size kind (PUBLIC_CHAT, id 6): its keyed opcode and size prefix are read, then it waits for its payload. */
    @Test
    void theSizePrefixOfAServerPacketIsRead() throws IOException {
        ClientHandle handle = new ClientHandle();
        handle.inBuffer.keyStream = new KeyStream(new int[] {1, 2, 3, 4});
        // A second stream with the same seed predicts the handle's first key, so the opcode byte
        // decodes to 6.
        int key = new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0);
        // The opcode byte is followed by the two-byte size 0, 9, and none of the 9 payload bytes.
        handle.socket = new Incoming(new byte[] {(byte) (6 + key), 0, 9});
        // false means the packet is incomplete: its size is known, but its payload has not
        // arrived.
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
        // Size 0, 6 covers the 4-byte IntA and the 2-byte ShortB. 300 is 1 * 256 + 44, and the low
        // byte 44 is sent with 128 added.
        handle.socket = new Incoming(new byte[] {(byte) (11 + key), 0, 6, 1, 0, 5, 0, 1, (byte) (44 + 128)});
        SceneLoader.decodePacket(handle, 0);
        // The entry is keyed by the component, interface 1 in the high 16 bits and 5 below: 65541.
        assertEquals(300, CacheFlusher.getCachedEntry(13, 1 << 16 | 5).value * -95830515);
    }

    /** The bytes the server has sent so far, read in order. */
    static class Incoming extends SocketStream {
        final byte[] data;
        int position;

        Incoming(byte[] data) {
            this.data = data;
        }

        /**
         * hasData is true only when length bytes remain, which is what makes a partial packet
         * wait.
         */
        @Override public boolean hasData(int length, int dummy) { return data.length - position >= length; }
        @Override public int readBytes(byte[] b, int off, int len, int dummy) {
            // There is no bounds check: a read past the end throws, so readers must call hasData
            // first.
            System.arraycopy(data, position, b, off, len);
            position += len;
            return len;
        }
        @Override public int readBuffer(byte[] b, int off, int len) { return readBytes(b, off, len, 0); }
        /**
         * Like InputStream.read, this returns -1 at the end and an unsigned byte otherwise.
         */
        @Override public int read() { return position < data.length ? data[position++] & 0xff : -1; }
        @Override public int readByte(byte dummy) { return read(); }
        @Override public int available() { return data.length - position; }
        @Override public int readAhead() { return available(); }
        @Override public boolean isReady(int length) { return hasData(length, 0); }
        /**
         * Anything the client sends is dropped.
         */
        @Override public void writeBytes(byte[] b, int off, int len, int dummy) { }
        @Override public void reset() { }
        @Override public void disconnect() { }
        @Override public void flushInput() { }
        @Override public void close(byte dummy) { }
        @Override public void flush(int dummy) { }
        @Override public void flushOutput() { }
    }
}
