package unnamed;

/**
 * An index buffer of the renderer (IndexBuffer for OpenGL), filled through upload.
 */
public interface VertexBuffer2 {

	/**
	 * Copies length bytes from the native address into the buffer at offset.
	 */
	boolean upload(int offset, int length, long address);

	/*
	 * The rest of the index buffer's operations (IndexBuffer forwards each to its GL buffer).
	 */
	int getLength();

	/**
	 * These getters take no arguments and report on the whole buffer.
	 */
	int getSize();

	int getCapacity();

	VolumeUsage getLayout();

	VolumeUsage getIndexLayout();

	void resize(int count);

	void allocate(int count);

	void ensureCapacity(int count);

	void reserve(int count);

	void bind();

	void bindBuffer();

	void activate();

	void use();

	/**
	 * uploadData, write, copyFrom and setData share upload's signature: byte offset, length,
	 * native address and a boolean result.
	 */
	boolean uploadData(int offset, int length, long address);

	boolean write(int offset, int length, long address);

	boolean copyFrom(int offset, int length, long address);

	boolean setData(int offset, int length, long address);

	/**
	 * The mapping calls take an offset and length and return a long address.
	 */
	long map(int offset, int length);

	long mapRange(int offset, int length);

	long lock(int offset, int length);

	long mapBuffer(int offset, int length);

	/**
	 * unmap and unlock take no range and act on the buffer as a whole.
	 */
	void unmap();

	void unlock();
}
