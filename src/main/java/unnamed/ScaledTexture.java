/*
 * Creates GL textures of any requested size, including on renderers without non-power-of-two
 * support. Each static factory picks one of three layouts. The exact size goes on the 2D target
 * when hasNonPowerOfTwoTexture is set or both sizes pass isPowerOfTwo. Otherwise the exact size
 * goes on the rectangle target when stencilEnabled is set. Failing both, the texture is a 2D one
 * enlarged to the sizes roundUpPow2 returns, with any supplied image written into part of it. The
 * matching constructor records the requested size and coordinate scales for that layout. The
 * mipmapping overrides keep mipmaps off for enlarged textures.
 */
package unnamed;

public class ScaledTexture extends Texture {

   /**
    * The requested height and width, not the allocated ones when the texture was enlarged.
    */
   final int height;
   final int width;
   /**
    * Coordinate scale per axis: 1.0 for an exact 2D texture, the size itself on the rectangle
    * target, and requested over allocated when enlarged. uScale uses heights and vScale uses
    * widths.
    */
   final float uScale;
   final float vScale;
   /**
    * True only for enlarged textures; every mipmapping override ANDs its request with the negation
    * of this flag.
    */
   final boolean resized;
   /**
    * True only on the exact-size 2D path; the rectangle and enlarged layouts set it false.
    */
   final boolean padded;

   // 3553 is GL_TEXTURE_2D; 34037 is GL_TEXTURE_RECTANGLE, used for non-power-of-two sizes
   static ScaledTexture newTextureBasic(GlRenderer renderer, TextureFormat format, VolumeUsage usage, int width, int height) {
      // && binds tighter than ||, so the fallback branches run only when the renderer lacks
      // non-power-of-two support and at least one size fails isPowerOfTwo.
      if(renderer.hasNonPowerOfTwoTexture || MapSpawn.isPowerOfTwo(width, (byte) -18) && MapSpawn.isPowerOfTwo(height, (byte) 76)) {
         return new ScaledTexture(renderer, 3553, format, usage, width, height);
      } else {
         // Suppose roundUpPow2 maps 100 x 50 to 128 x 64. The enlarged texture is then allocated
         // at 128 x 64 but records width 100 and height 50.
         return renderer.stencilEnabled?new ScaledTexture(renderer, 34037, format, usage, width, height):new ScaledTexture(renderer, format, usage, width, height, Category.roundUpPow2(width, (short) 13186), Category.roundUpPow2(height, (short) 2710));
      }
   }

   /**
    * Enlarged layout for an int image with a fixed format and usage. The image goes at x 0, y
    * paddedHeight - height, so 50 rows in a 64-row texture start at row 14 and fill rows 14 to 63.
    */
   ScaledTexture(GlRenderer renderer, int width, int height, int paddedWidth, int paddedHeight, int[] pixels) {
      super(renderer, 3553, TextureFormat.MODE_I_TWO, VolumeUsage.CLOSED, paddedWidth, paddedHeight);
      this.width = width;
      this.height = height;
      this.putPixels(0, paddedHeight - height, width, height, pixels, 0, 0, true);
      // For 100 x 50 in 128 x 64, uScale is 50 / 64 = 0.78125 and vScale is 100 / 128 = 0.78125.
      this.uScale = (float)height / (float)paddedHeight;
      this.vScale = (float)width / (float)paddedWidth;
      this.padded = false;
      this.resized = true;
      // Only the enlarged constructors call setRepeat(false, false); the exact-size ones leave
      // repeat as Texture set it.
      this.setRepeat(false, false);
   }

   static ScaledTexture newTextureRaw(GlRenderer renderer, TextureFormat format, VolumeUsage usage, int width, int height, boolean mipmapped, byte[] data, TextureFormat dataFormat) {
      // Same three-way choice for byte data with its own data format. mipmapped reaches only the
      // exact-size constructors, because the enlarged one takes no such flag.
      if(renderer.hasNonPowerOfTwoTexture || MapSpawn.isPowerOfTwo(width, (byte) -17) && MapSpawn.isPowerOfTwo(height, (byte) -38)) {
         return new ScaledTexture(renderer, 3553, format, usage, width, height, mipmapped, data, dataFormat);
      } else {
         return renderer.stencilEnabled?new ScaledTexture(renderer, 34037, format, usage, width, height, mipmapped, data, dataFormat):new ScaledTexture(renderer, format, usage, width, height, Category.roundUpPow2(width, (short) 2282), Category.roundUpPow2(height, (short) 11279), data, dataFormat);
      }
   }

