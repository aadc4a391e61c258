/*
 * Turns packed image bytes into arrays of frames, and offers many thin loaders that fetch bytes
 * from a Buffer by group, or by group and file, return null when the read returns null, and
 * otherwise hand the bytes to decodeFrames, returning all frames or just the first. The top bit of
 * the final two-byte word picks the layout: 0 gives palette-indexed FrameData, read from a trailer
 * at the end of the data plus pixel blocks from the start, and 1 gives true-color ImageFrame
 * objects read from the start. decodeFramesV2 and decodeFramesV3 repeat the same decoding; V3
 * tests FORMAT_C, which equals FORMAT_A, so all three behave alike.
 */
package unnamed;

public class ModelKeys {
   /**
    * Layout codes compared with the top bit of the trailing word; FORMAT_A and FORMAT_C are both 0
    * and FORMAT_B is 1, all set in the static block.
    */
   static final int FORMAT_A;
   static final int FORMAT_B;
   static final int FORMAT_C;

   /**
    * Reads with readEntryDirect for the given index and file id and returns null when that yields
    * null, else frame 0 of the decoded array; an image with zero frames makes the [0] access throw
    * ArrayIndexOutOfBoundsException.
    */
   public static ModelKey loadFirstFrame(Buffer cache, int index, int fileId) {
      byte[] data = cache.readEntryDirect(index, fileId, (byte)12);
      return data == null?null:decodeFrames(data)[0];
   }

   /** The first image of a sprite group, under the names ObjectDefinition and ValueType call it by. */
   public static ModelKey of(Buffer cache, int index) {
      return loadFirstFrameById(cache, index);
   }

   /**
    * Alias for loadFirstFrame, with the same arguments and result.
    */
   public static ModelKey load(Buffer cache, int index, int fileId) {
      return loadFirstFrame(cache, index, fileId);
   }

   /**
    * Reads a whole group with readGroup instead of one file; null in gives null out, and otherwise
    * every frame is decoded but only frame 0 is kept.
    */
   public static ModelKey loadFirstFrameById(Buffer cache, int index) {
      byte[] data = cache.readGroup(index, (byte)4);
      return data == null ? null : decodeFrames(data)[0];
   }

   /**
    * Returns every decoded frame of the file, or null when readEntryDirect yields nothing.
    */
   public static ModelKey[] loadFrames(Buffer cache, int index, int fileId) {
      byte[] b = cache.readEntryDirect(index, fileId, (byte)43);
      return b == null?null:decodeFrames(b);
   }

   /**
    * Does the same read and decode as loadFrames; decodeFrames builds new arrays on each call, so
    * both return a fresh array.
    */
   public static ModelKey[] loadFramesCopy(Buffer cache, int index, int fileId) {
      byte[] data = cache.readEntryDirect(index, fileId, (byte) 43);
      return data == null ? null : decodeFrames(data);
   }

   /**
    * Group-level counterpart of loadFrames, returning every decoded frame.
    */
   public static ModelKey[] loadFramesByIndex(Buffer cache, int index) {
      byte[] data = cache.readGroup(index, (byte) -45);
      return data == null ? null : decodeFrames(data);
   }

