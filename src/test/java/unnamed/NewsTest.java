/*
 * Runs a local news server over a temp listing file and drives a loading-screen news element
 * through two fetches. A listing of two three-line entries loads both entries. A four-line listing
 * still finishes loading, but with no entries.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import newsserver.NewsServer;

/** A loading-screen news part fetches news.ws from the selected world's news port and keeps its three-line entries; a count that is not a multiple of 3 is refused. */
class NewsTest {

    /** One DELTA part: entry 1, 300x200, anchors 0 0, offsets 0 0, no border, alignment 0 0. */
    static final byte[] NEWS_ELEMENT = {1, 4, 0, 1, 1, 44, 0, (byte) 200, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Each call decodes NEWS_ELEMENT into a new definition and wraps it in a new ViewSize, so the
     * two fetches below do not share an element.
     */
    static ViewSize element() {
        LoadingElementDefinition definition = new LoadingElementDefinition();
        definition.handleEvent(new ByteReader(NEWS_ELEMENT), (byte) 0);
        return new ViewSize(definition, 0, 0, new ComponentFactory2(null, null));
    }

    /**
     * Polls the load progress every 20 ms until it reaches 100 or five seconds pass, then returns
     * the last reading, so a stalled fetch shows up as a value under 100 rather than as a hang.
     */
    static int load(ViewSize element) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (element.readIndexed(0) < 100 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return element.readIndexed(0);
    }

    @Test
    void theEntriesAreFetchedAndACountNotAMultipleOfThreeIsRefused(@TempDir Path folder) throws Exception {
        Path listing = folder.resolve("news.txt");
        Mode.current = GameMode.none;
        client.gameType = Context3.PRIMARY;
        ConfigHolder.setSelected("127.0.0.1", 80); // world index 1099 + 80: port 7000 + 1179
        // 8179 is 7000 + 1179, the port the selected world leads to per the line above; the server
        // serves whatever the listing file holds when it is fetched.
        HttpServer server = NewsServer.start(listing, 8179);
        try {
            // The line starting with '#' is not counted, which leaves six lines: two entries of
            // name, text and hint. Entry 1's text is therefore "b text".
            Files.write(listing, Arrays.asList("# comment", "A", "a text", "a hint", "B", "b text", "b hint"));
            ViewSize element = element();
            assertEquals(100, load(element));
            NewsLoader news = ((LabelRenderer) element.components()[0]).provider;
            assertEquals(2, news.entries.length);
            assertEquals("b text", news.findEntry(1, 0).valueText);

            Files.write(listing, Arrays.asList("A", "a text", "a hint", "B"));
            ViewSize refused = element();
            // This element is not polled through load; the first read starts the worker, and
            // joining the worker waits for the fetch to end before the progress is read.
            refused.readIndexed(0); // starts the fetch
            NewsLoader none = ((LabelRenderer) refused.components()[0]).provider;
            none.worker.join(5000);
            assertEquals(100, refused.readIndexed(0));
            // Four lines is not a multiple of three, so the listing is refused: progress still
            // reaches 100 and loaded is set, but entries stays null.
            assertNull(none.entries);
            assertTrue(none.loaded);
        } finally {
            server.stop(0);
        }
    }
}
