/*
 * Builds a fixed pool of channels for each BorderStyle key, with the pool size read from the
 * resource's delay counts. It also registers two outputs at 44100 Hz and 22050 Hz, then starts a
 * loader thread and a playback thread. reset, flush, close and update share one body: tick the
 * listener, poll and re-sort the channels of keys without a border, then stop channels from the
 * tail of each array. The open methods hand out the first channel in state KIND_ONE_Y while
 * holding the channelMap lock, and the create methods attach a Stream to the output nearest the
 * requested rate. setCapacity, sync and rewind shut down: they wait until every channel is back in
 * KIND_ONE_Y, set stopRequested, and join both threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Software sound mixer: manages channels, outputs and streams,
 * and runs a loader thread and a playback thread.
 */
public class SoundMixer extends SoundPlayer {
    /**
     * Gain handed to the GainProcessor that the constructor builds for every channel.
     */
    static final float BASE_GAIN = 2.0f;

    /**
     * Maps each BorderStyle key to its Channel array, sized from the resource's delay count for
     * that key. The map also serves as the lock for opening a channel, for sorting an array and
     * for the shutdown passes.
     */
    HashMap channelMap;
    /**
     * Set true by setCapacity, sync and rewind only after every channel is idle, and just before
     * they join the threads. Being volatile, the write is seen by other threads without taking a
     * lock.
     */
    volatile boolean stopRequested;
    /**
     * Ticked at the start of reset, flush, close and update, and returned by getBlock,
     * getNextBlock and getCurrentBlock.
     */
    MixListener listener;
    Thread workerThread;
    Thread playbackThread;
    /**
     * Holds the Output instances that the rate search scans. The constructor adds two, and list
     * order decides ties.
     */
    List outputs;
    Runnable playbackTask;
    Runnable loaderTask;

    /**
     * Builds every channel and output before starting the threads, so the tasks, which hold this
     * mixer, find the pools and outputs already in place. Any RuntimeException thrown while
     * building is wrapped by ErrorTrace.
     */
    public SoundMixer(ResourceSource resource) {
        try {
            stopRequested = false;
            outputs = new ArrayList();
            playbackTask = new PlaybackTask(this);
            loaderTask = new CallbackPump(this);
            listener = new MixListener(this);

            // Build channel map from resource specification.
            channelMap = new HashMap();

            // First pass only allocates each array, leaving every slot null until the second pass.
            // A count of zero gives an empty array, which the tail-trimming loops handle, and a
            // negative count throws NegativeArraySizeException, which ErrorTrace then wraps.
            Set keys = resource.delays.keySet();
            Iterator keyIter = keys.iterator();
            while (keyIter.hasNext()) {
                BorderStyle key = (BorderStyle) keyIter.next();
                Integer count = (Integer) resource.delays.get(key);
                Channel[] channels = new Channel[count.intValue()];
                channelMap.put(key, channels);
            }

            // Second pass fills every slot with a new Channel, so every later method can assume no
            // null entries. Each channel gets its own processor, so no gain state is shared
            // between channels.
            keys = channelMap.keySet();
            keyIter = keys.iterator();
            while (keyIter.hasNext()) {
                BorderStyle key = (BorderStyle) keyIter.next();
                Channel[] channels = (Channel[]) channelMap.get(key);
                int ch = 0;
                while (ch < channels.length) {
                    SampleProcessor processor = new GainProcessor(BASE_GAIN);
                    processor.drawImage(0, SampleFormat.SIGNED_16, LoopMode.ONCE, 2);
                    channels[ch] = new Channel(key, 8192, 3, processor, this);
                    ch = ch + 1;
                }
            }

            // The 44100 Hz output is added first, so it wins a tie in the rate search. For a
            // target of 33075 the error to each output is 11025, and the later output is not
            // strictly better, so out44 is chosen.
            Output out44 = new Output(this, 44100.0f, 32768);
            Output out22 = new Output(this, 22050.0f, 16384);
            outputs.add(out44);
            outputs.add(out22);

            // Threads start last; Thread.start makes every earlier write in this constructor
            // visible to the new threads. Both run at priority 10, the Java maximum.
            workerThread = new Thread(loaderTask);
            playbackThread = new Thread(playbackTask);
            workerThread.setPriority(10);
            playbackThread.setPriority(10);
            workerThread.start();
            playbackThread.start();
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.<init>()");
        }
    }

