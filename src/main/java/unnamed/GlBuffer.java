/*
 * Backs a byte buffer with an OpenGL buffer object when context.vboSupported is set, and with a
 * NativeHeapBuffer otherwise. handle encodes the state: -1 before first use, 0 for the native
 * fallback, and a positive GL buffer name otherwise. The ensureAllocated variants move handle off
 * -1 once. The resize variants grow the storage, the put-style methods copy bytes from a native
 * address, and the get-style methods map the buffer write-only. clearAll, compact and unmap end
 * that mapping. The GL buffer is deleted through context.deleteBuffer, from the free and dispose
 * variants or from finalize.
 */
package unnamed;

import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

public abstract class GlBuffer implements PackedStorage {
    final int target;
    final GlFormats context;
    int handle = -1;
    /**
     * The number of bytes actually allocated, which only grows. size is the last requested byte
     * count and may be smaller.
     */
    int capacity;
    int size;
    final boolean dynamic;
    /**
     * Set only by the resize variants, and only in the fallback path where handle is 0.
     */
    NativeHeapBuffer nativeBuffer;

    static final int ARRAY_BUFFER = 0x8892;
    static final int ELEMENT_ARRAY_BUFFER = 0x8893;

    /**
     * Shared by all instances as the out-array for glGenBuffersARB. The new name is copied into
     * handle straight after the call.
     */
    static final int[] SCRATCH_HANDLES = new int[1];

    void ensureAllocated() {
        if (handle >= 0)
            return;
        // Without VBO support, handle becomes 0 and no GL call is made, so later methods take the
        // native-memory branch.
        if (context.vboSupported) {
            OpenGL.glGenBuffersARB(1, SCRATCH_HANDLES, 0);
            handle = SCRATCH_HANDLES[0];
            OpenGL.glBindBufferARB(target, handle);
        } else {
            handle = 0;
        }
    }

    @Override
    public int width() {
        return size;
    }

    void ensureAllocatedB() {
        if (handle >= 0)
            return;
        if (context.vboSupported) {
            OpenGL.glGenBuffersARB(1, SCRATCH_HANDLES, 0);
            handle = SCRATCH_HANDLES[0];
            OpenGL.glBindBufferARB(target, handle);
        } else {
            handle = 0;
        }
    }

    /**
     * In the fallback, this returns the base address of the native memory. With a GL buffer it
     * returns 0, because data in a bound buffer object is addressed by offset. Either way, callers
     * can add their offset to the result.
     */
    long nativeAddress() {
        if (handle == 0)
            return nativeBuffer.i();
        return 0L;
    }

    void bindIfNeeded() {
        if (context.vboSupported)
            OpenGL.glBindBufferARB(target, handle);
    }

