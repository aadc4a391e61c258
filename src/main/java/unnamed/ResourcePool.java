package unnamed;

/**
 * The type of Mode.sharedPool; nothing in the tree reads the field or calls a member of it.
 */
public class ResourcePool {
}