   /**
    * Variant taking a raw internal format and pixel type, with no initial data; the trailing true
    * only selects the constructor overload.
    */
   static ScaledTexture newTextureSized(GlRenderer renderer, int internalFormat, int pixelType, int width, int height) {
      if(renderer.hasNonPowerOfTwoTexture || MapSpawn.isPowerOfTwo(width, (byte) 48) && MapSpawn.isPowerOfTwo(height, (byte) -13)) {
         return new ScaledTexture(renderer, 3553, internalFormat, pixelType, width, height, true);
      } else {
         return renderer.stencilEnabled?new ScaledTexture(renderer, 34037, internalFormat, pixelType, width, height, true):new ScaledTexture(renderer, internalFormat, pixelType, width, height, Category.roundUpPow2(width, (short) 24539), Category.roundUpPow2(height, (short) 2618), true);
      }
   }

   /**
    * Enlarged layout with no initial data: it allocates the padded size and sets the same scales
    * as the image constructors.
    */
   ScaledTexture(GlRenderer renderer, int internalFormat, int pixelType, int width, int height, int paddedWidth, int paddedHeight, boolean dummy) {
      super(renderer, 3553, internalFormat, pixelType, paddedWidth, paddedHeight);
      this.width = width;
      this.height = height;
      this.uScale = (float)height / (float)paddedHeight;
      this.vScale = (float)width / (float)paddedWidth;
      this.padded = false;
      this.resized = true;
      this.setRepeat(false, false);
   }

   static ScaledTexture newEmptyTexture(GlRenderer renderer, TextureFormat format, VolumeUsage usage, int width, int height) {
      // Same branches and arguments as newTextureBasic.
      if(renderer.hasNonPowerOfTwoTexture || MapSpawn.isPowerOfTwo(width, (byte) 25) && MapSpawn.isPowerOfTwo(height, (byte) 37)) {
         return new ScaledTexture(renderer, 3553, format, usage, width, height);
      } else {
         return renderer.stencilEnabled?new ScaledTexture(renderer, 34037, format, usage, width, height):new ScaledTexture(renderer, format, usage, width, height, Category.roundUpPow2(width, (short) 4058), Category.roundUpPow2(height, (short) 28502));
      }
   }

   static ScaledTexture newEmptySized(GlRenderer renderer, int internalFormat, int pixelType, int width, int height) {
      // Same branches and arguments as newTextureSized.
      if(renderer.hasNonPowerOfTwoTexture || MapSpawn.isPowerOfTwo(width, (byte) 19) && MapSpawn.isPowerOfTwo(height, (byte) 82)) {
         return new ScaledTexture(renderer, 3553, internalFormat, pixelType, width, height, true);
      } else {
         return renderer.stencilEnabled?new ScaledTexture(renderer, 34037, internalFormat, pixelType, width, height, true):new ScaledTexture(renderer, internalFormat, pixelType, width, height, Category.roundUpPow2(width, (short) 3447), Category.roundUpPow2(height, (short) 13714), true);
      }
   }

   static ScaledTexture newTextureFromPixels(GlRenderer renderer, int width, int height, boolean mipmapped, int[] pixels, int offset, int stride) {
      // Only width, height and pixels reach the enlarged constructor; mipmapped, offset and stride
      // go only to the exact-size ones. Later mipmap requests on the enlarged result are forced
      // off by resized.
      if(renderer.hasNonPowerOfTwoTexture || MapSpawn.isPowerOfTwo(width, (byte) 30) && MapSpawn.isPowerOfTwo(height, (byte) 47)) {
         return new ScaledTexture(renderer, 3553, width, height, mipmapped, pixels, offset, stride);
      } else {
         return renderer.stencilEnabled?new ScaledTexture(renderer, 34037, width, height, mipmapped, pixels, offset, stride):new ScaledTexture(renderer, width, height, Category.roundUpPow2(width, (short) 8883), Category.roundUpPow2(height, (short) 15007), pixels);
      }
   }

