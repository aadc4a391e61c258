/*
 * Turns a sprite id and optional RGB tint, read from an opcode stream, into pixel arrays and
 * renderer Sprites. A load checks that owner.context has the file ready, loads a ModelKey, and
 * runs clearBuffer, then flushState when transparent, then finishFrame width times. It then takes
 * the pixels, blends in the tint, and stores the renderer's Sprite in owner.buffer under a key
 * packed from id, width, transparency and renderer slot. The sprite getters look in that buffer,
 * load on a miss and look again; the pixel getters return the pixels field once any load has
 * filled it. decodeSpritePixels, loadPixels, refreshPixels and rebuildPixels all perform the same
 * load steps.
 */
package unnamed;

public class SpriteLoader implements EventListener {
   /**
    * Supplies the file context used for readiness checks and loading, and the buffer that holds
    * finished Sprites.
    */
   SyncedBuffer owner;
   /**
    * Packed RGB tint set by opcode 2; a zero tint term skips blending entirely.
    */
   public int tint;
   public int id;
   /**
    * Pixels from the most recent load. They are not keyed by width, transparency or slot, so once
    * set they are returned for any arguments.
    */
   int[] pixels;
   public boolean flagged;
   public static int sharedValue;

   /**
    * Same readiness test as isPresent and isAvailable: true once owner.context reports the file
    * for this id ready.
    */
   public boolean hasPixelsData() {
      return this.owner.context.isFileReady(this.id * 830950981, (byte) 26);
   }

   public boolean isPresent() {
      return this.owner.context.isFileReady(this.id * 830950981, (byte) -9);
   }

   /**
    * Returns the stored pixels if present. Otherwise it loads with the key built from the
    * arguments and returns pixels, which is still null when the load stopped early.
    */
   public int[] getPixels(BaseRenderer slot, int width, boolean transparent, byte ignored) {
      try {
         if (null != this.pixels) {
            return this.pixels;
         } else {
            // With an id term of 5, width 1, opaque and a slot term of 0, the key is 5 | 65536 =
            // 65541. Transparency adds bit 18 (262144), and the slot starts at bit 19.
            this.decodeSpritePixels(slot, width, transparent, (long) (this.id * 830950981) | (long) (width << 16) | (transparent ? 262144L : 0L) | (long) (slot.slotIndex * 792928775 << 19));
            return this.pixels;
         }
      } catch (RuntimeException exc) {
         throw ExceptionWrapper.wrapException(exc, "aaj.w(" + ')');
      }
   }

