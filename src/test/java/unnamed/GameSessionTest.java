package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class GameSessionTest {

    /**
     * The settings file: options set on the current session are saved in the revision 34 layout
     * (byte 2 anti-aliasing, 13 character shadows, 15 the graphics preset).
     */
    @Test
    void settingsAreSavedInTheRevision34Layout() {
        LabelUtil.label = "linux";
        client.machineInfo = new SystemInfo(true);
        GameSession previous = Display.uiState;
        GameSession session = new GameSession(Context3.PRIMARY, 0);
        // Made current while the options are set, and put back in finally so other tests keep
        // their session.
        Display.uiState = session;
        try {
            session.setOption(session.graphicsPreset, 3, 0);
            session.setOption(session.characterShadows, 1, 0);
            session.setOption(session.antiAliasing, 2, 0);
        } finally {
            Display.uiState = previous;
        }
        // copyOf pads with zeros to 42 bytes, so the reads up to byte 15 cannot go past the end.
        byte[] saved = Arrays.copyOf(session.encode(0).data, 42);
        // Byte 0 is the layout number 34; then anti-aliasing 2, shadows 1, preset 3.
        assertArrayEquals(new byte[] {34, 2, 1, 3}, new byte[] {saved[0], saved[2], saved[13], saved[15]});
    }

    /** The settings file is loaded back at start, before any current session exists (as ClientSettingsManager.loadConfigArchive does). */
    @Test
    void savedSettingsLoadAtStart() {
        LabelUtil.label = "linux";
        client.machineInfo = new SystemInfo(true);
        GameSession previous = Display.uiState;
        GameSession saved = new GameSession(Context3.PRIMARY, 0);
        Display.uiState = saved;
        saved.setOption(saved.graphicsPreset, 3, 0);
        saved.setOption(saved.characterShadows, 1, 0);
        saved.setOption(saved.antiAliasing, 2, 0);
        // Cleared before decoding: at start no current session exists yet.
        Display.uiState = null;
        try {
            GameSession loaded = new GameSession(new ByteReader(saved.encode(0).data), Context3.PRIMARY, 0);
            // Values read through the field's factor, in the order preset, shadows, anti-aliasing.
            assertArrayEquals(new int[] {3, 1, 2}, new int[] {loaded.graphicsPreset.value * 792945643, loaded.characterShadows.value * 792945643, loaded.antiAliasing.value * 792945643});
        } finally {
            Display.uiState = previous;
        }
    }
}