   static ScaledTexture newTextureFromInts(GlRenderer renderer, int width, int height, boolean mipmapped, int[] pixels, int offset, int stride) {
      // Same branches and arguments as newTextureFromPixels.
      if(renderer.hasNonPowerOfTwoTexture || MapSpawn.isPowerOfTwo(width, (byte) 8) && MapSpawn.isPowerOfTwo(height, (byte) 92)) {
         return new ScaledTexture(renderer, 3553, width, height, mipmapped, pixels, offset, stride);
      } else {
         return renderer.stencilEnabled?new ScaledTexture(renderer, 34037, width, height, mipmapped, pixels, offset, stride):new ScaledTexture(renderer, width, height, Category.roundUpPow2(width, (short) 14553), Category.roundUpPow2(height, (short) 20083), pixels);
      }
   }

   static ScaledTexture newTextureWithBytes(GlRenderer renderer, TextureFormat format, VolumeUsage usage, int width, int height, boolean mipmapped, byte[] data, TextureFormat dataFormat) {
      // Same branches and arguments as newTextureRaw.
      if(renderer.hasNonPowerOfTwoTexture || MapSpawn.isPowerOfTwo(width, (byte) -18) && MapSpawn.isPowerOfTwo(height, (byte) -49)) {
         return new ScaledTexture(renderer, 3553, format, usage, width, height, mipmapped, data, dataFormat);
      } else {
         return renderer.stencilEnabled?new ScaledTexture(renderer, 34037, format, usage, width, height, mipmapped, data, dataFormat):new ScaledTexture(renderer, format, usage, width, height, Category.roundUpPow2(width, (short) 20140), Category.roundUpPow2(height, (short) 18057), data, dataFormat);
      }
   }

   /**
    * Exact-size layout for int pixels on whichever target the factory chose. The scales below read
    * the target field that Texture set from that argument.
    */
   ScaledTexture(GlRenderer renderer, int target, int width, int height, boolean mipmapped, int[] pixels, int offset, int stride) {
      super(renderer, target, width, height, mipmapped, pixels, offset, stride, true);
      this.width = width;
      this.height = height;
      // Rectangle textures are addressed in texels, so the scales equal the sizes; 100 x 50 gives
      // uScale 50 and vScale 100.
      if(this.target == 34037) {
         this.uScale = (float)height;
         this.vScale = (float)width;
         this.padded = false;
      } else {
         this.uScale = 1.0F;
         this.vScale = 1.0F;
         this.padded = true;
      }

      // resized is false on every exact-size path, so mipmapping requests pass through unchanged.
      this.resized = false;
   }

   static ScaledTexture newTextureBytesFull(GlRenderer renderer, TextureFormat format, VolumeUsage usage, int width, int height, boolean mipmapped, byte[] data, TextureFormat dataFormat) {
      // Same branches and arguments as newTextureRaw.
      if(renderer.hasNonPowerOfTwoTexture || MapSpawn.isPowerOfTwo(width, (byte) -5) && MapSpawn.isPowerOfTwo(height, (byte) -15)) {
         return new ScaledTexture(renderer, 3553, format, usage, width, height, mipmapped, data, dataFormat);
      } else {
         return renderer.stencilEnabled?new ScaledTexture(renderer, 34037, format, usage, width, height, mipmapped, data, dataFormat):new ScaledTexture(renderer, format, usage, width, height, Category.roundUpPow2(width, (short) 28219), Category.roundUpPow2(height, (short) 2201), data, dataFormat);
      }
   }

   ScaledTexture(GlRenderer renderer, TextureFormat format, VolumeUsage usage, int width, int height, int paddedWidth, int paddedHeight) {
      super(renderer, 3553, format, usage, paddedWidth, paddedHeight);
      this.width = width;
      this.height = height;
      this.uScale = (float)height / (float)paddedHeight;
      this.vScale = (float)width / (float)paddedWidth;
      this.padded = false;
      this.resized = true;
      this.setRepeat(false, false);
   }

