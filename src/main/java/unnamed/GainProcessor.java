// A sound channel's sample processor: decodes the compressed sample its channel feeds it into the samples the mixer takes.
package unnamed;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

/**
 * The processor each mixer channel owns (SoundMixer, ThreadedResourceLoader). Its channel feeds it
 * the audio bytes of a sample (setColor: the segments after the sample's header, then null at the
 * end); they are an Ogg Vorbis stream, decoded with JOrbis. It is also the bit reader over the
 * stream's packets (readBit, readBits, low bit first): the setup packet's channel mappings are
 * read through FloorSetup. The decoded samples wait, interleaved in the configured format (16-bit
 * little-endian, or 8-bit, for the configured channel count, a mono stream repeated on each) and
 * scaled by the gain, until the channel takes them (getWidth frames ready, getBrushAt). When it
 * holds less than a second of samples it asks its channel for the next segment (the listener's
 * onUpdate).
 */
public class GainProcessor implements SampleProcessor {

   /** The gain the mixer builds it with (2.0 or SoundMixer.BASE_GAIN): the decoded samples are scaled by it. */
   final float gain;
   SampleFormat format = SampleFormat.SIGNED_16;
   LoopMode mode = LoopMode.ONCE;
   /** The channels of the samples handed out: each takes the stream's channel of its number, or the stream's last. */
   int channels = 2;
   /** The channel's callback (Channel's constructor hands it). */
   LifecycleListener listener;

   /** A sample is set up (fillRegion) or fed: the channel reads its samples. */
   boolean loaded;
   /** The channel has sent the end of the data (setColor(null)). */
   boolean ended;
   /** The stream did not decode: nothing more is taken from it. */
   boolean failed;
   /** A segment was asked for and has not come yet. */
   boolean requested;

   SyncState sync;
   StreamState stream;
   Page page;
   Packet packet;
   Info info;
   Comment comment;
   DspState dsp;
   Block block;
   /** The header packets read so far (identification, comment, setup). */
   int headers;
   /** The frames decoded from the stream so far. */
   long frames;
   /** The stream's channel mappings, read from the setup packet. */
   FloorSetup[] mappings;

   /** The packet the bit reader reads: its bytes, their first index and the next bit from there. */
   byte[] bits;
   int bitStart;
   int bitPosition;

   /** The decoded samples not taken yet, as bytes in the output format. */
   byte[] decoded = new byte[0];
   int decodedLength;

   public GainProcessor(float gain) {
      this.gain = gain;
      open();
   }

   /** A fresh decoder, for the start of a stream. */
   void open() {
      // JOrbis state tracks one stream's position, so a new stream needs new objects; reused ones
      // would mix two streams.
      this.sync = new SyncState();
      this.stream = new StreamState();
      this.page = new Page();
      this.packet = new Packet();
      this.info = new Info();
      this.comment = new Comment();
      this.dsp = new DspState();
      this.block = new Block(this.dsp);
      // Must precede synthesis_headerin, which fills these from the header packets.
      this.info.init();
      this.comment.init();
      // From zero, the next three packets are read as headers again.
      this.headers = 0;
      this.frames = 0L;
      this.ended = false;
      this.failed = false;
      this.requested = false;
   }

   /** The number of audio channels of the stream (FloorSetup sizes its per-channel maps by it). */
   int channelCount() {
      return this.info.channels;
   }

   /** The next bit of the packet, 0 or 1. */
   int readBit() {
      // Byte index is bitPosition / 8; the bit within the byte is counted from the low end. For
      // example, position 10 reads bit 2 of byte 1.
      int bit = this.bits[this.bitStart + (this.bitPosition >> 3)] >> (this.bitPosition & 7) & 1;
      ++this.bitPosition;
      return bit;
   }

   /** The next count bits as an unsigned value, the first bit read lowest (up to 32; a longer count only skips bits). */
   int readBits(int count) {
      int value = 0;
      for (int i = 0; i < count; ++i) {
         value |= readBit() << i;
      }
      return value;
   }

