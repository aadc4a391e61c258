package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChatTest {

    /**
     * A GAME_MESSAGE packet (type 0, no name, its text) runs through the client's packet handler:
     * the message stands first in the chat history of type 0.
     */
    @Test
    void aReceivedGameMessageStandsInTheChatHistory() throws Exception {
        // The text ends with a 0 byte; the zeros ahead of it carry type 0 and the empty name.
        byte[] payload = {0, 0, 0, 0, 0, 0, 'W', 'e', 'l', 'c', 'o', 'm', 'e', 0};
        byte[] packet = new byte[3 + payload.length];
        // The reader subtracts its next key from the opcode byte, so the first key of the same
        // seed is added to 83. Byte 2 is the size: 6 + 7 + 1 = 14.
        packet[0] = (byte) (83 + new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0));
        packet[2] = (byte) payload.length;
        System.arraycopy(payload, 0, packet, 3, payload.length);
        ClientHandle handle = new ClientHandle();
        // The same seed as above, so its first key undoes the one added to the opcode.
        handle.inBuffer.keyStream = new KeyStream(new int[] {1, 2, 3, 4});
        handle.socket = new ServerPacketTest.Incoming(packet);
        // Counted from before, since other tests may already have left messages in history 0.
        int before = LocationCache.getLocCount(0);
        assertTrue(SceneLoader.decodePacket(handle, 0));
        assertEquals(before + 1, LocationCache.getLocCount(0));
        assertEquals("Welcome", LocationCache.getLocAt(0, 0).token);
    }

    /**
     * Removing a friend by name walks the friend list (not the ignore list's count), shifts the
     * later friends down and queues REMOVE_FRIEND (id 215) with the name as given.
     */
    @Test
    void removingAFriendTakesItFromTheListAndSendsItsPacket() {
        // Both handles are put back in finally, so later tests keep theirs even if the removal
        // throws.
        ClientHandle previous = client.defaultPacketHandle;
        ClientHandle previousSpecial = client.specialPacketHandle;
        ClientHandle connection = new ClientHandle();
        connection.cipher = new KeyStream(new int[] {1, 2, 3, 4});
        client.defaultPacketHandle = client.specialPacketHandle = connection;
        FriendEntry alice = new FriendEntry();
        alice.name = "Alice";
        FriendEntry bob = new FriendEntry();
        bob.name = "Bob";
        client.friends[0] = alice;
        client.friends[1] = bob;
        // Two friends, in the form the field is stored in; the assertion below reads it back
        // through its matching factor.
        client.friendCount = 2 * -739226417;
        client.ignoreCount = 0;
        try {
            // Lowercase "alice" still finds "Alice", so the match ignores case while the packet
            // keeps the name as given.
            ServerConnection.removeFriend("alice", 0);
        } finally {
            client.defaultPacketHandle = previous;
            client.specialPacketHandle = previousSpecial;
        }
        assertEquals(1, client.friendCount * 1066744367);
        assertSame(bob, client.friends[0]);
        PacketBuilder packet = (PacketBuilder) connection.sink.pollFirst(0);
        int key = new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0);
        // The minus binds before the mask: the first key is subtracted, then & 0xff keeps the
        // opcode in 0..255.
        assertEquals(215, packet.buffer.data[0] - key & 0xff);
        // The name starts at byte 2, after the opcode and one more byte.
        assertEquals("alice", new String(packet.buffer.data, 2, 5, java.nio.charset.StandardCharsets.ISO_8859_1));
        // Cleared so the friend list does not carry into other tests.
        client.friendCount = 0;
    }
}