   static ScaledTexture newTexture(GlRenderer renderer, TextureFormat format, VolumeUsage usage, int width, int height, boolean mipmapped, byte[] data, TextureFormat dataFormat) {
      // Same branches and arguments as newTextureRaw.
      if(renderer.hasNonPowerOfTwoTexture || MapSpawn.isPowerOfTwo(width, (byte) 22) && MapSpawn.isPowerOfTwo(height, (byte) 19)) {
         return new ScaledTexture(renderer, 3553, format, usage, width, height, mipmapped, data, dataFormat);
      } else {
         return renderer.stencilEnabled?new ScaledTexture(renderer, 34037, format, usage, width, height, mipmapped, data, dataFormat):new ScaledTexture(renderer, format, usage, width, height, Category.roundUpPow2(width, (short) 29269), Category.roundUpPow2(height, (short) 26371), data, dataFormat);
      }
   }

   /**
    * Exact-size layout for byte data; mipmapped, data and dataFormat go straight to Texture.
    */
   ScaledTexture(GlRenderer renderer, int target, TextureFormat format, VolumeUsage usage, int width, int height, boolean mipmapped, byte[] data, TextureFormat dataFormat) {
      super(renderer, target, format, usage, width, height, mipmapped, data, dataFormat, true);
      this.width = width;
      this.height = height;
      if(this.target == 34037) {
         this.uScale = (float)height;
         this.vScale = (float)width;
         this.padded = false;
      } else {
         this.uScale = 1.0F;
         this.vScale = 1.0F;
         this.padded = true;
      }

      this.resized = false;
   }

   @Override
   void changeMipmapping(boolean enabled) {
      // Calls Texture's setMipmapping directly, not the override in this class. When resized is
      // true, a request of true becomes true & false = false.
      super.setMipmapping(enabled & !this.resized);
   }

   @Override
   void toggleMipmapping(boolean enabled) {
      // Same forcing rule as changeMipmapping.
      super.setMipmapping(enabled & !this.resized);
   }

   /**
    * Exact-size layout with a raw internal format and pixel type and no data; the boolean only
    * tells this overload apart.
    */
   ScaledTexture(GlRenderer renderer, int target, int internalFormat, int pixelType, int width, int height, boolean dummy) {
      super(renderer, target, internalFormat, pixelType, width, height);
      this.width = width;
      this.height = height;
      if(this.target == 34037) {
         this.uScale = (float)height;
         this.vScale = (float)width;
         this.padded = false;
      } else {
         this.uScale = 1.0F;
         this.vScale = 1.0F;
         this.padded = true;
      }

      this.resized = false;
   }

   /**
    * Byte-data version of the enlarged layout. putBytes writes at the same offset putPixels uses
    * in the int constructor, passing dataFormat along.
    */
   ScaledTexture(GlRenderer renderer, TextureFormat format, VolumeUsage usage, int width, int height, int paddedWidth, int paddedHeight, byte[] data, TextureFormat dataFormat) {
      super(renderer, 3553, format, usage, paddedWidth, paddedHeight);
      this.width = width;
      this.height = height;
      this.putBytes(0, paddedHeight - height, width, height, data, dataFormat, 0, 0, true);
      this.uScale = (float)height / (float)paddedHeight;
      this.vScale = (float)width / (float)paddedWidth;
      this.padded = false;
      this.resized = true;
      this.setRepeat(false, false);
   }

   /**
    * Exact-size layout with a format and usage and no data, used by newTextureBasic and
    * newEmptyTexture.
    */
   ScaledTexture(GlRenderer renderer, int target, TextureFormat format, VolumeUsage usage, int width, int height) {
      super(renderer, target, format, usage, width, height);
      this.width = width;
      this.height = height;
      if(this.target == 34037) {
         this.uScale = (float)height;
         this.vScale = (float)width;
         this.padded = false;
      } else {
         this.uScale = 1.0F;
         this.vScale = 1.0F;
         this.padded = true;
      }

      this.resized = false;
   }

   @Override
   void setMipmapping(boolean enabled) {
      // Overrides the base method but calls super, so it never re-enters itself.
      super.setMipmapping(enabled & !this.resized);
   }

   @Override
   void updateMipmapping(boolean enabled) {
      // Same forcing rule as setMipmapping.
      super.setMipmapping(enabled & !this.resized);
   }
}