   /**
    * Reads the setup packet up to its channel mappings, one FloorSetup each: past the packet type
    * and "vorbis", the codebooks, the time-domain entries, the floors and the residues (read only
    * as far as their sizes tell), then the mapping count.
    */
   void readSetup(Packet setup) {
      this.bits = setup.packet_base;
      this.bitStart = setup.packet;
      // Skips 56 bits: the one-byte packet type and the six bytes of "vorbis".
      this.bitPosition = 56;
      // Counts are stored minus one, so 0 means one codebook.
      int books = readBits(8) + 1;
      for (int i = 0; i < books; ++i) {
         readBits(24);
         int dimensions = readBits(16);
         int entries = readBits(24);
         // Ordered lengths come in runs. Each run count takes bitLength(remaining) bits; for
         // example, 10 entries left gives 4 bits.
         if (readBit() != 0) {
            readBits(5);
            for (int entry = 0; entry < entries; ) {
               entry += readBits(bitLength(entries - entry));
            }
         } else {
            boolean sparse = readBit() != 0;
            for (int entry = 0; entry < entries; ++entry) {
               if (!sparse || readBit() != 0) {
                  readBits(5);
               }
            }
         }
         int lookup = readBits(4);
         // Only lookup types 1 and 2 carry a value table; type 0 has none.
         if (lookup == 1 || lookup == 2) {
            readBits(32);
            readBits(32);
            int valueBits = readBits(4) + 1;
            readBit();
            int values = entries * dimensions;
            if (lookup == 1) {
               // Type 1 holds the largest n with n^dimensions <= entries. For example, 81 entries
               // of dimension 4 give 3 values.
               for (values = 0; Math.pow(values + 1, dimensions) <= entries; ++values) {
               }
            }
            for (int value = 0; value < values; ++value) {
               readBits(valueBits);
            }
         }
      }
      int times = readBits(6) + 1;
      readBits(16 * times);
      int floors = readBits(6) + 1;
      for (int i = 0; i < floors; ++i) {
         // Floor type 0 fields: order 8, rate 16, bark map size 16, amplitude bits 6, amplitude
         // offset 8. Then a book count minus one (4 bits) and 8 bits per book.
         if (readBits(16) == 0) {
            readBits(8 + 16 + 16 + 6 + 8);
            readBits(8 * (readBits(4) + 1));
            continue;
         }
         int partitions = readBits(5);
         int[] partitionClasses = new int[partitions];
         int classes = 0;
         for (int p = 0; p < partitions; ++p) {
            partitionClasses[p] = readBits(4);
            classes = Math.max(classes, partitionClasses[p] + 1);
         }
         int[] dimensions = new int[classes];
         for (int c = 0; c < classes; ++c) {
            dimensions[c] = readBits(3) + 1;
            int subclasses = readBits(2);
            if (subclasses != 0) {
               readBits(8);
            }
            // One 8-bit book per subclass. For example, 2 subclass bits give 4 books, 32 bits.
            readBits(8 * (1 << subclasses));
         }
         readBits(2);
         int rangeBits = readBits(4);
         for (int p = 0; p < partitions; ++p) {
            // Each partition adds rangeBits per dimension of its class.
            readBits(rangeBits * dimensions[partitionClasses[p]]);
         }
      }
      int residues = readBits(6) + 1;
      for (int i = 0; i < residues; ++i) {
         // Residue type 16 bits, then begin, end and partition size, 24 bits each.
         readBits(16 + 24 + 24 + 24);
         int classifications = readBits(6) + 1;
         readBits(8);
         int cascades = 0;
         for (int c = 0; c < classifications; ++c) {
            int cascade = readBits(3);
            if (readBit() != 0) {
               cascade |= readBits(5) << 3;
            }
            // One 8-bit book per set cascade bit. For example, cascade 0b101 gives 2 books.
            cascades += Integer.bitCount(cascade);
         }
         readBits(8 * cascades);
      }
      // Each FloorSetup reads on from the current bit position, so the mappings must be read in
      // order.
      this.mappings = new FloorSetup[readBits(6) + 1];
      for (int i = 0; i < this.mappings.length; ++i) {
         this.mappings[i] = new FloorSetup();
         this.mappings[i].readFloorSetup(this);
      }
   }

