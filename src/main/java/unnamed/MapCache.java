/*
 * Holds a model-set record (uid, model ids, scale factors, offsets, rotations, retexture and
 * recolor arrays), either built from raw arrays or copied from a LocDefinition, together with
 * static frame-submission state. submitFrame drives capture. For a buffered renderer it first
 * completes the oldest CacheInit in pendingFrames when the renderer's frame id matches it. Then,
 * if needsRedraw is set, it either submits a frame at once or queues one that carries the gathered
 * pendingBatch. Other static helpers push script values onto a ScriptFrame's int stack, set
 * client.focusHeight, and grow per-key slot arrays in ClientUpdater.instanceCache.
 */
package unnamed;

import java.util.LinkedList;

public class MapCache {

    public static Buffer buffer;

    /** Stream frames a buffered renderer has queued and not yet submitted (CacheInit), oldest first. */
    static LinkedList pendingFrames = new LinkedList();

    /** Overlay events gathered for the next submitted frame; handed to each queued CacheInit. */
    static LinkedList pendingBatch = new LinkedList();

    /** Whether frames go to the stream at the window size rather than the capture buffer size. */
    static boolean useDirect;

    /** Whether a new frame is to be captured on the next submit. */
    static boolean needsRedraw;

    /** Time of the last submitted frame, written {@code time * -1861729888312392085L}. */
    static long lastTimeA;

    /** Time of the last submitted frame, written {@code time * -1547246309751947115L}. */
    static long lastTimeB;

    /**
     * The capture clock, restarted by UiUtil.resetRegion from the frame time plus mixBase after the
     * queues are cleared; written {@code value * 3526829631729402819L}, read nowhere in this tree
     * (was Mixer.mixTime).
     */
    static long mixTime;

    /**
     * The offset added to the frame time when the capture clock restarts, read
     * {@code mixBase * -900626609}; written nowhere in this tree (was Mixer.mixBase).
     */
    static int mixBase;
    public long uid;
    public int[] modelIds;
    float[] scaleFactors;
    int[][] offsets;
    int[][] rotations;
    public short[] retextures;
    public short[] recolors;

