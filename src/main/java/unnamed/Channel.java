/*
 * Plays one sound through a mixer stream. A loader checks a marker and reads a header and an entry
 * table from in-memory bytes or from a BufferProvider's first block, opens a stream through the
 * SoundPlayer and primes the SampleProcessor output. update and its twins then feed output encoded
 * chunks, run volume fades and recompute gain, while scheduleVoices gathers decoded data into a
 * ring of voice slots and marks loop start and end inside them. streamChunk scales the bytes at
 * the read cursor and writes them to the stream. ChannelState values, compared by their code, gate
 * each step from claim to load, start, stop or drain, release and back to KIND_ONE_Y; the static
 * helpers at the end sort parallel arrays, run two script commands and draw a menu overlay.
 */
package unnamed;

public class Channel {

    /**
     * Set on load from the owner target's isPersistent. While true, scheduleVoices reuses segments
     * already stored in the target, and updateBuffer holds back while the target has more data
     * than delay.
     */
    boolean streaming;
    /**
     * Third header int, passed to createStream when the stream handle is first made.
     */
    int frameCount;
    /**
     * Fifth header int: the number of table entries, so the length of offsets, durations and
     * lengths and the end point for both segmentIndex and segment.
     */
    int sampleCount;
    /**
     * Index of the target entry scheduleVoices looks for next; it steps once per voice and goes
     * back to 0 when a loop pass ends. updateBuffer also compares the target's data length with
     * it.
     */
    int delay;
    /**
     * Read slot of the voice ring used by streamChunk; it wraps over voices.length as each voice
     * is used up.
     */
    int cursor;
    /**
     * Fourth header int, the first argument to createStream.
     */
    int priority;
    /**
     * Reader position just past the entry table, where the encoded payload begins.
     */
    int bufferStart;
    /**
     * The whole encoded sound when loaded from bytes; null when a provider supplies blocks, so
     * after a load data and source are not both in use.
     */
    byte[] data;
    BufferProvider source;
    /**
     * Next block to fetch from source; set to 0 when block 0 is read for the header and stepped
     * after each block handed to output.
     */
    int segment;
    /**
     * Byte offset of each entry within data, the running sum of the durations before it.
     */
    int[] offsets;
    /**
     * Byte size of each entry, the first int of each table record.
     */
    int[] durations;
    /**
     * Second int of each table record; with a provider it is the block id passed to getBlock for
     * that entry.
     */
    int[] lengths;
    /**
     * Key for the mixer's node lookup that supplies effectiveVolume and the gain scale in
     * recomputeGain.
     */
    int soundId;
    /**
     * Start of the chunk updateBuffer last cut from data.
     */
    int bufferPos;
    /**
     * Read position inside the voice at cursor; streamChunk moves it forward and resets it to 0
     * for each new voice.
     */
    int playhead;
    /**
     * Bytes of the current data entry already handed to output; back to 0 once the entry is done.
     */
    int bytesRead;
    float streamScale;
    /**
     * Samples gathered since the sound began or since the last loop pass ended, tested against
     * loopStart and loopEnd.
     */
    int samplesPlayed;
    /**
     * Running total of samples requested from output in the decoding branch of scheduleVoices; a
     * decoded voice is kept only while this total is ahead of samplesPlayed.
     */
    int pending;
    /**
     * Limit passed to createStream; releaseIfDone waits until the mixer's count for the handle
     * reaches it, and scheduleVoices sizes its output request from it.
     */
    int maxVoices;
    /**
     * Entry of data that updateBuffer is cutting now.
     */
    int segmentIndex;
    /**
     * Current volume. The fade step moves it toward targetVolume and clamps it to 0..1 while the
     * fade runs.
     */
    float volume;
    boolean loop;
    /**
     * Sample position where repeat passes begin; after the first pass, voices that end before it
     * are dropped.
     */
    int loopStart;
    /**
     * Size of the voice ring, and the number of filled slots scheduleVoices needs before it
     * activates the channel, unless output reports READY or ERROR.
     */
    int slotCount;
    /**
     * Ring of voices holding decoded data: scheduleVoices writes at voiceIndex, streamChunk reads
     * at cursor, and a free slot is null.
     */
    DebugLoggerC[] voices;
    /**
     * Write slot of the voice ring for scheduleVoices.
     */
    int voiceIndex;
    /**
     * Number of loop passes allowed; a negative value lifts the limit. It reaches output only
     * while loop is set.
     */
    int loopTail;
    /**
     * Set when recomputeGain changes gain; only reset and its twins clear it.
     */
    boolean gainChanged;
    /**
     * Volume the fade heads toward; hasAudibleGain also counts a silent channel as audible while
     * this is above the silence floor.
     */
    float targetVolume;
    /**
     * Client time at which the current fade ends; 0 when no fade is running.
     */
    long fadeEnd;
    /**
     * Client time at which the current fade began; 0 when no fade is running.
     */
    long fadeStart;
    /**
     * Volume when the fade began, the base of the interpolation.
     */
    float lastVolume;
    /**
     * Asks updateBuffer to hand output one more chunk; each chunk handed over clears it again.
     */
    boolean needsRefill;
    /**
     * While true, scheduleVoices starts no decoded voice, and a channel whose slots are empty may
     * drain.
     */
    boolean paused;
    /**
     * Gain last computed by recomputeGain; -1 marks the channel silent, and scheduleVoices
     * activates the channel only while it is at least 0.
     */
    float gain;
    MoveListener listener;
    /**
     * Object that started the sound; every target helper acts only when it is a MoveController.
     */
    Object owner;
    /**
     * Set by restart and cleared when the channel drains; the listener is notified only while it
     * is true.
     */
    boolean ready;
    SampleProcessor output;
    SoundPlayer mixer;
    /**
     * Set once enough voices are queued; streamChunk writes nothing before that.
     */
    boolean active;
    /**
     * Mixer stream made on the first load; reset keeps it, so only releaseIfDone and its twin give
     * it up.
     */
    Object handle;
    /**
     * Gain of the mixer node for soundId, or 1 without a node; a factor in every scaled sample.
     */
    float effectiveVolume;
    ChannelState state;
    boolean muted;
    /**
     * While true streamChunk returns at once and leaves the queued voices in place.
     */
    boolean suspended;
    /**
     * Per-channel gains, two set to 1.0 on each load. They cycle over interleaved samples in
     * applyGain and go to the listener; null until the first successful load, and reset keeps
     * them.
     */
    float[] channelGains;
    /**
     * Sample position where a loop pass ends; the voice crossing it gets an endOffset.
     */
    int loopEnd;
    /**
     * Loop passes completed so far, compared with loopTail.
     */
    int accumulated;

    /**
     * Target data length when the owner is a MoveController, else 0; instanceof also rejects null,
     * so the null test only ends the check early. availableBytes and targetTotal compute the same
     * value.
     */
    int pendingCount() {
        if (owner != null && owner instanceof MoveController) {
            return ((MoveController) owner).getTargetCopy(-1482756144).getDataLength((byte) 0);
        }

        return 0;
    }

