package unnamed;

/**
 * The type of RenderableEntity.globalHandle, a static that nothing in the tree reads or writes;
 * no member of it is used anywhere, so none is declared.
 */
public class GlobalHandle {
}