    /**
     * Returns the live map itself, so callers that lock it hold the same monitor the open methods
     * use. The seed argument is not read.
     */
    HashMap getChannelMap(short seed) {
        try {
            return channelMap;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.aq()");
        }
    }


    /**
     * Ticks the listener, then, for each key whose hasBorder is false, polls every channel and
     * re-sorts the array if any channel reports a change in order. Then, for every key, it stops
     * eligible channels from the tail of the array. Any RuntimeException is wrapped by ErrorTrace,
     * unlike the otherwise identical flush, close and update.
     */
    @Override
    public void reset(short ignored) { try { if (null != listener) {
        listener.tick(1504777873);
    }
        Set keys = channelMap.keySet();
        Iterator keyIter = keys.iterator();
        while (keyIter.hasNext()) {
            BorderStyle key = (BorderStyle) keyIter.next();
            Channel[] channels = (Channel[]) channelMap.get(key);
            // Only keys without a border are polled and re-sorted; arrays for bordered keys keep
            // their construction order but still go through the tail trimming below.
            if (false == key.hasBorder) {
                int idx = 0;
                boolean sorted = false;
                while (idx < channels.length) {
                    channels[idx].poll(-764224215);
                    // The bitwise | evaluates isOrderChanged on every channel even after one has
                    // returned true, so no channel's check is skipped.
                    sorted = sorted | channels[idx].isOrderChanged(1504926566);
                    idx = idx + 1;
                }
                if (sorted) {
                    // The array is sorted in place inside channelMap, so channel indices change.
                    // The sort holds the channelMap lock, as openStream and the shutdown methods
                    // do, so they never see the array half sorted.
                    synchronized (channelMap) {
                        Arrays.sort(channels, new ChannelComparator(this));
                    }
                }
            }
            // The last six slots of each array get a second check below for channels in state
            // KIND_FIVE_Y.
            int reserve = 6;
            boolean done = channels.length == 0;
            int idx = channels.length - 1;
            // Walks back from the last slot while the priority is negative, stopping channels in
            // state FIVE, THREE or FOUR, and halts at the first non-negative priority. Example:
            // with length 10, negative priorities at 9 and 8, and a non-negative one at 7, the
            // loop visits 9, 8 and 7, then leaves idx at 6.
            while (!done) {
                float gain = channels[idx].getPriority((byte) -69);
                ChannelState state = channels[idx].getState(-1988325213);
                if (gain < 0.0f) {
                    if (state == ChannelState.KIND_FIVE_Y || ChannelState.KIND_THREE_Y == state || ChannelState.KIND_FOUR_Y == state) {
                        channels[idx].stop((byte) 1);
                    }
                } else {
                    done = true;
                }
                idx = idx - 1;
                // An empty array never enters this loop, because done starts true when the
                // length is zero.
                if (idx < 0) {
                    done = true;
                }
            }
            // Continuing the example, 6 >= 10 - 6, so indices 6, 5 and 4 are checked and those in
            // KIND_FIVE_Y are stopped. Slot 7, which ended the first loop, is not checked again.
            if (idx >= channels.length - reserve) {
                // The idx >= 0 guard matters when the array is shorter than six, because the lower
                // bound goes negative. With length 3, if the first loop stops at slot 2, idx is 1
                // and the loop checks 1 and 0, then ends at -1.
                while (idx >= channels.length - reserve && idx >= 0) {
                    ChannelState state = channels[idx].getState(-2035940460);
                    if (ChannelState.KIND_FIVE_Y == state) {
                        channels[idx].stop((byte) 1);
                    }
                    idx = idx - 1;
                }
            }
        }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.z()");
        }
    }

