/*
 * Interface taking an id, a float vertex array and values, optionally with a count.
 */
package unnamed;

public abstract interface MoveListener {
	void writeVertices(Object id, float[] vertices, Object[] values);

	void writeVerticesIndexed(Object id, float[] vertices, Object[] values, int count);
}
