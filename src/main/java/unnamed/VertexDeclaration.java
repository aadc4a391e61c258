/*
 * Builds a native vertex declaration. The constructor writes one 8-byte entry for each matched
 * element of every layout into the owner's scratch buffer, appends the end entry, creates the
 * declaration from that buffer's address and registers itself with the owner. Release comes in two
 * kinds: reset, stop, start and finish release the handle at once and deregister, while the other
 * release methods, finalize included, pass it to the owner's release queue. Every one of them
 * zeroes handle, so a second call does nothing.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

import java.nio.ByteBuffer;

/**
 * Direct3D vertex declaration describing the memory layout of vertex data for rendering. Built from
 * one or more {@link VertexElementSet}s, one stream each, it maps every vertex attribute (position,
 * normal, colour, texture coordinates) to its offset and format within its stream.
 */
public class VertexDeclaration extends VertexBuffer {

	/**
	 * Zero means no native declaration is held.
	 */
	long handle = 0;

	RenderDevice owner;

	VertexDeclaration(RenderDevice renderDevice, VertexElementSet[] elements) {
		super(elements);
		owner = renderDevice;
		// Shared across all streams, so the indexed kinds are numbered 0, 1, 2 in the order they
		// appear over every layout.
		byte usageIndex = 0;
		ByteBuffer buffer = owner.scratchBuffer;
		buffer.clear();
		for (short i = 0; i < layouts.length; i++) {
			short offset = 0;
			VertexElementSet element = layouts[i];
			for (int j = 0; j < element.size(); j++) {
				VertexElementType elementType = element.get(j);
				if (elementType == VertexElementType.KIND_NONE) {
					writeElement(buffer, i, offset, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
				} else if (elementType == VertexElementType.KIND_BETA) {
					writeElement(buffer, i, offset, (byte) 2, (byte) 0, (byte) 3, (byte) 0);
				} else if (elementType == VertexElementType.KIND_GAMMA) {
					writeElement(buffer, i, offset, (byte) 4, (byte) 0, (byte) 10, (byte) 0);
				} else if (elementType == VertexElementType.KIND_ZETA) {
					byte currentIndex = usageIndex;
					usageIndex++;
					writeElement(buffer, i, offset, (byte) 0, (byte) 0, (byte) 5, currentIndex);
				} else if (elementType == VertexElementType.KIND_EPSILON) {
					byte currentIndex = usageIndex;
					usageIndex++;
					writeElement(buffer, i, offset, (byte) 1, (byte) 0, (byte) 5, currentIndex);
				} else if (elementType == VertexElementType.KIND_LAMBDA) {
					byte currentIndex = usageIndex;
					usageIndex++;
					writeElement(buffer, i, offset, (byte) 2, (byte) 0, (byte) 5, currentIndex);
				} else if (elementType == VertexElementType.KIND_ETA) {
					byte currentIndex = usageIndex;
					usageIndex++;
					writeElement(buffer, i, offset, (byte) 3, (byte) 0, (byte) 5, currentIndex);
				}
				// The offset grows by each element's stride even when its kind matches no branch
				// and writes no entry, so later entries keep their place in the stream; two
				// elements of stride 12 put the second at offset 12.
				offset += elementType.stride;
			}
		}
		// End-of-declaration marker
		writeElement(buffer, (short) 255, (short) 0, (byte) 17, (byte) 0, (byte) 0, (byte) 0);
		// The declaration is read from scratchBufferAddress, the memory the entries were just
		// written into, so buffer must stay the owner's scratch buffer.
		handle = IDirect3DDevice.CreateVertexDeclaration(owner.device, owner.scratchBufferAddress);
		owner.addResource(this);
	}


	void scheduleRelease() {
		releaseHandle();
	}

	/** Writes one vertex element entry (stream, offset, type, method, usage, usage index). */
	void writeElement(ByteBuffer buffer, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
		buffer.putShort(stream);
		buffer.putShort(offset);
		buffer.put(type);
		buffer.put(method);
		buffer.put(usage);
		buffer.put(usageIndex);
	}

	@Override
	public void reset() {
		if (handle != 0) {
			IUnknown.Release(handle);
			handle = 0;
		}
		owner.removeResource(this);
	}

	void releaseHandle() {
		if (handle != 0) {
			owner.queueRelease(handle);
			handle = 0;
		}
	}

	@Override
	protected void finalize() {
		releaseHandle();
	}

	@Override
	public void stop() {
		if (handle != 0) {
			IUnknown.Release(handle);
			handle = 0;
		}
		owner.removeResource(this);
	}

	@Override
	public void start() {
		if (handle != 0) {
			IUnknown.Release(handle);
			handle = 0;
		}
		owner.removeResource(this);
	}

	void flushRelease() {
		releaseHandle();
	}

	void clearRelease() {
		releaseHandle();
	}

	@Override
	public void finish() {
		if (handle != 0) {
			IUnknown.Release(handle);
			handle = 0;
		}
		owner.removeResource(this);
	}

	void releaseQuiet() {
		if (handle != 0) {
			owner.queueRelease(handle);
			handle = 0;
		}
	}

	void releaseAll() {
		if (handle != 0) {
			owner.queueRelease(handle);
			handle = 0;
		}
	}

	void releaseNow() {
		if (handle != 0) {
			owner.queueRelease(handle);
			handle = 0;
		}
	}
}
