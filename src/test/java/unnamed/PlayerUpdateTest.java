package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PlayerUpdateTest {

    /** Idle players 1..3 (none in the world), no one active: the update packet's four bit passes. */
    static PacketBuffer updateOfThreeIdlePlayers(byte... bits) {
        // Every call resets the statics, so each failing case starts from the same three idle
        // players.
        Arrays.fill(PlayerSync.flags, (byte) 0);
        PlayerSync.activeCount = 0;
        PlayerSync.idleCount = 3 * -445822885;
        PlayerSync.idleIndices[0] = 1;
        PlayerSync.idleIndices[1] = 2;
        PlayerSync.idleIndices[2] = 3;
        Arrays.fill(client.players, null);
        PacketBuffer buffer = new PacketBuffer(bits.length);
        System.arraycopy(bits, 0, buffer.data, 0, bits.length);
        return buffer;
    }

    /**
     * A 0 bit and an 11-bit count of 2 skip all three; the skip mark becomes each one's bit 1 and
     * the lists are rebuilt. A run past the list, or a packet longer than what was read, fails.
     */
    @Test
    void aSkipRunCoversThePlayersAfterIt() {
        // In 0x00 0x20 the first bit is 0 and the next eleven read 00000000010 = 2, so the run
        // covers player 1 and the two after it.
        SoundPlayer.verifyPosition(updateOfThreeIdlePlayers((byte) 0x00, (byte) 0x20), 2, 0);
        // Only the three skipped players get flag 1; slots 0 and 4 stay 0.
        assertArrayEquals(new byte[] {0, 1, 1, 1, 0}, Arrays.copyOf(PlayerSync.flags, 5));
        assertEquals(0, PlayerSync.activeCount * -2014028745);
        assertEquals(2047, PlayerSync.idleCount * -2091997229);
        // 0x50 makes the count 5, past the three listed players; the failure comes back wrapped,
        // with its cause kept.
        RuntimeException overrun = assertThrows(RuntimeException.class, () -> SoundPlayer.verifyPosition(updateOfThreeIdlePlayers((byte) 0x00, (byte) 0x50), 2, 0));
        assertEquals(RuntimeException.class, overrun.getCause().getClass());
        // Three bytes are declared but only two are read; the message gives the read and the
        // expected length.
        RuntimeException length = assertThrows(RuntimeException.class, () -> SoundPlayer.verifyPosition(updateOfThreeIdlePlayers((byte) 0x00, (byte) 0x20, (byte) 0), 3, 0));
        assertEquals("2 3", length.getMessage());
    }
}
