package unnamed;

/** The shared data handle ModelDrawTask keeps in a static slot; nothing in the tree reads from it. */
public class SharedData {
}
