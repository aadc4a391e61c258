/*
 * Turns encoded image bytes supplied by subclasses into pixel data and exposes it through the
 * CollisionMap2 route and cost calls. Bytes from fetchBytes go through ImageIO and
 * Helper.toIntPixels into an int pixel array. That array is returned as it is, black-keyed into
 * opaque or transparent pixels, or expanded to RGBA floats brightened by a mask image from
 * fetchMaskBytes. A missing image or an IOException while decoding yields null rather than an
 * exception. Static helpers convert BufferedImages, read display modes from an int array, decode
 * UTF-8 and handle two script-stack instructions.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Subclasses decide where the bytes come from and answer the movement checks; the base class has
 * no instance fields.
 */
public abstract class SpriteLoader2 implements CollisionMap2 {

    public static Buffer spriteCache;


    /**
     * Returns null both when fetchBytes has nothing for key and when decoding raises IOException,
     * so callers cannot tell the two apart. Other RuntimeExceptions are rethrown wrapped.
     */
    int[] loadImagePixels(int key, int extra) {
        try {
            byte[] bytes = fetchBytes(key, 726733607);
            if (null == bytes) {
                return null;
            }
            try {
                return decodeImagePixels(bytes, (byte) -22);
            } catch (IOException e) {
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.f(" + ')');
        }
    }


    /**
     * Callers treat a null return as no image for the key.
     */
    abstract byte[] fetchBytes(int key, int seed);


    /**
     * Supplies the mask image for getTintedFloats and its variants; null means every pixel keeps
     * tint 0.
     */
    abstract byte[] fetchMaskBytes(int key, byte flag);


    @Override
    public int[] computeRouteRaw(int key, float cost, int x, int y, boolean flag, int extra) {
        try {
            return loadImagePixels(key, 985339554);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.x(" + ')');
        }
    }


    /**
     * Works in place on the array loadImagePixels returned. For example, 0x00102030 becomes
     * 0xFF102030, while 0x7F000000 has black RGB and becomes 0x00000000.
     */
    int[] loadOpaqueRgb(int key, int extra) {
        try {
            int[] pixels = loadImagePixels(key, -27819681);
            if (pixels == null) {
                return null;
            }
            // any non-black pixel becomes fully opaque, black becomes transparent
            for (int i = 0; i < pixels.length; ++i) {
                if ((pixels[i] & 16777215) != 0) {
                    pixels[i] |= -16777216;
                } else {
                    pixels[i] &= 16777215;
                }
            }
            return pixels;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.j(" + ')');
        }
    }


    // gray (type 10) and custom two-channel images are converted by hand, everything else via getRGB
    public static int[] toArgbPixels(BufferedImage image) {
        // Other image types rely on getRGB, which returns default-ARGB ints row by row with scan
        // width image.getWidth().
        if (image.getType() != 10 && image.getType() != 0) {
            return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        }
        // getPixels returns every band of each pixel in sequence: one sample per pixel for gray,
        // two per pixel in the custom case.
        int[] pixels = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
        int[] result = new int[image.getWidth() * image.getHeight()];
        if (image.getType() == 10) {
            for (int i = 0; i < result.length; ++i) {
                // A gray sample is repeated into red, green and blue with alpha 255, e.g. 0x40
                // becomes 0xFF404040.
                result[i] = -16777216 + ((pixels[i] << 16) + (pixels[i] << 8) + pixels[i]);
            }
        } else {
            for (int i = 0; i < result.length; ++i) {
                int base = 2 * i;
                // The first sample of each pair fills the three colour channels and the second
                // becomes alpha, e.g. gray 0x40 with alpha 0x80 gives 0x80404040.
                result[i] = (pixels[base] << 16) + (pixels[base] << 8) + ((pixels[1 + base] << 24) + pixels[base]);
            }
        }
        return result;
    }


    @Override
    public void flush() {
    }


    @Override
    public void clearFlags(int key) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.w(" + ')');
        }
    }


    @Override
    public int[] computeRoute(int key, float cost, int x, int y, boolean flag, int extra) {
        try {
            return loadOpaqueRgb(key, -824853565);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.m(" + ')');
        }
    }


    @Override
    public abstract boolean canStepWest(int key, MoveKind kind, float cost, int x, int y, boolean flag);


    @Override
    public float[] computeCosts(int key, float cost, int x, int y, boolean flag, int extra) {
        try {
            return getTintedFloats(key, (byte) -57);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.s(" + ')');
        }
    }


    /**
     * Decodes through ImageIO from an in-memory stream; IOException is declared so that each
     * caller can turn it into null.
     */
    int[] decodeImagePixels(byte[] bytes, byte extra) throws IOException {
        try {
            return Helper.toIntPixels(ImageIO.read(new ByteArrayInputStream(bytes)), 1826706251);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.d(" + ')');
        }
    }


    @Override
    public abstract boolean canMoveDiagonal(int key, MoveKind kind, float cost, int x, int y, boolean flag, byte extra);


    @Override
    public abstract boolean canStepSouth(int key, MoveKind kind, float cost, int x, int y, boolean flag);


    @Override
    public abstract boolean canStepEast(int key, MoveKind kind, float cost, int x, int y, boolean flag);


    @Override
    public abstract boolean canStepNorth(int key, MoveKind kind, float cost, int x, int y, boolean flag);


    /**
     * Needs the base image, so the result is null without it even when a mask exists. A mask must
     * decode to at least as many pixels as the base, or indexing tints fails and is rethrown
     * wrapped.
     */
    float[] getTintedFloats(int key, byte extra) {
        try {
            int[] pixels = loadImagePixels(key, 694079331);
            if (null == pixels) {
                return null;
            }
            int[] tints = null;
            byte[] bytes = fetchMaskBytes(key, (byte) 17);
            if (bytes != null && null != bytes) {
                try {
                    tints = decodeImagePixels(bytes, (byte) -2);
                    for (int k = 0; k < tints.length; ++k) {
                        // Only the low 12 bits of each mask pixel are kept, giving tints from 0 to
                        // 4095.
                        tints[k] &= 0xFFF;
                    }
                } catch (IOException e) {
                }
            }
            // With no usable mask, whether missing or undecodable, a zero-filled array gives every
            // pixel scale 1.
            if (null == tints) {
                tints = new int[pixels.length];
            }
            // RGBA floats, colour channels brightened by the 12-bit mask value
            float[] floats = new float[pixels.length * 4];
            int out = 0;
            for (int p = 0; p < pixels.length; ++p) {
                int argb = pixels[p];
                int a = argb >>> 24;
                int r = (0xFF0000 & argb) >> 16;
                int g = (65280 & argb) >> 8;
                int b = 255 & argb;
                // scale runs from 1.0 at tint 0 to about 31.99 at 4095. For example, red 128 with
                // tint 2048 gives scale 16.5 and 128*16.5/255 ≈ 8.28, so colour channels can
                // exceed 1.0 while alpha stays within 0..1.
                float scale = 1.0f + tints[p] * 31.0f / 4096.0f;
                floats[out++] = r * scale / 255.0f;
                floats[out++] = g * scale / 255.0f;
                floats[out++] = b * scale / 255.0f;
                floats[out++] = a / 255.0f;
            }
            return floats;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.g(" + ')');
        }
    }


    /**
     * Gives the same result as getTintedFloats, but RuntimeExceptions pass through without a
     * location tag.
     */
    float[] getTintedFloatsById(int key) {
        int[] pixels = loadImagePixels(key, -1346279144);
        if (null == pixels) {
            return null;
        }
        int[] tints = null;
        byte[] bytes = fetchMaskBytes(key, (byte) 57);
        if (bytes != null && null != bytes) {
            try {
                tints = decodeImagePixels(bytes, (byte) -15);
                for (int k = 0; k < tints.length; ++k) {
                    tints[k] &= 0xFFF;
                }
            } catch (IOException e) {
            }
        }
        if (null == tints) {
            tints = new int[pixels.length];
        }
        float[] floats = new float[pixels.length * 4];
        int out = 0;
        for (int p = 0; p < pixels.length; ++p) {
            int argb = pixels[p];
            int a = argb >>> 24;
            int r = (0xFF0000 & argb) >> 16;
            int g = (65280 & argb) >> 8;
            int b = 255 & argb;
            float scale = 1.0f + tints[p] * 31.0f / 4096.0f;
            floats[out++] = r * scale / 255.0f;
            floats[out++] = g * scale / 255.0f;
            floats[out++] = b * scale / 255.0f;
            floats[out++] = a / 255.0f;
        }
        return floats;
    }


    abstract byte[] fetchSpriteBytes(int key);


    /**
     * Applies the same black keying as loadOpaqueRgb but does not wrap exceptions.
     */
    int[] loadOpaqueArgb(int key) {
        int[] pixels = loadImagePixels(key, 1387191128);
        if (pixels == null) {
            return null;
        }
        for (int i = 0; i < pixels.length; ++i) {
            if ((pixels[i] & 16777215) != 0) {
                pixels[i] |= -16777216;
            } else {
                pixels[i] &= 16777215;
            }
        }
        return pixels;
    }


    /**
     * Same as loadImagePixels but without exception wrapping.
     */
    int[] loadPixelsFromBytes(int key) {
        byte[] bytes = fetchBytes(key, 642599789);
        if (null == bytes) {
            return null;
        }
        try {
            return decodeImagePixels(bytes, (byte) -124);
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * Identical to loadPixelsFromBytes.
     */
    int[] loadPixelsByKey(int key) {
        byte[] bytes = fetchBytes(key, 559695032);
        if (null == bytes) {
            return null;
        }
        try {
            return decodeImagePixels(bytes, (byte) -74);
        } catch (IOException e) {
            return null;
        }
    }


    abstract byte[] fetchRawBytes(int key);


    /**
     * Uses the same mask handling and output layout as getTintedFloats: red, green, blue, then
     * alpha for each pixel. The char mask below is also 0xFFF.
     */
    float[] getTintedFloatsByIndex(int key) {
        int[] pixels = loadImagePixels(key, -1838722705);
        if (null == pixels) {
            return null;
        }
        int[] tints = null;
        byte[] bytes = fetchMaskBytes(key, (byte) 7);
        if (bytes != null && null != bytes) {
            try {
                tints = decodeImagePixels(bytes, (byte) -97);
                for (int k = 0; k < tints.length; ++k) {
                    tints[k] &= '\u0fff';
                }
            } catch (IOException e) {
            }
        }
        if (null == tints) {
            tints = new int[pixels.length];
        }
        float[] floats = new float[pixels.length * 4];
        int e = 0;
        for (int p = 0; p < pixels.length; ++p) {
            int a = pixels[p];
            int r = a >>> 24;
            int g = (a & 16711680) >> 16;
            int b = (a & 65280) >> 8;
            int d = a & 255;
            float f = 1.0f + 31.0f * tints[p] / 4096.0f;
            floats[e++] = f * g / 255.0f;
            floats[e++] = b * f / 255.0f;
            floats[e++] = d * f / 255.0f;
            floats[e++] = r / 255.0f;
        }
        return floats;
    }


    SpriteLoader2() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.<init>(" + ')');
        }
    }


    @Override
    public void reset() {
    }


    @Override
    public void clearAll() {
    }


    @Override
    public int[] computeRouteLoose(int key, float cost, int x, int y, boolean flag) {
        // Same black-keyed pixels as computeRoute, without the wrapping handler.
        return loadOpaqueRgb(key, -824853565);
    }


    @Override
    public int[] computeRouteStrict(int key, float cost, int x, int y, boolean flag) {
        // Same decoded pixels as computeRouteRaw, without the wrapping handler.
        return loadImagePixels(key, -1228900595);
    }


    @Override
    public float[] computeCostsLoose(int key, float cost, int x, int y, boolean flag) {
        // Same tinted floats as computeCosts, without the wrapping handler.
        return getTintedFloats(key, (byte) -64);
    }


    abstract byte[] fetchTextureBytes(int key);


    int[] decodeImageBytes(byte[] bytes) throws IOException {
        // A version of decodeImagePixels that does not wrap exceptions.
        return Helper.toIntPixels(ImageIO.read(new ByteArrayInputStream(bytes)), 342694790);
    }

    // every four consecutive values form one entry
    public static PoolState[] readPoolStates(IntArrayProvider provider, int extra) {
        try {
            int[] values = provider.getValues(-575693251);
            // values.length >> 2 drops a trailing partial group: 10 values give 2 entries, and the
            // last 2 values are ignored. An empty array yields an empty result.
            PoolState[] pools = new PoolState[values.length >> 2];
            for (int i = 0; i < pools.length; ++i) {
                PoolState pool = new PoolState();
                pools[i] = pool;
                // Each group supplies width, height, refreshRate and bitDepth in that order, each
                // scaled before it is stored.
                pool.width = values[i << 2] * 1127069875;
                pool.height = 161185113 * values[(i << 2) + 1];
                pool.refreshRate = values[2 + (i << 2)] * -2094410223;
                pool.bitDepth = -511169561 * values[3 + (i << 2)];
            }
            return pools;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.z(" + ')');
        }
    }

    /** The display-mode list as DisplayManager calls it: readPoolStates (four ints per mode). */
    public static PoolState[] listDisplayModes(IntArrayProvider provider, int extra) {
        return readPoolStates(provider, extra);
    }


    // UTF-8 decoding; malformed input, NUL and characters outside the BMP become U+FFFD
    public static String decodeUtf8(byte[] bytes, int offset, int length, int extra) {
        try {
            // length chars are enough because each decoded char consumes at least one byte; only
            // the first count chars become the String.
            char[] chars = new char[length];
            int count = 0;
            int pos = offset;
            int end = length + offset;
            // The bytes from offset up to offset+length must lie inside the array, or the index
            // error is rethrown wrapped.
            while (pos < end) {
                int c = bytes[pos++] & 255;
                int cp;
                if (c < 128) {
                    if (0 == c) {
                        cp = 65533;
                    } else {
                        cp = c;
                    }
                } else if (c < 192) {
                    // A stray continuation byte (128..191) becomes U+FFFD and consumes only
                    // itself.
                    cp = 65533;
                } else if (c < 224) {
                    // In the two-byte form, C3 A9 gives (3<<6)|0x29 = 233; results below 128 are
                    // overlong and replaced.
                    if (pos < end && (bytes[pos] & 192) == 128) {
                        cp = (c & 31) << 6 | bytes[pos++] & 63;
                        if (cp < 128) {
                            cp = 65533;
                        }
                    } else {
                        // When a continuation byte is missing, only the lead byte is consumed, so
                        // the next byte starts a fresh sequence.
                        cp = 65533;
                    }
                } else if (c < 240) {
                    // In the three-byte form, E2 82 AC gives 8192+128+44 = 8364; results below
                    // 2048 are overlong and replaced.
                    if (pos + 1 < end && 128 == (bytes[pos] & 192) && 128 == (bytes[1 + pos] & 192)) {
                        cp = (c & 15) << 12 | (bytes[pos++] & 63) << 6 | bytes[pos++] & 63;
                        if (cp < 2048) {
                            cp = 65533;
                        }
                    } else {
                        cp = 65533;
                    }
                } else if (c < 248) {
                    // All four bytes of a valid sequence are consumed but yield a single U+FFFD.
                    if (2 + pos < end && (bytes[pos] & 192) == 128 && (bytes[pos + 1] & 192) == 128 && 128 == (bytes[2 + pos] & 192)) {
                        int full = (c & 7) << 18 | (bytes[pos++] & 63) << 12 | (bytes[pos++] & 63) << 6 | bytes[pos++] & 63;
                        if (full >= 65536 && full <= 1114111) {
                            cp = 65533;
                        } else {
                            cp = 65533;
                        }
                    } else {
                        cp = 65533;
                    }
                } else {
                    // Lead bytes of 248 and above are invalid.
                    cp = 65533;
                }
                chars[count++] = (char) cp;
            }
            return new String(chars, 0, count);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.t(" + ')');
        }
    }


    static final void openInterfaceFromStack(ScriptFrame frame, short unused) throws LoadException {
        try {
            // Pops an interface id, with intStackSize lowered before it is used as the index.
            // ModeFlag2.byId maps the id for createController, and then a redraw is requested.
            int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            ItemLookup.sceneRenderer.createController(ModeFlag2.byId(id), true, (byte) 61);
            client.needsRedraw = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.akc(" + ')');
        }
    }


    // pops an id and pushes 1 or 0 depending on the active block's check
    static final void pushBooleanFromStack(ScriptFrame frame, int extra) {
        try {
            int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            ComponentSlot block;
            if (frame.useSecondary) {
                block = frame.secondaryBlock;
            } else {
                block = frame.primaryBlock;
            }
            // The result goes into the slot just freed by the pop, so the stack depth is unchanged
            // overall.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = block.tryLoadGroup(id, -1, -1951620866) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dz.bl(" + ')');
        }
    }
}
