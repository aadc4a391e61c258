/*
 * Stand-in for the native jaclib memory library, which is not available here.
 * A "native" heap whose blocks are Java byte arrays. Each block gets a made-up address in one
 * shared address space, so code that passes raw addresses around (address + offset) still finds
 * the right bytes when it copies between blocks.
 */
package jaclib.memory.heap;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class NativeHeap {

    /** Live blocks of every heap, keyed by start address. Dead (collected) blocks are pruned. */
    private static final TreeMap<Long, WeakReference<NativeHeapBuffer>> BLOCKS = new TreeMap<>();

    /** Next free made-up address. Starts above zero so that 0 never names a block. */
    private static long nextAddress = 0x10000L;

    /** Size asked for at creation. Blocks are Java arrays, so it is recorded, not enforced. */
    private final int capacity;
    private boolean released;

    public NativeHeap(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity " + capacity);
        }
        this.capacity = capacity;
    }

    /**
     * Hands out a new zero-filled block of size bytes in this heap. The clear flag is accepted
     * for callers that ask for cleared memory; Java arrays always start cleared.
     */
    public NativeHeapBuffer allocate(int size, boolean clear) {
        if (size < 0) {
            throw new IllegalArgumentException("size " + size);
        }
        synchronized (BLOCKS) {
            if (released) {
                throw new IllegalStateException("heap released");
            }
            long address = nextAddress;
            // 16-byte aligned, with at least one byte of gap so adjacent blocks never touch.
            nextAddress += (size + 16L) & ~15L;
            NativeHeapBuffer buffer = new NativeHeapBuffer(this, address, new byte[size]);
            BLOCKS.put(address, new WeakReference<>(buffer));
            return buffer;
        }
    }

    /**
     * Copies length bytes from address src to address dst. Both ranges must lie inside live
     * blocks (of any heap); overlapping ranges copy as memmove does.
     */
    public void copy(long dst, long src, int length) {
        if (length <= 0) {
            return;
        }
        synchronized (BLOCKS) {
            NativeHeapBuffer to = find(dst, length);
            NativeHeapBuffer from = find(src, length);
            System.arraycopy(from.data, (int) (src - from.address), to.data, (int) (dst - to.address), length);
        }
    }

    /**
     * Releases the heap: its blocks leave the address space, so their addresses no longer
     * resolve. Calling it again does nothing.
     */
    public void t() {
        synchronized (BLOCKS) {
            if (released) {
                return;
            }
            released = true;
            Iterator<Map.Entry<Long, WeakReference<NativeHeapBuffer>>> it = BLOCKS.entrySet().iterator();
            while (it.hasNext()) {
                NativeHeapBuffer buffer = it.next().getValue().get();
                if (buffer == null || buffer.i == this) {
                    it.remove();
                }
            }
        }
    }

    /** The live block holding [address, address + length), or an exception. */
    private static NativeHeapBuffer find(long address, int length) {
        Map.Entry<Long, WeakReference<NativeHeapBuffer>> entry = BLOCKS.floorEntry(address);
        while (entry != null && entry.getValue().get() == null) {
            BLOCKS.remove(entry.getKey());
            entry = BLOCKS.floorEntry(address);
        }
        if (entry != null) {
            NativeHeapBuffer buffer = entry.getValue().get();
            if (buffer != null && address + length <= buffer.address + buffer.data.length) {
                return buffer;
            }
        }
        throw new IllegalArgumentException("address 0x" + Long.toHexString(address) + " (+" + length
                + ") is not inside a live stand-in heap block");
    }
}
