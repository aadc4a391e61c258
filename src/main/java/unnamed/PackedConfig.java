/*
 * Holds four integer settings read from an opcode stream: handleEvent and onFrame read one-byte
 * opcodes until a 0 terminator and pass each to readField, which reads that field's value. Static
 * script helpers pop a packed id and pass the cached definition plus the ColorTable section chosen
 * by its upper 16 bits on to a model or overlay call. unpackBytes reads a container header and
 * returns the raw or decompressed payload after checking its sizes against Buffer.loadCount. The
 * remaining listener callbacks do nothing.
 */
package unnamed;

public class PackedConfig implements EventListener, Notifier {
   public int sourceId;
   public int offsetX;
   public int offsetY;
   public int maxOffset;

   /**
    * Defaults are fixed constants set before any stream data arrives; fields the stream does not
    * mention keep them.
    */
   PackedConfig() {
      try {
         this.sourceId = 0;
         this.maxOffset = 0;
         this.offsetY = -1554941952;
         this.offsetX = 1411385344;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aak.<init>(" + ')');
      }
   }

   /**
    * Opcode 1 reads an unsigned byte into sourceId, 2 and 3 read unsigned shorts into offsetX and
    * offsetY, and 4 reads a signed short into maxOffset. Any other opcode reads nothing from data.
    */
   void readField(ByteReader data, int key, int ignored) {
      try {
         if (key == 1) {
            this.sourceId = 352070513 * data.getUnsignedByte((short) -16362);
         } else if (2 == key) {
            this.offsetX = 1833600001 * data.getUnsignedShortBE(1780791789);
         } else if (key == 3) {
            this.offsetY = 1777625647 * data.getUnsignedShortBE(1780791789);
         } else if (4 == key) {
            this.maxOffset = 2041777029 * data.getShortSignedB(892091842);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aak.f(" + ')');
      }
   }

   @Override
   public void onRemove(int flags) {
   }

   @Override
   public void handleEvent(ByteReader data, byte depth) {
      try {
         // The stream is a run of opcode/value pairs ended by a 0 opcode; the loop stops at that 0
         // without calling readField.
         for (int opcode = data.getUnsignedByte((short) -27876); opcode != 0; opcode = data.getUnsignedByte((short) -27876)) {
            this.readField(data, opcode, 1510800276);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aak.z(" + ')');
      }
   }

   @Override
   public void onUpdate(int arg) {
   }

   @Override
   public void onIndex(int i) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aak.i(" + ')');
      }
   }

   @Override
   public void onEvent(int dataLen, byte ignored) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aak.g(" + ')');
      }
   }

   @Override
   public void onFrame(ByteReader data) {
      // Same opcode loop as handleEvent, without the exception wrapping.
      for (int i = data.getUnsignedByte((short) -30723); i != 0; i = data.getUnsignedByte((short) -30723)) {
         this.readField(data, i, 1834245654);
      }
   }

   @Override
   public void onClose() {
   }

   @Override
   public void onClose(int arg) {
   }

   /**
    * Same opcode-to-field mapping as readField, without the exception wrapping.
    */
   void applyField(ByteReader data, int param) {
      if (param == 1) {
         this.sourceId = 352070513 * data.getUnsignedByte((short) -15125);
      } else if (2 == param) {
         this.offsetX = 1833600001 * data.getUnsignedShortBE(1780791789);
      } else if (param == 3) {
         this.offsetY = 1777625647 * data.getUnsignedShortBE(1780791789);
      } else if (4 == param) {
         this.maxOffset = 2041777029 * data.getShortSignedB(892091842);
      }
   }

   /**
    * Builds a new array on each call, so one caller's changes to it are not seen by another.
    */
   static OpcodeMode[] getSupportedKinds(int arg) {
      try {
         return new OpcodeMode[] { OpcodeMode.DEFAULT_MODE, OpcodeMode.SECOND_MODE, OpcodeMode.NONE_MODE };
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aak.z(" + ')');
      }
   }

   static final void invokeHandler(ScriptFrame frame, int ignored) {
      try {
         // Pops a packed id from the script stack. The full value selects the cached definition,
         // and its upper 16 bits index ColorTable.sections, so 0x00030005 uses section 3.
         int packedId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         ScriptOps3.applyWidgetModel(BitMask.findCachedDefinition(packedId, -481460899), ColorTable.sections[packedId >> 16], false, 1, frame, (short) 4537);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aak.hw(" + ')');
      }
   }

   static final byte[] unpackBytes(byte[] data, byte ignored) {
      try {
         ByteReader byteReader = new ByteReader(data);
         ContainerHeader dispatcher = new ContainerHeader(byteReader);
         FeatureFlags format = dispatcher.readFlags(1426879547);
         int decompressedLength = dispatcher.readSize(-1348967421);
         // The first size must be non-negative and, when the loadCount product is nonzero, no
         // larger than it. Otherwise a RuntimeException is thrown and then wrapped by the catch
         // below.
         if (decompressedLength >= 0 && (1110325063 * Buffer.loadCount == 0 || decompressedLength <= 1110325063 * Buffer.loadCount)) {
            // RAW data is copied straight from the reader after the header, using the first size
            // as its length.
            if (format == FeatureFlags.RAW) {
               byte[] result = new byte[decompressedLength];
               byteReader.getBytesInto(result, 0, decompressedLength, (byte) 3);
               return result;
            } else {
               // Other formats read a second size, checked the same way; it sets the length of the
               // output array.
               int size = dispatcher.readCompressedSize(1621462809);
               if (size >= 0 && (1110325063 * Buffer.loadCount == 0 || size <= Buffer.loadCount * 1110325063)) {
                  byte[] result = new byte[size];
                  // PACKED data goes through Decompressor with the first size and the whole input
                  // array. Any other format reads through the shared Buffer.lock object while
                  // holding its monitor, so concurrent callers use it one at a time.
                  if (format == FeatureFlags.PACKED) {
                     Decompressor.decompress(result, size, data, decompressedLength, 9);
                  } else {
                     synchronized (Buffer.lock) {
                        Buffer.lock.readInto(byteReader, result, 641890932);
                     }
                  }

                  return result;
               } else {
                  throw new RuntimeException();
               }
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aak.ak(" + ')');
      }
   }

   static final void invokeOverlay(ScriptFrame frame, short ignored) {
      try {
         int pos = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         // Same pop and split of the packed id as invokeHandler, passed on to the overlay call.
         WidgetMode.applyWidgetOverlay(BitMask.findCachedDefinition(pos, -986253), ColorTable.sections[pos >> 16], frame, -1930528585);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aak.om(" + ')');
      }
   }
}
