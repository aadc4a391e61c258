package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import archiveserver.FolderBuilder;

/**
 * The audio shutdown (SHUTDOWN_AUDIO: Lookup.shutdown) after a sound played, through the backend
 * the client starts its sound with: it stops and releases every channel and waits for each to go
 * idle, so a channel that played must get there (with or without an audio device).
 */
class AudioShutdownTest {

   @Test
   void aChannelThatPlayedGoesIdleAtShutdown() throws Exception {
      // The sample is archive 40, group 0, file 0 of the listing; its fourth field is the content
      // spec FolderBuilder turns into bytes.
      String line = Files.readAllLines(Paths.get("stubs/archiveserver/listing.txt")).stream()
            .filter(l -> l.startsWith("40 0 0 ")).findFirst().get();
      byte[] sample = FolderBuilder.content(line.split("\\s+")[3]);
      ValueCounter.setStreamMode(new ResourceSource(ResourceLoader.defaultLoader), (byte) 0);
      // The same backend the client opens its sound channels on.
      Channel channel = Lookup.backend.openStream(BorderStyle.SMALL, 0);
      // As a sound's MoveController starts it: the sample, its volume, then play.
      assertTrue(channel.start(sample, null, 0, 1.0F, false, false, 0, 1.0F, null, 0));
      channel.fadeTo(1.0F, 0, (byte) 0);
      channel.play(0);
      // Half a second of the client's per-frame pass (AudioThread.sync): the channel plays its
      // voices (KIND_FIVE_Y) and may have played them all (done).
      for (int i = 0; i < 50; ++i) {
         Lookup.resetBackend();
         Thread.sleep(10L);
      }
      assertTrue(channel.getState(0) == ChannelState.KIND_FIVE_Y || channel.isDone((byte) 0));

      // Preemptive, so a channel that never goes idle fails the test after 10 s instead of
      // blocking the shutdown's wait forever.
      assertTimeoutPreemptively(Duration.ofSeconds(10), Lookup::shutdown);
      // KIND_ONE_Y is the state the shutdown leaves a stopped and released channel in.
      assertSame(ChannelState.KIND_ONE_Y, channel.getState(0));
   }
}
