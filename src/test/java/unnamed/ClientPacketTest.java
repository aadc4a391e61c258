/*
 * Sends one movement-controller packet through a temporary connection and checks its queued bytes.
 * The opcode is offset by the first key of a cipher seeded {1, 2, 3, 4}, and six payload bytes
 * follow.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ClientPacketTest {

    /** A fixed-size packet (PAIR_UPDATE: id 166, 6 bytes) queued on the connection, its opcode keyed by the cipher. */
    @Test
    void aPacketIsQueuedUnderItsKindsIdAndSize() {
        ClientHandle previous = client.connection;
        ClientHandle connection = new ClientHandle();
        connection.cipher = new KeyStream(new int[] {1, 2, 3, 4});
        client.connection = connection;
        // The global connection is put back even if sending throws, so later tests see the
        // original.
        try {
            MovementController.sendPacket(0x11223344, 0x0506, (byte) 0);
        } finally {
            client.connection = previous;
        }
        PacketBuilder packet = (PacketBuilder) connection.sink.pollFirst(0);
        assertEquals(1 + 6, packet.length * -1658608995);
        int key = new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0);
        assertEquals(166, packet.buffer.data[0] - key & 0xff);
        // The short 0x0506 goes first with its low byte plus 128, then the int 0x11223344 in
        // little-endian order.
        assertArrayEquals(new byte[] {5, (byte) (6 + 128), 0x44, 0x33, 0x22, 0x11}, Arrays.copyOfRange(packet.buffer.data, 1, 7));
    }
}