    /**
     * Plain getter. Here and in many methods, a RuntimeException is rethrown as whatever
     * ExceptionWrapper.wrapException builds from it, tagged with a short label for the method.
     */
    public ChannelState getState(int i) {
        try {
            return this.state;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.z(" + ')');
        }
    }

    /**
     * Sets state with no ordering check; the guarded transitions live in halt, release, restart
     * and the playback methods.
     */
    void setState(ChannelState state, int i) {
        try {
            this.state = state;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.i(" + ')');
        }
    }

    /**
     * True only in KIND_SIX_Y, which startPlayback and beginPlayback set; from then on update
     * stops notifying the listener and tick stops queuing voices.
     */
    boolean isPlaying(int i) {
        try {
            return ChannelState.KIND_SIX_Y == this.state;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.t(" + ')');
        }
    }

    /**
     * True only in KIND_SEVEN_Y, set when a load gets no stream from the mixer or when
     * scheduleVoices finds every slot drained.
     */
    boolean isStopped(byte b) {
        try {
            return this.state == ChannelState.KIND_SEVEN_Y;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.j(" + ')');
        }
    }

    /**
     * Undoes suspend so streamChunk writes again; cursor and playhead were left alone, so output
     * carries on from the same byte.
     */
    void resume(byte b) {
        try {
            this.suspended = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.a(" + ')');
        }
    }

    /**
     * Detaches the owner and moves to KIND_EIGHT_Y, after which each update pass hands the channel
     * to releaseIfDone. A state code below KIND_TWO_Y's means the channel was never claimed; that
     * case throws and leaves owner untouched.
     */
    public void release(int i) {
        try {
            if (this.getState(-1987443223).code * -796204969 < ChannelState.KIND_TWO_Y.code * -796204969) {
                throw new RuntimeException("");
            } else {
                this.owner = null;
                this.setState(ChannelState.KIND_EIGHT_Y, -457891396);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.g(" + ')');
        }
    }

    /**
     * Sets up a volume fade that update and its twins advance each pass. Both fade times and
     * lastVolume are written here, so a new call replaces any fade in progress.
     */
    void fadeTo(float target, int duration, byte b) {
        try {
            // Zero or negative duration applies target at once; volume then equals targetVolume,
            // so update skips the fade step entirely.
            if (duration <= 0) {
                this.volume = target;
                this.targetVolume = this.volume;
                this.fadeStart = 0L;
                this.fadeEnd = 0L;
            } else {
                // Example: volume 0.2 and fadeTo(0.8, 500) at client time 1000 keep 0.2 as
                // lastVolume and end the fade at time 1500.
                this.lastVolume = this.volume;
                this.targetVolume = target;
                this.fadeStart = client.currentTime(-608803121) * 7778566838892110349L;
                // The end time is the start time plus duration, read back by update when it
                // interpolates.
                this.fadeEnd = (this.fadeStart * 8351249898418076869L + duration) * -2532868433049397839L;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.w(" + ')');
        }
    }

    /**
     * Asks the owner target for the packet at index, builds a new ByteReader sized by that
     * packet's position and fills it with copyFrom. Returns null when the owner is not a
     * MoveController.
     */
    ByteReader loadSegment(int index, int i) {
        try {
            if (this.owner != null && this.owner instanceof MoveController) {
                Target target = ((MoveController) this.owner).getTargetCopy(435931587);
                ByteReader packet = target.readPacket(index, 1746169697);
                ByteReader copy = new ByteReader(packet.position * 1035703165, true);
                copy.copyFrom(packet, (byte) 71);
                return copy;
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.av(" + ')');
        }
    }

    /**
     * Loads a sound and prepares it for playback; returns true once the header and table are
     * parsed. A marker mismatch throws, a missing stream from the mixer gives false with state
     * KIND_SEVEN_Y, and no bytes at all gives false.
     */
    boolean initFromData(byte[] data, BufferProvider provider, int id, float startVolume, boolean flag, boolean looping, int loops, float scale, Object owner, int i) {
        try {
            // The whole load holds the channel lock, so updateBuffer, scheduleVoices and
            // streamChunk, which take the same lock, never see half-built tables.
            synchronized (this) {
                // A non-null provider wins: data is dropped and block 0 of the provider is read
                // below instead.
                if (null != provider) {
                    this.data = null;
                    this.source = provider;
                } else {
                    this.data = data;
                }

                // These are set before the header is checked, so a rejected load still leaves
                // owner, soundId, volume, loop, loopTail and streamScale changed.
                this.owner = owner;
                this.soundId = id * 895706099;
                this.volume = startVolume;
                this.loop = looping;
                this.loopTail = loops * 254766129;
                this.streamScale = scale;
                byte[] bytes = null;
                if (null != this.data) {
                    bytes = this.data;
                } else if (null != this.source) {
                    // Block 0 holds the header and table, so the block counter restarts there.
                    this.segment = 0;
                    bytes = this.source.getBlock(1986961311 * this.segment, 1959940788);
                }

                // No bytes (no data and no provider, or a provider whose block 0 is not available)
                // skips parsing and falls to the false return below.
                if (null != bytes) {
                    ByteReader reader = new ByteReader(bytes);
                    // header magic "JAGA"
                    if (reader.getUnsignedByte((short) -12683) == 74 && reader.getUnsignedByte((short) -31384) == 65 && reader.getUnsignedByte((short) 5724) == 71 && reader.getUnsignedByte((short) -26190) == 65) {
                        // Five big-endian ints follow the marker in order: loopStart, loopEnd,
                        // frameCount, priority, sampleCount.
                        this.loopStart = -1682460815 * reader.getIntBigEndian(1226417901);
                        this.loopEnd = 1001561991 * reader.getIntBigEndian(1723633168);
                        this.frameCount = 1993728055 * reader.getIntBigEndian(1984904680);
                        this.priority = 1554127171 * reader.getIntBigEndian(1504273562);
                        this.sampleCount = 1054417403 * reader.getIntBigEndian(693445315);
                        // An existing handle is reused; reset does not clear handle, so a channel
                        // loaded again keeps its stream and createStream is skipped.
                        if (null == this.handle) {
                            this.handle = this.mixer.createStream(-259048597 * this.priority, 488625543 * this.frameCount, this.output.getSlot(), this.output.getBounds(), 1360684543 * this.maxVoices, this.streamScale, (short) -14220);
                            if (null == this.handle) {
                                // No stream from the mixer: KIND_SEVEN_Y reports the channel
                                // finished and no table is built.
                                this.setState(ChannelState.KIND_SEVEN_Y, 1133123220);
                                return false;
                            }
                        }

                        // Three parallel tables, one slot per entry; a negative count makes the
                        // allocation throw, which is then wrapped.
                        this.offsets = new int[-27213517 * this.sampleCount];
                        this.durations = new int[-27213517 * this.sampleCount];
                        this.lengths = new int[this.sampleCount * -27213517];
                        // Payload offsets begin past the table: offset starts from the reader
                        // position plus a term scaled by sampleCount. Example: start S and
                        // durations 100, 250, 80 give offsets S, S+100, S+350.
                        int offset = 1035703165 * reader.position + -217708136 * this.sampleCount;

                        for (int index = 0; index < this.sampleCount * -27213517; ++index) {
                            this.offsets[index] = offset;
                            // Each table record is two big-endian ints, the entry's byte size and
                            // then its block id.
                            this.durations[index] = reader.getIntBigEndian(987588870);
                            this.lengths[index] = reader.getIntBigEndian(977504764);
                            offset += this.durations[index];
                        }

                        // Where the reader stopped after the table, the first payload byte; the
                        // provider path below copies from here.
                        this.bufferStart = -770969789 * reader.position;
                        // The ring gets slotCount empty slots each load, replacing any ring left
                        // over.
                        this.voices = new DebugLoggerC[2117555111 * this.slotCount];
                        // Both gains start at 1.0, so applyGain changes only volume until a caller
                        // or listener edits them; the array length is also the interleave period
                        // in applyGain.
                        this.channelGains = new float[2];

                        for (int channel = 0; channel < this.channelGains.length; ++channel) {
                            this.channelGains[channel] = 1.0F;
                        }

                        // Only a MoveController owner decides streaming, and muted becomes its
                        // inverse; for other owners both keep the values they held before.
                        if (this.owner instanceof MoveController) {
                            this.streaming = ((MoveController) this.owner).getTargetCopy(-1153004101).isPersistent(1140085479);
                            this.muted = !this.streaming;
                        }

                        // Tells output the loop setup: loopTail only when looping (else 0), then
                        // loopStart and loopEnd.
                        this.output.fillRegion(this.muted, this.loop ? loopTail * -840667951 : 0, loopStart * -1410256495, loopEnd * -888342985);
                        // With a provider, the rest of block 0 after the table becomes the first
                        // chunk: it is copied into a borrowed buffer, position is set to its
                        // length so the reader counts as full, it goes to output, and the block
                        // counter moves on for updateBuffer.
                        if (null != this.source) {
                            int remaining = reader.data.length - bufferStart * 1304258111;
                            byte[] copy = ByteReader.borrowBuffer(remaining, true, -582052297);
                            System.arraycopy(reader.data, bufferStart * 1304258111, copy, 0, remaining);
                            reader.data = copy;
                            reader.position = remaining * -1691894315;
                            this.output.setColor(reader);
                            this.segment -= 1375290273;
                        } else {
                            // With data in memory, no chunk is handed over here; needsRefill makes
                            // the next updateBuffer cut the first entry.
                            this.needsRefill = true;
                        }
                        return true;
                    }

                    // Bytes were present but the marker did not match.
                    throw new RuntimeException("");
                }
                // Reached only when bytes is null, so this returns false.
                return null != bytes;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.x(" + ')');
        }
    }

    /**
     * Runs restart under the channel lock, moving a claimed channel to KIND_THREE_Y and marking it
     * ready.
     */
    void resetPlayback(int i) {
        try {
            synchronized (this) {
                this.restart(-1201269065);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.s(" + ')');
        }
    }

    /**
     * Moves a claimed channel (state code at least KIND_TWO_Y's) to KIND_SIX_Y; an unclaimed
     * channel, or one already there, is left as it is without error. In KIND_SIX_Y tick stops
     * queuing voices and update stops notifying the listener.
     */
    public void startPlayback(byte b) {
        try {
            synchronized (this) {
                if (this.getState(-1984818380) != ChannelState.KIND_SIX_Y && this.getState(-1984177387).code * -796204969 >= ChannelState.KIND_TWO_Y.code * -796204969) {
                    this.setState(ChannelState.KIND_SIX_Y, 836361241);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.d(" + ')');
        }
    }

    /**
     * Sets state with no check; setStateDirect and assignState do the same.
     */
    void setStateRaw(ChannelState state) {
        this.state = state;
    }

    /**
     * Decides whether the channel should be heard, used by recomputeGain and the voice pumps. If
     * some gain times volume clears the floor it returns true; otherwise it needs a gain above the
     * floor and a nonzero targetVolume. Example: gains 1,1, volume 0 and targetVolume 0.5 give
     * true, since volume 0 keeps loudest at 0 but a fade is heading up; targetVolume 0 gives
     * false.
     */
    boolean hasAudibleGain(byte b) {
        try {
            // channelGains is null only before the first successful load.
            if (this.channelGains == null) {
                return false;
            } else {
                float loudest = 0.0F;
                float highest = 0.0F;

                for (int index = 0; index < this.channelGains.length; ++index) {
                    float channelGain = this.channelGains[index];
                    if (this.volume * channelGain > loudest) {
                        loudest = channelGain;
                    }

                    if (channelGain > highest) {
                        highest = channelGain;
                    }
                }

                // 1e-5 is the floor below which a gain counts as silent.
                if (loudest < 1.0E-5F) {
                    return highest >= 1.0E-5F && this.targetVolume >= 1.0E-5F;
                } else {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.o(" + ')');
        }
    }

    /**
     * Hands output its next chunk of encoded data when needsRefill is set: one table entry of data
     * per call, or one provider block per call keyed by the lengths table. After the last entry,
     * output gets null and the index wraps to 0.
     */
    void updateBuffer(int i) {
        try {
            synchronized (this) {
                int available = this.availableBytes((byte) 6);
                // A streaming channel whose target already holds more data than delay skips the
                // pass while output is animating.
                if (this.streaming && available > 1103943047 * this.delay && this.output.isAnimating()) {
                    return;
                }

                ClientState clientState = this.output.getPanel();
                // Nothing is fed while output reports ClientState.ERROR, and nothing at all unless
                // a refill was asked for.
                if (this.needsRefill && ClientState.ERROR != clientState) {
                    if (null != this.data) {
                        // Every entry has been handed out: a null chunk goes to output and
                        // segmentIndex restarts at 0.
                        if (segmentIndex * -607183737 >= sampleCount * -27213517) {
                            output.setColor(null);
                            this.segmentIndex = 0;
                        } else {
                            if (this.bufferPos * 76120251 < bufferStart * 1304258111) {
                                this.bufferPos = bufferStart * -48682419;
                            }

                            // The chunk starts at the entry's offset plus the bytes of that entry
                            // already sent.
                            this.bufferPos = -1706769293 * (this.offsets[segmentIndex * -607183737] + 290264853 * this.bytesRead);
                            int length = this.durations[this.segmentIndex * -607183737];
                            int end = length;
                            // Both branches end the chunk at the entry's end. Example: offset 500,
                            // length 100: bytesRead 0 takes the else branch and gives 500..600;
                            // bytesRead 40 takes this branch and gives 540..600.
                            if (290264853 * this.bytesRead + length > length) {
                                end = length + this.offsets[segmentIndex * -607183737];
                            } else {
                                end += 76120251 * this.bufferPos;
                            }

                            // bytesRead grows by length, or only by what is left of data when the
                            // entry would run past the array. Example: data length 560, bufferPos
                            // 500, length 100 adds 60.
                            this.bytesRead += -964984771 * (length + bufferPos * 76120251 > this.data.length ? this.data.length - bufferPos * 76120251 : length);
                            ByteReader chunk = new ByteReader(end - this.bufferPos * 76120251, true);
                            if (null == this.data) {
                                throw new RuntimeException("");
                            }

                            if (null == chunk.data) {
                                throw new RuntimeException("");
                            }

                            // Copies that byte range out of data into the new reader, hands it to
                            // output and clears the refill flag, so the next pass waits until
                            // something sets it again.
                            chunk.putBytes(this.data, this.bufferPos * 76120251, end - 76120251 * this.bufferPos, (byte) 80);
                            this.output.setColor(chunk);
                            this.setNeedsRefill(false, (byte) 80);
                            // Once the entry is fully sent the index moves on and bytesRead
                            // restarts for the next entry.
                            if (290264853 * this.bytesRead >= length) {
                                this.segmentIndex -= 1968772809;
                                this.bytesRead = 0;
                            }
                        }
                    } else if (null != this.source) {
                        // After the last table entry the block counter restarts at 0 and output
                        // gets null.
                        if (this.segment * 1986961311 >= -27213517 * this.sampleCount) {
                            this.segment = 0;
                            this.output.setColor(null);
                        } else {
                            // A null block (not yet available) leaves needsRefill set, so the next
                            // pass asks for the same block again.
                            byte[] block = this.source.getBlock(this.lengths[1986961311 * this.segment], 1959940788);
                            if (block != null) {
                                ByteReader blockReader = new ByteReader(block);
                                blockReader.position = block.length * -1691894315;
                                this.output.setColor(blockReader);
                                this.setNeedsRefill(false, (byte) -4);
                                this.segment -= 1375290273;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.v(" + ')');
        }
    }

    /**
     * Sets gain under the channel lock; setGainSync, storeGain and setGainRaw do the same.
     */
    void setGain(float f) {
        synchronized (this) {
            this.gain = f;
        }
    }

    /**
     * Returns gain: -1 after reset or when the channel was judged silent, otherwise the last
     * computed value.
     */
    public float getGain(byte b) {
        try {
            return this.gain;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.r(" + ')');
        }
    }

    /** halt under the call form MoveController uses (the byte is unused). */
    public void halt(byte unused) {
        this.halt();
    }

    /**
     * Claims a fresh channel, moving it to KIND_TWO_Y. A channel whose state code is already at
     * KIND_TWO_Y's or above throws, so a second claim fails until the state falls back below it.
     */
    public void halt() {
        if (this.getState(-2072920802).code * -796204969 >= ChannelState.KIND_TWO_Y.code * -796204969) {
            throw new RuntimeException("");
        } else {
            this.setState(ChannelState.KIND_TWO_Y, 2063727570);
        }
    }

    /**
     * Runs one update pass under the channel lock.
     */
    public void pause(int i) {
        try {
            synchronized (this) {
                this.update(-1091174551);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.e(" + ')');
        }
    }

    /**
     * Twin of releaseIfDone without the exception wrapper: gives the stream back once output
     * reports NONE, then resets every per-sound field.
     */
    void checkRelease() {
        synchronized (this) {
            if (this.output.getPanel() == ClientState.NONE) {
                if (this.handle != null) {
                    // The stream is given back only when the mixer's count for the handle has
                    // reached maxVoices; until then state stays and later passes try again.
                    if (this.mixer.getCount(this.handle, 2019571787) >= this.maxVoices * 1360684543) {
                        this.mixer.setPosition(this.handle, -1828096480);
                        this.handle = null;
                        this.setState(ChannelState.KIND_ONE_Y, -171564058);
                    }
                } else {
                    this.setState(ChannelState.KIND_ONE_Y, 719572822);
                }
            }
        }

        // Runs after the lock is released, in its own locked block, whether or not the stream was
        // given back.
        this.reset(713581959);
    }

    /**
     * Same test as hasAudibleGain, without the exception wrapper.
     */
    boolean isAudibleAlt() {
        if (this.channelGains == null) {
            return false;
        } else {
            float loudest = 0.0F;
            float highest = 0.0F;

            for (int index = 0; index < this.channelGains.length; ++index) {
                float channelGain = this.channelGains[index];
                if (this.volume * channelGain > loudest) {
                    loudest = channelGain;
                }

                if (channelGain > highest) {
                    highest = channelGain;
                }
            }

            if (loudest < 1.0E-5F) {
                return highest >= 1.0E-5F && this.targetVolume >= 1.0E-5F;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns a released channel to the pool. Only when output reports ClientState.NONE: with a
     * handle, setPosition is called, the handle dropped and state set to KIND_ONE_Y once the
     * mixer's count for it reaches maxVoices; without a handle the state goes straight to
     * KIND_ONE_Y. Called from the update pass while the state is KIND_EIGHT_Y, so it repeats each
     * pass until it succeeds.
     */
    void releaseIfDone(int i) {
        try {
            synchronized (this) {
                if (this.output.getPanel() == ClientState.NONE) {
                    if (this.handle != null) {
                        if (this.mixer.getCount(this.handle, 286377942) >= this.maxVoices * 1360684543) {
                            this.mixer.setPosition(this.handle, -1828096480);
                            this.handle = null;
                            this.setState(ChannelState.KIND_ONE_Y, -326904340);
                        }
                    } else {
                        this.setState(ChannelState.KIND_ONE_Y, 831250376);
                    }
                }
            }

            // reset runs on every call, even when the state stays unchanged, so owner, voices and
            // tables are cleared after the first pass in KIND_EIGHT_Y.
            this.reset(1468618135);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.k(" + ')');
        }
    }

    /**
     * Returns volume as it stands, mid-fade values included.
     */
    float getVolume() {
        return this.volume;
    }

    /**
     * Stores the listener and, when it is not null, passes it the owner and the channelGains array
     * right away; notifyListenerLocked repeats the call later once the channel settles.
     */
    void setListener(MoveListener moveListener, int i) {
        try {
            this.listener = moveListener;
            if (this.listener != null) {
                this.listener.writeVerticesIndexed(this.owner, this.channelGains, null, 1785445616);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.c(" + ')');
        }
    }

    /**
     * Stops streamChunk from writing without losing queued voices; resume undoes it.
     */
    void suspend(byte b) {
        try {
            this.suspended = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.n(" + ')');
        }
    }

    /**
     * Same as setListener without the exception wrapper.
     */
    void attachListener(MoveListener moveListener) {
        this.listener = moveListener;
        if (this.listener != null) {
            this.listener.writeVerticesIndexed(this.owner, this.channelGains, null, 1985275383);
        }
    }

    /**
     * Queues voices for a running channel: only when the state code is from KIND_THREE_Y's up to
     * below KIND_SIX_Y's and hasAudibleGain holds. output.reset runs before scheduleVoices, both
     * inside the lock.
     */
    public void tick(int i) {
        try {
            if (this.getState(-2030745020).code * -796204969 >= ChannelState.KIND_THREE_Y.code * -796204969 && this.getState(-2015682963).code * -796204969 < ChannelState.KIND_SIX_Y.code * -796204969 && this.hasAudibleGain((byte) -13)) {
                synchronized (this) {
                    this.output.reset();
                    this.scheduleVoices((short) 328);
                }

                // Runs after the lock is released, so a thread waiting on the channel can get in
                // before the next pass.
                Thread.yield();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.u(" + ')');
        }
    }

    /**
     * Starts a loaded channel. It does nothing in KIND_SIX_Y or when the state code is already at
     * KIND_THREE_Y's or above; otherwise it moves to KIND_THREE_Y, sets ready, tries the listener
     * and recomputes gain.
     */
    void restart(int i) {
        try {
            if (this.getState(-2122003933) != ChannelState.KIND_SIX_Y) {
                if (this.getState(-2015395015).code * -796204969 >= ChannelState.KIND_THREE_Y.code * -796204969) {
                    return;
                }

                this.setState(ChannelState.KIND_THREE_Y, 889333535);
                this.ready = true;
                // notifyListenerLocked needs volume equal to targetVolume, so during a fade the
                // listener is told only when an update pass sees the fade finish.
                this.notifyListenerLocked(2095502424);
                // Gain is computed after the state change, so the first update or tick already
                // sees a current gain.
                this.recomputeGain(231141722);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.h(" + ')');
        }
    }

    /**
     * Sets needsRefill, which updateBuffer reads on its next pass.
     */
    void setNeedsRefill(boolean refill, byte b) {
        try {
            this.needsRefill = refill;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.as(" + ')');
        }
    }

    /**
     * Writes decoded audio from the voice at cursor to the mixer stream. Nothing happens while
     * suspended, without a handle, when the mixer reports no room, when no voice waits at cursor,
     * or before scheduleVoices has set active.
     */
    public void streamChunk(int i) {
        try {
            synchronized (this) {
                if (this.suspended) {
                    return;
                }

                if (this.handle == null) {
                    return;
                }

                // The mixer's count for the handle caps how many bytes are written this call.
                int available = this.mixer.getCount(this.handle, -835075310);
                if (available <= 0) {
                    return;
                }

                if (null == this.voices || this.voices[cursor * 1994273] == null || !this.active) {
                    return;
                }

                // chunk is the room the mixer reports, cut down to the bytes left in the voice
                // after playhead. Example: room 4096, voice holding 3000 bytes, playhead 2000
                // gives 1000.
                int chunk = available + this.playhead * 192974403 > 1035703165 * this.voices[cursor * 1994273].stream.position
                        ? this.voices[1994273 * this.cursor].stream.position * 1035703165 - this.playhead * 192974403 : available;

                // A nonnegative startOffset inside this chunk, with playhead still before it,
                // makes playhead skip forward to it and chunk is recomputed; scheduleVoices sets
                // startOffset where loopStart falls inside a voice.
                if (192974403 * this.playhead < 659028641 * this.voices[1994273 * this.cursor].startOffset && chunk + 192974403 * this.playhead > 659028641 * this.voices[cursor * 1994273].startOffset && this.voices[cursor * 1994273].startOffset * 659028641 >= 0) {
                    this.playhead += this.voices[cursor * 1994273].startOffset * 1870671691 - 1 * this.playhead;
                    chunk = available + this.playhead * 192974403 > 1035703165 * this.voices[1994273 * this.cursor].stream.position
                            ? 1035703165 * this.voices[cursor * 1994273].stream.position - 192974403 * this.playhead : available;
                }

                // A nonnegative endOffset also caps chunk so nothing past it is written;
                // scheduleVoices sets it where loopEnd falls inside a voice.
                if (chunk + 192974403 * this.playhead > -1932170977 * this.voices[cursor * 1994273].endOffset && -1932170977 * this.voices[cursor * 1994273].endOffset >= 0) {
                    chunk = this.voices[1994273 * this.cursor].endOffset * -1932170977 - 192974403 * this.playhead;
                }

                // Gain is applied to the voice's bytes in place, then the same range is written to
                // the stream.
                this.applyGain(this.voices[cursor * 1994273].stream.data, 192974403 * this.playhead, 192974403 * this.playhead + chunk, (byte) 67);
                this.mixer.writeBytes(this.handle, this.voices[cursor * 1994273].stream.data, 192974403 * this.playhead, chunk, (byte) 11);
                // playhead moves past what was written; available is lowered but the method ends
                // after this one voice.
                this.playhead += chunk * 393326187;
                available -= chunk;
                // A voice used up, either to its length or to a nonnegative endOffset, is released
                // and its slot cleared; cursor steps on with a modulo by voices.length and
                // playhead starts again at 0.
                if (192974403 * this.playhead >= this.voices[1994273 * this.cursor].stream.position * 1035703165 || 192974403 * this.playhead >= -1932170977 * this.voices[cursor * 1994273].endOffset && this.voices[cursor * 1994273].endOffset * -1932170977 >= 0) {
                    this.voices[this.cursor * 1994273].release(-854588405);
                    this.voices[1994273 * this.cursor] = null;
                    this.cursor -= 1171745311;
                    this.cursor = 1994273 * this.cursor % this.voices.length * -1171745311;
                    this.playhead = 0;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.az(" + ')');
        }
    }

    /**
     * Scales samples in place from start up to end, also stopping at the array end. Each sample
     * uses factor = effectiveVolume * volume * the gain of its channel, with channels taken in
     * turn. 16-bit samples are two little-endian bytes, signed, times factor squared; 8-bit ones
     * are times factor. Example: bytes 0x10, 0x02 are 528; factor 0.5 gives 528 * 0.25 = 132,
     * stored as 0x84, 0x00.
     */
    void applyGain(byte[] samples, int start, int end, byte b) {
        try {
            int pos = start;
            int channel = 0;
            // The output slot's sampleSize gives the bits per sample; only 8 and 16 are handled.
            int bits = -1737504979 * output.getSlot().sampleSize;

            while (pos < samples.length && pos < end) {
                float factor = this.effectiveVolume * this.volume * this.channelGains[channel];
                if (16 == bits) {
                    int scaled = (int) (((samples[pos] & 255) + (samples[pos + 1] << 8)) * (factor * factor));
                    samples[pos++] = (byte) scaled;
                    samples[pos++] = (byte) (scaled >> 8);
                } else {
                    // Any other sample size throws, which the catch wraps.
                    if (8 != bits) {
                        throw new RuntimeException("");
                    }

                    byte scaledByte = (byte) (int) (samples[pos] * factor);
                    samples[pos++] = scaledByte;
                }

                // The channel index cycles over channelGains, so with two gains consecutive
                // samples alternate between them.
                ++channel;
                channel %= this.channelGains.length;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.at(" + ')');
        }
    }

    /**
     * Asks output for the data matching i through getBrushAt; scheduleVoices passes the request
     * size it computed.
     */
    ByteReader readSegment(int i, int i1) {
        try {
            return output.getBrushAt(i);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.aq(" + ')');
        }
    }

    /**
     * Sends the reader's bytes up to its position to the owner target with writePacket, so a later
     * scheduleVoices pass at the same delay can take them back through loadSegment.
     */
    void forwardData(ByteReader reader, int i) {
        try {
            if (this.owner != null && this.owner instanceof MoveController) {
                Target target = ((MoveController) this.owner).getTargetCopy(-288147894);
                // The new array holds exactly position bytes, and the copy keeps the same position
                // so it counts as full.
                byte[] bytes = new byte[1035703165 * reader.position];
                System.arraycopy(reader.data, 0, bytes, 0, 1035703165 * reader.position);
                ByteReader copy = new ByteReader(bytes);
                copy.position = 1 * reader.position;
                target.writePacket(copy, 480799790);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.ak(" + ')');
        }
    }

    /**
     * Under the lock, returns the owner target's isPending; false without a MoveController owner
     * or a target. isSegmentReady and isTargetReady repeat it.
     */
    boolean isDataReady() {
        synchronized (this) {
            if (this.owner != null && this.owner instanceof MoveController) {
                Target target = ((MoveController) this.owner).getTargetCopy(-2128202920);
                if (null != target) {
                    return target.isPending(-1912875526);
                }
            }
            return false;
        }
    }

    /**
     * Whether the owner target has an entry at index; false for any owner that is not a
     * MoveController.
     */
    boolean hasSample(int index, short s) {
        try {
            return null != this.owner && this.owner instanceof MoveController ? ((MoveController) this.owner).getTargetCopy(-1506252041).hasEntry(index, (byte) 92) : false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.aj(" + ')');
        }
    }

    /**
     * Owner target's data length, or 0 without a MoveController owner; updateBuffer compares it
     * with delay.
     */
    int availableBytes(byte b) {
        try {
            return this.owner != null && this.owner instanceof MoveController ? ((MoveController) this.owner).getTargetCopy(-495445406).getDataLength((byte) 0) : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.ai(" + ')');
        }
    }

    /**
     * Under the lock, the owner target's isPending; scheduleVoices uses it to pick between reuse
     * and decoding and to decide when a channel has drained.
     */
    boolean isSegmentReady(int i) {
        try {
            synchronized (this) {
                if (this.owner != null && this.owner instanceof MoveController) {
                    Target target = ((MoveController) this.owner).getTargetCopy(-1691072051);
                    if (null != target) {
                        return target.isPending(-1773089274);
                    }
                }
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.aa(" + ')');
        }
    }

    /**
     * Same test as isStopped(byte), without the wrapper.
     */
    boolean isIdle() {
        return this.state == ChannelState.KIND_SEVEN_Y;
    }

    /**
     * Runs one update pass under the channel lock.
     */
    public void updateLocked() {
        synchronized (this) {
            this.update(-885230103);
        }
    }

    /**
     * Returns every per-sound field to its empty value under the lock. handle, state, muted,
     * suspended, channelGains, maxVoices, slotCount, mixer and output survive, so a channel can be
     * loaded again on the same stream.
     */
    void reset(int i) {
        try {
            synchronized (this) {
                this.data = null;
                this.soundId = 0;
                this.volume = 0.0F;
                this.effectiveVolume = 0.0F;
                this.loop = false;
                this.loopTail = 0;
                this.streamScale = 1.0F;
                this.source = null;
                this.segment = 0;
                this.bufferPos = 0;
                // Each queued voice gets release before the ring is dropped.
                if (this.voices != null) {
                    for (int index = 0; index < this.voices.length; ++index) {
                        if (this.voices[index] != null) {
                            this.voices[index].release(-478647660);
                        }
                    }
                }

                this.voices = null;
                this.streaming = false;
                this.cursor = 0;
                this.loopStart = 0;
                this.loopEnd = 0;
                this.priority = 0;
                this.frameCount = 0;
                this.sampleCount = 0;
                this.offsets = null;
                this.durations = null;
                this.lengths = null;
                this.bufferStart = 0;
                this.ready = false;
                // output is cleared along with the channel, so no chunk from the old sound stays
                // with it.
                this.output.clear();
                this.needsRefill = false;
                this.listener = null;
                this.owner = null;
                this.playhead = 0;
                this.samplesPlayed = 0;
                this.pending = 0;
                this.paused = false;
                this.segmentIndex = 0;
                this.voiceIndex = 0;
                this.active = false;
                this.bytesRead = 0;
                // -1 marks the channel silent, so scheduleVoices cannot activate it until
                // recomputeGain sets a gain of 0 or more.
                this.setGainRaw(-1.0F, -2124381962);
                this.gainChanged = false;
                this.targetVolume = 0.0F;
                this.fadeEnd = 0L;
                this.fadeStart = 0L;
                this.lastVolume = 0.0F;
                this.delay = 0;
                this.accumulated = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.ag(" + ')');
        }
    }

    /**
     * Returns state without the exception wrapper.
     */
    public ChannelState getStateValue() {
        return this.state;
    }

    void setStateDirect(ChannelState state) {
        this.state = state;
    }

    /**
     * Runs one update pass under the channel lock.
     */
    public void updateSynchronized() {
        synchronized (this) {
            this.update(-1036554768);
        }
    }

    void assignState(ChannelState state) {
        this.state = state;
    }

    /**
     * Same as release without the wrapper: throws for an unclaimed channel, else drops owner and
     * moves to KIND_EIGHT_Y.
     */
    public void releaseOwner() {
        if (this.getState(-2110354249).code * -796204969 < ChannelState.KIND_TWO_Y.code * -796204969) {
            throw new RuntimeException("");
        } else {
            this.owner = null;
            this.setState(ChannelState.KIND_EIGHT_Y, -1663234310);
        }
    }

    /**
     * Same as halt: claims a channel below KIND_TWO_Y's code and throws otherwise.
     */
    public void enterHalt() {
        if (this.getState(-2120852832).code * -796204969 >= ChannelState.KIND_TWO_Y.code * -796204969) {
            throw new RuntimeException("");
        } else {
            this.setState(ChannelState.KIND_TWO_Y, -2072402576);
        }
    }

    /**
     * One housekeeping pass for a started channel (state code at least KIND_THREE_Y's). In
     * KIND_EIGHT_Y it only tries to give the channel back; otherwise it feeds output, advances any
     * fade, recomputes gain and, before KIND_SIX_Y, offers the listener a notification. It takes
     * no lock itself; pause, updateLocked and the other wrappers hold it.
     */
    void update(int i) {
        try {
            if (this.getState(-1974391106).code * -796204969 >= ChannelState.KIND_THREE_Y.code * -796204969) {
                if (this.getState(-2105141340) == ChannelState.KIND_EIGHT_Y) {
                    this.releaseIfDone(1867836197);
                    return;
                }

                // Output is fed before volume changes, so the chunk handed over does not wait on
                // the fade step.
                this.updateBuffer(1506387398);
                if (this.targetVolume != this.volume) {
                    long now = client.currentTime(-1198001859);
                    // Past the fade end the volume lands exactly on the target, which stops the
                    // fade branch on later passes.
                    if (now > -2719756375730498735L * this.fadeEnd) {
                        this.volume = this.targetVolume;
                    } else {
                        // linear interpolation between the fade start and end times
                        float rate = (this.targetVolume - this.lastVolume) / (-2719756375730498735L * this.fadeEnd - 8351249898418076869L * this.fadeStart);
                        // Example: lastVolume 0.2, targetVolume 0.8 and a fade from time 1000 to
                        // 1500 give a rate of 0.0012 per unit; at time 1250 volume is 0.5.
                        this.volume = this.lastVolume + rate * (now - this.fadeStart * 8351249898418076869L);
                        // Clamped to 0..1 while the fade runs; when the end passes, the target is
                        // applied as given.
                        this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
                    }
                }

                // Gain is recomputed every pass, so node changes and fade steps reach gain without
                // a separate call.
                this.recomputeGain(851408594);
                // Only before KIND_SIX_Y is the listener offered the gains.
                if (this.getState(-2138897454).code * -796204969 < ChannelState.KIND_SIX_Y.code * -796204969) {
                    this.notifyListenerLocked(1927843059);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.p(" + ')');
        }
    }

    /**
     * Builds an idle channel in KIND_ONE_Y bound to a mixer and an output. voiceLimit becomes
     * maxVoices and slots becomes slotCount, the voice ring's size; reset then clears the
     * per-sound fields and output.
     */
    public Channel(BorderStyle borderStyle, int voiceLimit, int slots, SampleProcessor sampleProcessor, SoundPlayer soundBackend) {
        try {
            this.playhead = 0;
            this.samplesPlayed = 0;
            this.pending = 0;
            this.segmentIndex = 0;
            this.voiceIndex = 0;
            this.bytesRead = 0;
            this.targetVolume = 0.0F;
            this.fadeEnd = 0L;
            this.fadeStart = 0L;
            this.lastVolume = 0.0F;
            this.delay = 0;
            this.accumulated = 0;
            this.mixer = soundBackend;
            // The first state is KIND_ONE_Y, ready to be claimed by halt or its twins.
            this.setState(ChannelState.KIND_ONE_Y, -400834528);
            this.maxVoices = voiceLimit * 1984010751;
            this.slotCount = slots * -853793769;
            this.output = sampleProcessor;
            this.cursor = 0;
            this.needsRefill = false;
            // A ChannelCallback built on this channel is handed to output before reset runs.
            this.output.applyEffect(new ChannelCallback(this));
            this.reset(638770376);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.<init>(" + ')');
        }
    }

    /**
     * Same scaling as applyGain without the exception wrapper.
     */
    void scaleSamples(byte[] samples, int start, int end) {
        int pos = start;
        int channel = 0;
        int bits = -1737504979 * output.getSlot().sampleSize;

        while (pos < samples.length && pos < end) {
            float factor = this.effectiveVolume * this.volume * this.channelGains[channel];
            if (16 == bits) {
                int scaled = (int) (((samples[pos] & 255) + (samples[pos + 1] << 8)) * (factor * factor));
                samples[pos++] = (byte) scaled;
                samples[pos++] = (byte) (scaled >> 8);
            } else {
                if (8 != bits) {
                    throw new RuntimeException("");
                }

                byte scaledByte = (byte) (int) (samples[pos] * factor);
                samples[pos++] = scaledByte;
            }

            ++channel;
            channel %= this.channelGains.length;
        }

    }

    /**
     * Same as release without the wrapper.
     */
    public void detachOwner() {
        if (this.getState(-1982629634).code * -796204969 < ChannelState.KIND_TWO_Y.code * -796204969) {
            throw new RuntimeException("");
        } else {
            this.owner = null;
            this.setState(ChannelState.KIND_EIGHT_Y, -720312421);
        }
    }

    /**
     * Sets gain under the channel lock, like setGain.
     */
    void setGainSync(float f) {
        synchronized (this) {
            this.gain = f;
        }
    }

    /**
     * Same as fadeTo without the wrapper: zero or negative duration jumps to target, otherwise a
     * fade from now to now plus duration.
     */
    void startFade(float target, int duration) {
        if (duration <= 0) {
            this.volume = target;
            this.targetVolume = this.volume;
            this.fadeStart = 0L;
            this.fadeEnd = 0L;
        } else {
            this.lastVolume = this.volume;
            this.targetVolume = target;
            this.fadeStart = client.currentTime(1217539879) * 7778566838892110349L;
            this.fadeEnd = (this.fadeStart * 8351249898418076869L + duration) * -2532868433049397839L;
        }
    }

    /**
     * Same computation as recomputeGain without the wrapper.
     */
    void updateGain() {
        Node node = this.mixer.getBlock(-245969078).findNode(this.soundId * -1959727813, -741695454);
        this.effectiveVolume = null != node ? node.getGainValue((byte) -4) : 1.0F;
        float scaled = (node != null ? node.getScaleValue((byte) -96) : 0.1F) * this.volume;
        float highest = this.channelGains.length > 0 ? 0.0F : 1.0F;

        for (int index = 0; index < this.channelGains.length; ++index) {
            if (this.channelGains[index] > highest) {
                highest = this.channelGains[index];
            }
        }

        float newGain = scaled * highest;
        if (!this.hasAudibleGain((byte) 58)) {
            newGain = -1.0F;
        }

        if (this.getGain((byte) -60) != newGain) {
            this.setGainRaw(newGain, -1534633904);
            this.gainChanged = true;
        }

    }

    /**
     * Returns volume; readVolume and getVolume do the same.
     */
    float getCurrentVolume() {
        return this.volume;
    }

    /**
     * Same load as initFromData without the wrapper.
     */
    boolean initFromSound(byte[] data, BufferProvider provider, int id, float startVolume, boolean flag, boolean looping, int loops, float scale, Object owner) {
        synchronized (this) {
            if (null != provider) {
                this.data = null;
                this.source = provider;
            } else {
                this.data = data;
            }

            this.owner = owner;
            this.soundId = id * 895706099;
            this.volume = startVolume;
            this.loop = looping;
            this.loopTail = loops * 254766129;
            this.streamScale = scale;
            byte[] bytes = null;
            if (null != this.data) {
                bytes = this.data;
            } else if (null != this.source) {
                this.segment = 0;
                bytes = this.source.getBlock(this.segment * 1986961311, 1959940788);
            }

            if (null != bytes) {
                ByteReader reader = new ByteReader(bytes);
                // Marker check: each getUnsignedByte reads the next byte, so the five header ints
                // follow it.
                if (reader.getUnsignedByte((short) -16407) == 74 && reader.getUnsignedByte((short) -20860) == 65 && reader.getUnsignedByte((short) -31374) == 71 && reader.getUnsignedByte((short) -625) == 65) {
                    this.loopStart = -1682460815 * reader.getIntBigEndian(1222688221);
                    this.loopEnd = 1001561991 * reader.getIntBigEndian(1826131554);
                    this.frameCount = 1993728055 * reader.getIntBigEndian(374736115);
                    this.priority = 1554127171 * reader.getIntBigEndian(1437535030);
                    this.sampleCount = 1054417403 * reader.getIntBigEndian(1615108719);
                    if (null == this.handle) {
                        this.handle = this.mixer.createStream(-259048597 * this.priority, 488625543 * this.frameCount, this.output.getSlot(), this.output.getBounds(), 1360684543 * this.maxVoices, this.streamScale, (short) -17549);
                        if (null == this.handle) {
                            this.setState(ChannelState.KIND_SEVEN_Y, 541809134);
                            return false;
                        }
                    }

                    this.offsets = new int[-27213517 * this.sampleCount];
                    this.durations = new int[-27213517 * this.sampleCount];
                    this.lengths = new int[this.sampleCount * -27213517];
                    int offset = 1035703165 * reader.position + -217708136 * this.sampleCount;

                    for (int index = 0; index < this.sampleCount * -27213517; ++index) {
                        this.offsets[index] = offset;
                        this.durations[index] = reader.getIntBigEndian(604771235);
                        this.lengths[index] = reader.getIntBigEndian(619500697);
                        offset += this.durations[index];
                    }

                    this.bufferStart = -770969789 * reader.position;
                    this.voices = new DebugLoggerC[2117555111 * this.slotCount];
                    this.channelGains = new float[2];

                    for (int channel = 0; channel < this.channelGains.length; ++channel) {
                        this.channelGains[channel] = 1.0F;
                    }

                    if (this.owner instanceof MoveController) {
                        this.streaming = ((MoveController) this.owner).getTargetCopy(826193111).isPersistent(-463610369);
                        this.muted = !this.streaming;
                    }

                    this.output.fillRegion(this.muted, this.loop ? loopTail * -840667951 : 0, loopStart * -1410256495, loopEnd * -888342985);
                    if (null != this.source) {
                        int remaining = reader.data.length - bufferStart * 1304258111;
                        byte[] copy = ByteReader.borrowBuffer(remaining, true, -1684069762);
                        System.arraycopy(reader.data, bufferStart * 1304258111, copy, 0, remaining);
                        reader.data = copy;
                        reader.position = remaining * -1691894315;
                        this.output.setColor(reader);
                        this.segment -= 1375290273;
                    } else {
                        this.needsRefill = true;
                    }

                    return true;
                } else {
                    throw new RuntimeException("");
                }
            } else {
                return null != bytes;
            }
        }
    }

    /**
     * Same claim as halt, with the wrapper: KIND_TWO_Y from below, a throw otherwise.
     */
    public void haltPlayback(byte b) {
        try {
            if (this.getState(-2083795138).code * -796204969 >= ChannelState.KIND_TWO_Y.code * -796204969) {
                throw new RuntimeException("");
            } else {
                this.setState(ChannelState.KIND_TWO_Y, -614616526);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.f(" + ')');
        }
    }

    /**
     * Same load as initFromData without the wrapper.
     */
    boolean loadFromBytes(byte[] data, BufferProvider provider, int id, float startVolume, boolean flag, boolean looping, int loops, float scale, Object owner) {
        synchronized (this) {
            if (null != provider) {
                this.data = null;
                this.source = provider;
            } else {
                this.data = data;
            }

            this.owner = owner;
            this.soundId = id * 895706099;
            this.volume = startVolume;
            this.loop = looping;
            this.loopTail = loops * 254766129;
            this.streamScale = scale;
            byte[] bytes = null;
            if (null != this.data) {
                bytes = this.data;
            } else if (null != this.source) {
                this.segment = 0;
                bytes = this.source.getBlock(this.segment * 1986961311, 1959940788);
            }

            if (null != bytes) {
                ByteReader reader = new ByteReader(bytes);
                // The four marker bytes are read one by one; any mismatch throws below.
                if (reader.getUnsignedByte((short) -20700) == 74 && reader.getUnsignedByte((short) -13400) == 65 && reader.getUnsignedByte((short) -12788) == 71 && reader.getUnsignedByte((short) -26096) == 65) {
                    this.loopStart = -1682460815 * reader.getIntBigEndian(1363680289);
                    this.loopEnd = 1001561991 * reader.getIntBigEndian(976461446);
                    this.frameCount = 1993728055 * reader.getIntBigEndian(1074667569);
                    this.priority = 1554127171 * reader.getIntBigEndian(1737685522);
                    this.sampleCount = 1054417403 * reader.getIntBigEndian(900339085);
                    if (null == this.handle) {
                        this.handle = this.mixer.createStream(-259048597 * this.priority, 488625543 * this.frameCount, this.output.getSlot(), this.output.getBounds(), 1360684543 * this.maxVoices, this.streamScale, (short) -19045);
                        if (null == this.handle) {
                            this.setState(ChannelState.KIND_SEVEN_Y, -732748997);
                            return false;
                        }
                    }

                    this.offsets = new int[-27213517 * this.sampleCount];
                    this.durations = new int[-27213517 * this.sampleCount];
                    this.lengths = new int[this.sampleCount * -27213517];
                    int offset = 1035703165 * reader.position + -217708136 * this.sampleCount;

                    for (int index = 0; index < this.sampleCount * -27213517; ++index) {
                        this.offsets[index] = offset;
                        this.durations[index] = reader.getIntBigEndian(824142627);
                        this.lengths[index] = reader.getIntBigEndian(2140316500);
                        offset += this.durations[index];
                    }

                    this.bufferStart = -770969789 * reader.position;
                    this.voices = new DebugLoggerC[2117555111 * this.slotCount];
                    this.channelGains = new float[2];

                    for (int channel = 0; channel < this.channelGains.length; ++channel) {
                        this.channelGains[channel] = 1.0F;
                    }

                    if (this.owner instanceof MoveController) {
                        this.streaming = ((MoveController) this.owner).getTargetCopy(847692675).isPersistent(-33611778);
                        this.muted = !this.streaming;
                    }

                    this.output.fillRegion(this.muted, this.loop ? loopTail * -840667951 : 0, loopStart * -1410256495, loopEnd * -888342985);
                    if (null != this.source) {
                        int remaining = reader.data.length - bufferStart * 1304258111;
                        byte[] copy = ByteReader.borrowBuffer(remaining, true, -2138204712);
                        System.arraycopy(reader.data, bufferStart * 1304258111, copy, 0, remaining);
                        reader.data = copy;
                        reader.position = remaining * -1691894315;
                        this.output.setColor(reader);
                        this.segment -= 1375290273;
                    } else {
                        this.needsRefill = true;
                    }

                    return true;
                } else {
                    throw new RuntimeException("");
                }
            } else {
                return null != bytes;
            }
        }
    }

    /**
     * Same load as initFromData without the wrapper.
     */
    boolean loadFromBytesAlt(byte[] data, BufferProvider provider, int id, float startVolume, boolean flag, boolean looping, int loops, float scale, Object owner) {
        synchronized (this) {
            if (null != provider) {
                this.data = null;
                this.source = provider;
            } else {
                this.data = data;
            }

            this.owner = owner;
            this.soundId = id * 895706099;
            this.volume = startVolume;
            this.loop = looping;
            this.loopTail = loops * 254766129;
            this.streamScale = scale;
            byte[] bytes = null;
            if (null != this.data) {
                bytes = this.data;
            } else if (null != this.source) {
                this.segment = 0;
                bytes = this.source.getBlock(this.segment * 1986961311, 1959940788);
            }

            if (null != bytes) {
                ByteReader reader = new ByteReader(bytes);
                if (reader.getUnsignedByte((short) -10373) == 74 && reader.getUnsignedByte((short) -19475) == 65 && reader.getUnsignedByte((short) 7236) == 71 && reader.getUnsignedByte((short) -9768) == 65) {
                    this.loopStart = -1682460815 * reader.getIntBigEndian(1262620707);
                    this.loopEnd = 1001561991 * reader.getIntBigEndian(700794634);
                    this.frameCount = 1993728055 * reader.getIntBigEndian(456759101);
                    this.priority = 1554127171 * reader.getIntBigEndian(768304956);
                    this.sampleCount = 1054417403 * reader.getIntBigEndian(1799689779);
                    if (null == this.handle) {
                        this.handle = this.mixer.createStream(-259048597 * this.priority, 488625543 * this.frameCount, this.output.getSlot(), this.output.getBounds(), 1360684543 * this.maxVoices, this.streamScale, (short) -32276);
                        if (null == this.handle) {
                            this.setState(ChannelState.KIND_SEVEN_Y, -1128309977);
                            return false;
                        }
                    }

                    this.offsets = new int[-27213517 * this.sampleCount];
                    this.durations = new int[-27213517 * this.sampleCount];
                    this.lengths = new int[this.sampleCount * -27213517];
                    int offset = 1035703165 * reader.position + -217708136 * this.sampleCount;

                    for (int index = 0; index < this.sampleCount * -27213517; ++index) {
                        this.offsets[index] = offset;
                        this.durations[index] = reader.getIntBigEndian(612128245);
                        this.lengths[index] = reader.getIntBigEndian(593249496);
                        offset += this.durations[index];
                    }

                    this.bufferStart = -770969789 * reader.position;
                    this.voices = new DebugLoggerC[2117555111 * this.slotCount];
                    this.channelGains = new float[2];

                    for (int channel = 0; channel < this.channelGains.length; ++channel) {
                        this.channelGains[channel] = 1.0F;
                    }

                    if (this.owner instanceof MoveController) {
                        this.streaming = ((MoveController) this.owner).getTargetCopy(332190977).isPersistent(1555014741);
                        this.muted = !this.streaming;
                    }

                    this.output.fillRegion(this.muted, this.loop ? loopTail * -840667951 : 0, loopStart * -1410256495, loopEnd * -888342985);
                    if (null != this.source) {
                        int remaining = reader.data.length - bufferStart * 1304258111;
                        byte[] copy = ByteReader.borrowBuffer(remaining, true, -2141576756);
                        System.arraycopy(reader.data, bufferStart * 1304258111, copy, 0, remaining);
                        reader.data = copy;
                        reader.position = remaining * -1691894315;
                        this.output.setColor(reader);
                        this.segment -= 1375290273;
                    } else {
                        this.needsRefill = true;
                    }

                    return true;
                } else {
                    throw new RuntimeException("");
                }
            } else {
                return null != bytes;
            }
        }
    }

    /**
     * Runs restart under the channel lock.
     */
    void restartLocked() {
        synchronized (this) {
            this.restart(-1663243302);
        }
    }

    /**
     * Runs restart under the channel lock, like restartLocked.
     */
    void restartSynchronized() {
        synchronized (this) {
            this.restart(-1397317827);
        }
    }

    /**
     * Same transition as startPlayback written as early returns: KIND_SIX_Y for a claimed channel
     * not already there.
     */
    public void beginPlayback() {
        synchronized (this) {
            if (this.getState(-2082591566) == ChannelState.KIND_SIX_Y) {
                return;
            }

            if (this.getState(-1994765532).code * -796204969 < ChannelState.KIND_TWO_Y.code * -796204969) {
                return;
            }

            this.setState(ChannelState.KIND_SIX_Y, -1690834409);
        }
    }

    /**
     * Same as tick without the wrapper.
     */
    public void pumpVoices() {
        if (this.getState(-1993479387).code * -796204969 >= ChannelState.KIND_THREE_Y.code * -796204969 && this.getState(-2014372151).code * -796204969 < ChannelState.KIND_SIX_Y.code * -796204969 && this.hasAudibleGain((byte) -32)) {
            synchronized (this) {
                this.output.reset();
                this.scheduleVoices((short) 328);
            }

            Thread.yield();
        }
    }

    /**
     * Sets needsRefill with no lock.
     */
    void markNeedsRefill(boolean refill) {
        this.needsRefill = refill;
    }

    /**
     * Same as setListener without the wrapper.
     */
    void bindListener(MoveListener moveListener) {
        this.listener = moveListener;
        if (this.listener != null) {
            this.listener.writeVerticesIndexed(this.owner, this.channelGains, null, 2128115796);
        }
    }

    /**
     * Same as release without the wrapper.
     */
    public void dropOwner() {
        if (this.getState(-2145833902).code * -796204969 < ChannelState.KIND_TWO_Y.code * -796204969) {
            throw new RuntimeException("");
        } else {
            this.owner = null;
            this.setState(ChannelState.KIND_EIGHT_Y, -656641176);
        }
    }

    /**
     * Same as loadSegment without the wrapper.
     */
    ByteReader copySegment(int i) {
        if (this.owner != null && this.owner instanceof MoveController) {
            Target target = ((MoveController) this.owner).getTargetCopy(685752918);
            ByteReader packet = target.readPacket(i, 1746169697);
            ByteReader copy = new ByteReader(packet.position * 1035703165, true);
            copy.copyFrom(packet, (byte) -14);
            return copy;
        } else {
            return null;
        }
    }

    /**
     * Under the lock, switches the owner target's mode on with setMode(true); scheduleVoices calls
     * it when a streaming channel drains.
     */
    void enableTargetMode(byte b) {
        try {
            synchronized (this) {
                if (this.owner != null && this.owner instanceof MoveController) {
                    Target target = ((MoveController) this.owner).getTargetCopy(413179597);
                    if (target != null) {
                        target.setMode(true, -560752270);
                    }
                }

            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.aw(" + ')');
        }
    }

    /**
     * Same test as hasAudibleGain without the wrapper.
     */
    boolean isAudible() {
        if (this.channelGains == null) {
            return false;
        } else {
            float loudest = 0.0F;
            float highest = 0.0F;

            for (int index = 0; index < this.channelGains.length; ++index) {
                float channelGain = this.channelGains[index];
                if (this.volume * channelGain > loudest) {
                    loudest = channelGain;
                }

                if (channelGain > highest) {
                    highest = channelGain;
                }
            }

            if (loudest < 1.0E-5F) {
                return highest >= 1.0E-5F && this.targetVolume >= 1.0E-5F;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns volume with the wrapper.
     */
    float readVolume(byte b) {
        try {
            return this.volume;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.m(" + ')');
        }
    }

    /**
     * Same computation as recomputeGain without the wrapper.
     */
    void refreshGain() {
        Node node = this.mixer.getBlock(-170276218).findNode(this.soundId * -1959727813, 1247596173);
        this.effectiveVolume = null != node ? node.getGainValue((byte) -36) : 1.0F;
        float scaled = (node != null ? node.getScaleValue((byte) -102) : 0.1F) * this.volume;
        float highest = this.channelGains.length > 0 ? 0.0F : 1.0F;

        for (int index = 0; index < this.channelGains.length; ++index) {
            if (this.channelGains[index] > highest) {
                highest = this.channelGains[index];
            }
        }

        float newGain = scaled * highest;
        if (!this.hasAudibleGain((byte) 20)) {
            newGain = -1.0F;
        }

        if (this.getGain((byte) -75) != newGain) {
            this.setGainRaw(newGain, -1583080757);
            this.gainChanged = true;
        }

    }

    /**
     * Same computation as recomputeGain without the wrapper.
     */
    void syncGain() {
        Node node = this.mixer.getBlock(1927174916).findNode(this.soundId * -1959727813, -1016628308);
        this.effectiveVolume = null != node ? node.getGainValue((byte) -41) : 1.0F;
        float scaled = (node != null ? node.getScaleValue((byte) -31) : 0.1F) * this.volume;
        float highest = this.channelGains.length > 0 ? 0.0F : 1.0F;

        for (int index = 0; index < this.channelGains.length; ++index) {
            if (this.channelGains[index] > highest) {
                highest = this.channelGains[index];
            }
        }

        float newGain = scaled * highest;
        if (!this.hasAudibleGain((byte) 20)) {
            newGain = -1.0F;
        }

        if (this.getGain((byte) -92) != newGain) {
            this.setGainRaw(newGain, -1977333952);
            this.gainChanged = true;
        }

    }

    /**
     * Same computation as recomputeGain without the wrapper.
     */
    void evaluateGain() {
        Node node = this.mixer.getBlock(-1763151489).findNode(this.soundId * -1959727813, 1339633031);
        this.effectiveVolume = null != node ? node.getGainValue((byte) -71) : 1.0F;
        float scaled = (node != null ? node.getScaleValue((byte) -78) : 0.1F) * this.volume;
        float highest = this.channelGains.length > 0 ? 0.0F : 1.0F;

        for (int index = 0; index < this.channelGains.length; ++index) {
            if (this.channelGains[index] > highest) {
                highest = this.channelGains[index];
            }
        }

        float newGain = scaled * highest;
        if (!this.hasAudibleGain((byte) 59)) {
            newGain = -1.0F;
        }

        if (this.getGain((byte) -58) != newGain) {
            this.setGainRaw(newGain, -1488950529);
            this.gainChanged = true;
        }

    }

    /**
     * Sets gain under the channel lock.
     */
    void storeGain(float f) {
        synchronized (this) {
            this.gain = f;
        }
    }

    /**
     * Works out the output gain from the mixer node, volume and the loudest channel gain, and
     * records whether it changed. channelGains must be set, so it runs only after a load.
     */
    void recomputeGain(int i) {
        try {
            // The node for soundId may be missing; each value below then falls back to a default.
            Node node = this.mixer.getBlock(-1976840834).findNode(this.soundId * -1959727813, -165477709);
            // Node gain, or 1 without a node; applyGain multiplies every sample by this.
            this.effectiveVolume = null != node ? node.getGainValue((byte) -77) : 1.0F;
            // Node scale times volume, with 0.1 as the scale without a node.
            float scaled = (node != null ? node.getScaleValue((byte) -32) : 0.1F) * this.volume;
            // Start at 0 so the loop finds the largest gain; an empty array counts as 1.
            float highest = this.channelGains.length > 0 ? 0.0F : 1.0F;

            for (int index = 0; index < this.channelGains.length; ++index) {
                if (this.channelGains[index] > highest) {
                    highest = this.channelGains[index];
                }
            }

            // Example: no node, volume 0.5, gains 1,1 give 0.1 * 0.5 * 1 = 0.05.
            float newGain = scaled * highest;
            // A channel judged silent gets -1, which blocks activation in scheduleVoices.
            if (!this.hasAudibleGain((byte) 45)) {
                newGain = -1.0F;
            }

            // Only a real change writes gain and sets gainChanged, so an unchanged gain leaves the
            // flag as it was.
            if (this.getGain((byte) -25) != newGain) {
                this.setGainRaw(newGain, -1768516952);
                this.gainChanged = true;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.y(" + ')');
        }
    }

    /**
     * Same as setListener without the wrapper.
     */
    void useListener(MoveListener moveListener) {
        this.listener = moveListener;
        if (this.listener != null) {
            this.listener.writeVerticesIndexed(this.owner, this.channelGains, null, 1633400471);
        }
    }

    /**
     * Same load as initFromData without the wrapper.
     */
    boolean loadSound(byte[] data, BufferProvider provider, int id, float startVolume, boolean flag, boolean looping, int loops, float scale, Object owner) {
        synchronized (this) {
            if (null != provider) {
                this.data = null;
                this.source = provider;
            } else {
                this.data = data;
            }

            this.owner = owner;
            this.soundId = id * 895706099;
            this.volume = startVolume;
            this.loop = looping;
            this.loopTail = loops * 254766129;
            this.streamScale = scale;
            byte[] bytes = null;
            if (null != this.data) {
                bytes = this.data;
            } else if (null != this.source) {
                this.segment = 0;
                bytes = this.source.getBlock(this.segment * 1986961311, 1959940788);
            }

            if (null != bytes) {
                ByteReader reader = new ByteReader(bytes);
                if (reader.getUnsignedByte((short) 2982) == 74 && reader.getUnsignedByte((short) -16498) == 65 && reader.getUnsignedByte((short) -6558) == 71 && reader.getUnsignedByte((short) 6839) == 65) {
                    this.loopStart = -1682460815 * reader.getIntBigEndian(1465488647);
                    this.loopEnd = 1001561991 * reader.getIntBigEndian(1182042636);
                    this.frameCount = 1993728055 * reader.getIntBigEndian(1717281194);
                    this.priority = 1554127171 * reader.getIntBigEndian(732738815);
                    this.sampleCount = 1054417403 * reader.getIntBigEndian(591927995);
                    if (null == this.handle) {
                        this.handle = this.mixer.createStream(-259048597 * this.priority, 488625543 * this.frameCount, this.output.getSlot(), this.output.getBounds(), 1360684543 * this.maxVoices, this.streamScale, (short) -6280);
                        if (null == this.handle) {
                            this.setState(ChannelState.KIND_SEVEN_Y, 1059226174);
                            return false;
                        }
                    }

                    this.offsets = new int[-27213517 * this.sampleCount];
                    this.durations = new int[-27213517 * this.sampleCount];
                    this.lengths = new int[this.sampleCount * -27213517];
                    int offset = 1035703165 * reader.position + -217708136 * this.sampleCount;

                    for (int index = 0; index < this.sampleCount * -27213517; ++index) {
                        this.offsets[index] = offset;
                        this.durations[index] = reader.getIntBigEndian(1878217228);
                        this.lengths[index] = reader.getIntBigEndian(1675410036);
                        offset += this.durations[index];
                    }

                    this.bufferStart = -770969789 * reader.position;
                    this.voices = new DebugLoggerC[2117555111 * this.slotCount];
                    this.channelGains = new float[2];

                    for (int channel = 0; channel < this.channelGains.length; ++channel) {
                        this.channelGains[channel] = 1.0F;
                    }

                    if (this.owner instanceof MoveController) {
                        this.streaming = ((MoveController) this.owner).getTargetCopy(-942198451).isPersistent(-968779287);
                        this.muted = !this.streaming;
                    }

                    this.output.fillRegion(this.muted, this.loop ? loopTail * -840667951 : 0, loopStart * -1410256495, loopEnd * -888342985);
                    if (null != this.source) {
                        int remaining = reader.data.length - bufferStart * 1304258111;
                        byte[] copy = ByteReader.borrowBuffer(remaining, true, -2037950519);
                        System.arraycopy(reader.data, bufferStart * 1304258111, copy, 0, remaining);
                        reader.data = copy;
                        reader.position = remaining * -1691894315;
                        this.output.setColor(reader);
                        this.segment -= 1375290273;
                    } else {
                        this.needsRefill = true;
                    }

                    return true;
                } else {
                    throw new RuntimeException("");
                }
            } else {
                return null != bytes;
            }
        }
    }

    /**
     * Same as setListener without the wrapper.
     */
    void assignListener(MoveListener moveListener) {
        this.listener = moveListener;
        if (this.listener != null) {
            this.listener.writeVerticesIndexed(this.owner, this.channelGains, null, 2046373386);
        }
    }

    /**
     * Runs one update pass under the channel lock.
     */
    public void refreshLocked() {
        synchronized (this) {
            this.update(-1669791523);
        }
    }

    /**
     * Same as notifyListenerLocked without the wrapper.
     */
    void notifyIfSettled() {
        if (true == this.ready && this.getState(-2057738883).code * -796204969 >= ChannelState.KIND_THREE_Y.code * -796204969 && this.getState(-2101004511).code * -796204969 < ChannelState.KIND_SEVEN_Y.code * -796204969 && this.listener != null && this.volume == this.targetVolume) {
            this.listener.writeVerticesIndexed(this.owner, this.channelGains, null, 2113495631);
        }
    }

    /**
     * Same pass as update without the wrapper.
     */
    void step() {
        if (this.getState(-2059814617).code * -796204969 >= ChannelState.KIND_THREE_Y.code * -796204969) {
            if (this.getState(-2002822175) == ChannelState.KIND_EIGHT_Y) {
                this.releaseIfDone(400148992);
                return;
            }

            this.updateBuffer(2010238460);
            if (this.targetVolume != this.volume) {
                long now = client.currentTime(1867930101);
                if (now > -2719756375730498735L * this.fadeEnd) {
                    this.volume = this.targetVolume;
                } else {
                    float rate = (this.targetVolume - this.lastVolume) / (-2719756375730498735L * this.fadeEnd - 8351249898418076869L * this.fadeStart);
                    this.volume = this.lastVolume + rate * (now - this.fadeStart * 8351249898418076869L);
                    this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
                }
            }

            this.recomputeGain(-2016216868);
            if (this.getState(-2086793709).code * -796204969 < ChannelState.KIND_SIX_Y.code * -796204969) {
                this.notifyListenerLocked(1724307909);
            }
        }
    }

    /**
     * Same as updateBuffer without the wrapper.
     */
    void refillBuffer() {
        synchronized (this) {
            int available = this.availableBytes((byte) 6);
            if (this.streaming && available > 1103943047 * this.delay && this.output.isAnimating()) {
                return;
            }

            ClientState clientState = this.output.getPanel();
            if (this.needsRefill && ClientState.ERROR != clientState) {
                if (null != this.data) {
                    if (segmentIndex * -607183737 >= sampleCount * -27213517) {
                        output.setColor(null);
                        this.segmentIndex = 0;
                    } else {
                        if (this.bufferPos * 76120251 < bufferStart * 1304258111) {
                            this.bufferPos = bufferStart * -48682419;
                        }

                        this.bufferPos = -1706769293 * (this.offsets[segmentIndex * -607183737] + 290264853 * this.bytesRead);
                        int length = this.durations[this.segmentIndex * -607183737];
                        int end = length;
                        if (290264853 * this.bytesRead + length > length) {
                            end = length + this.offsets[segmentIndex * -607183737];
                        } else {
                            end += 76120251 * this.bufferPos;
                        }

                        this.bytesRead += -964984771 * (length + bufferPos * 76120251 > this.data.length ? this.data.length - bufferPos * 76120251 : length);
                        ByteReader chunk = new ByteReader(end - this.bufferPos * 76120251, true);
                        if (null == this.data) {
                            throw new RuntimeException("");
                        }

                        if (null == chunk.data) {
                            throw new RuntimeException("");
                        }

                        chunk.putBytes(this.data, this.bufferPos * 76120251, end - 76120251 * this.bufferPos, (byte) 65);
                        this.output.setColor(chunk);
                        this.setNeedsRefill(false, (byte) -3);
                        if (290264853 * this.bytesRead >= length) {
                            this.segmentIndex -= 1968772809;
                            this.bytesRead = 0;
                        }
                    }
                } else if (null != this.source) {
                    if (this.segment * 1986961311 >= -27213517 * this.sampleCount) {
                        this.segment = 0;
                        this.output.setColor(null);
                    } else {
                        byte[] block = this.source.getBlock(this.lengths[1986961311 * this.segment], 1959940788);
                        if (block != null) {
                            ByteReader blockReader = new ByteReader(block);
                            blockReader.position = block.length * -1691894315;
                            this.output.setColor(blockReader);
                            this.setNeedsRefill(false, (byte) -10);
                            this.segment -= 1375290273;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as updateBuffer without the wrapper.
     */
    void feedOutput() {
        synchronized (this) {
            int available = this.availableBytes((byte) 6);
            if (this.streaming && available > 1103943047 * this.delay && this.output.isAnimating()) {
                return;
            }

            ClientState clientState = this.output.getPanel();
            if (this.needsRefill && ClientState.ERROR != clientState) {
                if (null != this.data) {
                    if (segmentIndex * -607183737 >= sampleCount * -27213517) {
                        output.setColor(null);
                        this.segmentIndex = 0;
                    } else {
                        if (this.bufferPos * 76120251 < bufferStart * 1304258111) {
                            this.bufferPos = bufferStart * -48682419;
                        }

                        this.bufferPos = -1706769293 * (this.offsets[segmentIndex * -607183737] + 290264853 * this.bytesRead);
                        int length = this.durations[this.segmentIndex * -607183737];
                        int end = length;
                        if (290264853 * this.bytesRead + length > length) {
                            end = length + this.offsets[segmentIndex * -607183737];
                        } else {
                            end += 76120251 * this.bufferPos;
                        }

                        this.bytesRead += -964984771 * (length + bufferPos * 76120251 > this.data.length ? this.data.length - bufferPos * 76120251 : length);
                        ByteReader chunk = new ByteReader(end - this.bufferPos * 76120251, true);
                        if (null == this.data) {
                            throw new RuntimeException("");
                        }

                        if (null == chunk.data) {
                            throw new RuntimeException("");
                        }

                        chunk.putBytes(this.data, this.bufferPos * 76120251, end - 76120251 * this.bufferPos, (byte) -51);
                        this.output.setColor(chunk);
                        this.setNeedsRefill(false, (byte) 3);
                        if (290264853 * this.bytesRead >= length) {
                            this.segmentIndex -= 1968772809;
                            this.bytesRead = 0;
                        }
                    }
                } else if (null != this.source) {
                    if (this.segment * 1986961311 >= -27213517 * this.sampleCount) {
                        this.segment = 0;
                        this.output.setColor(null);
                    } else {
                        byte[] block = this.source.getBlock(this.lengths[1986961311 * this.segment], 1959940788);
                        if (block != null) {
                            ByteReader blockReader = new ByteReader(block);
                            blockReader.position = block.length * -1691894315;
                            this.output.setColor(blockReader);
                            this.setNeedsRefill(false, (byte) -6);
                            this.segment -= 1375290273;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as setListener without the wrapper.
     */
    void installListener(MoveListener moveListener) {
        this.listener = moveListener;
        if (this.listener != null) {
            this.listener.writeVerticesIndexed(this.owner, this.channelGains, null, 2115610506);
        }
    }

    /**
     * Same as restart without the wrapper.
     */
    void startStreaming() {
        if (this.getState(-2056098231) == ChannelState.KIND_SIX_Y) {
            return;
        }

        if (this.getState(-2122934755).code * -796204969 >= ChannelState.KIND_THREE_Y.code * -796204969) {
            return;
        }

        this.setState(ChannelState.KIND_THREE_Y, -2146651928);
        this.ready = true;
        this.notifyListenerLocked(2089645456);
        this.recomputeGain(-229530672);
    }

    /**
     * Same as notifyListenerLocked without the wrapper.
     */
    void pushToListener() {
        if (true == this.ready && this.getState(-2092663836).code * -796204969 >= ChannelState.KIND_THREE_Y.code * -796204969 && this.getState(-2038549371).code * -796204969 < ChannelState.KIND_SEVEN_Y.code * -796204969 && this.listener != null && this.volume == this.targetVolume) {
            this.listener.writeVerticesIndexed(this.owner, this.channelGains, null, 1639473067);
        }
    }

    /**
     * Clears suspended, like resume.
     */
    void unsuspend() {
        this.suspended = false;
    }

    /**
     * Sets suspended, like suspend.
     */
    void freeze() {
        this.suspended = true;
    }

    /**
     * Sets needsRefill with no lock.
     */
    void setRefillFlag(boolean refill) {
        this.needsRefill = refill;
    }

    /**
     * Same claim as halt.
     */
    public void stopPlayback() {
        if (this.getState(-2051468098).code * -796204969 >= ChannelState.KIND_TWO_Y.code * -796204969) {
            throw new RuntimeException("");
        } else {
            this.setState(ChannelState.KIND_TWO_Y, -147067429);
        }
    }

    /**
     * Returns owner with the wrapper; null after release or reset.
     */
    Object getOwner(int i) {
        try {
            return this.owner;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.ap(" + ')');
        }
    }

    /**
     * Same as tick without the wrapper.
     */
    public void tickVoices() {
        if (this.getState(-2119499259).code * -796204969 >= ChannelState.KIND_THREE_Y.code * -796204969 && this.getState(-1978895465).code * -796204969 < ChannelState.KIND_SIX_Y.code * -796204969 && this.hasAudibleGain((byte) 22)) {
            synchronized (this) {
                this.output.reset();
                this.scheduleVoices((short) 328);
            }

            Thread.yield();
        }
    }

    /**
     * Passes owner and channelGains to the listener, but only when every condition holds: ready,
     * state code from KIND_THREE_Y's up to below KIND_SEVEN_Y's, a listener present and no fade
     * running.
     */
    void notifyListenerLocked(int i) {
        try {
            // volume == targetVolume is an exact float test; it holds after an instant set or once
            // update snaps volume to the target, not partway through a fade.
            if (true == this.ready && this.getState(-2106279963).code * -796204969 >= ChannelState.KIND_THREE_Y.code * -796204969 && this.getState(-2028183256).code * -796204969 < ChannelState.KIND_SEVEN_Y.code * -796204969 && this.listener != null && this.volume == this.targetVolume) {
                this.listener.writeVerticesIndexed(this.owner, this.channelGains, null, 1628029015);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.l(" + ')');
        }
    }

    /**
     * Same as scheduleVoices without the wrapper.
     */
    void queueVoices() {
        if (null != this.voices) {
            ClientState panel = this.output.getPanel();
            if (this.output.isAnimating()) {
                if (this.streaming && this.hasSample(1103943047 * this.delay, (short) 138)) {
                    if (null == this.voices[-1562719487 * this.voiceIndex]) {
                        ByteReader segmentData = this.loadSegment(1103943047 * this.delay, -2085084126);
                        if (segmentData != null) {
                            this.voices[-1562719487 * this.voiceIndex] = new DebugLoggerC(this, segmentData, false);
                            int unit = this.output.getCount();
                            int samples = this.output.getSkillLevel(1035703165 * this.voices[-1562719487 * this.voiceIndex].stream.position / unit);
                            this.samplesPlayed += 1551323175 * samples;
                            if (!this.muted && this.loop && accumulated * -2144226185 > 0) {
                                if (this.samplesPlayed * 765271959 < -1410256495 * this.loopStart) {
                                    this.voices[this.voiceIndex * -1562719487] = null;
                                } else if (this.samplesPlayed * 765271959 >= this.loopStart * -1410256495 && this.samplesPlayed * 765271959 - samples < -1410256495 * this.loopStart) {
                                    this.voices[this.voiceIndex * -1562719487].startOffset = output.getOffset((this.samplesPlayed * 765271959 - -1410256495 * this.loopStart) * unit) * 791570785;
                                }
                            }

                            this.delay -= 694624201;
                            if (false == this.muted && this.loop && 765271959 * this.samplesPlayed >= this.loopEnd * -888342985 && (this.accumulated * -2144226185 < -840667951 * this.loopTail || this.loopTail * -840667951 < 0)) {
                                samples -= 765271959 * this.samplesPlayed - this.loopEnd * -888342985;
                                this.voices[-1562719487 * this.voiceIndex].endOffset = output.getOffset(unit * samples) * 2086851295;
                                this.delay = 0;
                                this.samplesPlayed = 0;
                                this.accumulated -= 283351737;
                            }

                            if (null != this.voices[-1562719487 * this.voiceIndex]) {
                                this.voiceIndex += 1193161985;
                                this.voiceIndex = -1562719487 * this.voiceIndex % this.voices.length * 1193161985;
                            }
                        }
                    }
                } else if (!this.isSegmentReady(748170195) || !this.streaming) {
                    int width = this.output.getWidth();
                    int request = this.output.getSkillLevel(this.maxVoices * 1360684543);
                    if (false == this.paused && this.voices[this.voiceIndex * -1562719487] == null) {
                        if (ClientState.READY != panel && width > 0) {
                            ByteReader segmentData = this.readSegment(request, 332057181);
                            this.voices[this.voiceIndex * -1562719487] = segmentData != null ? new DebugLoggerC(this, segmentData, false) : null;
                            int size = null != this.voices[this.voiceIndex * -1562719487] ? 1035703165 * this.voices[this.voiceIndex * -1562719487].stream.position : 0;
                            int unit = this.output.getCount();
                            int samples = this.output.getSkillLevel(size / unit);
                            this.pending += samples * -38901601;
                            if (-488590497 * this.pending > 765271959 * this.samplesPlayed) {
                                this.samplesPlayed += 1551323175 * samples;
                                width -= samples;
                                if (!this.muted && this.loop && accumulated * -2144226185 > 0) {
                                    if (765271959 * this.samplesPlayed < -1410256495 * this.loopStart) {
                                        this.voices[this.voiceIndex * -1562719487] = null;
                                    } else if (this.samplesPlayed * 765271959 >= this.loopStart * -1410256495 && 765271959 * this.samplesPlayed - samples < -1410256495 * this.loopStart) {
                                        this.voices[this.voiceIndex * -1562719487].startOffset = output.getOffset(unit * (this.samplesPlayed * 765271959 - -1410256495 * this.loopStart)) * 791570785;
                                    }
                                }

                                if (this.voices[this.voiceIndex * -1562719487] != null) {
                                    if (this.streaming && !this.hasSample(this.delay * 1103943047, (short) 138)) {
                                        this.forwardData(this.voices[this.voiceIndex * -1562719487].stream, -543534360);
                                    }

                                    if (!this.muted && this.loop && 765271959 * this.samplesPlayed >= -888342985 * this.loopEnd && (this.accumulated * -2144226185 <= loopTail * -840667951 || this.loopTail * -840667951 < 0)) {
                                        samples -= 765271959 * this.samplesPlayed - -888342985 * this.loopEnd;
                                        this.voices[-1562719487 * this.voiceIndex].endOffset = output.getOffset(samples * unit) * 2086851295;
                                        this.delay = 0;
                                        this.accumulated -= 283351737;
                                        this.samplesPlayed = 0;
                                    } else {
                                        this.delay -= 694624201;
                                    }

                                    this.voiceIndex += 1193161985;
                                    this.voiceIndex = -1562719487 * this.voiceIndex % this.voices.length * 1193161985;
                                }
                            } else {
                                this.voices[-1562719487 * this.voiceIndex] = null;
                            }
                        } else if (panel == ClientState.READY && this.loop && !this.muted && (this.accumulated * -2144226185 < this.loopTail * -840667951 || this.loopTail * -840667951 < 0)) {
                            this.output.setFlipped(true);
                        }
                    }
                }
            }

            boolean empty = true;
            int filled = 0;

            for (int index = 0; index < this.voices.length; ++index) {
                if (null != this.voices[index]) {
                    ++filled;
                    empty = false;
                }
            }

            if (!this.active && this.getGain((byte) -44) >= 0.0F && (filled >= 2117555111 * this.slotCount || panel == ClientState.READY || panel == ClientState.ERROR)) {
                this.active = true;
                this.setState(ChannelState.KIND_FIVE_Y, 1347236130);
            }

            if (this.output.isAnimating() && empty && (this.isSegmentReady(748170195) || this.paused || ClientState.READY == panel) && (!this.loop || !this.muted && this.accumulated * -2144226185 >= -840667951 * this.loopTail && this.loopTail * -840667951 >= 0)) {
                this.setState(ChannelState.KIND_SEVEN_Y, -768399661);
                this.ready = false;
                if (this.streaming) {
                    this.enableTargetMode((byte) -43);
                }
            }
        }

    }

    /**
     * Returns owner without the wrapper.
     */
    Object currentOwner() {
        return this.owner;
    }

    /**
     * True once a gain change has been recorded since the last reset.
     */
    public boolean hasGainChanged(int i) {
        try {
            return this.gainChanged;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.b(" + ')');
        }
    }

    /**
     * Same scaling as applyGain without the wrapper.
     */
    void attenuate(byte[] samples, int start, int end) {
        int pos = start;
        int channel = 0;
        int bits = -1737504979 * output.getSlot().sampleSize;

        while (pos < samples.length && pos < end) {
            float factor = this.effectiveVolume * this.volume * this.channelGains[channel];
            if (16 == bits) {
                int scaled = (int) (((samples[pos] & 255) + (samples[pos + 1] << 8)) * (factor * factor));
                samples[pos++] = (byte) scaled;
                samples[pos++] = (byte) (scaled >> 8);
            } else {
                if (8 != bits) {
                    throw new RuntimeException("");
                }

                byte scaledByte = (byte) (int) (samples[pos] * factor);
                samples[pos++] = scaledByte;
            }

            ++channel;
            channel %= this.channelGains.length;
        }

    }

    /**
     * Fills the voice ring with decoded data, marks loop start and end inside voices, then
     * activates or drains the channel. Called under the channel lock from tick, after
     * output.reset. Voices are added only while output is animating; the activation and drain
     * checks run on every call that has a ring.
     */
    void scheduleVoices(short s) {
        try {
            // No ring before the first load or after reset, so nothing to do.
            if (null == this.voices) {
                return;
            }

            // Read once, so every check below in this call sees the same output status.
            ClientState panel = this.output.getPanel();
            if (this.output.isAnimating()) {
                // Reuse path: a streaming channel whose target already holds an entry at delay
                // takes it from there instead of decoding.
                if (this.streaming && this.hasSample(1103943047 * this.delay, (short) 138)) {
                    // Only an empty write slot is filled; a full slot waits for streamChunk to
                    // drain it.
                    if (null == this.voices[-1562719487 * this.voiceIndex]) {
                        ByteReader segmentData = this.loadSegment(1103943047 * this.delay, -1926258077);
                        if (segmentData != null) {
                            this.voices[-1562719487 * this.voiceIndex] = new DebugLoggerC(this, segmentData, false);
                            // samples is output's conversion of the voice's byte count divided by
                            // getCount, and it is added to samplesPlayed.
                            int unit = this.output.getCount();
                            int samples = this.output.getSkillLevel(1035703165 * this.voices[-1562719487 * this.voiceIndex].stream.position / unit);
                            this.samplesPlayed += 1551323175 * samples;
                            // On repeat passes (accumulated above 0) of an unmuted looping sound,
                            // audio before loopStart is skipped.
                            if (!this.muted && this.loop && accumulated * -2144226185 > 0) {
                                // This voice ends before loopStart, so it is dropped and its slot
                                // stays free.
                                if (this.samplesPlayed * 765271959 < -1410256495 * this.loopStart) {
                                    this.voices[this.voiceIndex * -1562719487] = null;
                                } else if (this.samplesPlayed * 765271959 >= this.loopStart * -1410256495 && this.samplesPlayed * 765271959 - samples < -1410256495 * this.loopStart) {
                                    // The voice crosses loopStart: startOffset marks where it
                                    // begins inside it. Example: loopStart 1000 and a 300-sample
                                    // voice taking samplesPlayed from 900 to 1200 give an offset
                                    // for 200 samples times getCount.
                                    this.voices[this.voiceIndex * -1562719487].startOffset = output.getOffset((this.samplesPlayed * 765271959 - -1410256495 * this.loopStart) * unit) * 791570785;
                                }
                            }

                            // delay steps after each voice taken from the target.
                            this.delay -= 694624201;
                            // The voice reaches loopEnd while passes remain (accumulated below
                            // loopTail, or loopTail negative): it is cut at loopEnd and a new pass
                            // starts.
                            if (false == this.muted && this.loop && 765271959 * this.samplesPlayed >= this.loopEnd * -888342985 && (this.accumulated * -2144226185 < -840667951 * this.loopTail || this.loopTail * -840667951 < 0)) {
                                // samples shrinks to the part before loopEnd. Example: loopEnd
                                // 5000 and a 400-sample voice taking samplesPlayed to 5200 leave
                                // 200.
                                samples -= 765271959 * this.samplesPlayed - this.loopEnd * -888342985;
                                this.voices[-1562719487 * this.voiceIndex].endOffset = output.getOffset(unit * samples) * 2086851295;
                                // delay and samplesPlayed restart for the next pass, and
                                // accumulated counts the pass just finished.
                                this.delay = 0;
                                this.samplesPlayed = 0;
                                this.accumulated -= 283351737;
                            }

                            // The write slot moves on only when the voice was kept; a dropped
                            // voice leaves the slot to be filled again.
                            if (null != this.voices[-1562719487 * this.voiceIndex]) {
                                this.voiceIndex += 1193161985;
                                this.voiceIndex = -1562719487 * this.voiceIndex % this.voices.length * 1193161985;
                            }
                        }
                    }
                } else if (!this.isSegmentReady(748170195) || !this.streaming) {
                    // Decoding path, taken when not streaming or when the target is not pending:
                    // output provides new data.
                    int width = this.output.getWidth();
                    // The request is output's conversion of maxVoices.
                    int request = this.output.getSkillLevel(this.maxVoices * 1360684543);
                    // A paused channel, or a full write slot, adds nothing this call.
                    if (false == this.paused && this.voices[this.voiceIndex * -1562719487] == null) {
                        // Output must have width left and not yet report READY.
                        if (ClientState.READY != panel && width > 0) {
                            ByteReader segmentData = this.readSegment(request, 240657916);
                            // A null result leaves the slot empty, and size below then counts as
                            // 0.
                            this.voices[this.voiceIndex * -1562719487] = segmentData != null ? new DebugLoggerC(this, segmentData, false) : null;
                            int size = null != this.voices[this.voiceIndex * -1562719487] ? 1035703165 * this.voices[this.voiceIndex * -1562719487].stream.position : 0;
                            int unit = this.output.getCount();
                            int samples = this.output.getSkillLevel(size / unit);
                            // Every request counts toward pending, even an empty one.
                            this.pending += samples * -38901601;
                            // The voice is kept only while pending is ahead of samplesPlayed;
                            // otherwise its slot is cleared in the else branch below.
                            if (-488590497 * this.pending > 765271959 * this.samplesPlayed) {
                                this.samplesPlayed += 1551323175 * samples;
                                width -= samples;
                                // Same loop-start trimming as on the reuse path.
                                if (!this.muted && this.loop && accumulated * -2144226185 > 0) {
                                    if (765271959 * this.samplesPlayed < -1410256495 * this.loopStart) {
                                        this.voices[this.voiceIndex * -1562719487] = null;
                                    } else if (this.samplesPlayed * 765271959 >= this.loopStart * -1410256495 && 765271959 * this.samplesPlayed - samples < -1410256495 * this.loopStart) {
                                        this.voices[this.voiceIndex * -1562719487].startOffset = output.getOffset(unit * (this.samplesPlayed * 765271959 - -1410256495 * this.loopStart)) * 791570785;
                                    }
                                }

                                if (this.voices[this.voiceIndex * -1562719487] != null) {
                                    // Streaming with no stored entry at delay: the new voice's
                                    // data is sent to the target so a later pass can reuse it.
                                    if (this.streaming && !this.hasSample(this.delay * 1103943047, (short) 138)) {
                                        this.forwardData(this.voices[this.voiceIndex * -1562719487].stream, -543534360);
                                    }

                                    // Same loop-end cut as the reuse path, but the pass count test
                                    // also accepts accumulated equal to loopTail; without a cut,
                                    // delay steps instead.
                                    if (!this.muted && this.loop && 765271959 * this.samplesPlayed >= -888342985 * this.loopEnd && (this.accumulated * -2144226185 <= loopTail * -840667951 || this.loopTail * -840667951 < 0)) {
                                        samples -= 765271959 * this.samplesPlayed - -888342985 * this.loopEnd;
                                        this.voices[-1562719487 * this.voiceIndex].endOffset = output.getOffset(samples * unit) * 2086851295;
                                        this.delay = 0;
                                        this.accumulated -= 283351737;
                                        this.samplesPlayed = 0;
                                    } else {
                                        this.delay -= 694624201;
                                    }

                                    this.voiceIndex += 1193161985;
                                    this.voiceIndex = -1562719487 * this.voiceIndex % this.voices.length * 1193161985;
                                }
                            } else {
                                // pending did not run ahead of samplesPlayed, so the new voice is
                                // dropped.
                                this.voices[-1562719487 * this.voiceIndex] = null;
                            }
                        } else if (panel == ClientState.READY && this.loop && !this.muted && (this.accumulated * -2144226185 < this.loopTail * -840667951 || this.loopTail * -840667951 < 0)) {
                            // Output reports READY on an unmuted loop with passes left, so
                            // output.setFlipped(true) is called instead of adding a voice.
                            this.output.setFlipped(true);
                        }
                    }
                }
            }

            // Counts filled slots for both checks below.
            boolean empty = true;
            int filled = 0;

            for (int index = 0; index < this.voices.length; ++index) {
                if (null != this.voices[index]) {
                    ++filled;
                    empty = false;
                }
            }

            // Activation happens once: a nonnegative gain and either a full ring or output at
            // READY or ERROR. Example: slotCount 4 needs 4 filled slots while output is neither.
            // KIND_FIVE_Y follows and streamChunk may then write.
            if (!this.active && this.getGain((byte) -117) >= 0.0F && (filled >= 2117555111 * this.slotCount || panel == ClientState.READY || panel == ClientState.ERROR)) {
                this.active = true;
                this.setState(ChannelState.KIND_FIVE_Y, 806067748);
            }

            // Drained: output animating, every slot empty, the target pending or the channel
            // paused or output READY, and either no loop or an unmuted loop whose passes are used
            // up with loopTail not negative. The channel then goes to KIND_SEVEN_Y and stops being
            // ready.
            if (this.output.isAnimating() && empty && (this.isSegmentReady(748170195) || this.paused || ClientState.READY == panel) && (!this.loop || !this.muted && this.accumulated * -2144226185 >= -840667951 * this.loopTail && this.loopTail * -840667951 >= 0)) {
                this.setState(ChannelState.KIND_SEVEN_Y, 1120354506);
                this.ready = false;
                if (this.streaming) {
                    this.enableTargetMode((byte) -109);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.al(" + ')');
        }
    }

    /**
     * Same as readSegment without the wrapper.
     */
    ByteReader takeSegment(int i) {
        return output.getBrushAt(i);
    }

    /**
     * Sets gain under the channel lock, with the wrapper; reset uses it to mark the channel
     * silent.
     */
    void setGainRaw(float f, int i) {
        try {
            synchronized (this) {
                this.gain = f;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.q(" + ')');
        }
    }

    /**
     * Same pass as update without the wrapper.
     */
    void advance() {
        if (this.getState(-2059222173).code * -796204969 >= ChannelState.KIND_THREE_Y.code * -796204969) {
            if (this.getState(-2032854939) == ChannelState.KIND_EIGHT_Y) {
                this.releaseIfDone(-731374261);
                return;
            }

            this.updateBuffer(1848079234);
            if (this.targetVolume != this.volume) {
                long now = client.currentTime(-859391226);
                if (now > -2719756375730498735L * this.fadeEnd) {
                    this.volume = this.targetVolume;
                } else {
                    float rate = (this.targetVolume - this.lastVolume) / (-2719756375730498735L * this.fadeEnd - 8351249898418076869L * this.fadeStart);
                    this.volume = this.lastVolume + rate * (now - this.fadeStart * 8351249898418076869L);
                    this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
                }
            }

            this.recomputeGain(207746528);
            if (this.getState(-1986644778).code * -796204969 < ChannelState.KIND_SIX_Y.code * -796204969) {
                this.notifyListenerLocked(1532377096);
            }
        }
    }

    /**
     * Same as hasSample without the wrapper.
     */
    boolean containsSample(int i) {
        if (null != this.owner && this.owner instanceof MoveController) {
            return ((MoveController) this.owner).getTargetCopy(-1287267219).hasEntry(i, (byte) 48);
        } else {
            return false;
        }
    }

    /**
     * Same clearing as reset without the wrapper.
     */
    void clearAll() {
        synchronized (this) {
            this.data = null;
            this.soundId = 0;
            this.volume = 0.0F;
            this.effectiveVolume = 0.0F;
            this.loop = false;
            this.loopTail = 0;
            this.streamScale = 1.0F;
            this.source = null;
            this.segment = 0;
            this.bufferPos = 0;
            if (this.voices != null) {
                for (int index = 0; index < this.voices.length; ++index) {
                    if (this.voices[index] != null) {
                        this.voices[index].release(-913191972);
                    }
                }
            }

            this.voices = null;
            this.streaming = false;
            this.cursor = 0;
            this.loopStart = 0;
            this.loopEnd = 0;
            this.priority = 0;
            this.frameCount = 0;
            this.sampleCount = 0;
            this.offsets = null;
            this.durations = null;
            this.lengths = null;
            this.bufferStart = 0;
            this.ready = false;
            this.output.clear();
            this.needsRefill = false;
            this.listener = null;
            this.owner = null;
            this.playhead = 0;
            this.samplesPlayed = 0;
            this.pending = 0;
            this.paused = false;
            this.segmentIndex = 0;
            this.voiceIndex = 0;
            this.active = false;
            this.bytesRead = 0;
            this.setGainRaw(-1.0F, -1774106163);
            this.gainChanged = false;
            this.targetVolume = 0.0F;
            this.fadeEnd = 0L;
            this.fadeStart = 0L;
            this.lastVolume = 0.0F;
            this.delay = 0;
            this.accumulated = 0;
        }
    }

    /**
     * Same value as availableBytes without the wrapper.
     */
    int targetTotal() {
        if (this.owner != null && this.owner instanceof MoveController) {
            return ((MoveController) this.owner).getTargetCopy(-141859228).getDataLength((byte) 0);
        }

        return 0;
    }

    /**
     * Same as isSegmentReady without the wrapper.
     */
    boolean isTargetReady() {
        synchronized (this) {
            if (this.owner != null && this.owner instanceof MoveController) {
                Target target = ((MoveController) this.owner).getTargetCopy(-566730422);
                if (null != target) {
                    return target.isPending(-2058312119);
                }
            }
            return false;
        }
    }

    /**
     * Same as loadSegment without the wrapper.
     */
    ByteReader fetchSegment(int i) {
        if (this.owner != null && this.owner instanceof MoveController) {
            Target target = ((MoveController) this.owner).getTargetCopy(1989264317);
            ByteReader packet = target.readPacket(i, 1746169697);
            ByteReader copy = new ByteReader(packet.position * 1035703165, true);
            copy.copyFrom(packet, (byte) -45);
            return copy;
        }
        return null;
    }

    /**
     * Same as enableTargetMode without the wrapper.
     */
    void flagTarget() {
        synchronized (this) {
            if (this.owner != null && this.owner instanceof MoveController) {
                Target target = ((MoveController) this.owner).getTargetCopy(-655824389);
                if (target != null) {
                    target.setMode(true, -2021521078);
                }
            }

        }
    }

    /**
     * Same as enableTargetMode without the wrapper.
     */
    void setTargetMode() {
        synchronized (this) {
            if (this.owner != null && this.owner instanceof MoveController) {
                Target target = ((MoveController) this.owner).getTargetCopy(-658862003);
                if (target != null) {
                    target.setMode(true, -1686798570);
                }
            }

        }
    }

    /**
     * Returns owner without the wrapper.
     */
    Object ownerObject() {
        return this.owner;
    }

    /**
     * Sets suspended, like suspend.
     */
    void holdOutput() {
        this.suspended = true;
    }

    /**
     * Sets suspended, like suspend.
     */
    void lockOutput() {
        this.suspended = true;
    }

    /**
     * Same clearing as reset without the wrapper.
     */
    void wipe() {
        synchronized (this) {
            this.data = null;
            this.soundId = 0;
            this.volume = 0.0F;
            this.effectiveVolume = 0.0F;
            this.loop = false;
            this.loopTail = 0;
            this.streamScale = 1.0F;
            this.source = null;
            this.segment = 0;
            this.bufferPos = 0;
            if (this.voices != null) {
                for (int index = 0; index < this.voices.length; ++index) {
                    if (this.voices[index] != null) {
                        this.voices[index].release(-590710145);
                    }
                }
            }

            this.voices = null;
            this.streaming = false;
            this.cursor = 0;
            this.loopStart = 0;
            this.loopEnd = 0;
            this.priority = 0;
            this.frameCount = 0;
            this.sampleCount = 0;
            this.offsets = null;
            this.durations = null;
            this.lengths = null;
            this.bufferStart = 0;
            this.ready = false;
            this.output.clear();
            this.needsRefill = false;
            this.listener = null;
            this.owner = null;
            this.playhead = 0;
            this.samplesPlayed = 0;
            this.pending = 0;
            this.paused = false;
            this.segmentIndex = 0;
            this.voiceIndex = 0;
            this.active = false;
            this.bytesRead = 0;
            this.setGainRaw(-1.0F, -2094186174);
            this.gainChanged = false;
            this.targetVolume = 0.0F;
            this.fadeEnd = 0L;
            this.fadeStart = 0L;
            this.lastVolume = 0.0F;
            this.delay = 0;
            this.accumulated = 0;
        }
    }

    /**
     * Same clearing as reset without the wrapper.
     */
    void resetFields() {
        synchronized (this) {
            this.data = null;
            this.soundId = 0;
            this.volume = 0.0F;
            this.effectiveVolume = 0.0F;
            this.loop = false;
            this.loopTail = 0;
            this.streamScale = 1.0F;
            this.source = null;
            this.segment = 0;
            this.bufferPos = 0;
            if (this.voices != null) {
                for (int index = 0; index < this.voices.length; ++index) {
                    if (this.voices[index] != null) {
                        this.voices[index].release(-1817822826);
                    }
                }
            }

            this.voices = null;
            this.streaming = false;
            this.cursor = 0;
            this.loopStart = 0;
            this.loopEnd = 0;
            this.priority = 0;
            this.frameCount = 0;
            this.sampleCount = 0;
            this.offsets = null;
            this.durations = null;
            this.lengths = null;
            this.bufferStart = 0;
            this.ready = false;
            this.output.clear();
            this.needsRefill = false;
            this.listener = null;
            this.owner = null;
            this.playhead = 0;
            this.samplesPlayed = 0;
            this.pending = 0;
            this.paused = false;
            this.segmentIndex = 0;
            this.voiceIndex = 0;
            this.active = false;
            this.bytesRead = 0;
            this.setGainRaw(-1.0F, -2056464193);
            this.gainChanged = false;
            this.targetVolume = 0.0F;
            this.fadeEnd = 0L;
            this.fadeStart = 0L;
            this.lastVolume = 0.0F;
            this.delay = 0;
            this.accumulated = 0;
        }
    }

    /**
     * Quicksorts keys ascending over the inclusive range lo..hi and moves each value with its key,
     * so both arrays stay paired. Example: keys 5,3,8 with values a,b,c become 3,5,8 with b,a,c.
     */
    static void sortByKey(long[] keys, int[] values, int lo, int hi, byte b) {
        try {
            // A range of one element or none is already sorted, which ends the recursion.
            if (lo < hi) {
                // The middle element is the pivot; it is parked at hi while the range is
                // partitioned and put in place afterwards.
                int mid = (hi + lo) / 2;
                int store = lo;
                long pivot = keys[mid];
                keys[mid] = keys[hi];
                keys[hi] = pivot;
                int pivotValue = values[mid];
                values[mid] = values[hi];
                values[hi] = pivotValue;
                // For odd indices a key equal to the pivot also goes left, which spreads runs of
                // equal keys across both sides. With a pivot of Long.MAX_VALUE, adding 1 would
                // wrap to Long.MIN_VALUE, so the tie break is turned off.
                int tieBreak = 1;
                if (Long.MAX_VALUE == pivot) {
                    tieBreak = 0;
                }

                for (int index = lo; index < hi; ++index) {
                    // Keys below the pivot, plus ties at odd indices, are swapped down to store,
                    // which then marks the end of the lower part.
                    if (keys[index] < pivot + (index & tieBreak)) {
                        long key = keys[index];
                        keys[index] = keys[store];
                        keys[store] = key;
                        int value = values[index];
                        values[index] = values[store];
                        values[store++] = value;
                    }
                }

                // The pivot goes to store, its final place, and the parts on either side are
                // sorted by the recursive calls.
                keys[hi] = keys[store];
                keys[store] = pivot;
                values[hi] = values[store];
                values[store] = pivotValue;
                sortByKey(keys, values, lo, store - 1, (byte) -114);
                sortByKey(keys, values, store + 1, hi, (byte) -19);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.w(" + ')');
        }
    }

    /**
     * Runs a script command on a definition chosen by the int at the top of the frame's int stack.
     */
    static final void processCommand(ScriptFrame frame, byte b) {
        try {
            // intStackSize shrinks first and the slot it then names is read, removing the value
            // from the stack.
            int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // The high 16 bits of id pick the ColorTable section; for example id 0x00030005 uses
            // section 3.
            ModelCache3.parseString(BitMask.findCachedDefinition(id, 1359296344), ColorTable.sections[id >> 16], frame, (byte) -18);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.ph(" + ')');
        }
    }

    /**
     * Uses the alternate script when the frame's useSecondary is set and the primary script otherwise.
     */
    static final void processCommandAlt(ScriptFrame frame, int i) {
        try {
            // ComponentSlot supplies the file and group handed to applyParsedKey along with the
            // frame.
            ComponentSlot script = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
            PacketSink.applyParsedKey(script.currentFile, script.currentGroup, frame, -1228504878);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.px(" + ')');
        }
    }

    /**
     * Draws the menu overlay: a titled box, a highlight under the hovered row, borders and then
     * one label per row. Rows come from the flat entry list, or from groups with an optional open
     * sub-box when the menu is collapsed. Until the preferred drawer and model are first loaded,
     * the call may instead place a tooltip and return without drawing.
     */
    static void drawOverlay(BaseRenderer baseRenderer, short s) {
        try {
            // Bounds of the main box; titleHeight is the strip above the first row.
            int left = client.menuX * -154229467;
            int top = Scaling.tally * -672217233;
            int width = -640878625 * LoopMode.frameCounter;
            int height = 506128673 * client.menuHeight - 3;
            int titleHeight = 20;
            // The preferred drawer and its model are fetched from the resource cache when either
            // is missing.
            if (null == EnumCode.pendingDo || PlayerActionMenu.cache == null) {
                EnumCode.pendingDo = (WidgetDrawer) GameLoader.resourceCache.getValue(client.gameRef, 1745617101 * ValueType.modelMask, true, true, 471109127);
                PlayerActionMenu.cache = GameLoader.resourceCache.getModel(client.gameRef, 1745617101 * ValueType.modelMask, (byte) -84);
                // When both have just loaded, client state is reset and a tooltip is placed; the
                // menu itself is drawn on a later call.
                if (EnumCode.pendingDo != null && null != PlayerActionMenu.cache) {
                    RsaArchive.resetClientState(-1713906601);
                    // x starts at the box centre and is kept within the limit from
                    // ScreenSettings.pingStatus and at or above 0. Example: left 700, width 200,
                    // limit 765 give 800, then 765 - 200 = 565.
                    int x = left + width / 2;
                    if (width + x > 893721729 * ScreenSettings.pingStatus) {
                        x = ScreenSettings.pingStatus * 893721729 - width;
                    }

                    if (x < 0) {
                        x = 0;
                    }

                    ShapeTransforms.positionTooltip(x, -672217233 * Scaling.tally, (byte) -71);
                    return;
                }
            }

            WidgetDrawer drawer;
            // Without both assets the text renderer is used, so the menu still draws.
            if (EnumCode.pendingDo != null && PlayerActionMenu.cache != null) {
                drawer = EnumCode.pendingDo;
            } else {
                drawer = Node.textRenderer;
            }

            BitmapFont font = Alignment.prepareCamera(-1703722911);
            WidgetRenderer.drawButtonWithText(baseRenderer, -154229467 * client.menuX, Scaling.tally * -672217233, LoopMode.frameCounter * -640878625, 506128673 * client.menuHeight, titleHeight, drawer, font, FontHolder.fonts.lookup(client.language, -270660035), -439059486);
            // Highlight alpha falls from 255 as the two counters grow and is clamped at 0; it goes
            // into the top byte of the fill colour.
            int alpha = 255 - -462652559 * PriorityLevel.pendingCount - -1578885649 * client.menuFadeOffset;
            if (alpha < 0) {
                alpha = 0;
            }

            int mouseX = client.canvasHandle.getIndex(-1798797931);
            int mouseY = client.canvasHandle.getDepth((byte) 1);
            // Flat list: rows are counted from the bottom, so the first entry is drawn lowest.
            // Example: 3 entries put entry 0 two rows below the top row.
            if (!client.menuCollapsed) {
                int row = 0;

                for (QueueEntry entry = (QueueEntry) client.menuEntries.first(-1556132777); null != entry; entry = (QueueEntry) client.menuEntries.next((byte) 58)) {
                    int rowY = font.baseY * -1744737569 + (titleHeight + top) + 1 + client.menuRowHeight * 117625805 * (client.menuEntryCount * -1410835387 - 1 - row);
                    // A row is hovered when the mouse lies strictly inside the box width and
                    // within the band from its baseline to its descent; only active entries are
                    // highlighted.
                    if (mouseX > client.menuX * -154229467 && mouseX < -154229467 * client.menuX + -640878625 * LoopMode.frameCounter && mouseY > rowY - -1744737569 * font.baseY - 1 && mouseY < rowY + font.baseX * 776576275 && entry.active) {
                        baseRenderer.fillRectAlpha(-154229467 * client.menuX, rowY - font.baseY * -1744737569, LoopMode.frameCounter * -640878625, client.menuRowHeight * 117625805, alpha << 24 | ValueType.flagMask * -454726981, 1);
                    }

                    ++row;
                }
            } else {
                int row = 0;

                for (RequestGroup group = (RequestGroup) client.menuGroupList.peekFirst((byte) 1); null != group; group = (RequestGroup) client.menuGroupList.peekNext(758409206)) {
                    // Grouped list: rows run top-down in list order.
                    int rowY = client.menuRowHeight * 117625805 * row + (font.baseY * -1744737569 + (titleHeight + top) + 1);
                    // A group row is highlighted when it holds more than one entry or its first
                    // entry is active.
                    if (mouseX > -154229467 * client.menuX && mouseX < -640878625 * LoopMode.frameCounter + -154229467 * client.menuX && mouseY > rowY - font.baseY * -1744737569 - 1 && mouseY < rowY + 776576275 * font.baseX && (group.pendingCount * -430587295 > 1 || ((QueueEntry) group.entries.link.value).active)) {
                        baseRenderer.fillRectAlpha(-154229467 * client.menuX, rowY - font.baseY * -1744737569, LoopMode.frameCounter * -640878625, 117625805 * client.menuRowHeight, alpha << 24 | -454726981 * ValueType.flagMask, 1);
                    }

                    ++row;
                }

                // An open group gets its own titled box at the sub-menu position, with its own
                // hover highlights and borders.
                if (client.menuOpenGroup != null) {
                    WidgetRenderer.drawButtonWithText(baseRenderer, -375528479 * PacketWorker.instanceCount, client.subMenuY * -1223846191, -577229045 * TaskWrapper.instanceCount, -229924375 * SlotInfo.instanceCount, titleHeight, drawer, font, client.menuOpenGroup.name, 1780220795);
                    int focusRow = 0;

                    for (QueueEntry entry = client.menuOpenGroup.entries.first((byte) 57); null != entry; entry = client.menuOpenGroup.entries.next(837713763)) {
                        int rowY = focusRow * (client.menuRowHeight * 117625805) + (1 + (-1744737569 * font.baseY + (titleHeight + client.subMenuY * -1223846191)));
                        if (mouseX > PacketWorker.instanceCount * -375528479 && mouseX < PacketWorker.instanceCount * -375528479 + -577229045 * TaskWrapper.instanceCount && mouseY > rowY - font.baseY * -1744737569 - 1 && mouseY < rowY + 776576275 * font.baseX && entry.active) {
                            baseRenderer.fillRectAlpha(-375528479 * PacketWorker.instanceCount, rowY - -1744737569 * font.baseY, -577229045 * TaskWrapper.instanceCount, client.menuRowHeight * 117625805, alpha << 24 | -454726981 * ValueType.flagMask, 1);
                        }

                        ++focusRow;
                    }

                    ValueType.renderBorders(baseRenderer, PacketWorker.instanceCount * -375528479, client.subMenuY * -1223846191, TaskWrapper.instanceCount * -577229045, SlotInfo.instanceCount * -229924375, titleHeight, (byte) 6);
                }
            }

            // Borders are drawn after all highlights, so the highlights do not cover them.
            ValueType.renderBorders(baseRenderer, client.menuX * -154229467, Scaling.tally * -672217233, -640878625 * LoopMode.frameCounter, client.menuHeight * 506128673, titleHeight, (byte) 50);
            // Labels are drawn last, on top of highlights and borders, with the same row placement
            // as the highlight pass.
            if (!client.menuCollapsed) {
                int row = 0;

                for (QueueEntry entry = (QueueEntry) client.menuEntries.first(-1290306938); null != entry; entry = (QueueEntry) client.menuEntries.next((byte) 74)) {
                    LabelRenderer.drawHoverLabel(mouseX, mouseY, left, top, width, height, 1 + (titleHeight + top + font.baseY * -1744737569) + (client.menuEntryCount * -1410835387 - 1 - row) * (client.menuRowHeight * 117625805), entry, drawer, font, OperandResolver.cachedValue * -1886141939 | 0xff000000, BaseRegistry.baseLength * -953555395 | 0xff000000, (short) -18671);
                    ++row;
                }
            } else {
                int row = 0;

                for (RequestGroup group = (RequestGroup) client.menuGroupList.peekFirst((byte) 106); group != null; group = (RequestGroup) client.menuGroupList.peekNext(1974193502)) {
                    int rowY = font.baseY * -1744737569 + (titleHeight + Scaling.tally * -672217233) + 1 + client.menuRowHeight * 117625805 * row;
                    // A group with one entry is labelled as that entry; larger groups get
                    // drawHighlight for the whole group.
                    if (-430587295 * group.pendingCount == 1) {
                        LabelRenderer.drawHoverLabel(mouseX, mouseY, client.menuX * -154229467, -672217233 * Scaling.tally, -640878625 * LoopMode.frameCounter, 506128673 * client.menuHeight, rowY, (QueueEntry) group.entries.link.value, drawer, font, -1886141939 * OperandResolver.cachedValue | 0xff000000, -953555395 * BaseRegistry.baseLength | 0xff000000, (short) -9268);
                    } else {
                        BaseBuffer.drawHighlight(mouseX, mouseY, -154229467 * client.menuX, -672217233 * Scaling.tally, -640878625 * LoopMode.frameCounter, 506128673 * client.menuHeight, rowY, group, drawer, font, -1886141939 * OperandResolver.cachedValue | 0xff000000, -953555395 * BaseRegistry.baseLength | 0xff000000, -674057013);
                    }

                    ++row;
                }

                if (client.menuOpenGroup != null) {
                    int focusRow = 0;

                    // Labels for the open group's entries, placed top-down from the sub-menu's
                    // top.
                    for (QueueEntry entry = client.menuOpenGroup.entries.first((byte) -12); null != entry; entry = client.menuOpenGroup.entries.next(-508343337)) {
                        int rowY = focusRow * (client.menuRowHeight * 117625805) + (client.subMenuY * -1223846191 + titleHeight + -1744737569 * font.baseY + 1);
                        LabelRenderer.drawHoverLabel(mouseX, mouseY, -375528479 * PacketWorker.instanceCount, -1223846191 * client.subMenuY, TaskWrapper.instanceCount * -577229045, -229924375 * SlotInfo.instanceCount, rowY, entry, drawer, font, OperandResolver.cachedValue * -1886141939 | 0xff000000, BaseRegistry.baseLength * -953555395 | 0xff000000, (short) -17911);
                        ++focusRow;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qu.bb(" + ')');
        }
    }


    // Thin delegates under the names the mixer and the move controllers call.

    /** The channel's gain, by which the mixer orders channels (negative marks one to stop): getGain. */
    public float getPriority(byte b) {
        // The byte is passed through as given.
        return getGain(b);
    }

    /** True when the last gain update changed the gain, so the channel order must be sorted again: hasGainChanged. */
    public boolean isOrderChanged(int i) {
        return hasGainChanged(i);
    }

    /**
     * One update pass under the channel lock: pause (qu.e). The twin of SoundMixer's polling loop,
     * ThreadedResourceLoader, calls pause(int) at the place SoundMixer calls poll(int).
     */
    public void poll(int i) {
        pause(i);
    }

    /** Loads a sound into the channel (data, or a provider that streams it): initFromData. */
    public boolean start(byte[] data, BufferProvider provider, int id, float startVolume, boolean flag, boolean looping, int loops, float scale, Object owner, int i) {
        // Every argument, the int included, goes through unchanged.
        return initFromData(data, provider, id, startVolume, flag, looping, loops, scale, owner, i);
    }

    /**
     * Starts streaming a loaded channel (KIND_THREE_Y, ready, listener notified): resetPlayback.
     * The int dummy rules out startPlayback (byte dummy), which is the mixer's stop.
     */
    public void play(int i) {
        resetPlayback(i);
    }

    /**
     * Stops the channel (KIND_SIX_Y): startPlayback (qu.d). ThreadedResourceLoader, the twin of
     * SoundMixer, calls startPlayback((byte) 1) where SoundMixer calls stop((byte) 1).
     */
    public void stop(byte b) {
        // The byte goes through unchanged; the unclaimed case is ignored rather than thrown.
        startPlayback(b);
    }

    /** Claims an idle (KIND_ONE_Y) channel, moving it to KIND_TWO_Y: haltPlayback (qu.f). */
    public void claim(byte b) {
        haltPlayback(b);
    }

    /** True in KIND_SEVEN_Y (drained, or the load failed): isStopped(byte) (qu.j, the byte-dummy test). */
    public boolean isDone(byte b) {
        return isStopped(b);
    }

    /** True in KIND_SIX_Y, the state stop moves to: isPlaying (qu.t, the int-dummy test). */
    public boolean isStopped(int i) {
        return isPlaying(i);
    }

    /** The current volume: readVolume (qu.m). */
    public float getVolume(byte b) {
        return readVolume(b);
    }

    /**
     * The background pump's per-channel step (CallbackPump polls every channel about every 10 ms):
     * tick (qu.u), which queues voices and then yields the thread for the other channel users.
     */
    public void process(int i) {
        // The int goes through unchanged; tick checks state and audibility before queuing.
        tick(i);
    }
}
