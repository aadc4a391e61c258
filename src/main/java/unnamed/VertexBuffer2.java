package unnamed;

/**
 * An index buffer of the renderer (IndexBuffer for OpenGL), filled through upload.
 */
public interface VertexBuffer2 {

	/**
	 * Copies length bytes from the native address into the buffer at offset.
	 */
	boolean upload(int offset, int length, long address);
}
