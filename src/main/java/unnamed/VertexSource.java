package unnamed;

/**
 * Vertex or index data that a back end copies into a vertex or index buffer.
 */
public interface VertexSource {
}