   /** The bits needed to hold value (ilog): 7 gives 3, 8 gives 4. */
   static int bitLength(int value) {
      return 32 - Integer.numberOfLeadingZeros(value);
   }

   /** Decodes every whole page fed so far. */
   void decode() {
      int result;
      // pageout returns 0 when it needs more bytes, and a negative value when it skipped bytes to
      // resync; that page is passed over.
      while (!this.failed && (result = this.sync.pageout(this.page)) != 0) {
         if (result < 0) {
            continue;
         }
         // The serial number comes from the first page and is set only before any header.
         if (this.headers == 0 && this.page.bos() != 0) {
            this.stream.init(this.page.serialno());
         }
         this.stream.pagein(this.page);
         // packetout returns 0 when it needs more data and -1 at a gap; both end this loop.
         while (!this.failed && this.stream.packetout(this.packet) == 1) {
            decodePacket();
         }
      }
   }

   /** One packet: a header (the setup one also read for its mappings), else audio decoded to samples. */
   void decodePacket() {
      if (this.headers < 3) {
         // A bad header sets failed, which stops all later decoding of this stream.
         if (this.info.synthesis_headerin(this.comment, this.packet) < 0) {
            this.failed = true;
            return;
         }
         // headers is 2 while the third packet, the setup, is processed.
         if (this.headers == 2) {
            readSetup(this.packet);
         }
         // synthesis_init needs all three headers, including the setup's codebooks.
         if (++this.headers == 3) {
            this.dsp.synthesis_init(this.info);
            this.block.init(this.dsp);
         }
         return;
      }
      // A packet that does not decode is not added, but frames already pending are still drained
      // below.
      if (this.block.synthesis(this.packet) == 0) {
         this.dsp.synthesis_blockin(this.block);
      }
      float[][][] pcm = new float[1][][];
      int[] index = new int[this.info.channels];
      int count;
      while ((count = this.dsp.synthesis_pcmout(pcm, index)) > 0) {
         // The last packet's position is the stream's length: the frames past it are padding.
         int kept = this.packet.e_o_s != 0 && this.packet.granulepos >= 0 ? (int) Math.max(0L, Math.min(count, this.packet.granulepos - this.frames)) : count;
         append(pcm[0], index, kept);
         this.frames += kept;
         // Consumes all count frames, including padding that was not kept.
         this.dsp.synthesis_read(count);
      }
   }

   /** Adds count decoded frames, each output channel taking the stream channel of its number, or the last. */
   void append(float[][] pcm, int[] index, int count) {
      int bytes = getCount();
      if (this.decodedLength + count * bytes > this.decoded.length) {
         // Doubles the buffer so repeated appends cost amortised linear time. For example, a full
         // 4096-byte buffer needing 1024 more grows to 8192.
         byte[] grown = new byte[Math.max(this.decoded.length * 2, this.decodedLength + count * bytes)];
         System.arraycopy(this.decoded, 0, grown, 0, this.decodedLength);
         this.decoded = grown;
      }
      boolean wide = -1737504979 * this.format.sampleSize == 16;
      for (int i = 0; i < count; ++i) {
         for (int c = 0; c < this.channels; ++c) {
            int source = Math.min(c, pcm.length - 1);
            // With gain 2.0, a sample of 0.6 gives 39320, which is clamped to 32767.
            int value = (int) (pcm[source][index[source] + i] * this.gain * 32767.0F);
            value = Math.max(-32768, Math.min(32767, value));
            if (wide) {
               this.decoded[this.decodedLength++] = (byte) value;
               this.decoded[this.decodedLength++] = (byte) (value >> 8);
            } else {
               // 8-bit output keeps the high byte, so -32768 becomes -128.
               this.decoded[this.decodedLength++] = (byte) (value >> 8);
            }
         }
      }
   }