    /**
     * Keeps the caller's arrays by reference, so the caller's later changes to them show through
     * here; the uid is stored in scaled form.
     */
    public MapCache(long key, int[] modelIds, float[] modelWeights, int[][] translations, int[][] rotations, short[] retextureTo, short[] recolorTo) {
        try {
            this.uid = key * -1611676259501992517L;
            this.modelIds = modelIds;
            this.scaleFactors = modelWeights;
            this.offsets = translations;
            this.rotations = rotations;
            this.retextures = retextureTo;
            this.recolors = recolorTo;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "im.<init>(" + ')');
        }
    }

    /**
     * Copies the id list chosen by primary (modelIds when true, alternateModelIds otherwise) and
     * sizes scaleFactors, offsets and rotations to match, leaving them zero. Retextures and
     * recolors are copied only when the definition has them; otherwise they stay null.
     */
    public MapCache(LocDefinition definition, boolean primary) {
        try {
            if(primary) {
                this.modelIds = new int[definition.modelIds.length];
                this.scaleFactors = new float[definition.modelIds.length];
                this.offsets = new int[definition.modelIds.length][3];
                this.rotations = new int[definition.modelIds.length][3];
                System.arraycopy(definition.modelIds, 0, this.modelIds, 0, this.modelIds.length);
            } else {
                this.modelIds = new int[definition.alternateModelIds.length];
                this.scaleFactors = new float[definition.alternateModelIds.length];
                this.offsets = new int[definition.alternateModelIds.length][3];
                this.rotations = new int[definition.alternateModelIds.length][3];
                System.arraycopy(definition.alternateModelIds, 0, this.modelIds, 0, this.modelIds.length);
            }

            if(null != definition.retextureTo) {
                this.retextures = new short[definition.retextureTo.length];
                System.arraycopy(definition.retextureTo, 0, this.retextures, 0, this.retextures.length);
            }

            if(null != definition.recolorTo) {
                this.recolors = new short[definition.recolorTo.length];
                System.arraycopy(definition.recolorTo, 0, this.recolors, 0, this.recolors.length);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "im.<init>(" + ')');
        }
    }

    public static void select(int id, int unused) {
        try {
            ObjectDefinition2.select(id, -1552224863);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "im.i(" + ')');
        }
    }

    public static void submitFrame(BaseRenderer renderer, long time, int width, int height, int unused) {
        try {
            // Completion step: a buffered renderer that reports a frame id of 0 or more has a
            // frame in flight, and that frame must match the head of pendingFrames.
            if(renderer.isBuffered() && renderer.getFrameId() > -1) {
                int frameId = renderer.getFrameId();
                CacheInit pending = null;
                if(!pendingFrames.isEmpty()) {
                    pending = (CacheInit)pendingFrames.getFirst();
                }

                // A matching frame is submitted. A mismatch or an empty queue aborts the
                // renderer's frame and drops every queued frame, so later frames start from an
                // empty queue.
                if(pending != null && frameId == pending.startTick * -2030035317) {
                    pendingFrames.removeFirst();
                    renderer.onCgNoop();
                    // 0: submit the renderer's buffer directly, 1: copy into the raw buffer first
                    int submitMode = !pending.events.isEmpty()?1:(renderer.canSubmitDirect()?0:1);
                    int result = -1;
                    // The direct path gives the submitter a freshly allocated buffer plus the
                    // renderer's handle and releases the buffer afterwards. Overlay events can
                    // only be drawn on the raw path, where fillRects paints them into
                    // FrameSlot.buffer.
                    if(0 == submitMode) {
                        long handle = renderer.allocateBuffer(1181918767 * ScreenSettings.bufferWidth, ScreenSettings.bufferHeight * -924386855);
                        result = Constants2.submitter.SubmitFrame(handle, renderer.getHandle(), useDirect, width, height);
                        renderer.releaseBuffer(handle);
                    } else {
                        renderer.prepareBuffers(1181918767 * ScreenSettings.bufferWidth, ScreenSettings.bufferHeight * -924386855, FrameSlot.buffer, ValueCounter.tempBuffer);
                        ScreenSettings.fillRects(FrameSlot.buffer, pending.events, pending.endTick * 1672281343, -134868063 * pending.lifetime, pending.scale, -1506889070);
                        result = Constants2.submitter.SubmitFrameRaw(FrameSlot.buffer, useDirect, width, height);
                    }

                    renderer.onCzNoop();
                    // Result 2072 records the frame time in lastTimeA and result 23 records it in
                    // lastTimeB; any other result leaves both untouched.
                    if(2072 == result) {
                        lastTimeA = time * -1861729888312392085L;
                    } else if(result == 23) {
                        lastTimeB = time * -1547246309751947115L;
                    }
                } else {
                    renderer.abortFrame();
                    pendingFrames.clear();
                }
            }

            // Capture step: without a requested redraw nothing more happens. needsRedraw is
            // cleared only after a frame has been submitted or queued, so a wrapped exception
            // leaves it set for the next call.
            if(!needsRedraw) {
                return;
            }

            // Both pixel buffers are allocated only while null, with width*height ints when
            // useDirect is set and the capture-buffer area otherwise (800x600 direct gives 480000
            // ints each); a later size change keeps the earlier arrays here.
            if(FrameSlot.buffer == null) {
                FrameSlot.buffer = new int[useDirect?height * width:ScreenSettings.bufferHeight * -924386855 * (ScreenSettings.bufferWidth * 1181918767)];
                ValueCounter.tempBuffer = new int[useDirect?width * height:-924386855 * ScreenSettings.bufferHeight * (ScreenSettings.bufferWidth * 1181918767)];
            }

            int result;
            // An unbuffered renderer draws pendingBatch into the buffer, submits synchronously and
            // then clears the batch.
            if(!renderer.isBuffered()) {
                renderer.onCgNoop();
                renderer.prepareBuffers(ScreenSettings.bufferWidth * 1181918767, ScreenSettings.bufferHeight * -924386855, FrameSlot.buffer, ValueCounter.tempBuffer);
                ScreenSettings.fillRects(FrameSlot.buffer, pendingBatch, renderer.padding * -1709268427, renderer.gap * -2142500539, renderer.scale, -1444605035);
                result = Constants2.submitter.SubmitFrameRaw(FrameSlot.buffer, useDirect, width, height);
                renderer.onCzNoop();
                pendingBatch.clear();
                if(result == 2072) {
                    lastTimeA = time * -1861729888312392085L;
                } else if(23 == result) {
                    lastTimeB = time * -1547246309751947115L;
                }
            } else {
                // A buffered renderer queues the frame under client.activeFrame, and the batch
                // moves into the new CacheInit. pendingBatch is replaced with a fresh list rather
                // than cleared, because the queued frame still holds the old list.
                renderer.queueFrame(client.activeFrame, ScreenSettings.bufferWidth * 1181918767, ScreenSettings.bufferHeight * -924386855);
                pendingFrames.add(new CacheInit(client.activeFrame, pendingBatch, renderer.padding * -1709268427, renderer.gap * -2142500539, renderer.scale));
                pendingBatch = new LinkedList();
            }

            needsRedraw = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "im.u(" + ')');
        }
    }

    static final void pushHasState(ScriptFrame frame, byte unused) {
        try {
            // Pushes 1 when Registry.stateHolder is set and 0 when it is null.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = null == Registry.stateHolder?0:1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "im.zk(" + ')');
        }
    }

    static final void pushPendingEntry(ScriptFrame frame, int unused) {
        try {
            Dimensions entry = WorldMapView.findNextActiveMarker();
            // With no active marker two -1 values are pushed, so the script receives two results
            // either way.
            if(null == entry) {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
            } else {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -933042801 * entry.capacity;
                // packs plane, x and y into one coordinate value
                int packed = 232890527 * entry.weight << 28 | WorldMapView.regionX + entry.height * 676524587 << 14 | entry.depth * -1189619127 + WorldMapView.regionY;
                // The regionX and regionY offsets are added before shifting, because + binds
                // tighter than << in Java. The fields are ORed without masking, so each part must
                // fit its bit range.
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = packed;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "im.ahm(" + ')');
        }
    }

    static final void setPendingValue(ScriptFrame frame, byte unused) {
        try {
            int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // A negative value counts as 0 before client.baseValue is added.
            if(value < 0) {
                value = 0;
            }

            client.focusHeight = 1309267949 * (value + client.baseValue * -756811283);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "im.aki(" + ')');
        }
    }

    static void storeCache(int id, int slot, int value, int count, boolean flagged, int unused) {
        try {
            // The flag sets the int sign bit before widening, so flagged id 5 keys as the negative
            // long 5 | Integer.MIN_VALUE and never collides with unflagged 5.
            long key = id | (flagged?Integer.MIN_VALUE:0);
            ClientUpdater entry = (ClientUpdater)ClientUpdater.instanceCache.get(key);
            if(null == entry) {
                entry = new ClientUpdater();
                ClientUpdater.instanceCache.put(entry, key);
            }

            // When slot is past the end, both parallel arrays grow to slot+1. Old entries are
            // copied and the gap is filled with id -1 and count 0; for example, length 2 and slot
            // 4 gives length 5 with slots 2 and 3 set to -1 and 0.
            if(entry.ids.length <= slot) {
                int[] newIds = new int[1 + slot];
                int[] newCounts = new int[1 + slot];

                int index;
                for(index = 0; index < entry.ids.length; ++index) {
                    newIds[index] = entry.ids[index];
                    newCounts[index] = entry.counts[index];
                }

                for(index = entry.ids.length; index < slot; ++index) {
                    newIds[index] = -1;
                    newCounts[index] = 0;
                }

                entry.ids = newIds;
                entry.counts = newCounts;
            }

            // A negative slot throws ArrayIndexOutOfBoundsException here, which is rethrown
            // wrapped.
            entry.ids[slot] = value;
            entry.counts[slot] = count;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "im.m(" + ')');
        }
    }
}