    /**
     * Linear scan for the output whose sampleRate is closest to target. best < 0 accepts the first
     * candidate unconditionally, strict < keeps the earlier output on a tie, and an empty list
     * yields null. pickOutput and closestOutput select the same way.
     */
    Output nearestOutput(float target) {
        float best = -1.0f;
        float bestErr = Float.MAX_VALUE;
        Output chosen = null;
        Iterator iter = outputs.iterator();
        while (iter.hasNext()) {
            Output candidate = (Output) iter.next();
            float freq = candidate.sampleRate;
            float err = Math.abs(freq - target);
            if (best < 0.0f || err < bestErr) {
                best = freq;
                bestErr = err;
                chosen = candidate;
            }
        }
        return chosen;
    }

    /**
     * The requested rate is sampleRateHz * gain: 22050 * 2.0 = 44100 picks out44, while 11025 *
     * 1.0 has errors of 33075 and 11025 and picks out22. Fewer than two channels is raised to two,
     * the signed flag is set only for SIGNED_16 or SIGNED_8, and the loop flag only for LOOP.
     */
    @Override
    public Object createSurface(int channels, int sampleRateHz, SampleFormat format, LoopMode loopMode, int queueLength, float gain) {
        Output out = pickOutput(sampleRateHz * gain, -1930707797);
        Stream stream = new Stream(this, out, queueLength, sampleRateHz * gain, format.sampleSize * -1737504979, channels < 2 ? 2 : channels, format == SampleFormat.SIGNED_16 || format == SampleFormat.SIGNED_8, loopMode == LoopMode.LOOP);
        // Registration takes the stream's sink lock, the same monitor that the size, write and
        // remove methods hold.
        synchronized (stream.sink) {
            stream.sink.addSourceIndexed(stream, 1750293941);
        }
        return stream;
    }

    /**
     * Same tick, poll, sort and trim sequence as reset, but without the ErrorTrace wrapper, so a
     * RuntimeException propagates unwrapped.
     */
    @Override
    public void flush() { if (null != listener) {
        listener.tick(1061903676);
    }
        Set keys = channelMap.keySet();
        Iterator keyIter = keys.iterator();
        while (keyIter.hasNext()) {
            BorderStyle key = (BorderStyle) keyIter.next();
            Channel[] channels = (Channel[]) channelMap.get(key);
            if (false == key.hasBorder) {
                int idx = 0;
                boolean sorted = false;
                while (idx < channels.length) {
                    channels[idx].poll(581261106);
                    sorted = sorted | channels[idx].isOrderChanged(1504926566);
                    idx = idx + 1;
                }
                if (sorted) {
                    synchronized (channelMap) {
                        Arrays.sort(channels, new ChannelComparator(this));
                    }
                }
            }
            int reserve = 6;
            boolean done = channels.length == 0;
            int idx = channels.length - 1;
            while (!done) {
                float gain = channels[idx].getPriority((byte) -53);
                ChannelState state = channels[idx].getState(-2088032508);
                if (gain < 0.0f) {
                    if (state == ChannelState.KIND_FIVE_Y || ChannelState.KIND_THREE_Y == state || ChannelState.KIND_FOUR_Y == state) {
                        channels[idx].stop((byte) 1);
                    }
                } else {
                    done = true;
                }
                idx = idx - 1;
                if (idx < 0) {
                    done = true;
                }
            }
            if (idx >= channels.length - reserve) {
                while (idx >= channels.length - reserve && idx >= 0) {
                    ChannelState state = channels[idx].getState(-2145022008);
                    if (ChannelState.KIND_FIVE_Y == state) {
                        channels[idx].stop((byte) 1);
                    }
                    idx = idx - 1;
                }
            }
        }
    }

