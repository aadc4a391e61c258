/*
 * Wraps one native Direct3D vertex buffer, identified by a long handle, for a RenderDevice that
 * registers the object on construction. The many FlagBoard methods come down to four operations:
 * sizing, which creates a new buffer only when the request exceeds the current capacity; locking a
 * range to get a pointer; unlocking; and uploading from a native address. A buffer has to be sized
 * before it is locked or uploaded to, and unlocked after writing through a locked pointer. There
 * are two kinds of release: freeBuffer and its callers queue the handle on the device and keep the
 * registration, while finish, start, reset and stop release the handle immediately and unregister.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVertexBuffer;
import jagdx.IUnknown;

public class DynamicVertexBuffer implements FlagBoard {

	/**
	 * Capacity of the current native buffer, as the length passed to CreateVertexBuffer; it is 0
	 * when no buffer exists.
	 */
	int allocatedSize;
	/**
	 * The most recently requested size, which may be below allocatedSize; width, height and
	 * rowCount all return it.
	 */
	int count;
	long bufferHandle;
	/**
	 * Kept as a byte, so a stride above 127 reads back negative: 200 gives -56.
	 */
	byte stride;
	final RenderDevice pool;
	final boolean dynamic;

	@Override
	protected void finalize() {
		freeBuffer();
	}

	void disposeBuffer() {
		freeBuffer();
	}

	int getStride() {
		return stride;
	}

	@Override
	public boolean setFlag(int size, int stride) {
		this.count = size;
		this.stride = (byte) stride;
		// the native buffer is only recreated when it has to grow
		if (this.count > this.allocatedSize) {
			int usage = 8;
			int memoryPool;
			if (dynamic) {
				memoryPool = 0;
				usage |= 512;
			} else {
				memoryPool = 1;
			}

			if (this.bufferHandle != 0L) {
				// The old buffer is released directly, not queued, before its replacement is
				// created, and its contents do not carry over to the new buffer.
				IUnknown.Release(this.bufferHandle);
			}

			this.bufferHandle = IDirect3DDevice.CreateVertexBuffer(this.pool.device,
					this.count, usage, 0, memoryPool);
			this.allocatedSize = this.count;
		}
		return ((this.bufferHandle != 0L));
	}

	@Override
	public boolean clearFlag(int size, int stride) {
		this.count = size;
		this.stride = (byte) stride;
		if (this.count > this.allocatedSize) {
			int usage = 8;
			int memoryPool;
			if (dynamic) {
				memoryPool = 0;
				usage |= 512;
			} else {
				memoryPool = 1;
			}

			if (this.bufferHandle != 0L) {
				IUnknown.Release(this.bufferHandle);
			}

			this.bufferHandle = IDirect3DDevice.CreateVertexBuffer(this.pool.device,
					this.count, usage, 0, memoryPool);
			this.allocatedSize = this.count;
		}
		return ((this.bufferHandle != 0L));
	}

	@Override
	public boolean tryPut(int offset, int length, long data) {
		// Uploads length bytes from the native address data to offset, passing the same 8192 flag
		// that locking uses for dynamic buffers; replace, compareSet, putIfAbsent and setCell make
		// exactly the same call.
		return jagdx.z.i(IDirect3DVertexBuffer.Upload(this.bufferHandle, offset, length,
				this.dynamic ? 8192 : 0, data));
	}

	@Override
	public boolean hasFlag(int size, int stride) {
		this.count = size;
		this.stride = (byte) stride;
		if (this.count > this.allocatedSize) {
			int usage = 8;
			int memoryPool;
			if (dynamic) {
				memoryPool = 0;
				usage |= 512;
			} else {
				memoryPool = 1;
			}

			if (this.bufferHandle != 0L) {
				IUnknown.Release(this.bufferHandle);
			}

			this.bufferHandle = IDirect3DDevice.CreateVertexBuffer(this.pool.device,
					this.count, usage, 0, memoryPool);
			this.allocatedSize = this.count;
		}
		return ((this.bufferHandle != 0L));
	}

	/**
	 * Registration with the device happens here, and only finish, start, reset and stop remove it.
	 */
	DynamicVertexBuffer(RenderDevice d, boolean v) {
		this.bufferHandle = 0L;
		this.pool = d;
		this.dynamic = v;
		this.pool.addResource(this);
	}

	// hands the native buffer to the device for release instead of freeing it here
	void freeBuffer() {
		if (this.bufferHandle != 0L) {
			this.pool.queueRelease(this.bufferHandle);
			this.bufferHandle = 0L;
			this.allocatedSize = 0;
			this.count = 0;
		}
	}

	@Override
	public long getCell(int offset, int length) {
		// dynamic buffers are locked with the discard flag
		return IDirect3DVertexBuffer.Lock(this.bufferHandle, offset, length,
				this.dynamic ? 8192 : 0);
	}

	@Override
	public boolean replace(int offset, int length, long data) {
		return jagdx.z.i(IDirect3DVertexBuffer.Upload(this.bufferHandle, offset, length,
				this.dynamic ? 8192 : 0, data));
	}

	@Override
	public boolean compareSet(int offset, int length, long data) {
		return jagdx.z.i(IDirect3DVertexBuffer.Upload(this.bufferHandle, offset, length,
				this.dynamic ? 8192 : 0, data));
	}

	@Override
	public long getBlock(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(this.bufferHandle, offset, length,
				this.dynamic ? 8192 : 0);
	}

	@Override
	public boolean toggleFlag(int size, int stride) {
		this.count = size;
		this.stride = (byte) stride;
		if (this.count > this.allocatedSize) {
			int usage = 8;
			int memoryPool;
			if (dynamic) {
				memoryPool = 0;
				usage |= 512;
			} else {
				memoryPool = 1;
			}

			if (this.bufferHandle != 0L) {
				IUnknown.Release(this.bufferHandle);
			}

			this.bufferHandle = IDirect3DDevice.CreateVertexBuffer(this.pool.device,
					this.count, usage, 0, memoryPool);
			this.allocatedSize = this.count;
		}
		return ((this.bufferHandle != 0L));
	}

	@Override
	public void clearAll() {
		// Unlocks the buffer; compact does the same.
		IDirect3DVertexBuffer.Unlock(this.bufferHandle);
	}

	void disposeSafe() {
		freeBuffer();
	}

	@Override
	public int width() {
		int result = count;
		return result;
	}

	void releaseSafe() {
		freeBuffer();
	}

	/**
	 * Same as freeBuffer, as is discardBuffer; disposeBuffer, disposeSafe, releaseSafe and
	 * finalize call freeBuffer directly.
	 */
	void releaseNow() {
		if (this.bufferHandle != 0L) {
			this.pool.queueRelease(this.bufferHandle);
			this.bufferHandle = 0L;
			this.allocatedSize = 0;
			this.count = 0;
		}
	}

	void discardBuffer() {
		if (this.bufferHandle != 0L) {
			this.pool.queueRelease(this.bufferHandle);
			this.bufferHandle = 0L;
			this.allocatedSize = 0;
			this.count = 0;
		}
	}

	@Override
	public boolean isFlagged(int size, int stride) {
		this.count = size;
		this.stride = (byte) stride;
		if (this.count > this.allocatedSize) {
			int usage = 8;
			int memoryPool;
			if (dynamic) {
				memoryPool = 0;
				usage |= 512;
			} else {
				memoryPool = 1;
			}

			if (this.bufferHandle != 0L) {
				IUnknown.Release(this.bufferHandle);
			}

			this.bufferHandle = IDirect3DDevice.CreateVertexBuffer(this.pool.device,
					this.count, usage, 0, memoryPool);
			this.allocatedSize = this.count;
		}
		return ((this.bufferHandle != 0L));
	}

	@Override
	public boolean putIfAbsent(int offset, int length, long data) {
		return jagdx.z.i(IDirect3DVertexBuffer.Upload(this.bufferHandle, offset, length,
				this.dynamic ? 8192 : 0, data));
	}

	@Override
	public void finish() {
		if (this.bufferHandle != 0L) {
			IUnknown.Release(this.bufferHandle);
			this.bufferHandle = 0L;
		}

		this.allocatedSize = 0;
		this.count = 0;
		this.pool.removeResource(this);
	}

	@Override
	public int rowCount() {
		int result = count;
		return result;
	}

	@Override
	public void start() {
		if (this.bufferHandle != 0L) {
			IUnknown.Release(this.bufferHandle);
			this.bufferHandle = 0L;
		}

		this.allocatedSize = 0;
		this.count = 0;
		this.pool.removeResource(this);
	}

	@Override
	public long getRowValue(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(this.bufferHandle, offset, length,
				this.dynamic ? 8192 : 0);
	}

	@Override
	public int height() {
		int result = count;
		return result;
	}

	@Override
	public void reset() {
		if (this.bufferHandle != 0L) {
			IUnknown.Release(this.bufferHandle);
			this.bufferHandle = 0L;
		}

		this.allocatedSize = 0;
		this.count = 0;
		this.pool.removeResource(this);
	}

	@Override
	public void stop() {
		if (this.bufferHandle != 0L) {
			IUnknown.Release(this.bufferHandle);
			this.bufferHandle = 0L;
		}

		this.allocatedSize = 0;
		this.count = 0;
		this.pool.removeResource(this);
	}

	@Override
	public void compact() {
		IDirect3DVertexBuffer.Unlock(this.bufferHandle);
	}

	@Override
	public boolean setCell(int offset, int length, long data) {
		return jagdx.z.i(IDirect3DVertexBuffer.Upload(this.bufferHandle, offset, length,
				this.dynamic ? 8192 : 0, data));
	}

	@Override
	public long getEdge(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(this.bufferHandle, offset, length,
				this.dynamic ? 8192 : 0);
	}
}
