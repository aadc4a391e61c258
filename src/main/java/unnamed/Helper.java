/*
 * Resolves PageSource objects by level kind for the LocationLookup contract, and holds unrelated
 * static helpers for ARGB image conversion, string hashing, a script stack operation, a session
 * check and URL opening. The three lookup methods share one rule: NONE reads client.pageSources
 * directly, LOW reads client.pageSourceCache and unwraps a CacheEntry3, and any other kind gives
 * null. Every static helper except measure rethrows a RuntimeException wrapped by ExceptionTracer
 * with a short tag.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.net.URI;

public class Helper implements LocationLookup {
    
    
    @Override
    public PageSource lookupByIndex(LevelKind2 levelType, int id) {
        // NONE indexes the array directly, so an id outside its bounds throws; LOW returns null on
        // a cache miss instead.
        if (LevelKind2.NONE == levelType)
            return client.pageSources[id];
        else if (LevelKind2.LOW == levelType) {
            CacheEntry3 entry = (CacheEntry3)client.pageSourceCache.get(id);
            return entry != null ? (PageSource)entry.value: null;
        }
        return null;
    }
    
    
    static int evaluateWithSetting(RequestGroup cache, BitmapFont font, int unused) {
        try {
            return font.measureWidth(RequestGroup.labelFor(cache, (short)-31558), NodeIndex.cache, -98915065);
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "m.bv()");
        }
    }
    
    
    /**
     * Resolves the same way as lookupByIndex, but wraps any runtime failure with a tag.
     */
    @Override
    public PageSource lookupAt(LevelKind2 levelType, int id, int subId) {
        try {
            if (LevelKind2.NONE == levelType)
                return client.pageSources[id];
            else if (LevelKind2.LOW == levelType) {
                CacheEntry3 entry = (CacheEntry3)client.pageSourceCache.get(id);
                return entry != null ? (PageSource)entry.value : null;
            }
            return null;
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "m.z()");
        }
    }
    
    
    @Override
    public PageSource resolve(LevelKind2 levelType, int id) {
        if (LevelKind2.NONE == levelType)
            return client.pageSources[id];
        else if (LevelKind2.LOW == levelType) {
            CacheEntry3 entry = (CacheEntry3)client.pageSourceCache.get(id);
            return entry != null ? (PageSource)entry.value : null;
        }
        return null;
    }
    
    
    public static int[] toIntPixels(BufferedImage image, int variant) {
        try {
            // Gray and custom images are read as raw raster samples and packed by hand; every
            // other type goes to getRGB, which already returns ARGB ints row by row.
            if (image.getType() == BufferedImage.TYPE_BYTE_GRAY || image.getType() == BufferedImage.TYPE_CUSTOM) {
                int[] sourcePixels = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[])null);
                int[] pixels = new int[image.getWidth() * image.getHeight()];
                // For gray, the one sample is copied into red, green and blue with full alpha, so
                // sample 0x80 becomes 0xFF808080.
                if (image.getType() == BufferedImage.TYPE_BYTE_GRAY)
                    for (int ipe = 0; ipe < pixels.length; ++ipe)
                        pixels[ipe] = -16777216 + ((sourcePixels[ipe] << 16) + (sourcePixels[ipe] << 8) + sourcePixels[ipe]);
                else
                    // gray value followed by alpha for each pixel
                    for (int ipe = 0; ipe < pixels.length; ++ipe)
                        pixels[ipe] = (sourcePixels[2 * ipe] << 16) + (sourcePixels[2 * ipe] << 8) + (sourcePixels[2 * ipe + 1] << 24) + sourcePixels[2 * ipe];
                // In the custom branch, gray 0x40 with alpha 0x80 gives 0x80404040.
                return pixels;
            } else
                return image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[])null, 0, image.getWidth());
        } catch (RuntimeException ex) {
            throw ExceptionTracer.wrap(ex, "m.c()");
        }
    }
    
    
    Helper() {
    }
    
    
    public static int hashString(CharSequence key, int variant) {
        try {
            int hash = 0;
            int length = key.length();
            
            for (int i = 0; i < length; ++i) {
                // (hash << 5) - hash equals hash times 31: "abc" gives 97*31*31 + 98*31 + 99 =
                // 96354. Overflow wraps silently, and an empty key gives 0.
                int v = ((hash << 5) - hash) + key.charAt(i);
                hash = v;
            }
            return hash;
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "m.d()");
        }
    }
    
    
    static final void extractHighField(ScriptFrame script, short arg) {
        try {
            // intStackSize is lowered here and raised again by the same amount below, so it ends
            // where it started.
            int v = script.intStack[(script.intStackSize -= 1542421643) * -524809437];
            // Keeps bits 14 to 27, so for v = (5 << 14) | 7 the result is 5.
            script.intStack[(script.intStackSize += 1542421643) * -524809437 - 1] = v >> 14 & 16383;
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "m.vh()");
        }
    }
    
    
    static boolean canUseClient(int arg) {
        try {
            // Checks in priority order: saved session data first, then a scaled userHash other
            // than -1, and only then the name and token match.
            if (null != client.savedSessionData) {
                return ZoneUpdate.tryRestoreSession(1799340062);
            } else if (StreamLoader.userHash * 1559793849 != -1) {
                return GameLoader.verifyState((byte) 56);
            } else {
                return ClientUtil.matchNames(StreamLoader.username, StreamLoader.authToken, 11);
            }
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "m.z()");
        }
    }
    
    
    public static void openUrl(String url, boolean browser, String event, boolean suppressRedirect, byte variant) {
        try {
            if (browser) {
                // Any exception from Desktop browsing, including a malformed URI, falls through to
                // Counters.open without being reported.
                if (!suppressRedirect && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                    try {
                        Desktop.getDesktop().browse(new URI(url));
                        return;
                    } catch (Exception e) {
                    }
                }
                // The prefix test is case-sensitive. A Windows name with suppressRedirect set ends
                // in the last branch with mode 2.
                if (client.osName.startsWith("win") && !suppressRedirect)
                    Counters.open(url, 0, event, (byte)-124);
                else if (client.osName.startsWith("mac"))
                    Counters.open(url, 1, event, (byte)-45);
                else
                    Counters.open(url, 2, event, (byte)-27);
            } else
                Counters.open(url, 3, event, (byte)-4);
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "m.t()");
        }
    }

    /**
     * The head parameter of the local player's camera component (OpcodeReader): the NPC the player is
     * shown as, -1 for none (the component's default) - the head model then comes from that NPC.
     */
    static int measure(PlayerAppearance appearance, int dummy) {
        return appearance == null ? -1 : appearance.npcTransformId * -818608611;
    }
}