    /**
     * Returns the stream's buffered length under its sink lock; null or a handle that is not a
     * Stream gives 0. getLength, getFlags and getCount return the same value.
     */
    @Override
    public int size(Object handle) {
        if (null != handle && handle instanceof Stream) {
            Stream stream = (Stream) handle;
            synchronized (stream.sink) {
                return stream.getBufferedLength(1696701240);
            }
        }
        return 0;
    }

    @Override
    public int getLength(Object handle) {
        if (null != handle && handle instanceof Stream) {
            Stream stream = (Stream) handle;
            synchronized (stream.sink) {
                return stream.getBufferedLength(1126323639);
            }
        }
        return 0;
    }

    /**
     * Static check that is true only for mode 3, 4 or 5.
     */
    public static boolean isSupportedFormat(int mode, int count) {
        try {
            return 3 == mode || mode == 5 || mode == 4;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.ev()");
        }
    }

    /**
     * A null handle returns at once and a handle that is not a Stream is ignored; otherwise the
     * write runs under the sink lock so it cannot interleave with registration or removal.
     */
    @Override
    public void writeBytes(Object handle, byte[] buffer, int offset, int length, byte ignored) {
        try {
            if (handle == null) {
                return;
            }
            if (handle instanceof Stream) {
                Stream stream = (Stream) handle;
                synchronized (stream.sink) {
                    stream.write(buffer, offset, length, -796069528);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.j()");
        }
    }

    /**
     * First-fit search for a channel in state KIND_ONE_Y, claimed before return. The scan and the
     * claim sit inside the channelMap lock, so two callers cannot claim the same channel and a
     * sort cannot reorder the array mid-scan. Because reset and its twins may re-sort unbordered
     * arrays, which channel is returned depends on the last sort. An unknown tier or a pool with
     * no KIND_ONE_Y channel gives null.
     */
    @Override
    public Channel openStream(BorderStyle tier, int policyFlags) {
        try {
            synchronized (channelMap) {
                Channel[] channels = (Channel[]) channelMap.get(tier);
                if (channels == null) {
                    return null;
                }
                int idx = 0;
                while (idx < channels.length) {
                    Channel channel = channels[idx];
                    if (channel.getState(-2130524734) == ChannelState.KIND_ONE_Y) {
                        channel.claim((byte) -32);
                        return channel;
                    }
                    idx = idx + 1;
                }
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.g()");
        }
    }

    /**
     * Always returns null.
     */
    @Override
    Object readSlot(Block pos, int seedOrIndex) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.w()");
        }
    }

    /**
     * Returns the shared listener whatever the index.
     */
    @Override
    public MixListener getBlock(int index) {
        try {
            return listener;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.m()");
        }
    }

    /**
     * Shuts the mixer down in three steps: stop and release busy channels, wait for all to become
     * KIND_ONE_Y, then stop and join the threads. Any RuntimeException is wrapped by ErrorTrace.
     */
    @Override
    public void setCapacity(int ignored) {
        try {
            HashMap map = getChannelMap((short) 27083);
            boolean done = false;
            // Every channel not in state KIND_ONE_Y is stopped and then released while the map is
            // locked, so no open method can claim a channel during this pass.
            synchronized (map) {
                Set keys = map.keySet();
                Iterator keyIter = keys.iterator();
                while (keyIter.hasNext()) {
                    BorderStyle key = (BorderStyle) keyIter.next();
                    Channel[] channels = (Channel[]) map.get(key);
                    int idx = 0;
                    while (idx < channels.length) {
                        if (channels[idx].getState(-2128020246) != ChannelState.KIND_ONE_Y) {
                            channels[idx].stop((byte) 1);
                            channels[idx].release(1229946575);
                        }
                        idx++;
                    }
                }
            }
            // Repeats until a full pass finds every channel in KIND_ONE_Y, polling each busy
            // channel on the way. The map lock is dropped before each 10 ms sleep, so other
            // threads can use it between passes, and the loop keeps going for as long as any
            // channel stays out of KIND_ONE_Y.
            while (done == false) {
                done = true;
                synchronized (map) {
                    Set keys = map.keySet();
                    Iterator keyIter = keys.iterator();
                    while (keyIter.hasNext()) {
                        BorderStyle key = (BorderStyle) keyIter.next();
                        Channel[] channels = (Channel[]) map.get(key);
                        int idx = 0;
                        while (idx < channels.length) {
                            if (channels[idx].getState(-2082098253) != ChannelState.KIND_ONE_Y) {
                                channels[idx].poll(-1051008675);
                                done = false;
                            }
                            idx++;
                        }
                    }
                }
                ThreadUtil.sleep(10L);
            }
            // The stop flag is raised only after all channels are idle, then the worker thread is
            // joined before the playback thread. An interrupt during a join is printed and
            // shutdown moves on to the next step.
            stopRequested = true;
            try {
                workerThread.join();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                playbackThread.join();
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.x()");
        }
    }

    /**
     * Same tick, poll, sort and trim sequence as reset, without the ErrorTrace wrapper.
     */
    @Override
    public void close() { if (null != listener) {
        listener.tick(1216694982);
    }
        Set keys = channelMap.keySet();
        Iterator keyIter = keys.iterator();
        while (keyIter.hasNext()) {
            BorderStyle key = (BorderStyle) keyIter.next();
            Channel[] channels = (Channel[]) channelMap.get(key);
            if (false == key.hasBorder) {
                int idx = 0;
                boolean sorted = false;
                while (idx < channels.length) {
                    channels[idx].poll(642429878);
                    sorted = sorted | channels[idx].isOrderChanged(1504926566);
                    idx = idx + 1;
                }
                if (sorted) {
                    synchronized (channelMap) {
                        Arrays.sort(channels, new ChannelComparator(this));
                    }
                }
            }
            int reserve = 6;
            boolean done = channels.length == 0;
            int idx = channels.length - 1;
            while (!done) {
                float gain = channels[idx].getPriority((byte) -58);
                ChannelState state = channels[idx].getState(-2008191780);
                if (gain < 0.0f) {
                    if (state == ChannelState.KIND_FIVE_Y || ChannelState.KIND_THREE_Y == state || ChannelState.KIND_FOUR_Y == state) {
                        channels[idx].stop((byte) 1);
                    }
                } else {
                    done = true;
                }
                idx = idx - 1;
                if (idx < 0) {
                    done = true;
                }
            }
            if (idx >= channels.length - reserve) {
                while (idx >= channels.length - reserve && idx >= 0) {
                    ChannelState state = channels[idx].getState(-2050623973);
                    if (ChannelState.KIND_FIVE_Y == state) {
                        channels[idx].stop((byte) 1);
                    }
                    idx = idx - 1;
                }
            }
        }
    }

    /**
     * Same tick, poll, sort and trim sequence as reset, without the ErrorTrace wrapper.
     */
    @Override
    public void update() { if (null != listener) {
        listener.tick(1437875314);
    }
        Set keys = channelMap.keySet();
        Iterator keyIter = keys.iterator();
        while (keyIter.hasNext()) {
            BorderStyle key = (BorderStyle) keyIter.next();
            Channel[] channels = (Channel[]) channelMap.get(key);
            if (false == key.hasBorder) {
                int idx = 0;
                boolean sorted = false;
                while (idx < channels.length) {
                    channels[idx].poll(1635924486);
                    sorted = sorted | channels[idx].isOrderChanged(1504926566);
                    idx = idx + 1;
                }
                if (sorted) {
                    synchronized (channelMap) {
                        Arrays.sort(channels, new ChannelComparator(this));
                    }
                }
            }
            int reserve = 6;
            boolean done = channels.length == 0;
            int idx = channels.length - 1;
            while (!done) {
                float gain = channels[idx].getPriority((byte) -56);
                ChannelState state = channels[idx].getState(-2076532424);
                if (gain < 0.0f) {
                    if (state == ChannelState.KIND_FIVE_Y || ChannelState.KIND_THREE_Y == state || ChannelState.KIND_FOUR_Y == state) {
                        channels[idx].stop((byte) 1);
                    }
                } else {
                    done = true;
                }
                idx = idx - 1;
                if (idx < 0) {
                    done = true;
                }
            }
            if (idx >= channels.length - reserve) {
                while (idx >= channels.length - reserve && idx >= 0) {
                    ChannelState state = channels[idx].getState(-2015093319);
                    if (ChannelState.KIND_FIVE_Y == state) {
                        channels[idx].stop((byte) 1);
                    }
                    idx = idx - 1;
                }
            }
        }
    }

    /**
     * Returns the buffered length under the sink lock, as size does, or 0 for a null handle or one
     * that is not a Stream.
     */
    @Override
    public int getFlags(Object handle) {
        if (null != handle && handle instanceof Stream) {
            Stream stream = (Stream) handle;
            synchronized (stream.sink) {
                return stream.getBufferedLength(1793246636);
            }
        }
        return 0;
    }

    /**
     * Detaches the stream from its sink under the sink lock, as remove and release do; the int
     * argument is not used. Any RuntimeException is wrapped by ErrorTrace.
     */
    @Override
    public void setPosition(Object handle, int ignored) {
        try {
            if (handle != null && handle instanceof Stream) {
                Stream stream = (Stream) handle;
                synchronized (stream.sink) {
                    stream.sink.removeSourceIndexed(stream, 1952072716);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.t()");
        }
    }

    /**
     * Always returns null.
     */
    @Override
    Object readHeader(Block pos) {
        return null;
    }

    /**
     * Always returns null.
     */
    @Override
    Object readBody(Block pos) {
        return null;
    }

    /**
     * Same first-fit claim under the channelMap lock as openStream, without the ErrorTrace
     * wrapper; null when the tier is unknown or no channel is in KIND_ONE_Y.
     */
    @Override
    public Channel openWriter(BorderStyle tier) {
        synchronized (channelMap) {
            Channel[] channels = (Channel[]) channelMap.get(tier);
            if (channels == null) {
                return null;
            }
            int idx = 0;
            while (idx < channels.length) {
                Channel channel = channels[idx];
                if (channel.getState(-2069693040) == ChannelState.KIND_ONE_Y) {
                    channel.claim((byte) -47);
                    return channel;
                }
                idx = idx + 1;
            }
            return null;
        }
    }

    /**
     * Same first-fit claim under the channelMap lock as openStream, without the ErrorTrace
     * wrapper.
     */
    @Override
    public Channel openReader(BorderStyle tier) {
        synchronized (channelMap) {
            Channel[] channels = (Channel[]) channelMap.get(tier);
            if (channels == null) {
                return null;
            }
            int idx = 0;
            while (idx < channels.length) {
                Channel channel = channels[idx];
                if (channel.getState(-2106651705) == ChannelState.KIND_ONE_Y) {
                    channel.claim((byte) -54);
                    return channel;
                }
                idx = idx + 1;
            }
            return null;
        }
    }

    /**
     * Same three-step shutdown as setCapacity: stop and release busy channels, poll until all are
     * KIND_ONE_Y with 10 ms sleeps between passes, then set stopRequested and join both threads.
     * Exceptions are not wrapped.
     */
    @Override
    public void sync() {
        HashMap map = getChannelMap((short) 25694);
        boolean done = false;
        synchronized (map) {
            Set keys = map.keySet();
            Iterator keyIter = keys.iterator();
            while (keyIter.hasNext()) {
                BorderStyle key = (BorderStyle) keyIter.next();
                Channel[] channels = (Channel[]) map.get(key);
                int idx = 0;
                while (idx < channels.length) {
                    if (channels[idx].getState(-1999483100) != ChannelState.KIND_ONE_Y) {
                        channels[idx].stop((byte) 1);
                        channels[idx].release(1229946575);
                    }
                    idx++;
                }
            }
        }
        while (done == false) {
            done = true;
            synchronized (map) {
                Set keys = map.keySet();
                Iterator keyIter = keys.iterator();
                while (keyIter.hasNext()) {
                    BorderStyle key = (BorderStyle) keyIter.next();
                    Channel[] channels = (Channel[]) map.get(key);
                    int idx = 0;
                    while (idx < channels.length) {
                        if (channels[idx].getState(-2091856039) != ChannelState.KIND_ONE_Y) {
                            channels[idx].poll(193243177);
                            done = false;
                        }
                        idx++;
                    }
                }
            }
            ThreadUtil.sleep(10L);
        }
        stopRequested = true;
        try {
            workerThread.join();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        try {
            playbackThread.join();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Detaches the stream from its sink under the sink lock; handles that are null or not a Stream
     * are ignored.
     */
    @Override
    public void remove(Object handle) {
        if (handle != null && handle instanceof Stream) {
            Stream stream = (Stream) handle;
            synchronized (stream.sink) {
                stream.sink.removeSourceIndexed(stream, 1952072716);
            }
        }
    }

    /**
     * Same detach as remove, under the stream's sink lock.
     */
    @Override
    public void release(Object handle) {
        if (handle != null && handle instanceof Stream) {
            Stream stream = (Stream) handle;
            synchronized (stream.sink) {
                stream.sink.removeSourceIndexed(stream, 1952072716);
            }
        }
    }

    /**
     * Passes the buffer to stream.write under the sink lock, as writeBytes does, but without its
     * early return or ErrorTrace wrapping.
     */
    @Override
    public void readBytes(Object handle, byte[] buffer, int offset, int length) {
        if (handle != null && handle instanceof Stream) {
            Stream stream = (Stream) handle;
            synchronized (stream.sink) {
                stream.write(buffer, offset, length, 571603961);
            }
        }
    }

    /**
     * Always returns null.
     */
    @Override
    Object readRaw(Block pos) {
        return null;
    }

    /**
     * Returns the shared listener.
     */
    @Override
    public MixListener getNextBlock() {
        return listener;
    }

    /**
     * Builds and registers a Stream exactly as createSurface does, choosing the output by the
     * product of sampleRateHz and gain.
     */
    @Override
    public Object allocate(int channels, int sampleRateHz, SampleFormat format, LoopMode loopMode, int queueLength, float gain) {
        Output out = pickOutput(sampleRateHz * gain, -179056832);
        Stream stream = new Stream(this, out, queueLength, sampleRateHz * gain, format.sampleSize * -1737504979, channels < 2 ? 2 : channels, format == SampleFormat.SIGNED_16 || format == SampleFormat.SIGNED_8, loopMode == LoopMode.LOOP);
        synchronized (stream.sink) {
            stream.sink.addSourceIndexed(stream, 553726969);
        }
        return stream;
    }

    @Override
    public int getCount(Object handle, int ignored) {
        try {
            if (null != handle && handle instanceof Stream) {
                Stream stream = (Stream) handle;
                synchronized (stream.sink) {
                    return stream.getBufferedLength(517296683);
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.f()");
        }
    }

    /**
     * Returns the same shared listener as getNextBlock and getBlock.
     */
    @Override
    public MixListener getCurrentBlock() {
        return listener;
    }

    /**
     * Output search used by the four create methods: the first output in list order with the
     * smallest absolute rate error, or null if outputs is empty. Any RuntimeException is wrapped
     * by ErrorTrace.
     */
    Output pickOutput(float target, int ignored) {
        try {
            float best = -1.0f;
            float bestErr = Float.MAX_VALUE;
            Output chosen = null;
            Iterator iter = outputs.iterator();
            while (iter.hasNext()) {
                Output candidate = (Output) iter.next();
                float freq = candidate.sampleRate;
                float err = Math.abs(freq - target);
                if (best < 0.0f || err < bestErr) {
                    best = freq;
                    bestErr = err;
                    chosen = candidate;
                }
            }
            return chosen;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.ak()");
        }
    }

    /**
     * Same Stream construction and registration as createSurface, with a RuntimeException wrapped
     * by ErrorTrace; the short argument is not used.
     */
    @Override
    public Object createBuffer(int channels, int sampleRateHz, SampleFormat format, LoopMode loopMode, int queueLength, float gain, short ignored) {
        try {
            Output out = pickOutput(sampleRateHz * gain, -536706558);
            Stream stream = new Stream(this, out, queueLength, sampleRateHz * gain, format.sampleSize * -1737504979, channels < 2 ? 2 : channels, format == SampleFormat.SIGNED_16 || format == SampleFormat.SIGNED_8, loopMode == LoopMode.LOOP);
            synchronized (stream.sink) {
                stream.sink.addSourceIndexed(stream, -1179492056);
            }
            return stream;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, "agf.i()");
        }
    }

    /**
     * Same Stream construction and registration as createSurface, without exception wrapping.
     */
    @Override
    public Object createBackup(int channels, int sampleRateHz, SampleFormat format, LoopMode loopMode, int queueLength, float gain) {
        Output out = pickOutput(sampleRateHz * gain, -700003740);
        Stream stream = new Stream(this, out, queueLength, sampleRateHz * gain, format.sampleSize * -1737504979, channels < 2 ? 2 : channels, format == SampleFormat.SIGNED_16 || format == SampleFormat.SIGNED_8, loopMode == LoopMode.LOOP);
        synchronized (stream.sink) {
            stream.sink.addSourceIndexed(stream, 1790663905);
        }
        return stream;
    }

    /**
     * Same nearest-rate search as pickOutput, with ties kept by the earlier output.
     */
    Output closestOutput(float target) {
        float best = -1.0f;
        float bestErr = Float.MAX_VALUE;
        Output chosen = null;
        Iterator iter = outputs.iterator();
        while (iter.hasNext()) {
            Output candidate = (Output) iter.next();
            float freq = candidate.sampleRate;
            float err = Math.abs(freq - target);
            if (best < 0.0f || err < bestErr) {
                best = freq;
                bestErr = err;
                chosen = candidate;
            }
        }
        return chosen;
    }

    /**
     * Same three-step shutdown as setCapacity and sync: after it returns, stopRequested is true
     * and both threads have been joined, unless a join was interrupted.
     */
    @Override
    public void rewind() {
        HashMap map = getChannelMap((short) 25836);
        boolean done = false;
        synchronized (map) {
            Set keys = map.keySet();
            Iterator keyIter = keys.iterator();
            while (keyIter.hasNext()) {
                BorderStyle key = (BorderStyle) keyIter.next();
                Channel[] channels = (Channel[]) map.get(key);
                int idx = 0;
                while (idx < channels.length) {
                    if (channels[idx].getState(-2141112056) != ChannelState.KIND_ONE_Y) {
                        channels[idx].stop((byte) 1);
                        channels[idx].release(1229946575);
                    }
                    idx++;
                }
            }
        }
        while (done == false) {
            done = true;
            synchronized (map) {
                Set keys = map.keySet();
                Iterator keyIter = keys.iterator();
                while (keyIter.hasNext()) {
                    BorderStyle key = (BorderStyle) keyIter.next();
                    Channel[] channels = (Channel[]) map.get(key);
                    int idx = 0;
                    while (idx < channels.length) {
                        if (channels[idx].getState(-2027890226) != ChannelState.KIND_ONE_Y) {
                            channels[idx].poll(-931115046);
                            done = false;
                        }
                        idx++;
                    }
                }
            }
            ThreadUtil.sleep(10L);
        }
        stopRequested = true;
        try {
            workerThread.join();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        try {
            playbackThread.join();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
    }
}
