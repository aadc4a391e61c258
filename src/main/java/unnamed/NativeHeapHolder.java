/*
 * Owns one NativeHeap created with the given capacity. Both flush methods make the same t() call
 * on it.
 */
package unnamed;

import jaclib.memory.heap.NativeHeap;

public class NativeHeapHolder extends AbstractClientWindow
{

    NativeHeap heap;

    NativeHeapHolder(int capacity)
    {
        this.heap = new NativeHeap(capacity);
    }

    void flushBuffers()
    {
        this.heap.t();
    }

    void flushQueue()
    {
        this.heap.t();
    }
}
