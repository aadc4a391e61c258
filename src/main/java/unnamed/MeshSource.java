package unnamed;

/**
 * Mesh data that a back end builds a drawable model from (createModel and loadModel).
 */
public interface MeshSource {
}
