package unnamed;

/**
 * The type of Mode.sharedHub; nothing in the tree reads the field or calls a member of it.
 */
public class EventHub {
}
