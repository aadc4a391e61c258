/*
 * Types console command lines on a simulated keyboard and checks both the console's line buffer
 * and an output file. Key presses go into a keyboard, which is published as the input state. Its
 * events are then collected into the client's event arrays and handed to the console. The newest
 * line ends up at index 0.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConsoleTest {

    /** Presses the keys of text on the keyboard, then hands the batch to the console as the tick does. */
    static void type(String text) {
        Canvas canvas = new Canvas();
        ComponentInputImpl keyboard = new ComponentInputImpl(canvas);
        for (char c : text.toCharArray()) {
            // A newline becomes the Enter key, which ends each command line.
            int code = c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c);
            keyboard.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0L, 0, code, c));
        }
        keyboard.update(0);
        InputState.keyboard = keyboard;
        // Both event arrays share one fresh 128-slot array, so no events are left over from
        // earlier calls.
        client.keyEvents = client.elements = new CounterRecord[128];
        client.takeKeyEvents();
        RecordDef.processInputEvents(0);
    }

    @Test
    void aTypedCommandLineRunsAndItsAnswerGoesToTheOutputFile(@TempDir Path dir) throws Exception {
        RecordDef.lines = new String[100]; // what the first open makes (ModelTransform.initTables, which also needs the fonts)
        File output = dir.resolve("out.txt").toFile();
        type("setoutput " + output.getPath() + "\nheap\n");
        // The answer is the JVM's maximum heap in whole megabytes (1048576 bytes each): for
        // example, 512 for a 536870912-byte limit.
        String heap = "Heap: " + Runtime.getRuntime().maxMemory() / 1048576L + "MB";
        assertEquals(heap, RecordDef.lines[0]);
        assertEquals("--> heap", RecordDef.lines[1]);
        assertEquals("--> heap\n" + heap + "\n", new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8));
        // Closing and clearing the log stream stops later tests from writing into this temporary
        // file.
        LogWriterBuffer.logStream.close();
        LogWriterBuffer.logStream = null;
    }
}
