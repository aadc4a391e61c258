/*
 * Defines a fixed set of Setting constants, each pairing a raw id with a level, both stored
 * scaled. Every OrdinalProvider method returns the level multiplied back out. The values methods
 * return new arrays ordered by raw id 0 to 13, not by level. The static helpers draw blinking
 * minimap markers, start a stream with clamped percentages and work on a script frame's int stack.
 */
package unnamed;

public class Setting implements OrdinalProvider {

    final int rawId;
    final int level;

    /**
     * NORMAL is initialised inline and the rest in the static block; the levels 1 to 14 are each
     * used exactly once.
     */
    static final Setting NORMAL = new Setting(7, 1);
    static final Setting MINIMUM;
    static final Setting LARGE;
    static final Setting MEDIUM;
    static final Setting TINY;
    static final Setting OFF;
    static final Setting SMALL;
    static final Setting LOW;
    static final Setting HIGH;
    static final Setting ULTRA;
    static final Setting MAX;
    static final Setting AUTO;
    static final Setting HUGE;
    static final Setting EXTREME;

    static {
        SMALL = new Setting(6, 2);
        LOW = new Setting(8, 3);
        HIGH = new Setting(11, 4);
        ULTRA = new Setting(12, 5);
        MEDIUM = new Setting(3, 6);
        MINIMUM = new Setting(1, 7);
        LARGE = new Setting(2, 8);
        TINY = new Setting(4, 9);
        OFF = new Setting(0, 10);
        EXTREME = new Setting(10, 11);
        MAX = new Setting(13, 12);
        AUTO = new Setting(5, 13);
        HUGE = new Setting(9, 14);
    }