    void resize(int newCapacity) {
        // Storage only grows. With capacity 1024, resize(512) makes no call and just sets size to
        // 512. resize(2048) reallocates 2048 bytes and adds 1024 to context.bufferBytes.
        if (newCapacity > this.capacity) {
            ensureAllocatedB();
            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                // glBufferDataARB with no data gives new storage and does not keep the old
                // contents. The usage hint is stream draw (35040) for dynamic buffers and static
                // draw (35044) otherwise.
                OpenGL.glBufferDataARBub(target, newCapacity, null, 0, dynamic ? 35040 : 35044);
                // bufferBytes counts GL allocations only; the native branch leaves it unchanged.
                context.bufferBytes += newCapacity - capacity;
            } else {
                // A fresh native block replaces the old one, and nothing here copies the earlier
                // bytes across.
                nativeBuffer = context.allocateNative(newCapacity, false);
            }
            this.capacity = newCapacity;
        }
        size = newCapacity;
    }

    @Override
    public long getCell(int col, int row) {
        // Binds the buffer, maps all of it write-only (35001), and returns the address of byte
        // col; row is not read. The mapping stays until clearAll, compact or unmap.
        OpenGL.glBindBufferARB(target, handle);
        long ptr = OpenGL.glMapBufferARB(target, 35001);
        return ptr + col;
    }

    @Override
    public boolean putIfAbsent(int offset, int length, long ptr) {
        // Allocates first, so handle is 0 or positive before the branch below. The result is
        // always true.
        ensureAllocatedB();
        if (handle > 0) {
            OpenGL.glBindBufferARB(target, handle);
            OpenGL.glBufferSubDataARBa(target, offset, length, ptr);
        } else {
            // Fallback copy of length bytes from ptr to offset bytes into the native block. The
            // block must already hold offset + length bytes.
            nativeBuffer.i.copy(nativeBuffer.i() + offset, ptr, length);
        }
        return true;
    }

    @Override
    public int height() {
        return size;
    }

    void disposeA() throws Throwable {
        releaseHandle();
        super.finalize();
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the GL buffer when the object is collected, if it was not freed before. Because
        // handle goes back to -1, a second release does nothing.
        releaseHandle();
        super.finalize();
    }

    void releaseHandle() {
        // Only positive handles are deleted. The fallback value 0 and the unallocated -1 are left
        // as they are.
        if (handle > 0) {
            context.deleteBuffer(handle, size);
            handle = -1;
        }
    }

    @Override
    public long getBlock(int col, int row) {
        OpenGL.glBindBufferARB(target, handle);
        return OpenGL.glMapBufferARB(target, 35001) + col;
    }

    void freeHandle() {
        if (handle > 0) {
            context.deleteBuffer(handle, size);
            handle = -1;
        }
    }

    void freeHandleB() {
        if (handle > 0) {
            context.deleteBuffer(handle, size);
            handle = -1;
        }
    }

    void freeHandleC() {
        if (handle > 0) {
            context.deleteBuffer(handle, size);
            handle = -1;
        }
    }

    @Override
    public boolean replace(int offset, int length, long ptr) {
        ensureAllocatedB();
        if (handle > 0) {
            OpenGL.glBindBufferARB(target, handle);
            OpenGL.glBufferSubDataARBa(target, offset, length, ptr);
        } else {
            nativeBuffer.i.copy(nativeBuffer.i() + offset, ptr, length);
        }
        return true;
    }

    @Override
    public boolean compareSet(int offset, int length, long ptr) {
        ensureAllocatedB();
        if (handle > 0) {
            OpenGL.glBindBufferARB(target, handle);
            OpenGL.glBufferSubDataARBa(target, offset, length, ptr);
        } else {
            nativeBuffer.i.copy(nativeBuffer.i() + offset, ptr, length);
        }
        return true;
    }

    @Override
    public int rowCount() {
        return size;
    }

    @Override
    public long getRowValue(int col, int row) {
        OpenGL.glBindBufferARB(target, handle);
        return OpenGL.glMapBufferARB(target, 35001) + col;
    }

    /**
     * handle starts at -1 and capacity at 0, so the first resize with a positive count allocates.
     */
    GlBuffer(GlFormats context, int target, boolean dynamic) {
        this.context = context;
        this.target = target;
        this.dynamic = dynamic;
    }

    @Override
    public long getEdge(int col, int row) {
        OpenGL.glBindBufferARB(target, handle);
        return OpenGL.glMapBufferARB(target, 35001) + col;
    }

    void resizeB(int newCapacity) {
        if (newCapacity > this.capacity) {
            ensureAllocatedB();
            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                OpenGL.glBufferDataARBub(target, newCapacity, null, 0, dynamic ? 35040 : 35044);
                context.bufferBytes += newCapacity - capacity;
            } else {
                nativeBuffer = context.allocateNative(newCapacity, false);
            }
            this.capacity = newCapacity;
        }
        size = newCapacity;
    }

    void disposeC() throws Throwable {
        releaseHandle();
        super.finalize();
    }

    void resizeC(int newCapacity) {
        if (newCapacity > this.capacity) {
            ensureAllocatedB();
            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                OpenGL.glBufferDataARBub(target, newCapacity, null, 0, dynamic ? 35040 : 35044);
                context.bufferBytes += newCapacity - capacity;
            } else {
                nativeBuffer = context.allocateNative(newCapacity, false);
            }
            this.capacity = newCapacity;
        }
        size = newCapacity;
    }

    void resizeD(int newCapacity) {
        if (newCapacity > this.capacity) {
            ensureAllocatedB();
            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                OpenGL.glBufferDataARBub(target, newCapacity, null, 0, dynamic ? 35040 : 35044);
                context.bufferBytes += newCapacity - capacity;
            } else {
                nativeBuffer = context.allocateNative(newCapacity, false);
            }
            this.capacity = newCapacity;
        }
        size = newCapacity;
    }

    @Override
    public boolean setCell(int offset, int length, long ptr) {
        ensureAllocatedB();
        if (handle > 0) {
            OpenGL.glBindBufferARB(target, handle);
            OpenGL.glBufferSubDataARBa(target, offset, length, ptr);
        } else {
            nativeBuffer.i.copy(nativeBuffer.i() + offset, ptr, length);
        }
        return true;
    }

    @Override
    public void clearAll() {
        OpenGL.glUnmapBufferARB(target);
    }

    @Override
    public boolean tryPut(int offset, int length, long ptr) {
        ensureAllocatedB();
        if (handle > 0) {
            OpenGL.glBindBufferARB(target, handle);
            OpenGL.glBufferSubDataARBa(target, offset, length, ptr);
        } else {
            nativeBuffer.i.copy(nativeBuffer.i() + offset, ptr, length);
        }
        return true;
    }

    void disposeB() throws Throwable {
        releaseHandle();
        super.finalize();
    }

    @Override
    public void compact() {
        OpenGL.glUnmapBufferARB(target);
    }

    void ensureAllocatedC() {
        if (handle >= 0)
            return;
        if (context.vboSupported) {
            OpenGL.glGenBuffersARB(1, SCRATCH_HANDLES, 0);
            handle = SCRATCH_HANDLES[0];
            OpenGL.glBindBufferARB(target, handle);
        } else {
            handle = 0;
        }
    }

    long nativeAddressB() {
        if (handle == 0)
            return nativeBuffer.i();
        return 0L;
    }

    void bindIfNeededB() {
        if (context.vboSupported)
            OpenGL.glBindBufferARB(target, handle);
    }

    // The buffer operations under the names the subclasses call through super; each delegates.

    /** The requested size in bytes; the same as width. */
    public int getSize() {
        return this.width();
    }

    /** Grows the storage to at least count bytes; the same as resize. */
    public void allocate(int count) {
        this.resize(count);
    }

    /** Binds the buffer when VBOs are in use; the same as bindIfNeeded. */
    public void bind() {
        this.bindIfNeeded();
    }

    /** Copies length bytes from the native address into the buffer at offset; the same as putIfAbsent. */
    public boolean upload(int offset, int length, long address) {
        return this.putIfAbsent(offset, length, address);
    }

    /** Maps the buffer write-only and returns the address of offset; the same as getCell. */
    public long map(int offset, int length) {
        return this.getCell(offset, length);
    }

    /** Unmaps the buffer; the same as clearAll. */
    public void unmap() {
        this.clearAll();
    }
}