   @Override
   public void setTarget(ByteReader target) {
      setColor(target);
   }

   @Override
   public void setBrush(ByteReader brush) {
      setColor(brush);
   }

   @Override
   public void setEnabled(boolean enabled) {
   }

   @Override
   public void setVisible(boolean visible) {
   }

   @Override
   public void tick() {
      reset();
   }

   /** Takes up to count decoded frames (null when none is ready), as a reader whose position is their byte length. */
   @Override
   public ByteReader getBrushAt(int count) {
      // count is in frames; multiplying by getCount gives whole frames only.
      int length = Math.min(count, getWidth()) * getCount();
      if (length <= 0) {
         return null;
      }
      byte[] samples = new byte[length];
      System.arraycopy(this.decoded, 0, samples, 0, length);
      // Moves the remaining bytes to the front, so each take costs the bytes left.
      System.arraycopy(this.decoded, length, this.decoded, 0, this.decodedLength - length);
      this.decodedLength -= length;
      ByteReader reader = new ByteReader(samples);
      // The receiver reads position as the byte count, the same way setColor reads the readers fed
      // to it.
      reader.position = length * -1691894315;
      return reader;
   }

   @Override
   public ByteReader getColorAt(int count) {
      return getBrushAt(count);
   }

   @Override
   public LoopMode getBounds() {
      return this.mode;
   }

   @Override
   public int getOpacity() {
      return 0;
   }

   @Override
   public void applyEffect(LifecycleListener listener) {
      this.listener = listener;
   }

   @Override
   public void attachEffect(LifecycleListener listener) {
      this.listener = listener;
   }

   @Override
   public void drawTile(int index, SampleFormat format, LoopMode mode, int value) {
      drawImage(index, format, mode, value);
   }

   @Override
   public void close() {
      clearBuffer();
   }

   /** Drops the sample and all its decoded frames: nothing is loaded (ClientState.NONE). */
   @Override
   public void clearBuffer() {
      open();
      this.loaded = false;
      this.decodedLength = 0;
      this.mappings = null;
   }

   /** The bytes of one frame (all channels of one sample). */
   @Override
   public int getCount() {
      // Example: 2 channels of 16-bit samples give 4 bytes per frame.
      return this.channels * (-1737504979 * this.format.sampleSize / 8);
   }

   @Override
   public ClientState getSurface() {
      return getPanel();
   }

   @Override
   public int getLayer() {
      return 0;
   }

   @Override
   public void setFont(ByteReader font) {
      setColor(font);
   }

   /** Starts the stream again from its first segment (a loop's next pass, after the end was reached). */
   @Override
   public void setFlipped(boolean flipped) {
      if (flipped) {
         // open clears ended, so setColor accepts the first segment again; that segment carries
         // the headers the new decoder needs.
         open();
      }
   }

   @Override
   public void drawImage(int index, SampleFormat format, LoopMode mode, int value) {
      this.format = format;
      this.mode = mode;
      this.channels = value;
   }

   /**
    * The channel's per-tick call: with less than a second of frames left and the end not reached,
    * asks the channel (once until it comes) for the next segment.
    */
   @Override
   public void reset() {
      // Before the headers the threshold is 1 frame, so it asks whenever nothing is ready. After
      // them it is info.rate frames, one second.
      if (this.loaded && !this.ended && !this.failed && !this.requested && getWidth() < (this.headers == 3 ? this.info.rate : 1)) {
         // Set before onUpdate, because a setColor made from inside onUpdate clears it and must
         // not be overwritten.
         this.requested = true;
         if (this.listener != null) {
            this.listener.onUpdate(0);
         }
      }
   }

