package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PrivateMessageTest {

    /**
     * A script pushes a name, a message and the two ints and runs op 273: the client queues
     * SEND_MESSAGE (id 204: size byte, name, the ints as bytes, the first one less one, message).
     * The server's echo of it, BROADCAST_MESSAGE (id 95: the name, the huffman-packed text), runs
     * through the client's packet handler: the message stands first in the chat history of type 6,
     * the sent-message line.
     */
    @Test
    void aPrivateMessageLeavesAsItsPacketAndItsEchoStandsInTheChatHistory() throws Exception {
        ClientHandle previous = client.defaultPacketHandle;
        ClientHandle previousSpecial = client.specialPacketHandle;
        ResourceIndex previousValues = PacketSink.shared;
        EntryCache previousVarps = BitmapFont.defaultStyle;
        Huffman previousHuffman = StringReader.decoder;
        ClientHandle connection = new ClientHandle();
        connection.cipher = new KeyStream(new int[] {1, 2, 3, 4});
        client.defaultPacketHandle = client.specialPacketHandle = connection;
        BitmapFont.defaultStyle = new EntryCache(Context3.PRIMARY, null, null, null);
        PacketSink.shared = new ResourceIndex(null, null, 0);
        byte[] sizes = new byte[256];
        Arrays.fill(sizes, (byte) 8);
        StringReader.decoder = new Huffman(sizes);
        try {
            ScriptRunner.execute(ObjectUtil.decodeModel(ScriptInstructionTest.script(0, 0,
                    3, "tester", 3, "hello", 1, 1, 1, 0, 273, 0, 0, 0), 0), 1000, 0, ObjectUtil.nextScriptState(0), 0);
            PacketBuilder sent = (PacketBuilder) connection.sink.pollFirst(0);
            int key = new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0);
            assertEquals(204, sent.buffer.data[0] - key & 0xff);
            assertArrayEquals("\u000ftester\0\0\0hello\0".getBytes(StandardCharsets.ISO_8859_1),
                    Arrays.copyOfRange(sent.buffer.data, 1, 17));

            ByteReader echo = new ByteReader(64);
            echo.putCStringUnchecked("tester", 0);
            AccessChecker.writeString(echo, "hello", 0);
            int length = echo.position * 1035703165;
            byte[] packet = new byte[3 + length];
            packet[0] = (byte) (95 + new KeyStream(new int[] {5, 6, 7, 8}).nextKey(0));
            packet[2] = (byte) length;
            System.arraycopy(echo.data, 0, packet, 3, length);
            ClientHandle incoming = new ClientHandle();
            incoming.inBuffer.keyStream = new KeyStream(new int[] {5, 6, 7, 8});
            incoming.socket = new ServerPacketTest.Incoming(packet);
            int before = LocationCache.getLocCount(6);
            assertTrue(SceneLoader.decodePacket(incoming, 0));
            assertEquals(before + 1, LocationCache.getLocCount(6));
            assertEquals("tester", LocationCache.getLocAt(6, 0).name);
            assertEquals("hello", LocationCache.getLocAt(6, 0).token);
        } finally {
            client.defaultPacketHandle = previous;
            client.specialPacketHandle = previousSpecial;
            PacketSink.shared = previousValues;
            BitmapFont.defaultStyle = previousVarps;
            StringReader.decoder = previousHuffman;
        }
    }
}
