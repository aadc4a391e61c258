package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A login that asks to be remembered (a six-character input code with the broadcast flag, as the console's
 * "directlogin NAME PASSWORD CODE" sets it) gets a code at the start of the reply block; the client keeps it in preferences file 3 (PageCache2), the
 * next start reads the file back and the next login of the account sends the code (the NORMAL name kind, 0).
 */
class RememberedCodeTest {

    @Test
    void theGivenCodeIsSavedAndSentByTheNextStart(@TempDir Path folder) throws Exception {
        // Preferences go into the temporary folder, so the file the login writes is the one the
        // next start reads.
        PathConfig.preferencesDirectory = folder.toString();
        LoginTest.setUp();
        client.launchConfig = Context3.PRIMARY;
        client.loginTimer = GameMode.createSurface((byte) 0); // as the loading makes it
        try {
            byte[] reply = new byte[2 + 63];
            reply[0] = 2;
            reply[1] = 63; // the lobby reply block: a code follows (1), the code, then all zeros as in LoginTest
            reply[2] = 1;
            // Code 0x12345678 is what the next login must send back.
            reply[3] = 0x12;
            reply[4] = 0x34;
            reply[5] = 0x56;
            reply[6] = 0x78;
            try (ServerSocket server = LoginTest.serve("secret", reply)) {
                LoginTest.atLoginScreen(16, "player", "secret");
                // The final true asks for the login to be remembered; "123456" is the
                // six-character input code.
                Opcode.setCredentials("player", "secret", "123456", true, 0); // the lobby login, remembered
                LoginTest.tickLogin();
            }
            assertEquals(19, client.gameState * -1805158297);

            // A fresh context reads the preferences back, so the code must come from the file, not
            // from memory.
            ModelBuffer.currentContext = ContextFactory.create(0); // the next start
            // With the typed code cleared, the only code left to send is the saved one.
            StreamLoader.inputCode = "";
            ByteReader nameBlock = new ByteReader(5);
            ModeSelector2.encodeNameOrLong(nameBlock, SampleFormat.hash("player", 0)); // the account's key (OpSequence.createSaveBuffer)
            ByteReader sent = new ByteReader(nameBlock.data);
            // First byte 0 is the NORMAL name kind; the next four bytes are the saved code.
            assertEquals(0, sent.getUnsignedByte((short) 0));
            assertEquals(0x12345678, sent.getIntBigEndian(0));
        } finally {
            // Cleared so that later tests do not write into the removed temporary folder.
            PathConfig.preferencesDirectory = null;
        }
    }
}