   /**
    * NONE with no sample; ERROR when the stream did not decode; READY when the end was fed and
    * every frame taken; LOADING while frames are still coming.
    */
   @Override
   public ClientState getPanel() {
      if (!this.loaded) {
         return ClientState.NONE;
      }
      if (this.failed) {
         return ClientState.ERROR;
      }
      // READY needs both the end to be fed and every decoded frame taken.
      return this.ended && this.decodedLength == 0 ? ClientState.READY : ClientState.LOADING;
   }

   @Override
   public SampleFormat getCursor() {
      return this.format;
   }

   /** Frames to frames: the output rate is the stream's. */
   @Override
   public int getSkillLevel(int frames) {
      return frames;
   }

   @Override
   public int getScale(int index) {
      return 0;
   }

   @Override
   public void beginFrame() {
   }

   @Override
   public void setStroke(ByteReader stroke) {
      setColor(stroke);
   }

   @Override
   public int getEdge(int index) {
      return 0;
   }

   @Override
   public void drawImageClipped(int index, SampleFormat format, LoopMode mode, int value) {
      drawImage(index, format, mode, value);
   }

   /** Feeds the next bytes of the stream (the reader's first position bytes), or its end (null). */
   @Override
   public void setColor(ByteReader color) {
      // After the end, the channel feeds the first segment again: it is the next pass of a
      // loop, taken only once setFlipped has started one.
      if (this.ended) {
         return;
      }
      // Cleared for the null end as well, so no request is left pending.
      this.requested = false;
      if (color == null) {
         this.ended = true;
         return;
      }
      this.loaded = true;
      int length = 1035703165 * color.position;
      // buffer makes room and returns the offset into sync.data; wrote then commits the bytes for
      // pageout.
      int at = this.sync.buffer(length);
      System.arraycopy(color.data, 0, this.sync.data, at, length);
      this.sync.wrote(length);
      decode();
   }

   @Override
   public int getEmbed(int index) {
      return 0;
   }

   @Override
   public SampleFormat getSlot() {
      return this.format;
   }

   @Override
   public ClientState getPalette() {
      return getPanel();
   }

   @Override
   public int getEnvelope(int index) {
      return 0;
   }

   /** The decoded frames ready to be taken. */
   @Override
   public int getWidth() {
      return this.decodedLength / getCount();
   }

   @Override
   public void drawRegion(boolean enabled, int first, int second, int third) {
      fillRegion(enabled, first, second, third);
   }

   /**
    * A new sample is set up (its loop, which the channel itself keeps to by the frames it counts):
    * the decoder starts afresh.
    */
   @Override
   public void fillRegion(boolean enabled, int first, int second, int third) {
      // open also clears ended and failed, so the new sample is fed from scratch.
      open();
      this.decodedLength = 0;
      this.loaded = true;
   }

   @Override
   public int getHeight() {
      return 0;
   }

   @Override
   public ClientState getBuffer() {
      return getPanel();
   }

   /** Byte offsets are byte offsets: the samples are handed out as they are. */
   @Override
   public int getOffset(int bytes) {
      return bytes;
   }

   @Override
   public void detachEffect(LifecycleListener listener) {
      // Clears only a matching listener, so detaching an old one does not drop a newer one.
      if (this.listener == listener) {
         this.listener = null;
      }
   }

   /** The stream's headers are read: its frames can be decoded. */
   @Override
   public boolean isReady() {
      return this.headers == 3;
   }

   @Override
   public void flush() {
   }

   @Override
   public SampleFormat getRegion() {
      return this.format;
   }

   /** A sample is set up or fed (the channel reads frames from it). */
   @Override
   public boolean isAnimating() {
      return this.loaded;
   }

   @Override
   public void setDirty(boolean dirty) {
   }

   @Override
   public LoopMode getAnchor() {
      return this.mode;
   }
}
