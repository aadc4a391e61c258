/*
 * Wraps one NativeHeap of the size given at construction. Each of the six flush methods makes the
 * same t() call on it, so they differ only in name.
 */
package unnamed;

import jaclib.memory.heap.NativeHeap;

public class NativeHeapBuffer2 extends AbstractClientWindow
{

    NativeHeap heap;

    void flushBuffers()
    {
        this.heap.t();
    }

    void flushFrame()
    {
        this.heap.t();
    }

    void flushCache()
    {
        this.heap.t();
    }

    void flushPending()
    {
        this.heap.t();
    }

    NativeHeapBuffer2(int size)
    {
        this.heap = new NativeHeap(size);
    }

    void flushQueue()
    {
        this.heap.t();
    }

    void flushOutput()
    {
        this.heap.t();
    }
}
