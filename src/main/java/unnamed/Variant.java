package unnamed;

/**
 * A five-valued kind whose instances SceneCleaner.getValues lists in order; nothing else in the tree reads it.
 */
public class Variant {

    /**
     * Declaration order is the order SceneCleaner.getValues lists them in; having no fields,
     * instances differ only by identity.
     */
    static final Variant FIRST = new Variant();

    static final Variant SECOND = new Variant();

    static final Variant THIRD = new Variant();

    static final Variant FOURTH = new Variant();

    static final Variant FIFTH = new Variant();

    Variant() {
    }
}