   /**
    * The returned array's runtime type is FrameData[] or ImageFrame[], so storing some other
    * ModelKey subtype into it throws ArrayStoreException.
    */
   public static ModelKey[] decodeFrames(byte[] data) {
      ByteReader reader = new ByteReader(data);
      // the last two bytes hold the format bit and the frame count
      reader.position = (data.length - 2) * -1691894315;
      int formatAndFrameCount = reader.getUnsignedShortBE(1780791789);
      // Example: a trailing word of 0x8003 gives format 1 and 3 frames, and 0x0005 gives format 0
      // and 5 frames; the count is therefore at most 32767.
      int format = formatAndFrameCount >> 15;
      int frameCount = formatAndFrameCount & 32767;
      if(format == FORMAT_A) {
         FrameData[] frames = new FrameData[frameCount];

         for(int allocIndex = 0; allocIndex < frameCount; ++allocIndex) {
            frames[allocIndex] = new FrameData();
         }

         // The trailer, counted back from the end, is: palette colors ((paletteSize-1)*3 bytes),
         // canvas width and height (2+2), the palette-size byte (1), four shorts per frame (8
         // each), then the final word (2); 2+2+1+2 = 7 plus 8*frameCount locates the canvas width.
         reader.position = (data.length - 7 - frameCount * 8) * -1691894315;
         int canvasWidth = reader.getUnsignedShortBE(1780791789);
         int canvasHeight = reader.getUnsignedShortBE(1780791789);
         // The stored byte is one less than the palette length, so 0 gives a one-entry palette and
         // 255 gives 256 entries, as many as a byte pixel can index.
         int paletteSize = (reader.getUnsignedByte((short)-20111) & 255) + 1;

         int frameIndex;
         // The four per-frame fields are stored as separate runs, all offsetX values first, then
         // all offsetY, width and height, so these loops must keep this order.
         for(frameIndex = 0; frameIndex < frameCount; ++frameIndex) {
            frames[frameIndex].offsetX = reader.getUnsignedShortBE(1780791789);
         }

         for(frameIndex = 0; frameIndex < frameCount; ++frameIndex) {
            frames[frameIndex].offsetY = reader.getUnsignedShortBE(1780791789);
         }

         for(frameIndex = 0; frameIndex < frameCount; ++frameIndex) {
            frames[frameIndex].width = reader.getUnsignedShortBE(1780791789);
         }

         for(frameIndex = 0; frameIndex < frameCount; ++frameIndex) {
            frames[frameIndex].height = reader.getUnsignedShortBE(1780791789);
         }

         for(frameIndex = 0; frameIndex < frameCount; ++frameIndex) {
            FrameData pixel = frames[frameIndex];
            // padRight and padBottom are the space left after the frame inside the canvas; with
            // canvas width 32, width 20 and offsetX 4, padRight is 8, and a frame that overruns
            // the canvas gets a negative value.
            pixel.padRight = canvasWidth - pixel.width - pixel.offsetX;
            pixel.padBottom = canvasHeight - pixel.height - pixel.offsetY;
         }

         // Palette colors sit just before the canvas width, three bytes each; for paletteSize 4
         // that is 9 bytes starting at data.length - 7 - frameCount*8 - 9.
         reader.position = (data.length - 7 - frameCount * 8 - (paletteSize - 1) * 3) * -1691894315;
         int[] palette = new int[paletteSize];

         // Slot 0 is never filled and stays 0; a stored color of 0 becomes 1, so 0 appears only in
         // slot 0.
         for(int colorIndex = 1; colorIndex < paletteSize; ++colorIndex) {
            palette[colorIndex] = reader.getMedium1(1491182224);
            if(palette[colorIndex] == 0) {
               palette[colorIndex] = 1;
            }
         }

         // All frames share one palette array, so changing an entry through one frame changes it
         // for all of them.
         for(int target = 0; target < frameCount; ++target) {
            frames[target].palette = palette;
         }

         // Pixel data begins at offset 0 and runs frame after frame, each frame's block opening
         // with a one-byte token.
         reader.position = 0;

         for(int decodeIndex = 0; decodeIndex < frameCount; ++decodeIndex) {
            FrameData frame = frames[decodeIndex];
            int px = frame.width * frame.height;
            frame.pixels = new byte[px];
            // Token bit value 2 means an alpha plane follows the indices; bit value 1 means bytes
            // come column by column instead of row by row; other bits are ignored.
            int token = reader.getUnsignedByte((short)-19479);
            int n;
            if((token & 2) == 0) {
               if((token & 1) == 0) {
                  for(n = 0; n < px; ++n) {
                     frame.pixels[n] = reader.getByte((short)256);
                  }
               } else {
                  // Column order still fills the row-major array: for width 2 and height 3, the
                  // bytes land at indices 0, 2, 4, 1, 3, 5.
                  for(n = 0; n < frame.width; ++n) {
                     for(int row = 0; row < frame.height; ++row) {
                        frame.pixels[n + row * frame.width] = reader.getByte((short)256);
                     }
                  }
               }
            } else {
               n = 0;
               // n is reused as a flag that becomes 1 once any alpha byte differs from -1 (0xFF).
               frame.alpha = new byte[px];
               if((token & 1) == 0) {
                  for(int pixelIndex = 0; pixelIndex < px; ++pixelIndex) {
                     frame.pixels[pixelIndex] = reader.getByte((short)256);
                  }

                  // Alpha bytes follow all index bytes of the same frame, in the same order as the
                  // indices.
                  for(int alphaIndex = 0; alphaIndex < px; ++alphaIndex) {
                     n |= (frame.alpha[alphaIndex] = reader.getByte((short)256)) != -1?1:0;
                  }
               } else {
                  int px1;
                  for(px1 = 0; px1 < frame.width; ++px1) {
                     for(int px2 = 0; px2 < frame.height; ++px2) {
                        frame.pixels[px1 + px2 * frame.width] = reader.getByte((short)256);
                     }
                  }

                  // The alpha plane uses the same column-by-column order as the indices above it.
                  for(px1 = 0; px1 < frame.width; ++px1) {
                     for(int row = 0; row < frame.height; ++row) {
                        n |= (frame.alpha[px1 + row * frame.width] = reader.getByte((short)256)) != -1?1:0;
                     }
                  }
               }

               // drop the alpha channel when every pixel is fully opaque
               if(n == 0) {
                  // All alpha bytes were still consumed, so the next frame's token is read from
                  // the right place.
                  frame.alpha = null;
               }
            }
         }

         return frames;
      } else {
         // True-color branch: frames are read from offset 0, and the count from the trailing word
         // still sets how many.
         ImageFrame[] images = new ImageFrame[frameCount];
         reader.position = 0;
         // A first byte of 0 is the only layout decoded; 1 throws UnsupportedOperationException
         // and anything else throws RuntimeException, so the caller gets no partial result.
         int formatCode = reader.getUnsignedByte((short)-32151);
         int header = 0;
         if(formatCode == 0) {
            // A second byte of exactly 1 turns on per-pixel alpha; any other value leaves every
            // pixel opaque.
            header = reader.getUnsignedByte((short)-676) == 1?1:0;
            // One width and height apply to every frame in this layout.
            int width = reader.getUnsignedShortBE(1780791789);
            int height = reader.getUnsignedShortBE(1780791789);

            for(int i = 0; i < frameCount; ++i) {
               int[] pixels = new int[width * height];

               for(int pixelIndex = 0; pixelIndex < width * height; ++pixelIndex) {
                  // Each pixel is a three-byte color with its top byte forced to 0xFF, so it is
                  // opaque until the alpha pass.
                  pixels[pixelIndex] = -16777216 | reader.getMedium1(-1400522082);
                  // opaque magenta marks a transparent pixel
                  if(pixels[pixelIndex] == -65281) {
                     pixels[pixelIndex] = 0;
                  }
               }

               // A frame's alpha bytes come after all of its color bytes and before the next
               // frame's colors; each one replaces the top byte, so a pixel zeroed above gets
               // alpha back here, e.g. an alpha byte of 0x80 makes it 0x80000000.
               if(header != 0) {
                  for(int j = 0; j < width * height; ++j) {
                     pixels[j] &= 16777215;
                     pixels[j] |= reader.getUnsignedByte((short)-4495) << 24;
                  }
               }

               images[i] = new ImageFrame(width, height, pixels);
            }

            return images;
         } else if(formatCode == 1) {
            throw new UnsupportedOperationException();
         } else {
            throw new RuntimeException();
         }
      }
   }

