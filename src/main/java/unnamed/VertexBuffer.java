/*
 * Vertex buffer base that pairs Lifecycle3 with a fixed array of element layouts.
 */
package unnamed;

public abstract class VertexBuffer implements Lifecycle3 {
    public final VertexElementSet[] layouts;

    VertexBuffer(VertexElementSet[] elems) {
        layouts = elems;
    }
}