   /**
    * id and tint keep their default 0 until readAttribute sets them; flagged starts false.
    */
   SpriteLoader(int value, SyncedBuffer owner) {
      try {
         this.flagged = false;
         this.owner = owner;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aaj.<init>(" + ')');
      }

   }

   public boolean isAvailable(int i) {
      try {
         return this.owner.context.isFileReady(this.id * 830950981, (byte) -39);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aaj.x(" + ')');
      }
   }

   /**
    * Lowers the int stack size by a fixed step, discarding values without reading them.
    */
   static final void popStack(ScriptFrame frame, short ignored) {
      try {
         frame.intStackSize -= -1210124010;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aaj.agx(" + ')');
      }
   }

   /**
    * On a miss the sprite is loaded and the buffer is queried again with the same key. That second
    * lookup finds a Sprite only if the load stored one; an unready file or a null createEntry
    * result stores nothing.
    */
   public Sprite getSprite(BaseRenderer slot, int width, boolean transparent, byte ignored) {
      try {
         // Cache key packs the sprite id, width, transparency flag and renderer slot
         long key = (long) (830950981 * this.id) | (long) (width << 16) | (transparent ? 262144L : 0L) | (long) (792928775 * slot.slotIndex << 19);
         Sprite cached = (Sprite) this.owner.buffer.takeObject(key);
         if (null != cached) {
            return cached;
         } else {
            this.decodeSpritePixels(slot, width, transparent, key);
            return (Sprite) this.owner.buffer.takeObject(key);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aaj.g(" + ')');
      }
   }

   void decodeSpritePixels(BaseRenderer renderer, int width, boolean transparent, long key) {
      try {
         // An unready file returns at once, leaving both pixels and the buffer unchanged.
         if (!this.owner.context.isFileReady(this.id * 830950981, (byte) -17)) {
            return;
         } else {
            ModelKey modelKey = ModelKeys.loadModelKey(this.owner.context, 830950981 * this.id, 0);
            if (null != modelKey) {
               // The ModelKey is cleared, given flushState when transparent, and advanced with
               // finishFrame width times before its pixels are taken; a width of 0 skips
               // finishFrame entirely.
               modelKey.clearBuffer();
               if (transparent) {
                  modelKey.flushState();
               }

               for (int i = 0; i < width; ++i) {
                  modelKey.finishFrame();
               }

               this.pixels = modelKey.getPixels(false);
               // Blend the RGB tint into every pixel that is not fully transparent
               if (0 != this.tint * -2093455163) {
                  int redTint = (this.tint * -2093455163 & 16711680) >> 16;
                  int greenTint = (this.tint * -2093455163 & '\uff00') >> 8;
                  int blueTint = this.tint * -2093455163 & 255;

                  for (int i = 0; i < this.pixels.length; ++i) {
                     int alpha = this.pixels[i] >> 24 & 255;
                     int alphaInv = 256 - alpha;
                     // Pixels with alpha 0 are skipped and keep their value.
                     if (0 != alpha) {
                        // Each channel is multiplied by its tint factor and shifted right 8, which
                        // scales it by factor/256. Red 0x80 with red tint 0xFF gives 0x800000 *
                        // 0xFF = 0x7F800000; the top byte is kept and shifted down, giving red
                        // 0x7F.
                        int color = (-16777216 & (this.pixels[i] & 16711680) * redTint | 16711680 & (this.pixels[i] & '\uff00') * greenTint | (this.pixels[i] & 255) * blueTint & '\uff00') >>> 8;
                        // Fully opaque pixels take the tinted value outright; partly transparent
                        // ones blend it with the original below.
                        if (alpha == 255) {
                           this.pixels[i] = color;
                        } else {
                           int current = this.pixels[i];
                           // The original is weighted by alpha and the tinted colour by 256 -
                           // alpha, so at alpha 128 each contributes half. Green is blended alone,
                           // and red with blue together under the 0x00FF00FF mask; both are then
                           // shifted back and the alpha byte is restored.
                           this.pixels[i] = alpha << 24 | (alpha * (current & '\uff00') + alphaInv * (color & '\uff00') & 16711680) + (alpha * (current & 16711935) + alphaInv * (color & 16711935) & -16711936) >> 8;
                        }
                     }
                  }
               }
            }

            // The Sprite is cached under key only when createEntry returns one; a null result
            // leaves the buffer without an entry for that key.
            Sprite entry = renderer.createEntry(modelKey, true);
            if (entry != null) {
               this.owner.buffer.put(entry, key);
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aaj.m(" + ')');
      }
   }

   /**
    * Opcode 1 sets id from getSmartOrMinusOne, 2 sets tint, 3 sets flagged, and 4 sets id to a
    * fixed value. Other opcodes read nothing.
    */
   void readAttribute(ByteReader data, int depth, byte ignored) {
      try {
         if (depth == 1) {
            this.id = -1695378291 * data.getSmartOrMinusOne((byte) -33);
         } else if (2 == depth) {
            this.tint = 288806413 * data.getMedium1(-251274471);
         } else if (3 == depth) {
            this.flagged = true;
         } else if (depth == 4) {
            this.id = 1695378291;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aaj.f(" + ')');
      }
   }

   /**
    * Same load, tint and caching steps as decodeSpritePixels, without the exception wrapping.
    */
   void loadPixels(BaseRenderer slot, int width, boolean transparent, long key) {
      if (!this.owner.context.isFileReady(this.id * 830950981, (byte) 93)) {
         return;
      } else {
         ModelKey modelKey = ModelKeys.loadModelKey(this.owner.context, 830950981 * this.id, 0);
         if (null != modelKey) {
            modelKey.clearBuffer();
            if (transparent) {
               modelKey.flushState();
            }

            for (int i = 0; i < width; ++i) {
               modelKey.finishFrame();
            }

            this.pixels = modelKey.getPixels(false);
            if (0 != this.tint * -2093455163) {
               int redTint = (this.tint * -2093455163 & 16711680) >> 16;
               int greenTint = (this.tint * -2093455163 & '\uff00') >> 8;
               int blueTint = this.tint * -2093455163 & 255;

               for (int i = 0; i < this.pixels.length; ++i) {
                  int alpha = this.pixels[i] >> 24 & 255;
                  int alphaInv = 256 - alpha;
                  if (0 != alpha) {
                     int color = (-16777216 & (this.pixels[i] & 16711680) * redTint | 16711680 & (this.pixels[i] & '\uff00') * greenTint | (this.pixels[i] & 255) * blueTint & '\uff00') >>> 8;
                     if (alpha == 255) {
                        this.pixels[i] = color;
                     } else {
                        int current = this.pixels[i];
                        this.pixels[i] = alpha << 24 | (alpha * (current & '\uff00') + alphaInv * (color & '\uff00') & 16711680) + (alpha * (current & 16711935) + alphaInv * (color & 16711935) & -16711936) >> 8;
                     }
                  }
               }
            }
         }

         Sprite entry = slot.createEntry(modelKey, true);
         if (entry != null) {
            this.owner.buffer.put(entry, key);
         }

      }
   }

   @Override
   public void onIndex(int fileId) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aaj.i(" + ')');
      }
   }

   @Override
   public void onFrame(ByteReader data) {
      // Reads opcodes until a 0 byte and applies each one with readAttribute; handleEvent runs the
      // same loop.
      for (int i = data.getUnsignedByte((short) -6201); i != 0; i = data.getUnsignedByte((short) -6201)) {
         this.readAttribute(data, i, (byte) 0);
      }
   }

   @Override
   public void onClose() {
   }

   /**
    * Same opcode-to-field mapping as readAttribute, without the exception wrapping.
    */
   void applyAttribute(ByteReader data, int param) {
      if (param == 1) {
         this.id = -1695378291 * data.getSmartOrMinusOne((byte) 90);
      } else if (2 == param) {
         this.tint = 288806413 * data.getMedium1(1773457729);
      } else if (3 == param) {
         this.flagged = true;
      } else if (param == 4) {
         this.id = 1695378291;
      }
   }

   /**
    * Same lookup, load on miss and second lookup as getSprite, without the exception wrapping.
    */
   public Sprite getCachedSprite(BaseRenderer slot, int width, boolean transparent) {
      long key = (long) (830950981 * this.id) | (long) (width << 16) | (transparent ? 262144L : 0L) | (long) (792928775 * slot.slotIndex << 19);
      Sprite cached = (Sprite) this.owner.buffer.takeObject(key);
      if (null != cached) {
         return cached;
      } else {
         this.decodeSpritePixels(slot, width, transparent, key);
         return (Sprite) this.owner.buffer.takeObject(key);
      }
   }

   /**
    * Same as getPixels: once set, the stored pixels are returned whatever arguments are passed.
    */
   public int[] fetchPixels(BaseRenderer slot, int width, boolean transparent) {
      if (null != this.pixels) {
         return this.pixels;
      } else {
         this.decodeSpritePixels(slot, width, transparent, (long) (this.id * 830950981) | (long) (width << 16) | (transparent ? 262144L : 0L) | (long) (slot.slotIndex * 792928775 << 19));
         return this.pixels;
      }
   }

   /**
    * Same as getPixels: once set, the stored pixels are returned whatever arguments are passed.
    */
   public int[] peekPixels(BaseRenderer slot, int width, boolean transparent) {
      if (null != this.pixels) {
         return this.pixels;
      } else {
         this.decodeSpritePixels(slot, width, transparent, (long) (this.id * 830950981) | (long) (width << 16) | (transparent ? 262144L : 0L) | (long) (slot.slotIndex * 792928775 << 19));
         return this.pixels;
      }
   }

   @Override
   public void handleEvent(ByteReader data, byte ignored) {
      try {
         for (int i = data.getUnsignedByte((short) -21863); i != 0; i = data.getUnsignedByte((short) -21863)) {
            this.readAttribute(data, i, (byte) -52);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aaj.z(" + ')');
      }
   }

   /**
    * Same steps as decodeSpritePixels; the channel products are held in separate variables before
    * being masked and shifted.
    */
   void refreshPixels(BaseRenderer slot, int width, boolean transparent, long key) {
      if (!this.owner.context.isFileReady(this.id * 830950981, (byte) -101)) {
         return;
      } else {
         ModelKey modelKey = ModelKeys.loadModelKey(this.owner.context, 830950981 * this.id, 0);
         if (null != modelKey) {
            modelKey.clearBuffer();
            if (transparent) {
               modelKey.flushState();
            }

            for (int i = 0; i < width; ++i) {
               modelKey.finishFrame();
            }

            this.pixels = modelKey.getPixels(false);
            if (0 != this.tint * -2093455163) {
               int rTint = (this.tint * -2093455163 & 16711680) >> 16;
               int gTint = (this.tint * -2093455163 & '\uff00') >> 8;
               int bTint = this.tint * -2093455163 & 255;

               for (int k = 0; k < this.pixels.length; ++k) {
                  int alpha = this.pixels[k] >> 24 & 255;
                  int invAlpha = 256 - alpha;
                  if (0 != alpha) {
                     int r = (this.pixels[k] & 16711680) * rTint;
                     int g = (this.pixels[k] & '\uff00') * gTint;
                     int b = (this.pixels[k] & 255) * bTint;
                     int mixedColor = (-16777216 & r | 16711680 & g | b & '\uff00') >>> 8;
                     if (alpha == 255) {
                        this.pixels[k] = mixedColor;
                     } else {
                        int original = this.pixels[k];
                        this.pixels[k] = alpha << 24 | (alpha * (original & '\uff00') + invAlpha * (mixedColor & '\uff00') & 16711680) + (alpha * (original & 16711935) + invAlpha * (mixedColor & 16711935) & -16711936) >> 8;
                     }
                  }
               }
            }
         }

         Sprite result = slot.createEntry(modelKey, true);
         if (result != null) {
            this.owner.buffer.put(result, key);
         }

      }
   }

   /**
    * Same load, tint and caching steps as refreshPixels.
    */
   void rebuildPixels(BaseRenderer slot, int width, boolean transparent, long key) {
      if (!this.owner.context.isFileReady(this.id * 830950981, (byte) -71)) {
         return;
      } else {
         ModelKey modelKey = ModelKeys.loadModelKey(this.owner.context, 830950981 * this.id, 0);
         if (null != modelKey) {
            modelKey.clearBuffer();
            if (transparent) {
               modelKey.flushState();
            }

            for (int i = 0; i < width; ++i) {
               modelKey.finishFrame();
            }

            this.pixels = modelKey.getPixels(false);
            if (0 != this.tint * -2093455163) {
               int redTint = (this.tint * -2093455163 & 16711680) >> 16;
               int greenTint = (this.tint * -2093455163 & '\uff00') >> 8;
               int blueTint = this.tint * -2093455163 & 255;

               for (int ix = 0; ix < this.pixels.length; ++ix) {
                  int alpha = this.pixels[ix] >> 24 & 255;
                  int alphaInverse = 256 - alpha;
                  if (0 != alpha) {
                     int r = (this.pixels[ix] & 16711680) * redTint;
                     int g = (this.pixels[ix] & '\uff00') * greenTint;
                     int b = (this.pixels[ix] & 255) * blueTint;
                     int color = (-16777216 & r | 16711680 & g | b & '\uff00') >>> 8;
                     if (alpha == 255) {
                        this.pixels[ix] = color;
                     } else {
                        int original = this.pixels[ix];
                        this.pixels[ix] = alpha << 24 | (alpha * (original & '\uff00') + alphaInverse * (color & '\uff00') & 16711680) + (alpha * (original & 16711935) + alphaInverse * (color & 16711935) & -16711936) >> 8;
                     }
                  }
               }
            }
         }

         Sprite entry = slot.createEntry(modelKey, true);
         if (entry != null) {
            this.owner.buffer.put(entry, key);
         }

      }
   }

   /** isAvailable under the name the map-scene drawing (GameOverlay) calls. */
   public boolean isLoaded(int i) {
      return isAvailable(i);
   }
}