   /**
    * Always throws Error, so the class is used only through its static methods.
    */
   ModelKeys() throws Throwable {
      throw new Error();
   }

   /**
    * Same as loadFirstFrameById except for the byte passed to readGroup.
    */
   public static ModelKey loadFirstFrameFromIndex(Buffer cache, int index) {
      byte[] data = cache.readGroup(index, (byte) -22);
      return data == null ? null : decodeFrames(data)[0];
   }

   /**
    * Same as loadFirstFrameById except for the byte passed to readGroup.
    */
   public static ModelKey loadFirstFrameAlt(Buffer cache, int index) {
      byte[] data = cache.readGroup(index, (byte) -12);
      return data == null ? null : decodeFrames(data)[0];
   }

   /**
    * Decodes exactly as decodeFrames does, branch for branch, so a change to the format has to be
    * made in both.
    */
   public static ModelKey[] decodeFramesV2(byte[] data) {
      ByteReader reader = new ByteReader(data);
      reader.position = (data.length - 2) * -1691894315;
      int formatAndFrame = reader.getUnsignedShortBE(1780791789);
      int format = formatAndFrame >> 15;
      int frameCount = formatAndFrame & 32767;
      if(format == FORMAT_A) {
         FrameData[] frames = new FrameData[frameCount];

         for(int allocIndex = 0; allocIndex < frameCount; ++allocIndex) {
            frames[allocIndex] = new FrameData();
         }

         reader.position = (data.length - 7 - frameCount * 8) * -1691894315;
         int canvasWidth = reader.getUnsignedShortBE(1780791789);
         int canvasHeight = reader.getUnsignedShortBE(1780791789);
         int paletteSize = (reader.getUnsignedByte((short)5245) & 255) + 1;

         int s;
         for(s = 0; s < frameCount; ++s) {
            frames[s].offsetX = reader.getUnsignedShortBE(1780791789);
         }

         for(s = 0; s < frameCount; ++s) {
            frames[s].offsetY = reader.getUnsignedShortBE(1780791789);
         }

         for(s = 0; s < frameCount; ++s) {
            frames[s].width = reader.getUnsignedShortBE(1780791789);
         }

         for(s = 0; s < frameCount; ++s) {
            frames[s].height = reader.getUnsignedShortBE(1780791789);
         }

         for(s = 0; s < frameCount; ++s) {
            FrameData px = frames[s];
            px.padRight = canvasWidth - px.width - px.offsetX;
            px.padBottom = canvasHeight - px.height - px.offsetY;
         }

         reader.position = (data.length - 7 - frameCount * 8 - (paletteSize - 1) * 3) * -1691894315;
         int[] palette = new int[paletteSize];

         for(int colorIndex = 1; colorIndex < paletteSize; ++colorIndex) {
            palette[colorIndex] = reader.getMedium1(1838865163);
            if(palette[colorIndex] == 0) {
               palette[colorIndex] = 1;
            }
         }

         for(int target = 0; target < frameCount; ++target) {
            frames[target].palette = palette;
         }

         reader.position = 0;

         for(int decodeIndex = 0; decodeIndex < frameCount; ++decodeIndex) {
            FrameData frame = frames[decodeIndex];
            int pixelCount = frame.width * frame.height;
            frame.pixels = new byte[pixelCount];
            int token = reader.getUnsignedByte((short)4370);
            int n;
            if((token & 2) == 0) {
               if((token & 1) == 0) {
                  for(n = 0; n < pixelCount; ++n) {
                     frame.pixels[n] = reader.getByte((short)256);
                  }
               } else {
                  for(n = 0; n < frame.width; ++n) {
                     for(int row = 0; row < frame.height; ++row) {
                        frame.pixels[n + row * frame.width] = reader.getByte((short)256);
                     }
                  }
               }
            } else {
               n = 0;
               frame.alpha = new byte[pixelCount];
               if((token & 1) == 0) {
                  for(int pixelIndex = 0; pixelIndex < pixelCount; ++pixelIndex) {
                     frame.pixels[pixelIndex] = reader.getByte((short)256);
                  }

                  for(int alphaIndex = 0; alphaIndex < pixelCount; ++alphaIndex) {
                     n |= (frame.alpha[alphaIndex] = reader.getByte((short)256)) != -1?1:0;
                  }
               } else {
                  int x;
                  for(x = 0; x < frame.width; ++x) {
                     for(int y = 0; y < frame.height; ++y) {
                        frame.pixels[x + y * frame.width] = reader.getByte((short)256);
                     }
                  }

                  for(x = 0; x < frame.width; ++x) {
                     for(int row = 0; row < frame.height; ++row) {
                        n |= (frame.alpha[x + row * frame.width] = reader.getByte((short)256)) != -1?1:0;
                     }
                  }
               }

               if(n == 0) {
                  frame.alpha = null;
               }
            }
         }

         return frames;
      } else {
         ImageFrame[] images = new ImageFrame[frameCount];
         reader.position = 0;
         int formatCode = reader.getUnsignedByte((short)-14738);
         int hasAlpha = 0;
         if(formatCode == 0) {
            hasAlpha = reader.getUnsignedByte((short)5576) == 1?1:0;
            int width = reader.getUnsignedShortBE(1780791789);
            int height = reader.getUnsignedShortBE(1780791789);

            for(int i = 0; i < frameCount; ++i) {
               int[] pixels = new int[width * height];

               for(int pixelIndex = 0; pixelIndex < width * height; ++pixelIndex) {
                  pixels[pixelIndex] = -16777216 | reader.getMedium1(1738946355);
                  if(pixels[pixelIndex] == -65281) {
                     pixels[pixelIndex] = 0;
                  }
               }

               if(hasAlpha != 0) {
                  for(int x = 0; x < width * height; ++x) {
                     pixels[x] &= 16777215;
                     pixels[x] |= reader.getUnsignedByte((short)7652) << 24;
                  }
               }

               images[i] = new ImageFrame(width, height, pixels);
            }

            return images;
         } else if(formatCode == 1) {
            throw new UnsupportedOperationException();
         } else {
            throw new RuntimeException();
         }
      }
   }