    /**
     * Both values are stored scaled; only level is read back by the methods here.
     */
    Setting(int rawId, int level) {
        try {
            this.rawId = rawId * 2028327387;
            this.level = level * 1480672863;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fs.<init>(").append(')').toString());
        }
    }

    @Override
    public int getSize() {
        // getSize, getValueAt and getCount all return the same level; for example, LOW gives 3.
        return level * 1048614303;
    }

    @Override
    public int getValueAt(byte dummy) {
        try {
            return level * 1048614303;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fs.i(").append(')').toString());
        }
    }

    static Setting[] values(byte dummy) {
        try {
            // A new array is built on each call, so a caller can change it without affecting the
            // constants.
            return new Setting[] {
                OFF, MINIMUM, LARGE, MEDIUM, TINY, AUTO, SMALL,
                NORMAL, LOW, HUGE, EXTREME, HIGH, ULTRA, MAX
            };
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fs.z(").append(')').toString());
        }
    }

    @Override
    public int getCount() {
        return level * 1048614303;
    }

    static Setting[] valuesAlt() {
        return new Setting[] {
            OFF, MINIMUM, LARGE, MEDIUM, TINY, AUTO, SMALL,
            NORMAL, LOW, HUGE, EXTREME, HIGH, ULTRA, MAX
        };
    }

    static Setting[] valuesAlt2() {
        return new Setting[] {
            OFF, MINIMUM, LARGE, MEDIUM, TINY, AUTO, SMALL,
            NORMAL, LOW, HUGE, EXTREME, HIGH, ULTRA, MAX
        };
    }

    static Setting[] valuesAlt3() {
        return new Setting[] {
            OFF, MINIMUM, LARGE, MEDIUM, TINY, AUTO, SMALL,
            NORMAL, LOW, HUGE, EXTREME, HIGH, ULTRA, MAX
        };
    }

    static Setting[] valuesAlt4() {
        return new Setting[] {
            OFF, MINIMUM, LARGE, MEDIUM, TINY, AUTO, SMALL,
            NORMAL, LOW, HUGE, EXTREME, HIGH, ULTRA, MAX
        };
    }

    static void drawMinimapMarkers(int mapX, int mapY, ColorTable ct, SpriteMask rt, int canvasCenterX, int canvasCenterY, int dummy) {
        try {
            HintArrow[] markers = client.markers;

            // Null entries and type-0 markers are skipped, so only active markers are drawn.
            for (int index = 0; index < markers.length; index++) {
                HintArrow marker = markers[index];
                // markers blink: drawn for the first half of every 20 cycles
                if (marker != null && marker.type * -313138325 != 0
                        && client.cycle % 20 < 10) {
                    Handler handler;
                    if (-313138325 * marker.type == 1) {
                        // For type 1 the target index is looked up in the NPC table. Positions are
                        // divided by 128 before the offset is taken, so an x of 6400 with mapX
                        // 5120 gives 50 - 40 = 10.
                        CacheEntry3 npcEntry = (CacheEntry3) client.npcTable.lookup(marker.targetIndex * 1040847139);
                        if (null != npcEntry) {
                            handler = ((NpcEntity) npcEntry.value).getMovement().position;
                            MinimapMarkers.drawMarker(ct, rt, canvasCenterX, canvasCenterY, (int) handler.x / 128 - mapX / 128, (int) handler.z / 128 - mapY / 128, marker.iconIndex * 470361235, 360000L);
                        }
                    }

                    if (2 == -313138325 * marker.type) {
                        // For type 2 the marker has a fixed target. Its radius is shifted left by
                        // 7 (times 128) and squared, so a radius of 3 gives 384 and a range of
                        // 147456.
                        int dx = marker.targetX * 1152489987 / 128 - mapX / 128;
                        int dy = 1033671211 * marker.targetZ / 128 - mapY / 128;
                        long range = -1186145203 * marker.radius << 7;
                        MinimapMarkers.drawMarker(ct, rt, canvasCenterX, canvasCenterY, dx, dy, 470361235 * marker.iconIndex, range * range);
                    }

                    // The player index is checked against client.players' length before the array
                    // is indexed.
                    if (10 == -313138325 * marker.type && marker.targetIndex * 1040847139 >= 0
                            && marker.targetIndex * 1040847139 < client.players.length) {
                        PlayerInfo player = client.players[1040847139 * marker.targetIndex];
                        if (null != player) {
                            handler = player.getMovement().position;
                            MinimapMarkers.drawMarker(ct, rt, canvasCenterX, canvasCenterY, (int) handler.x / 128 - mapX / 128, (int) handler.z / 128 - mapY / 128, marker.iconIndex * 470361235, 360000L);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fs.b(").append(')').toString());
        }

    }

    /**
     * The stream's frame interval in milliseconds (1000 / fps), set when startStream starts a stream; written
     * {@code * -42079567669791135L}; client.drawFrame paces the stream's frames by it.
     */
    static long frameInterval;

    /**
     * The time the last stream frame was taken, cleared to 0 when startStream starts a stream (so the first frame
     * is taken at once); client.drawFrame compares it with frameInterval (unscaled).
     */
    static long lastFrameTime;

    /**
     * The stream option passed to TwitchTV.GetRecommendedSettings and StartStreaming (was Setting.streamOption,
     * held nowhere). It has no writer in the tree.
     */
    static int streamOption;

    /** The stream mode passed to StartStreaming, read {@code streamMode * 1918666191} (was Setting.streamMode). It has no writer in the tree. */
    static int streamMode;

    public static int startStream(int resolutionPercent, int bitratePercent, int fps, boolean streamFlag, int dummy) {
        try {
            // percentages outside 50..100 fall back to automatic (0)
            if (resolutionPercent != 0 && (resolutionPercent < 50 || resolutionPercent > 100)) {
                resolutionPercent = 0;
            }

            if (0 != bitratePercent && (bitratePercent < 50 || bitratePercent > 100)) {
                bitratePercent = 0;
            }

            boolean isMac = client.osName.startsWith("mac");
            int[] settings = Constants2.submitter.GetRecommendedSettings(ScreenSettings.pingStatus * 893721729, client.clientHeight * 599347441, resolutionPercent, 2000, fps, Setting.streamOption, isMac);
            // A nonzero first element is returned as is. In that case no stream is started and the
            // timing fields keep their old values.
            if (settings[0] != 0) {
                return settings[0];
            } else {
                int outputWidth = settings[1];
                int outputHeight = settings[2];
                int bitrate = settings[3];
                int inputBitrate = bitrate;
                Setting.lastFrameTime = 0L;
                // The interval is 1000 / fps, truncated, so 30 fps gives 33 ms.
                Setting.frameInterval = -42079567669791135L * ((long)(1000.0F / (float)fps));
                ScreenSettings.bufferWidth = outputWidth * -1608097585;
                ScreenSettings.bufferHeight = outputHeight * -42600855;
                if (0 != bitratePercent) {
                    // For example, a recommended 3000 kbps at 50% becomes 1500 kbps, and the log
                    // prints both figures.
                    bitrate = bitratePercent * bitrate / 100;
                }

                RecordDef.print("Stream - Input: " + 893721729 * ScreenSettings.pingStatus + "x" + 599347441 * client.clientHeight + " (" + inputBitrate + "kbps)" + " => " + "Output: " + outputWidth + "x" + outputHeight + " [" + (0 == resolutionPercent ? "auto" : resolutionPercent + "%") + "] (" + bitrate + "kbps [" + (0 == bitratePercent ? "auto" : bitratePercent + "%") + "])", (byte) -76);
                // The flag passed after the bitrate tells StartStreaming whether a bitrate
                // percentage was given.
                return Constants2.submitter.StartStreaming(outputWidth, outputHeight, fps, bitrate, 0 != bitratePercent, Setting.streamOption, Setting.streamMode * 1918666191, streamFlag);
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fs.r(").append(')').toString());
        }
    }

    static final void testBitScript(ScriptFrame scriptStack, int dummy) {
        try {
            // Removes two entries. The lower one is the value and the upper one the bit number;
            // the test result is then pushed back.
            scriptStack.intStackSize -= -1210124010;
            int value = scriptStack.intStack[scriptStack.intStackSize * -524809437];
            int bit = scriptStack.intStack[1 + -524809437 * scriptStack.intStackSize];
            // For example, value 5 with bit 2 gives 5 & 4 = 4, so 1 is pushed; with bit 1 it
            // pushes 0. Java masks the shift to its low 5 bits.
            scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = 0 != (value & 1 << bit) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fs.acy(").append(')').toString());
        }
    }

    public static void releaseFlag(int index, int dummy) {
        try {
            // The visited flag for index is cleared before the interface with the same index is
            // unloaded.
            RangeTable.visited[index] = false;
            ColorTable.unloadInterface(index);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fs.m(").append(')').toString());
        }
    }

    static final void pushBuildFlag(ScriptFrame scriptStack, int dummy) {
        try {
            // Pushes the client language's id as one new top entry.
            scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = client.language.getId((byte) -97);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fs.wt(").append(')').toString());
        }
    }

    static final void checkLayerScript(ScriptFrame scriptStack, int dummy) {
        try {
            // Pops one value and passes it on together with whether the frame's context is
            // CameraTargetState.ACTIVE.
            int value = scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437];
            Rect.setLayerState(scriptStack.context == CameraTargetState.ACTIVE, value, 620866428);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fs.abr(").append(')').toString());
        }
    }
}
