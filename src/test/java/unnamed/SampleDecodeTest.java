package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import archiveserver.FolderBuilder;

/**
 * The song the archive stand-in lists (archive 14, group 0) through a mixer channel's own
 * processor: its segments fed as Channel feeds them, then decoded to the mixer's 16-bit frames.
 */
class SampleDecodeTest {

   /** Feeds the listed song's segments as Channel slices them; returns its sample rate. */
   static int feed(GainProcessor processor) throws Exception {
      // The first listing line for archive 14, group 0; get() throws if there is none, so a
      // missing entry fails the test instead of feeding an empty song.
      String line = Files.readAllLines(Paths.get("stubs/archiveserver/listing.txt")).stream()
            .filter(l -> l.startsWith("14 0 0 ")).findFirst().get();
      // The fourth whitespace-separated field of the listing line is the name
      // FolderBuilder.content is given.
      ByteReader sample = new ByteReader(FolderBuilder.content(line.split("\\s+")[3]));
      // The header: "JAGA", loop start, loop end, rate, channels, segments; then a length and a key each.
      sample.position = 12 * -1691894315;
      // After the 12 bytes of "JAGA" and the two loop bounds, the header continues with the rate,
      // the channel count (skipped on the next line) and the segment count.
      int rate = sample.getIntBigEndian(0);
      sample.getIntBigEndian(0);
      int segments = sample.getIntBigEndian(0);
      // The audio data starts after the segment table of 8 bytes per segment (a length and a key).
      // For example, 3 segments put the first segment 24 bytes past the header.
      int offset = 1035703165 * sample.position + 8 * segments;
      for (int i = 0; i < segments; ++i) {
         int length = sample.getIntBigEndian(0);
         sample.getIntBigEndian(0);
         // Each segment gets a reader of exactly its own length, so the processor never sees bytes
         // of the next one.
         ByteReader segment = new ByteReader(length, true);
         segment.putBytes(sample.data, offset, length, (byte) 0);
         processor.setColor(segment);
         // Segments lie back to back, so the next one starts where this one ended.
         offset += length;
      }
      return rate;
   }

   static GainProcessor processor() {
      GainProcessor processor = new GainProcessor(1.0F);
      // Signed 16-bit output in 2 channels: 4 bytes per frame, as the byte count and the
      // left/right pairs below expect.
      processor.drawImage(0, SampleFormat.SIGNED_16, LoopMode.ONCE, 2);
      processor.fillRegion(false, 0, 0, 0);
      return processor;
   }

   @Test
   void listedSongDecodesToItsTone() throws Exception {
      GainProcessor processor = processor();
      int rate = feed(processor);
      // A null segment ends the song; the assertions below rely on everything having been decoded.
      processor.setColor(null);

      assertEquals(1, processor.channelCount());
      assertEquals(1, processor.mappings.length);
      assertEquals(1, processor.mappings[0].partitionCount);
      assertEquals(4, processor.getCount());
      int frames = processor.getWidth();
      // The song lasts a quarter of its rate in frames, that is 0.25 s. 440 Hz over 0.25 s is 110
      // cycles, which gives the 220 sign changes counted below.
      assertEquals(rate / 4, frames);
      ByteReader out = processor.getBrushAt(frames);
      assertEquals(frames * 4, 1035703165 * out.position);
      assertSame(ClientState.READY, processor.getPanel());
      // Every frame was taken by the call above, so nothing is left to return.
      assertNull(processor.getBrushAt(1));

      // Both output channels carry the mono tone: about 8000 at its peak, 440 Hz (220 sign changes).
      int peak = 0;
      int crossings = 0;
      int previous = 0;
      for (int i = 0; i < frames; ++i) {
         // Little-endian sample: the low byte is masked to 0..255, and the cast to short keeps the
         // sign of the high byte.
         int left = (short) ((out.data[4 * i] & 255) | out.data[4 * i + 1] << 8);
         int right = (short) ((out.data[4 * i + 2] & 255) | out.data[4 * i + 3] << 8);
         assertEquals(left, right);
         peak = Math.max(peak, Math.abs(left));
         // Zero samples are skipped, so a crossing counts only between two nonzero samples of
         // opposite sign.
         if (left != 0 && previous != 0 && left > 0 != previous > 0) {
            ++crossings;
         }
         // Keeping the last nonzero sample means a run of zeros at a crossing neither hides it nor
         // counts it twice.
         previous = left != 0 ? left : previous;
      }
      assertTrue(peak > 6000 && peak < 10000, "peak " + peak);
      // A tolerance of 12 allows for the ramp at the start and end of the tone.
      assertTrue(Math.abs(crossings - 220) < 12, "crossings " + crossings);
   }

   /** After the end the channel feeds the first segment again: a loop's next pass, decoded only once setFlipped starts it. */
   @Test
   void dataAfterTheEndWaitsForTheNextPass() throws Exception {
      GainProcessor processor = processor();
      int rate = feed(processor);
      processor.setColor(null);
      // This asks for a full second of frames, more than the song holds, so every decoded frame is
      // drained.
      processor.getBrushAt(rate);
      // This feed arrives after the end, so it is not decoded until setFlipped starts the next
      // pass.
      feed(processor);
      assertEquals(0, processor.getWidth());
      assertSame(ClientState.READY, processor.getPanel());
      processor.setFlipped(true);
      // Only a feed after setFlipped(true) is decoded, and it yields the same quarter second
      // again.
      feed(processor);
      assertEquals(rate / 4, processor.getWidth());
      assertSame(ClientState.LOADING, processor.getPanel());
   }
}
