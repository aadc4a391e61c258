/*
 * Stand-in for the native jaclib memory library, which is not available here.
 * One block of a NativeHeap, backed by a Java byte array.
 */
package jaclib.memory.heap;

import jaclib.memory.Buffer;

public final class NativeHeapBuffer implements Buffer {

    /** The heap this block belongs to; its copy() works on addresses from i(). */
    public final NativeHeap i;

    final long address;
    final byte[] data;

    NativeHeapBuffer(NativeHeap heap, long address, byte[] data) {
        this.i = heap;
        this.address = address;
        this.data = data;
    }

    /** Start address of the block in the stand-in address space. */
    @Override
    public long i() {
        return address;
    }
}
