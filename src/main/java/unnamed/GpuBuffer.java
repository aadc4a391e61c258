/*
 * Base class for a GL buffer object. A constructor creates the name, binds it through the
 * subclass's bind and uploads an initial store, and the owning renderer's bufferBytes counter
 * tracks the bytes allocated. Later uploads either grow the store or overwrite its start.
 * Whichever release method runs first hands the id and size to the renderer.
 */
package unnamed;

import jaclib.memory.Buffer;

import jaggl.OpenGL;

public abstract class GpuBuffer {

    final GlRenderer device;

    final int target;

    final int bufferId;

    int size;

    boolean dynamic;

    boolean released = false;

    /**
     * Shared one-slot output for glGenBuffersARB; the new id is copied into bufferId right after
     * each call.
     */
    static final int[] nameBuffer = new int[1];

    // usage hint: 35040 for dynamic buffers, 35044 for static ones
    GpuBuffer(GlRenderer free, int target, Buffer buffer, int type, boolean dynamic) {
        device = free;
        this.target = target;
        size = type;
        this.dynamic = dynamic;
        OpenGL.glGenBuffersARB(1, nameBuffer, 0);
        bufferId = nameBuffer[0];
        // Must come before glBufferData, which fills whichever buffer is bound to target.
        bind();
        OpenGL.glBufferDataARBa(target, size, buffer.i(), this.dynamic ? 35040 : 35044);
        device.bufferBytes += size;
    }

    GpuBuffer(GlRenderer free, int target, byte[] data, int type, boolean dynamic) {
        device = free;
        this.target = target;
        size = type;
        this.dynamic = dynamic;
        OpenGL.glGenBuffersARB(1, nameBuffer, 0);
        bufferId = nameBuffer[0];
        bind();
        OpenGL.glBufferDataARBub(target, size, data, 0, this.dynamic ? 35040 : 35044);
        device.bufferBytes += size;
    }

    void updateData(byte[] data, int type) {
        bind();
        // The store only grows. With size 100, a 150-byte upload reallocates and adds 50 to
        // bufferBytes, while an 80-byte upload writes bytes 0 to 79 in place and size stays 100.
        if (type > size) {
            OpenGL.glBufferDataARBub(target, type, data, 0, dynamic ? 35040 : 35044);
            device.bufferBytes += type - size;
            size = type;
        } else
            OpenGL.glBufferSubDataARBub(target, 0, type, data, 0);
    }

    @Override
    protected void finalize() throws Throwable {
        // Because of the released flag, only the first of finalize, release, dispose and cleanup
        // queues the id, so the renderer receives it once.
        if (!released) {
            device.queueSample(bufferId, size);
            released = true;
        }
        super.finalize();
    }

    void release() throws Throwable {
        if (!released) {
            device.queueSample(bufferId, size);
            released = true;
        }
        super.finalize();
    }

    void setData(byte[] data, int type) {
        bind();
        if (type > size) {
            OpenGL.glBufferDataARBub(target, type, data, 0, dynamic ? 35040 : 35044);
            device.bufferBytes += type - size;
            size = type;
        } else
            OpenGL.glBufferSubDataARBub(target, 0, type, data, 0);
    }

    void dispose() throws Throwable {
        if (!released) {
            device.queueSample(bufferId, size);
            released = true;
        }
        super.finalize();
    }

    abstract void bind();

    abstract void unbind();

    abstract void map();

    void cleanup() throws Throwable {
        if (!released) {
            device.queueSample(bufferId, size);
            released = true;
        }
        super.finalize();
    }

    //arrayBufferTarget
    static final int arrayBufferTarget = 34962;
    //elementArrayBufferTarget
    static final int elementArrayBufferTarget = 34963;

}