   /**
    * Group-level loaders returning every frame; they differ from loadFramesByIndex only in the
    * byte passed to readGroup.
    */
   public static ModelKey[] loadFramesAlt(Buffer cache, int index) {
      byte[] data = cache.readGroup(index, (byte) 11);
      return data == null ? null : decodeFrames(data);
   }

   public static ModelKey[] loadFramesAlt2(Buffer cache, int index) {
      byte[] data = cache.readGroup(index, (byte) -24);
      return data == null ? null : decodeFrames(data);
   }

   /**
    * Same shape as loadFirstFrame; WidgetRenderer.drawButtonWithText uses it to fetch its bar
    * sprites.
    */
   public static ModelKey loadFirstFrameRange(Buffer cache, int index, int fileId) {
      byte[] data = cache.readEntryDirect(index, fileId, (byte) 14);
      return data == null ? null : decodeFrames(data)[0];
   }

   /**
    * The same decoding again, but the palette branch is chosen by FORMAT_C; as FORMAT_C and
    * FORMAT_A are both 0, it picks the same branch as decodeFrames.
    */
   public static ModelKey[] decodeFramesV3(byte[] data) {
      ByteReader reader = new ByteReader(data);
      reader.position = (data.length - 2) * -1691894315;
      int formatAndFrame = reader.getUnsignedShortBE(1780791789);
      int format = formatAndFrame >> 15;
      int frameCount = formatAndFrame & 32767;
      if(format == FORMAT_C) {
         FrameData[] frames = new FrameData[frameCount];

         for(int allocIndex = 0; allocIndex < frameCount; ++allocIndex) {
            frames[allocIndex] = new FrameData();
         }

         reader.position = (data.length - 7 - frameCount * 8) * -1691894315;
         int canvasWidth = reader.getUnsignedShortBE(1780791789);
         int canvasHeight = reader.getUnsignedShortBE(1780791789);
         int paletteSize = (reader.getUnsignedByte((short)-3124) & 255) + 1;

         int s;
         for(s = 0; s < frameCount; ++s) {
            frames[s].offsetX = reader.getUnsignedShortBE(1780791789);
         }

         for(s = 0; s < frameCount; ++s) {
            frames[s].offsetY = reader.getUnsignedShortBE(1780791789);
         }

         for(s = 0; s < frameCount; ++s) {
            frames[s].width = reader.getUnsignedShortBE(1780791789);
         }

         for(s = 0; s < frameCount; ++s) {
            frames[s].height = reader.getUnsignedShortBE(1780791789);
         }

         for(s = 0; s < frameCount; ++s) {
            FrameData pixel = frames[s];
            pixel.padRight = canvasWidth - pixel.width - pixel.offsetX;
            pixel.padBottom = canvasHeight - pixel.height - pixel.offsetY;
         }

         reader.position = (data.length - 7 - frameCount * 8 - (paletteSize - 1) * 3) * -1691894315;
         int[] palette = new int[paletteSize];

         for(int colorIndex = 1; colorIndex < paletteSize; ++colorIndex) {
            palette[colorIndex] = reader.getMedium1(-376634097);
            if(palette[colorIndex] == 0) {
               palette[colorIndex] = 1;
            }
         }

         for(int target = 0; target < frameCount; ++target) {
            frames[target].palette = palette;
         }

         reader.position = 0;

         for(int decodeIndex = 0; decodeIndex < frameCount; ++decodeIndex) {
            FrameData frame = frames[decodeIndex];
            int pixelCount = frame.width * frame.height;
            frame.pixels = new byte[pixelCount];
            int token = reader.getUnsignedByte((short)-14604);
            int n;
            if((token & 2) == 0) {
               if((token & 1) == 0) {
                  for(n = 0; n < pixelCount; ++n) {
                     frame.pixels[n] = reader.getByte((short)256);
                  }
               } else {
                  for(n = 0; n < frame.width; ++n) {
                     for(int row = 0; row < frame.height; ++row) {
                        frame.pixels[n + row * frame.width] = reader.getByte((short)256);
                     }
                  }
               }
            } else {
               n = 0;
               frame.alpha = new byte[pixelCount];
               if((token & 1) == 0) {
                  for(int pixelIndex = 0; pixelIndex < pixelCount; ++pixelIndex) {
                     frame.pixels[pixelIndex] = reader.getByte((short)256);
                  }

                  for(int alphaIndex = 0; alphaIndex < pixelCount; ++alphaIndex) {
                     n |= (frame.alpha[alphaIndex] = reader.getByte((short)256)) != -1?1:0;
                  }
               } else {
                  int px2;
                  for(px2 = 0; px2 < frame.width; ++px2) {
                     for(int px1 = 0; px1 < frame.height; ++px1) {
                        frame.pixels[px2 + px1 * frame.width] = reader.getByte((short)256);
                     }
                  }

                  for(px2 = 0; px2 < frame.width; ++px2) {
                     for(int px3 = 0; px3 < frame.height; ++px3) {
                        n |= (frame.alpha[px2 + px3 * frame.width] = reader.getByte((short)256)) != -1?1:0;
                     }
                  }
               }

               if(n == 0) {
                  frame.alpha = null;
               }
            }
         }

         return frames;
      } else {
         ImageFrame[] images = new ImageFrame[frameCount];
         reader.position = 0;
         int formatCode = reader.getUnsignedByte((short)506);
         int hasAlpha = 0;
         if(formatCode == 0) {
            hasAlpha = reader.getUnsignedByte((short)-18957) == 1?1:0;
            int width = reader.getUnsignedShortBE(1780791789);
            int height = reader.getUnsignedShortBE(1780791789);

            for(int i = 0; i < frameCount; ++i) {
               int[] pixels = new int[width * height];

               for(int px = 0; px < width * height; ++px) {
                  pixels[px] = -16777216 | reader.getMedium1(392123061);
                  if(pixels[px] == -65281) {
                     pixels[px] = 0;
                  }
               }

               if(hasAlpha != 0) {
                  for(int alphaIndex = 0; alphaIndex < width * height; ++alphaIndex) {
                     pixels[alphaIndex] &= 16777215;
                     pixels[alphaIndex] |= reader.getUnsignedByte((short)-31795) << 24;
                  }
               }

               images[i] = new ImageFrame(width, height, pixels);
            }

            return images;
         } else if(formatCode == 1) {
            throw new UnsupportedOperationException();
         } else {
            throw new RuntimeException();
         }
      }
   }

   static {
      // These values are set here rather than at their declarations, so they are not compile-time
      // constants; setting FORMAT_A to 1 would send a zero top bit in decodeFrames to the
      // true-color branch.
      FORMAT_A = 0;
      FORMAT_B = 1;
      FORMAT_C = 0;
   }

   /**
    * Further aliases: loadModelKey forwards to loadFirstFrame and keyFor to loadFirstFrameById,
    * adding nothing.
    */
   public static ModelKey loadModelKey(Buffer cache, int index, int fileId) {
      return loadFirstFrame(cache, index, fileId);
   }

   public static ModelKey keyFor(Buffer cache, int index) {
      return loadFirstFrameById(cache, index);
   }
}
